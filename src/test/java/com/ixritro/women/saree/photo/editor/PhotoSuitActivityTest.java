/*
 * Checks the suit screen, where AppConstant.mode selects which set of dresses the dress list
 * shows. The tests build PhotoSuitActivity, pick and crop PHOTO, choose a background, a dress and
 * a brightness, then save the composite. The saved pixels are read at fixed fractions of its size.
 * Other tests cover a cancelled pick or crop, dragging the photo while the dress turns
 * see-through, and the second dress for modes 2 and 3.
 */
package com.ixritro.women.saree.photo.editor;

import static com.ixritro.women.saree.photo.editor.CropActivityTest.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.AppConstant;
import testing.TestHost;

@RunWith(RobolectricTestRunner.class)
public class PhotoSuitActivityTest {

    @Before
    public void setUp() {
        TestHost.startStandIns();
        AppConstant.thumbSize = 1080;
        // Mode 1 is the case whose second dress is women_saree_02; the last test sets modes 2 and
        // 3 itself.
        AppConstant.mode = 1;
    }

    @Test
    public void pickCropDressBackgroundBrightnessAndNextMakeTheSuitPhoto() throws Exception {
        PhotoSuitActivity suit = Robolectric.buildActivity(PhotoSuitActivity.class).setup().get();
        suit.photoButton.performClick();
        Intent pick = shadowOf(suit).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick is expected to ask for any image type.
        assertEquals("image/*", pick.getType());
        finishCrop(suit, pickAndOpenCrop(suit, PHOTO), R.id.done_btn);
        // The crop is 80% of the screen width and square; the photo and its border show at that size.
        assertEquals(864, cached(suit, "photo.png").getWidth());
        assertEquals(864, cached(suit, "photo.png").getHeight());
        assertEquals(864, picture(suit.photo).getHeight());
        assertEquals(864, picture(suit.photoBorderView).getWidth());

        suit.bgButton.performClick();
        assertEquals(View.VISIBLE, suit.bgLayout.getVisibility());
        TestHost.await(() -> suit.bgRecyclerView.getChildCount() > 1);
        suit.bgRecyclerView.getChildAt(1).performClick();
        suit.dressButton.performClick();
        // Opening the dress list hides the background list.
        assertEquals(View.GONE, suit.bgLayout.getVisibility());
        TestHost.await(() -> suit.dressRecyclerView.getChildCount() > 1);
        suit.dressRecyclerView.getChildAt(1).performClick();
        // At 75 the photo is 1.5 times as bright, which is the face colour checked below.
        suit.brightSeekBar.setProgress(75);
        suit.nextButton.performClick();

        Bitmap saved = cached(suit, "temp_photo1.jpg");
        // Sample points are taken as fractions of the saved size, so they stay on the same parts
        // of the picture whatever size the layout has.
        int w = suit.layoutSaving.getWidth(), h = suit.layoutSaving.getHeight();
        assertEquals(w, saved.getWidth());
        assertEquals(h, saved.getHeight());
        // In the face the photo shows through the mask, 1.5 times as bright; beside it the mask hides
        // the photo and the second background shows; lower down the second dress.
        assertColor(0xff60c0ff, saved.getPixel(w / 2, h / 5));
        // The second dress opens a wider face than the first, and the second mask lets the photo
        // show there too.
        assertColor(0xff60c0ff, saved.getPixel(w * 635 / 1000, h / 5));
        // A fifth across and a fifth down lies beside the face, where bg_02 must show through.
        assertColor(pixel(suit, R.drawable.bg_02, 45, 60), saved.getPixel(w / 5, h / 5));
        // Nine tenths down lies on the dress, which must match women_saree_02.
        assertColor(pixel(suit, R.drawable.women_saree_02, 50, 135), saved.getPixel(w / 2, h * 9 / 10));
        assertEquals(w, openEffects(suit).getWidth());
    }

    @Test
    public void cancelledPickOrCropLeavesTheScreenAsItWas() throws Exception {
        PhotoSuitActivity suit = Robolectric.buildActivity(PhotoSuitActivity.class).setup().get();
        suit.photoButton.performClick();
        Intent pick = shadowOf(suit).getNextStartedActivityForResult().intent;
        // A cancelled pick records no new pick request.
        shadowOf(suit).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(suit).peekNextStartedActivityForResult());

        suit.photoButton.performClick();
        CropActivity crop = pickAndOpenCrop(suit, PHOTO);
        // Backing out of the crop must finish it with RESULT_CANCELED and leave both the photo and
        // its border empty.
        finishCrop(suit, crop, R.id.back_btn);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(suit.photo.getDrawable());
        assertNull(suit.photoBorderView.getDrawable());
    }

    @Test
    public void fingerMovesPhotoAndBorderAndTheDressIsSeeThroughMeanwhile() throws Exception {
        // photo.png is written to the cache before the screen is built, so the screen has a photo
        // to drag without going through a pick.
        TestHost.writePicture(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"),
                864, 864, PHOTO, Bitmap.CompressFormat.PNG);
        PhotoSuitActivity suit = Robolectric.buildActivity(PhotoSuitActivity.class).setup().get();
        // Touches need the background view laid out, so the test waits for a nonzero width first.
        TestHost.await(() -> suit.bgView.getWidth() > 0);
        touch(suit.bgView, MotionEvent.ACTION_DOWN, 100, 100);
        // While a finger is down the dress is drawn at 0.9 alpha, and it goes back to 1 on
        // ACTION_UP.
        assertEquals(0.9f, suit.dressView.getAlpha(), 0.001f);
        touch(suit.bgView, MotionEvent.ACTION_MOVE, 160, 140);
        // The touch lands on the background view, yet both the photo and its border move by the
        // same (60,40).
        assertArrayEquals(new float[] {160, 140}, shown(suit.photo, 100, 100), 0.01f);
        assertArrayEquals(new float[] {160, 140}, shown(suit.photoBorderView, 100, 100), 0.01f);
        touch(suit.bgView, MotionEvent.ACTION_UP, 160, 140);
        assertEquals(1f, suit.dressView.getAlpha(), 0.001f);
    }

    @Test
    public void kidsSareeAndLongFrockDressPicksShowTheirModesDresses() throws Exception {
        // Each pair holds a mode and the drawable its second dress cell must show.
        int[][] cases = {{2, R.drawable.dress_kids_saree_02}, {3, R.drawable.dress_long_frock_02}};
        for (int[] c : cases) {
            AppConstant.mode = c[0];
            PhotoSuitActivity suit = Robolectric.buildActivity(PhotoSuitActivity.class).setup().get();
            suit.dressButton.performClick();
            TestHost.await(() -> suit.dressRecyclerView.getChildCount() > 1);
            suit.dressRecyclerView.getChildAt(1).performClick();
            assertTrue(picture(suit.dressView).sameAs(BitmapFactory.decodeResource(suit.getResources(), c[1])));
        }
    }
}
