/*
 * Binds a list of song titles to rows that each have a play toggle and a more button, and reports
 * taps through a Playinterface. The field x holds the position of the one selected row, or -1 for
 * none. A play tap updates x, passes the new state to the callback and redraws the list, so only
 * row x shows its play button as selected.
 */
package com.zalsadex.banglacallertunesong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter{


	Playinterface pif;
	private Context mContext;
	private ArrayList<String> title;
	LayoutInflater inflater = null;
	ImageView mora;
	public static ImageView im_play;
	RelativeLayout im_more;
	int x =-1;
	private String[] title2,title3,title4;
	static int k;
	public GalleryAdapter(Context context, ArrayList<String> alTitle2, Playinterface pi) {
		this.mContext = context;
		this.title = alTitle2;
		this.pif = pi;
		this.inflater = (LayoutInflater)context.getSystemService(
			      Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return title.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the title string.
		return position;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}


	@Override
	public View getView(final int position, View convertview, ViewGroup RowParent) {
		View v = convertview;
		
		// Reuses a recycled row when one is given and inflates only when none is available.
		if(v==null){
			v = inflater.inflate(R.layout.notepad_list_text_image,null);
		}
		FontTextView txt = v.findViewById(R.id.text);
		TextView txt2 = v.findViewById(R.id.text2);
		TextView txt3 = v.findViewById(R.id.text3);
		im_play = v.findViewById(R.id.imglayi);
		mora = v.findViewById(R.id.mora);
		im_more = v.findViewById(R.id.imgmore);
		RelativeLayout item = v.findViewById(R.id.item);
		
		// The row takes 1050/1080 of the screen width and 180/1920 of its height; the play and
		// more icons are scaled the same way to 140 units.
		RelativeLayout.LayoutParams parimg= new RelativeLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels * 1050 / 1080,mContext.getResources().getDisplayMetrics().heightPixels * 180 / 1920);
		parimg.setMargins(0,mContext.getResources().getDisplayMetrics().heightPixels * 5 / 1920, 0, 9);
		
		item.setLayoutParams(parimg);
		txt.setText(title.get(position));
		RelativeLayout.LayoutParams par= new RelativeLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels * 140 / 1080,mContext.getResources().getDisplayMetrics().heightPixels * 140 / 1920); 
		im_play.setLayoutParams(par);
		mora.setLayoutParams(par);
		
		if(x==position)
		{
			im_play.setSelected(true);
		}
		else{
			im_play.setSelected(false);
		}
		
		im_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				 // Tapping the selected row clears x to -1 and tapping another row selects it, so
				 // the callback can tell a stop (x == -1) from a play (x == position).
				 if(position == x)
				  x =-1;
			        else
			        {
			        x = position;
			        Util.CURRENT_p = position;
			        }
			        pif.audiosong(position,x);
			        notifyDataSetChanged();
			}
		});
		im_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pif.moredata(title.get(position));
			}
		});
		return v;
	}



}
