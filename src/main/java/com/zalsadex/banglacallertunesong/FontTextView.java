/*
 * Displays text in a typeface loaded from the bundled asset "Montserrat-Medium.otf". Each of the
 * three constructors loads the asset and applies it after the superclass setup, so XML inflation
 * and code creation look the same. onDraw only delegates to the superclass.
 */
package com.zalsadex.banglacallertunesong;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView{
	public FontTextView(Context context) {
        super(context);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),

                "Montserrat-Medium.otf");


        setTypeface(tf);

    }



    public FontTextView(Context context, AttributeSet set) {
        super(context, set);

        Typeface tf = Typeface.createFromAsset(context.getAssets(),

                "Montserrat-Medium.otf");

        setTypeface(tf);

    }



    public FontTextView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "Montserrat-Medium.otf");

        setTypeface(tf);

    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
