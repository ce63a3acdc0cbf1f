/*
 * Robolectric tests of the launch path: the splash delay, the consent dialog and the two ways out
 * of the home screen. Each test moves on through Screens, which builds every next activity from
 * the intent the previous one started, so each step also checks which class was started. The
 * consent dialog comes from the stub ConsentSDK, which keeps it in a static field.
 */
package com.zalsadex.banglacallertunesong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensHomeAfterTwoSecondsWithoutConsentOutsideEea() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Idling 1999 ms and then 1 ms more pins the delay to exactly 2000 ms: nothing has started
        // before that point, and home has started at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Screens.started(splash, MainActivity.class);
        // The default test locale's country is not in the stub's EEA list, so no consent dialog
        // appears at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The de-rDE qualifier gives the country DE, which the stub counts as EEA.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void consentIsAskedOnceInEeaAndNotOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline: the splash skips consent and still opens home.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity offline = Screens.launch().get();
        assertNull(ShadowDialog.getLatestDialog());
        Screens.started(offline, MainActivity.class);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SplashActivity splash = Screens.launch().get();
        Dialog consent = ConsentSDK.Builder.dialog;
        assertTrue(consent.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The stub puts a vertical box in the dialog's content frame, with the text first and
        // Agree second, so child 1 of that box is the Agree button.
        ViewGroup box = (ViewGroup) consent.findViewById(android.R.id.content);
        ((ViewGroup) box.getChildAt(0)).getChildAt(1).performClick();
        assertFalse(consent.isShowing());
        // Agreeing records the answer as isDone in the consentpreff preferences, which is what
        // suppresses the dialog on the third launch.
        assertTrue(splash.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));
        // The 2000 ms delay still runs after agreeing before home opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Screens.started(splash, MainActivity.class);

        SplashActivity again = Screens.launch().get();
        // The latest dialog is still the one from the earlier launch, which proves this launch
        // showed none.
        assertEquals(consent, ShadowDialog.getLatestDialog());
        Screens.started(again, MainActivity.class);
    }

    @Test
    public void homeOpensSongListAndBackOpensExit() {
        MainActivity home = Screens.home().get();
        home.findViewById(R.id.songs).performClick();
        Screens.next(home, Setcaller.class);
        // Home finishes itself when it opens the song list.
        assertTrue(home.isFinishing());
        MainActivity again = Screens.home().get();
        again.onBackPressed();
        Screens.started(again, Exit.class);
    }
}
