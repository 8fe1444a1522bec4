/*
 * Checks the photo mix editor. setUp builds PhotoMixActivity, checks that it starts a pick, and
 * crops PHOTO, so every test begins with a photo in place. The first test checks the faded crop,
 * then picks the second background and saves the blend. The second checks the brightness scaling
 * and finger dragging. Expected colours are derived from PHOTO and the bg_02 drawable.
 */
package com.ixritro.women.saree.photo.editor;

import static com.ixritro.women.saree.photo.editor.CropActivityTest.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.AppConstant;
import testing.TestHost;

@RunWith(RobolectricTestRunner.class)
public class PhotoMixActivityTest {
    PhotoMixActivity mix;

    @Before
    public void setUp() throws Exception {
        TestHost.startStandIns();
        AppConstant.thumbSize = 1080;
        mix = Robolectric.buildActivity(PhotoMixActivity.class).setup().get();
        assertEquals(Intent.ACTION_PICK, shadowOf(mix).peekNextStartedActivityForResult().intent.getAction());
        finishCrop(mix, pickAndOpenCrop(mix, PHOTO), R.id.done_btn);
    }

    @Test
    public void pickCropBackgroundAndNextMakeTheMix() throws Exception {
        // The crop is 1.5 times as high as wide; its edges fade out, its centre keeps the colour.
        assertEquals(864, cached(mix, "photo.png").getWidth());
        // The width is 80% of the 1080 thumbSize (864), and the height is 1.5 times that: 864 ×
        // 1.5 = 1296.
        assertEquals(1296, cached(mix, "photo.png").getHeight());
        Bitmap faded = picture(mix.photoView);
        // Alpha of at most 2 at the top-centre and left-middle edges shows the fade; (432,648) is
        // the exact centre and keeps PHOTO.
        assertTrue(Color.alpha(faded.getPixel(432, 0)) <= 2);
        assertTrue(Color.alpha(faded.getPixel(0, 648)) <= 2);
        assertColor(PHOTO, faded.getPixel(432, 648));
        // Drawing the photo at 0.75 alpha is what makes the saved centre a 3:1 mix of photo and
        // background.
        assertEquals(0.75f, mix.photoView.getAlpha(), 0.001f);

        mix.findViewById(R.id.btnBackGround).performClick();
        TestHost.await(() -> mix.bgRecyclerView.getChildCount() > 1);
        mix.bgRecyclerView.getChildAt(1).performClick();
        assertEquals(View.GONE, mix.bgLayout.getVisibility());
        // Idling lets the chosen background settle before the save reads the layout.
        shadowOf(Looper.getMainLooper()).idle();
        mix.findViewById(R.id.btnFourth).performClick();

        Bitmap saved = cached(mix, "temp_photo1.jpg");
        assertEquals(mix.layoutSaving.getWidth(), saved.getWidth());
        assertEquals(mix.layoutSaving.getHeight(), saved.getHeight());
        // Three quarters photo, one quarter of the second background.
        int bg = pixel(mix, R.drawable.bg_02, 45, 60);
        // Per channel (3·photo + bg)/4 with integer division; for example a photo channel of 200
        // over a background of 40 gives (600 + 40)/4 = 160.
        assertColor(Color.rgb((3 * Color.red(PHOTO) + Color.red(bg)) / 4, (3 * Color.green(PHOTO) + Color.green(bg)) / 4,
                (3 * Color.blue(PHOTO) + Color.blue(bg)) / 4), saved.getPixel(432, 648));
        assertEquals(saved.getWidth(), openEffects(mix).getWidth());
    }

    @Test
    public void brightnessScalesThePhotoFrom25AndAFingerMovesIt() throws Exception {
        mix.findViewById(R.id.btnSecond).performClick();
        assertEquals(View.VISIBLE, mix.brightLayout.getVisibility());
        // Waits for layout so that row 500 lies inside the photo view before pixels are read.
        TestHost.await(() -> mix.photoView.getHeight() > 500);
        mix.brightSeekBar.setProgress(50);
        // Progress 50 gives a factor of 1.25, and 25 gives 1, so 25 is the neutral point.
        assertColor(scale(PHOTO, 1.25f), drawn(mix.photoView).getPixel(432, 500));
        mix.brightSeekBar.setProgress(25);
        assertColor(PHOTO, drawn(mix.photoView).getPixel(432, 500));

        touch(mix.photoView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(mix.photoView, MotionEvent.ACTION_MOVE, 160, 140);
        assertArrayEquals(new float[] {160, 140}, shown(mix.photoView, 100, 100), 0.01f);
    }
}
