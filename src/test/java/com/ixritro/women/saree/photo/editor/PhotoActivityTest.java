/*
 * Checks the saved-photo screen. setUp points external storage at one temporary folder kept for
 * the whole run and writes a 600×900 blue JPEG into the app's pictures subfolder; start opens
 * PhotoActivity on that file's path. The tests press the share, wallpaper, delete, home and back
 * buttons. They then read what the shadows recorded: started intents, the wallpaper, the
 * clipboard, toasts and the activity result. InterstitialAd.setLoadsFail decides whether the
 * interstitial loads. tearDown sets it back to false so that a failing-ad test does not change
 * later tests.
 */
package com.ixritro.women.saree.photo.editor;

import static com.ixritro.women.saree.photo.editor.EffectActivityTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import app.editor.AppConstant;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import testing.TestHost;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
    /**
     * Content URI expected on every share. It mirrors the folder and the 1000.jpg name that setUp
     * writes, so changing either one breaks assertShared.
     */
    private static final String URI = "content://com.ixritro.women.saree.photo.editor.provider/pictures/Pictures/WomenSareePhotoEditor/1000.jpg";
    // As on a device: one external storage, public folders in it, for the whole run (the FileProvider
    // keeps the first root it sees; Robolectric would give each test new, apart folders).
    private static Path storage;
    /**
     * Rewritten in every setUp, because the delete test removes the file.
     */
    private File saved;

    @Before
    public void setUp() throws Exception {
        // Created only once: a new folder per test would not match the root the provider kept from
        // the first test.
        if (storage == null) {
            storage = Files.createTempDirectory("storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        TestHost.startStandIns();
        InterstitialAd.setLoadsFail(false);
        // This call also fills the other-apps list; the three tiles checked below come from it.
        EffectActivityTest.loadFiltersAndApps();
        AppConstant.thumbSize = 1080;
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/WomenSareePhotoEditor");
        saved = TestHost.writePicture(new File(folder, "1000.jpg"), 600, 900, Color.BLUE, Bitmap.CompressFormat.JPEG);
    }

    @After
    public void tearDown() {
        InterstitialAd.setLoadsFail(false);
    }

    @Test
    public void sharesSetAsAndDeleteActOnTheSavedPhoto() {
        PhotoActivity activity = start();
        Bitmap preview = ((BitmapDrawable) activity.photo.getDrawable()).getBitmap();
        // The preview is not the bare photo: its top-left corner is fully transparent and its top
        // centre strongly red, while its centre keeps the photo's blue to within 4.
        assertEquals(0, Color.alpha(preview.getPixel(0, 0)));
        assertTrue(Color.red(preview.getPixel(preview.getWidth() / 2, 1)) > 240);
        assertEquals(255, Color.blue(preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2)), 4);
        assertEquals(3, activity.appsRecyclerView.getChildCount());

        // Each targeted share button sends ACTION_SEND bound to its own package. The general share
        // button wraps the same send intent, unbound, in a chooser.
        click(activity.whatsappBtn);
        assertShared(shadowOf(activity).getNextStartedActivity(), "com.whatsapp");
        click(activity.shareBtn);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertShared(chooser.getParcelableExtra(Intent.EXTRA_INTENT), null);

        click(activity.setasBtn);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // 600 is the saved photo's width, so the wallpaper is set from the full file, not from the
        // scaled preview.
        assertEquals(600, wallpaper.getWidth());
        assertEquals("Set image as wallpaper.", ShadowToast.getTextOfLatestToast());

        // The toast count is taken before this share button so that only the toasts it schedules
        // are counted. After 20 simulated seconds four more are expected, the last one about
        // pasting, and the clipboard holds text with the app's store id.
        int toasts = ShadowToast.shownToastCount();
        click(activity.fbBtn);
        assertShared(shadowOf(activity).getNextStartedActivity(), "com.facebook.katana");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("id=" + activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(toasts + 4, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("click on paste"));

        // Delete removes the file and returns RESULT_OK with the deleted path under "path" before
        // finishing, so the caller can drop that photo.
        click(activity.deleteBtn);
        assertFalse(saved.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(saved.getPath(), shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeAndBackShowTheAdThenLeave() {
        PhotoActivity home = start();
        // With the ad loaded, the click starts nothing at once; the menu intent, with CLEAR_TOP
        // set, appears only after the looper idles.
        home.homeBtn.performClick();
        assertNull(shadowOf(home).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent menu = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, menu.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PhotoActivity back = start();
        back.backBtn.performClick();
        // Back likewise does not finish right away; the screen finishes only once the looper has
        // idled.
        assertFalse(back.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(back.isFinishing());
    }

    @Test
    public void withoutAdHomeAndBackLeaveAtOnce() {
        // When the ad fails to load, home and back act at once, with no idling in between.
        InterstitialAd.setLoadsFail(true);
        PhotoActivity home = start();
        home.homeBtn.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        PhotoActivity back = start();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void noShareAppOrStoreLeavesTheScreenOpen() {
        // Only a generic https viewer is registered and activities are checked. The send intents
        // therefore match nothing and the three share buttons start nothing, while a tile's store
        // link still resolves to the viewer with no package, and the screen stays open.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("example.browser", "example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, links);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PhotoActivity activity = start();
        click(activity.whatsappBtn);
        click(activity.fbBtn);
        click(activity.shareBtn);
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity.appsRecyclerView.getChildAt(0));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertNull(link.getPackage());
        assertTrue(link.getData().toString().startsWith("https://play.google.com/store/apps/details?id=example."));
        assertFalse(activity.isFinishing());
    }

    private PhotoActivity start() {
        // "path" is the extra the screen reads to find its photo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("path", saved.getPath());
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertShared(Intent share, String target) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(target, share.getPackage());
        assertEquals(Uri.parse(URI), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Every share is expected to carry the photo through its content URI, with the type
        // "image/jpg".
        assertEquals("image/jpg", share.getType());
    }
}
