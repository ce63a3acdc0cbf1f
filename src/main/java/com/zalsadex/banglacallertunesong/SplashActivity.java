/*
 * Shows a splash screen, records whether the install came from the store, and asks for ad consent
 * once before moving to MainActivity after a 2000 ms delay. Consent is asked only when no earlier
 * answer is stored in the "consentpreff" preferences, the network is connected and ConsentSDK
 * places the user in the EEA; otherwise the delayed launch is scheduled at once. Any pending
 * launch is cleared in onDestroy. The static isfromplay set here is read by Setcaller to decide
 * whether a banner loads.
 */
package com.zalsadex.banglacallertunesong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashActivity extends Activity {

    private ConsentSDK consentSDK;
    ImageView logo, txtlogo;
    /**
     * Static and set in onCreate; stays false until this screen has run in the current process.
     */
    public static boolean isfromplay = false;
    Handler handler = new Handler();

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        isfromplay = isStoreVersion(this);

        initConsentSDK(this);

        if (!isConsentDone() && isNetworkAvailable()) {
            if (ConsentSDK.isUserLocationWithinEea(this)) {

                consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                    @Override
                    public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                        // The flag is stored whatever the answer, so the consent check is not
                        // shown again.
                        setPref();

                        ConsentSDK.Builder.dialog.dismiss();
                        goToMain();
                    }
                });
            } else {
                goToMain();
            }
        } else {
            goToMain();
        }

        logo = findViewById(R.id.splogo);
        txtlogo = findViewById(R.id.sptxt);

        // Scaled from a 1080x1920 design: at 1080x1920 the logo is exactly 347x466, and at
        // 720x1280 it is 720*347/1080 = 231 by 1280*466/1920 = 310.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels) * 347 / 1080, getResources().getDisplayMetrics().heightPixels * 466 / 1920);
        p.gravity = Gravity.CENTER_HORIZONTAL;
        logo.setLayoutParams(p);

        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels) * 670 / 1080, getResources().getDisplayMetrics().heightPixels * 267 / 1920);
        p1.gravity = Gravity.CENTER_HORIZONTAL;
        txtlogo.setLayoutParams(p1);
    }

    private void initConsentSDK(Context context) {
        String privacyUrl = getString(R.string.privacy_link);
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG")
                .addPrivacyPolicy(privacyUrl)
                .addPublisherId(getString(R.string.admob_publisher_id))
                .build();
    }

    private void goToMain() {
        // Posts the launch on the main thread after 2000 ms; this screen is not finished here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(SplashActivity.this,MainActivity.class);
                SplashActivity.this.startActivity(mainIntent);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A launch still waiting is dropped, so back or a rotation opens no extra main screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Writes the same "isDone" key in "consentpreff" that isConsentDone reads.
     */
    void setPref(){
        SharedPreferences preferences = this.getSharedPreferences("consentpreff", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    boolean isConsentDone() {
        SharedPreferences prefs = this.getSharedPreferences("consentpreff", Context.MODE_PRIVATE);
        return prefs.getBoolean("isDone", false);
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // True when the app was installed through the Play Store
    public static boolean isStoreVersion(Context context) {
        boolean result = false;
        // Installers other than these two, including a null or empty name, give false, as does any
        // exception.
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            if (!TextUtils.isEmpty(installer) && validInstallers.contains(installer)) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }


}
