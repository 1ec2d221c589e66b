/*
 * Robolectric tests that drive MainActivity by looking up whichever Fragment sits in
 * content_frame, tapping its buttons by id and idling the main looper so the work each click posts
 * has run before asserting. check() and assertResultShown() together cover the Check flow: a
 * "Checking ..." toast, a real wait for the app's background thread, then the revealed result view
 * and the checker.html page. The tests cover the first screen, the Next chain across an activity
 * recreation, Check on each screen, a repeated Check and the bundled asset.
 */
package com.mivotor.flashsecure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashSecureTest {

    /**
     * setup() takes the activity through create, start and resume, so the fresh-start branch has
     * already put try1 into content_frame.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    /**
     * Not final, because the Next test swaps in the recreated instance and shown() must read the
     * current one.
     */
    private Activity activity = controller.get();

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void tap(int id) {
        shown().getView().findViewById(id).performClick();
        // Idling runs the fragment transactions and other messages the click posted, so the next
        // lookup sees the new screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Check, then lets the app's own thread send its 100 messages, 100 ms apart. */
    private void check() throws InterruptedException {
        // Clearing earlier toasts makes the following assertion see only this tap's toast.
        ShadowToast.reset();
        tap(R.id.btn2);
        assertEquals("Checking ...", ShadowToast.getTextOfLatestToast());
        // 100 messages at 100 ms is 10 000 ms, plus 500 ms slack; the wait is real time because
        // the messages come from another thread, and the idle below then delivers what they
        // queued.
        Thread.sleep(10500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertResultShown() {
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.txv2).getVisibility());
        WebView web = shown().getView().findViewById(R.id.webv1);
        assertEquals("file:///android_asset/checker.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void startShowsTry1WithResultHidden() {
        assertTrue(shown() instanceof try1);
        assertEquals(0, ((try1) shown()).progress);
        assertEquals(View.GONE, shown().getView().findViewById(R.id.txv2).getVisibility());
    }

    @Test
    public void nextWalksTry1ToTry4ThenStartsStep1WithPlayer1() {
        tap(R.id.button1);
        assertTrue(shown() instanceof try2);
        // Recreating passes a saved state, so MainActivity skips adding try1 and try2 must come
        // back from the fragment manager's restore.
        activity = controller.recreate().get();
        assertTrue(shown() instanceof try2);
        tap(R.id.button1);
        assertTrue(shown() instanceof try3);
        tap(R.id.button1);
        assertTrue(shown() instanceof try4);
        tap(R.id.button1);
        // Robolectric only records the Intent and does not launch step1, so player1 is still found
        // in this activity's content_frame.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(step1.class.getName(), started.getComponent().getClassName());
        assertTrue(shown() instanceof player1);
    }

    @Test
    public void checkOnTry1RunsThroughTheInterstitialToTheResult() throws InterruptedException {
        check();
        assertResultShown();
    }

    @Test
    public void checkOnTry2Try3Try4FillsTheRingAndShowsTheResult() throws InterruptedException {
        // Each pass taps Next before checking, so the three checks run on try2, try3 and try4.
        for (int screen = 2; screen <= 4; screen++) {
            tap(R.id.button1);
            check();
            assertResultShown();
        }
    }

    @Test
    public void secondCheckKeepsTheFullRingAt100() throws InterruptedException {
        check();
        check();
        // The second check must leave progress at 100 rather than push it past.
        assertEquals(100, ((try1) shown()).progress);
    }

    @Test
    public void checkerPageShipsInTheAppsAssets() throws Exception {
        try (InputStream page = activity.getAssets().open("checker.html")) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("navigator.plugins"));
            assertTrue(html.contains("application/x-shockwave-flash"));
        }
    }
}
