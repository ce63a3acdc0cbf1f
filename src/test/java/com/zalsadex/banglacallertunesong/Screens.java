package com.zalsadex.banglacallertunesong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Walks the app's screens the way a person does: each one is opened from the intent the last one started. */
final class Screens {

    static ActivityController<SplashActivity> launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // This is the splash's 2000 ms delay. An open consent dialog holds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return splash;
    }

    static ActivityController<MainActivity> home() {
        return next(launch().get(), MainActivity.class);
    }

    /** The intent that from started last, checked to open type. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent it returns, so each started intent can be
        // checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // visible attaches the window, so views get a size and clicks reach them.
        return Robolectric.buildActivity(type, started(from, type)).setup().visible();
    }
}
