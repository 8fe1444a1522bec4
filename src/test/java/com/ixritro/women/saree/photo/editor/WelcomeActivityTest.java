/*
 * Starts WelcomeActivity, runs the main looper until it finishes itself, and checks that the
 * screen it starts next is MainActivity. This is checked both when the interstitial loads and when
 * every load fails. The first test also checks the thumb size and filter list left in AppConstant.
 * The @After step clears the static failure switch so it cannot carry into later tests in the same
 * JVM.
 */
package com.ixritro.women.saree.photo.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ColorMatrix;

import app.editor.AppConstant;
import app.editor.FilterItem;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.TestHost;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void startStandIns() {
        TestHost.startStandIns();
    }

    @After
    public void resetAds() {
        InterstitialAd.setLoadsFail(false);
    }

    /** Starts the welcome screen and runs the looper until it has finished; gives what it started. */
    private static Intent startWelcome() throws InterruptedException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Fails after TestHost's 10 s limit if the activity never finishes, so an ad callback that
        // never arrives shows up as a failure here.
        TestHost.await(welcome::isFinishing);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    private static float[] matrix(int index) {
        return ((FilterItem) AppConstant.filters.get(index)).colorMatrix.getArray();
    }

    @Test
    public void shownInterstitialLeadsToMainMenuAfterLoadingFiltersAndWidth() throws Exception {
        // Both static values are reset first, so the checks below pass only if this run sets them
        // again.
        AppConstant.thumbSize = 0;
        AppConstant.filters = new ArrayList<>();

        Intent next = startWelcome();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1080, AppConstant.thumbSize);
        // Polled instead of checked once, since the list may still be filling after the activity
        // has finished.
        TestHost.await(() -> AppConstant.filters.size() == 17);
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0f);
        // Filter 0 must be the identity matrix and filter 1 full desaturation, compared element by
        // element with delta 0.
        assertArrayEquals(new ColorMatrix().getArray(), matrix(0), 0f);
        assertArrayEquals(grey.getArray(), matrix(1), 0f);
    }

    @Test
    public void failedInterstitialLoadStillLeadsToMainMenu() throws Exception {
        InterstitialAd.setLoadsFail(true);

        Intent next = startWelcome();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
