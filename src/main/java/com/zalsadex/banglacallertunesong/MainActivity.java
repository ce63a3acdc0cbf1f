package com.zalsadex.banglacallertunesong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

/**
 * Home screen, opened by the splash. Its button opens the song list, which comes back here on its
 * own back; back on this screen opens the exit screen.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        findViewById(R.id.songs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Setcaller.class));
                // Setcaller opens a new home screen when it closes.
                finish();
            }
        });
    }

    /**
     * Does not call super, so back never closes the home screen; it stays beneath the exit screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MainActivity.this, Exit.class));
    }
}
