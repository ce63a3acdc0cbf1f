/*
 * Adapts the static list Java_Grid_Utils.packArr2 to a grid. Count, items and cells all read that
 * list at call time, so whoever changes the list must refresh the grid to match. For
 * "com.example.two_Two App", the cell shows "Two App" and a tap opens the store page for
 * "com.example.two".
 */
package com.zalsadex.banglacallertunesong.appicon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsadex.banglacallertunesong.R;

/**
 * One cell per entry of Java_Grid_Utils.packArr2: the app's name beside its icon; a tap opens the
 * app's store page.
 */
public class SimpleAdapter2 extends BaseAdapter {

	private Context mContext;
	LayoutInflater inflater;

	public SimpleAdapter2(Context context) {
		this.mContext = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return Java_Grid_Utils.packArr2.size();
	}

	@Override
	public Object getItem(int position) {
		return Java_Grid_Utils.packArr2.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		// A recycled cell is rebound here, and its click listener is replaced below, so a reused
		// cell never opens the app it showed before.
		View v = convertview;
		if (v == null) {
			v = inflater.inflate(R.layout.grid_app_item, null);
		}
		final String entry = Java_Grid_Utils.packArr2.get(position);
		// The package comes before the first underscore, the name after it.
		((TextView) v.findViewById(R.id.appname)).setText(entry.substring(entry.indexOf('_') + 1));
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + entry.split("_")[0])));
			}
		});
		return v;
	}
}
