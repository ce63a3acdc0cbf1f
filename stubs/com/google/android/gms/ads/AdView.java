/*
 * Stand-in for the ads SDK's AdView (ads are not rebuilt here): empty until loadAd is called,
 * then a plain placeholder banner.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the ads SDK, this loads nothing and only shows the text "Ad".
     */
    public void loadAd(AdRequest request) {
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 224, 130));
        setTextColor(Color.BLACK);
        setText("Ad");
    }
}
