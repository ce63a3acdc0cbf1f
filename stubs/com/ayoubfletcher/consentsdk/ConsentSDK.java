/*
 * Stand-in for the ad-consent library's ConsentSDK (ad services are not rebuilt here). The
 * location check reads the device's country from its locale, and checkConsent shows a plain
 * dialog with the privacy policy and one button that reports to the callback.
 */
package com.ayoubfletcher.consentsdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.List;

public class ConsentSDK {

    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");

    private final Context context;
    private final String privacyUrl;

    private ConsentSDK(Context context, String privacyUrl) {
        this.context = context;
        this.privacyUrl = privacyUrl;
    }

    public interface ConsentCallback {
        void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    public static class Builder {
        /** The consent dialog last shown; the caller dismisses it. */
        public static Dialog dialog;
        private final Context context;
        private String privacyUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String tag) {
            return this;
        }

        public Builder addPrivacyPolicy(String url) {
            privacyUrl = url;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(context, privacyUrl);
        }
    }

    public void checkConsent(final ConsentCallback callback) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText("This app shows ads. Privacy policy: " + privacyUrl);
        box.addView(text);
        Button agree = new Button(context);
        agree.setText("Agree");
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onResult(isUserLocationWithinEea(context));
            }
        });
        box.addView(agree);
        Builder.dialog = new Dialog(context);
        Builder.dialog.setContentView(box);
        Builder.dialog.show();
    }

    public static boolean isUserLocationWithinEea(Context context) {
        return EEA.contains(context.getResources().getConfiguration().getLocales().get(0).getCountry());
    }

    public static AdRequest getAdRequest(Context context) {
        // The context is ignored and the request is always empty here, whereas the library's
        // version builds its request through the ads SDK and marks it non-personalized when the
        // user chose that.
        return new AdRequest();
    }
}
