package com.ixritro.women.saree.photo.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.AppConstant;
import app.editor.FilterAndAppsLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sticker.TextSticker;
import testing.TestHost;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {

    @Before
    public void setUp() throws Exception {
        TestHost.startStandIns();
        InterstitialAd.setLoadsFail(false);
        loadFiltersAndApps();
    }

    @After
    public void tearDown() {
        InterstitialAd.setLoadsFail(false);
    }

    @Test
    public void filterOverlayTextAndDoneSaveThePictureAndOpenIt() throws Exception {
        EffectActivity activity = start();
        click(activity.findViewById(R.id.btnEffect));
        RecyclerView filters = activity.effectRecyclerView;
        assertEquals(17, filters.getAdapter().getItemCount());
        // The invert filter, picked twice: each pick starts from the original, so it stays inverted.
        filters.getChildAt(2).performClick();
        filters.getChildAt(2).performClick();
        Bitmap shown = ((BitmapDrawable) activity.photo.getBackground()).getBitmap();
        assertColor(Color.rgb(0xCC, 0x99, 0x33), shown.getPixel(300, 450));

        click(activity.findViewById(R.id.btnBackground));
        RecyclerView overlays = activity.overlayRecyclerView;
        assertEquals(25, overlays.getAdapter().getItemCount());
        overlays.getChildAt(1).performClick(); // effect_01: red (230, 46, 46) at alpha 90

        // Blank text adds no sticker, so addText gives null.
        assertNull(addText(activity, "  "));
        assertNotNull(addText(activity, "Hello"));

        activity.findViewById(R.id.btnDone).performClick();
        // Opening the photo is not immediate when an ad can load, so the check polls until a
        // started activity appears.
        TestHost.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), opened.getComponent().getClassName());
        File saved = new File(opened.getStringExtra("path"));
        assertTrue(saved.getParent().endsWith("Pictures/WomenSareePhotoEditor"));
        assertEquals(saved.getParent(), activity.getSharedPreferences(activity.getPackageName(), 0).getString("dirpath", null));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // Blending the overlay at alpha 90 over (204, 153, 51): red 204 + 26 * 90 / 255 = 213,
        // green 153 - 107 * 90 / 255 = 115, blue 51 - 5 * 90 / 255 = 49.
        int tinted = Color.rgb(213, 115, 49); // the inverted photo under the overlay
        assertColor(tinted, picture.getPixel(5, 5));
        // The white text crosses the middle row of its box; the box's frame and icons are left out.
        int cx = picture.getWidth() / 2;
        int cy = picture.getHeight() / 2;
        int hw = Math.round(150 * activity.getResources().getDisplayMetrics().density);
        // hw * 2 / 5 is the 60 dp half height, so this is the box's left-top corner where the
        // delete icon sits while editing. The saved picture shows only the tint there.
        assertColor(tinted, picture.getPixel(cx - hw, cy - hw * 2 / 5));
        int white = 0;
        for (int x = cx - hw; x < cx + hw; x++) {
            white += Color.red(picture.getPixel(x, cy)) > 240 && Color.blue(picture.getPixel(x, cy)) > 240 ? 1 : 0;
        }
        // More than 10 near-white pixels on the middle row show that the text was drawn into the
        // file.
        assertTrue(white > 10);
    }

    @Test
    public void panelsToggleAndNeverShowTogether() throws Exception {
        EffectActivity activity = start();
        View effect = activity.findViewById(R.id.btnEffect);
        View overlay = activity.findViewById(R.id.btnBackground);
        // Each button toggles its own panel, and opening one panel hides the other. Add text also
        // hides an open panel and shows its dialog.
        effect.performClick();
        effect.performClick();
        assertEquals(View.GONE, activity.effectLayout.getVisibility());
        overlay.performClick();
        effect.performClick();
        assertEquals(View.VISIBLE, activity.effectLayout.getVisibility());
        assertEquals(View.GONE, activity.overlayLayout.getVisibility());
        overlay.performClick();
        overlay.performClick();
        assertEquals(View.GONE, activity.overlayLayout.getVisibility());
        overlay.performClick();
        activity.findViewById(R.id.btnAddText).performClick();
        assertEquals(View.GONE, activity.overlayLayout.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutLoadedAdDoneOpensThePhotoAtOnce() throws Exception {
        // When loads fail, the photo opens without waiting, so no polling comes before reading the
        // started activity.
        InterstitialAd.setLoadsFail(true);
        EffectActivity activity = start();
        activity.findViewById(R.id.btnDone).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(BitmapFactory.decodeFile(opened.getStringExtra("path")));
    }

    @Test
    public void textTooLongForTheBoxIsShrunkAndCut() throws Exception {
        // Sixty repeats make 360 characters, more than the box holds even at the smallest text
        // size.
        TextSticker sticker = addText(start(), "words ".repeat(60));
        assertTrue(sticker.text.endsWith("\u2026"));
        assertEquals(sticker.minTextSize, sticker.fillLayout.getPaint().getTextSize(), 0.01f);
        assertTrue(sticker.fillLayout.getHeight() <= sticker.bounds.height());
    }

    /** Fills AppConstant.filters and .items as the welcome screen's loader does. */
    public static void loadFiltersAndApps() {
        // Calls the loader's suspend body synchronously on the test thread, with an activity that
        // was built but never created.
        new FilterAndAppsLoader(Robolectric.buildActivity(WelcomeActivity.class).get(), null).invokeSuspend(Unit.INSTANCE);
    }

    /** Opens the effect screen on a 600 x 900 photo of colour #3366CC. */
    public static EffectActivity start() throws Exception {
        AppConstant.thumbSize = 1080;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp_photo1.jpg");
        TestHost.writePicture(photo, 600, 900, 0xFF3366CC, Bitmap.CompressFormat.JPEG);
        EffectActivity activity = Robolectric.buildActivity(EffectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types the text into the add-text dialog and confirms it; gives the sticker added, if any. */
    public static TextSticker addText(EffectActivity activity, String text) {
        // Comparing the count before and after tells an added sticker from none, and only the last
        // sticker is returned.
        int before = activity.stickerview.stickers.size();
        activity.findViewById(R.id.btnAddText).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.line)).setText(text);
        click(dialog.findViewById(R.id.close_dialog));
        // Confirming must close the dialog whether or not a sticker was added.
        assertFalse(dialog.isShowing());
        int after = activity.stickerview.stickers.size();
        return after > before ? activity.stickerview.stickers.get(after - 1) : null;
    }

    static void click(View view) {
        view.performClick();
        // Idles the main looper so that work the click posts has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertColor(int expected, int actual) {
        // Unlike CropActivityTest.assertColor, this ignores alpha and lets each of red, green and
        // blue differ by up to 8.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) <= 8
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 8);
    }
}
