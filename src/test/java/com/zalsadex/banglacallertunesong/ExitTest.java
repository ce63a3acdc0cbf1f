/*
 * Robolectric tests of the exit screen reached by pressing back on home: its yes and no buttons,
 * the grid of promoted apps it downloads, and the banner. A local MockWebServer acts as the HTTP
 * proxy and answers the download. AsyncTask work waits on a paused executor until openExit runs
 * it, so each test queues the server's answer before opening the screen.
 */
package com.zalsadex.banglacallertunesong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zalsadex.banglacallertunesong.appicon.Java_Grid_Utils;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /** Stands in for the ads server: the app's URL stays, the JVM's proxy settings lead here. */
    MockWebServer adsServer = new MockWebServer();
    /**
     * Work submitted here runs only on runAll, so the test controls when the download happens.
     */
    PausedExecutorService background = new PausedExecutorService();

    @Before
    public void startAdsServer() throws Exception {
        adsServer.start();
        // With the proxy properties set, plain-http connections go to the mock server and send the
        // absolute URL in the request line, which the request-line check below relies on.
        System.setProperty("http.proxyHost", adsServer.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(adsServer.getPort()));
        // Routes AsyncTask execution to the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopAdsServer() throws Exception {
        // Cleared after each test so the proxy settings do not outlive the server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        adsServer.shutdown();
    }

    /**
     * Home, back, then Exit built from the started intent. The download runs first and the main
     * looper idles after it, so the result posted back to the main thread is applied before the
     * screen is returned.
     */
    ActivityController<Exit> openExit() {
        MainActivity home = Screens.home().get();
        home.onBackPressed();
        ActivityController<Exit> exit = Screens.next(home, Exit.class);
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return exit;
    }

    @Test
    public void yesClosesTheAppAndNoGoesBack() {
        // A 500 answer leaves no apps, because these buttons do not depend on the grid.
        adsServer.enqueue(new MockResponse().setResponseCode(500));
        Exit yes = openExit().get();
        yes.findViewById(R.id.ivok).performClick();
        assertTrue(yes.isFinishing());

        adsServer.enqueue(new MockResponse().setResponseCode(500));
        Exit no = openExit().get();
        no.findViewById(R.id.ivcancel).performClick();
        assertTrue(no.isFinishing());
        // No finishes the screen without starting any other.
        assertNull(shadowOf(no).getNextStartedActivity());
    }

    @Test
    public void promotesAppsNotInstalledAndDropsThoseInstalledMeanwhile() throws Exception {
        // The third entry is this app's own package; it is dropped, which leaves 2 cells.
        adsServer.enqueue(new MockResponse().setBody("{\"data\":{\"posts\":[\"com.example.one_One App\","
                + "\"com.example.two_Two App\",\"com.zalsadex.banglacallertunesong_This App\"]}}"));
        ActivityController<Exit> controller = openExit();
        Exit exit = controller.get();
        // The trailing space comes before the HTTP version, so the query must end exactly at the
        // package parameter.
        assertTrue(adsServer.takeRequest().getRequestLine().startsWith("GET http://ads-server.example/getappads.php"
                + "?package=com.zalsadex.banglacallertunesong "));
        GridView grid = exit.findViewById(R.id.gridView);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.add_scroll1).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // The cell is found by index because the order of the remaining entries is not asserted.
        View cell = grid.getAdapter().getView(Java_Grid_Utils.packArr2.indexOf("com.example.two_Two App"), null, grid);
        assertEquals("Two App", ((TextView) cell.findViewById(R.id.appname)).getText().toString());
        cell.performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link ends with the package part "com.example.two".
        assertTrue(store.getDataString().endsWith("id=com.example.two"));

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.two";
        // After com.example.two is installed, a pause and resume of Exit filters the list again:
        // the count drops from 2 to 1 and only the One App entry remains.
        shadowOf(exit.getPackageManager()).installPackage(installed);
        controller.pause().resume();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("com.example.one_One App", Java_Grid_Utils.packArr2.get(0));
    }

    @Test
    public void malformedOrFailedAnswerAndOfflineShowNoApps() {
        // A data value with no posts array, like a 500, yields an empty grid.
        adsServer.enqueue(new MockResponse().setBody("{\"data\":\"none\"}"));
        assertEquals(0, ((GridView) openExit().get().findViewById(R.id.gridView)).getAdapter().getCount());
        adsServer.enqueue(new MockResponse().setResponseCode(500));
        assertEquals(0, ((GridView) openExit().get().findViewById(R.id.gridView)).getAdapter().getCount());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the promo area is hidden, a toast is shown and no request is sent, so the count
        // stays at the 2 requests from the earlier openings.
        shadowOf(cm).setActiveNetworkInfo(null);
        Exit offline = openExit().get();
        assertEquals(View.GONE, offline.findViewById(R.id.add_scroll1).getVisibility());
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(2, adsServer.getRequestCount());
    }

    @Test
    public void bannerIsRequestedOnlyForPlayStoreInstalls() {
        // The first pass sets no installer and expects an empty banner. The second marks the app
        // as installed by com.android.vending and expects "Ad" on both Exit and Setcaller.
        for (String banner : new String[] {"", "Ad"}) {
            if (!banner.isEmpty()) {
                RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(
                        RuntimeEnvironment.getApplication().getPackageName(), "com.android.vending");
            }
            adsServer.enqueue(new MockResponse().setResponseCode(500));
            // The AdView stub is a TextView whose text becomes "Ad" only when loadAd runs.
            assertEquals(banner, ((AdView) openExit().get().findViewById(R.id.adView)).getText().toString());
            MainActivity home = Screens.home().get();
            home.findViewById(R.id.songs).performClick();
            assertEquals(banner, ((AdView) Screens.next(home, Setcaller.class).get().findViewById(R.id.adView)).getText().toString());
        }
    }
}
