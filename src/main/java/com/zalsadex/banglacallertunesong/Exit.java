/*
 * Shows a full-screen exit confirmation with a banner ad and a horizontal strip of promoted apps.
 * On create it lays out the buttons in proportion to the screen and starts a background download
 * of the app list. The download fills the shared static list in Java_Grid_Utils, and onPostExecute
 * then binds a SimpleAdapter2 to the grid. Each onResume later prunes entries whose package is now
 * installed and reshuffles the list. The yes button closes the whole task and the no button goes
 * back.
 */
package com.zalsadex.banglacallertunesong;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalsadex.banglacallertunesong.appicon.Java_Grid_Utils;
import com.zalsadex.banglacallertunesong.appicon.SimpleAdapter2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exit extends Activity{
	
	ImageView yes,no;
	TextView text;
	AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow(). addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.exit_dialog);
		loadBanner();
		getAppIcons();
		yes = findViewById(R.id.ivok);
		no = findViewById(R.id.ivcancel);
		text = findViewById(R.id.tvtext);
		
		// Sizes are scaled from a 1080x1920 design; on a 720x1280 screen the button becomes
		// 720*300/1080 = 200 px wide and 1280*120/1920 = 80 px tall.
		LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*300 / 1080,getResources().getDisplayMetrics().heightPixels * 120 / 1920);
		par.setMargins(getResources().getDisplayMetrics().widthPixels*170 / 1080, getResources().getDisplayMetrics().widthPixels*70 / 1080, 0, 0);
		yes.setLayoutParams(par);
		
		LinearLayout.LayoutParams par2 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*300 / 1080,getResources().getDisplayMetrics().heightPixels * 120 / 1920);
		// Mirrors the yes button's margins, with the side gap on the right instead of the left, so
		// the two buttons sit symmetrically.
		par2.setMargins(0, getResources().getDisplayMetrics().widthPixels*70 / 1080, getResources().getDisplayMetrics().widthPixels*170 / 1080, 0);
		no.setLayoutParams(par2);
		
		LinearLayout.LayoutParams parrad = (LinearLayout.LayoutParams) findViewById(R.id.rrad).getLayoutParams();
		// Changes the existing params object in place rather than setting a new one; at 1080 px
		// width the ad area is 350 px tall.
		parrad.height =  getResources().getDisplayMetrics().widthPixels *350/1080;
		
		yes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Finishes this activity and every activity below it in the same task, which
				 // closes the app's stack.
				 finishAffinity();
			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With the default back handling this closes only the dialog and returns to the
				// previous screen.
				onBackPressed();
			}
		});
	}

    private SimpleAdapter2 adapter;
	@Override
	protected void onResume() {
		super.onResume();
		// drop promoted apps that have been installed in the meantime
		    ArrayList<String> removelist = new ArrayList<String>();
		 
		    try{
		    	
		    	// Each entry's text before its first underscore is checked as a package name; a
		    	// bad entry fails on its own and does not stop the loop.
		    	for (int i = 0; i < Java_Grid_Utils.packArr2.size(); i++) {
			    	 try {
			    	if(checkPackageExist(Java_Grid_Utils.packArr2.get(i).split("_")[0]))
			    	{
			    		removelist.add(Java_Grid_Utils.packArr2.get(i));
			    	}
			    	 } catch (Exception e) {
				}
				   }
		    	
		    	Java_Grid_Utils.packArr2.removeAll(removelist);
		  	       Collections.shuffle(Java_Grid_Utils.packArr2);
				   // If the download has not finished, adapter is still null here and the outer
				   // catch absorbs the failure.
				   adapter.notifyDataSetChanged();
		    }
		    catch(Exception e){}
	}
	
	
	private void setDynamicWidth(GridView gridView) {
				ListAdapter listadp = gridView.getAdapter();
				if (listadp == null) {
					return;
				}
				int count = listadp.getCount();
				// all cells share the width of the first one
				View listItem = listadp.getView(0, null, gridView);
				listItem.measure(0, 0);
				// The total width is the first cell's measured width times the item count, so the
				// grid can scroll as one long row.
				int totalWidth = listItem.getMeasuredWidth() * count;
				ViewGroup.LayoutParams params = gridView.getLayoutParams();
				params.width = totalWidth;
				gridView.setLayoutParams(params);
			}
	
	private boolean checkPackageExist(String appName) {
		PackageManager pm = getPackageManager();
		try {
			pm.getPackageInfo(appName,
					PackageManager.GET_META_DATA);
			// Any lookup failure, including a package that is not installed, counts as absent.
			return true; 
		} catch (Exception e) {
			return false;
		}
	}
	

	private ArrayList<String> getAppList(String json) {
		ArrayList<String> apps = new ArrayList<String>();
		try {
			JSONObject jsonobj = new JSONObject(json);
			// If "data" is missing, getJSONObject throws and the method returns the empty list.
			JSONObject jsonObject = jsonobj.getJSONObject("data");
			if (jsonObject != null) {
				apps.clear();
				JSONArray jsonArray = jsonObject.getJSONArray("posts");
				for (int index = 0; index < jsonArray.length(); index++) {
					try {
						// Keeps only apps the device does not have yet.
						if(!checkPackageExist(jsonArray.getString(index).split("_")[0]))
						{
						apps.add(jsonArray.getString(index));
					}
					}
					catch(Exception e){}
				}
			}
		} catch (JSONException e) {
		}
		return apps;
	}
	private LinearLayout add_scroll;
	private GridView gridViewapps;
	RelativeLayout rrad;
	private void getAppIcons() {
		add_scroll = findViewById(R.id.add_scroll1);
		add_scroll.setVisibility(View.GONE);
		gridViewapps=findViewById(R.id.gridView);
		rrad = findViewById(R.id.rrad);
		{
			// The promo strip is shown only when online; offline, both the strip and the ad area
			// are hidden and a toast asks for a connection.
			if(isNetworkAvailable())
			{
            add_scroll.setVisibility(View.VISIBLE);
			try {
				new GetImagebennerIcon().execute(getResources().getString(R.string.app_icon_packagename_exitscreen));
			} catch (Exception e) {
			}
			}
			else
			{
				add_scroll.setVisibility(View.GONE);
				rrad.setVisibility(View.GONE);
				Toast.makeText(Exit.this,"Please connect to Internet",Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
	
	public class GetImagebennerIcon extends AsyncTask<String, Void, Boolean>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public Boolean doInBackground(String... params) {
			try
			{
				// An empty or null package parameter skips the request and leaves an empty list.
				if(params[0]!=null && !params[0].equalsIgnoreCase(""))
				{
					OkHttpClient client = new OkHttpClient();
					Request request = new Request.Builder()
					.url("http://ads-server.example/getappads.php?package="+params[0])
					.get()
					.addHeader("Content-Type", "application/json")
					.addHeader("cache-control", "no-cache")
					.build();
					// The list is reset before the call, so a failed or non-2xx response leaves it
					// empty instead of stale.
					Java_Grid_Utils.packArr2=new ArrayList<String>();
					try{
					Response response = client.newCall(request).execute();
					if(!response.isSuccessful()){response.close(); throw new IOException("Unexpected code " + response);}
					String s =response.body().string();
					Java_Grid_Utils.packArr2 = getAppList(s);
					}
					catch(IOException e )
					{
						e.printStackTrace();
					}
				}
				else{
					Java_Grid_Utils.packArr2=new ArrayList<String>();
				}
				// Returns true only if at least one promoted app remains after filtering.
				if(Java_Grid_Utils.packArr2.size()>0)
					return true;
				else
					return false;

			}
			catch(Exception e){
				return false;
			}

		}


		@Override
		protected void onPostExecute(Boolean s) {
			Java_Grid_Utils.packageisLoad2 = s;
			try{
			// One column per app keeps every icon in a single row.
			gridViewapps.setNumColumns(Java_Grid_Utils.packArr2.size());
			adapter = new SimpleAdapter2(Exit.this);
			Collections.shuffle(Java_Grid_Utils.packArr2);
			gridViewapps.setAdapter(adapter);
			setDynamicWidth(gridViewapps);
		}
		catch(Exception e){}
		}
	}
	
    private void loadBanner() {
    	    adView = findViewById(R.id.adView);
        // A banner is requested only when SplashActivity.isfromplay is set; otherwise the view
        // stays without an ad.
        if(SplashActivity.isfromplay){
    	    AdRequest adRequest = ConsentSDK.getAdRequest(this);
    	    
    	         adView.loadAd(adRequest);
       }
    }
}
