/*
 * Checks the photo frame editor. setUp builds PhotoFrameActivity with the first frame chosen and
 * thumbSize 1080; creating it starts a photo pick. The tests push PHOTO through the crop helpers
 * from CropActivityTest, switch frame, background and brightness, drag the photo, and finally save
 * and open the effects screen. The expected pixels are computed from the frame drawables and
 * PHOTO, so the checks follow the resources rather than fixed colours.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.editor.AppConstant;
import testing.TestHost;

@RunWith(RobolectricTestRunner.class)
public class PhotoFrameActivityTest {
    PhotoFrameActivity frame;

    @Before
    public void setUp() {
        TestHost.startStandIns();
        AppConstant.thumbSize = 1080;
        // Index 0 makes frame_01's tone and ring the expected drawables for the first blend.
        AppConstant.selectedIndex = 0;
        frame = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
    }

    @Test
    public void pickCropFramePickAndNextMakeTheFramedPhoto() throws Exception {
        assertEquals(Intent.ACTION_PICK, shadowOf(frame).peekNextStartedActivityForResult().intent.getAction());
        finishCrop(frame, pickAndOpenCrop(frame, PHOTO), R.id.done_btn);
        // The square crop, multiplied by the first frame's tone, under the frame's ring at the edge.
        Bitmap blended = picture(frame.photoView);
        // 864 is 80% of the 1080 thumbSize, and 432 is its middle, where the photo times the frame
        // tone is expected.
        assertEquals(864, blended.getHeight());
        assertColor(multiply(PHOTO, pixel(frame, R.drawable.frame_01_tone, 60, 60)), blended.getPixel(432, 432));
        assertColor(pixel(frame, R.drawable.frame_01_ring, 60, 0), blended.getPixel(432, 0));

        frame.findViewById(R.id.btnFirst).performClick();
        // The frame list fills asynchronously, so the test waits for a second cell before tapping
        // it; cell 1 selects frame_02.
        TestHost.await(() -> frame.shapeRecyclerView.getChildCount() > 1);
        frame.shapeRecyclerView.getChildAt(1).performClick();
        assertColor(multiply(PHOTO, pixel(frame, R.drawable.frame_02_tone, 60, 60)), picture(frame.photoView).getPixel(432, 432));

        frame.findViewById(R.id.btnFourth).performClick();
        // btnFourth saves the layoutSaving view at its exact size as temp_photo1.jpg, and the
        // effects screen then opens with a photo of that height.
        Bitmap saved = cached(frame, "temp_photo1.jpg");
        assertEquals(frame.layoutSaving.getWidth(), saved.getWidth());
        assertEquals(frame.layoutSaving.getHeight(), saved.getHeight());
        assertEquals(saved.getHeight(), openEffects(frame).getHeight());
    }

    @Test
    public void cancelledPickThenPhotoButtonBackgroundBrightnessAndTouch() throws Exception {
        Intent pick = shadowOf(frame).getNextStartedActivityForResult().intent;
        // After a cancelled pick no new pick starts and the photo stays empty; btnThird starts a
        // pick again.
        shadowOf(frame).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(frame).peekNextStartedActivityForResult());
        assertNull(frame.photoView.getDrawable());
        frame.findViewById(R.id.btnThird).performClick();
        finishCrop(frame, pickAndOpenCrop(frame, PHOTO), R.id.done_btn);

        frame.findViewById(R.id.btnBackGround).performClick();
        TestHost.await(() -> frame.bgRecyclerView.getChildCount() > 1);
        frame.bgRecyclerView.getChildAt(1).performClick();
        // Choosing a background hides the background list.
        assertEquals(View.GONE, frame.bgLayout.getVisibility());
        assertTrue(picture(frame.bgView).sameAs(BitmapFactory.decodeResource(frame.getResources(), R.drawable.bg_02)));

        frame.findViewById(R.id.btnSecond).performClick();
        assertEquals(View.VISIBLE, frame.brightLayout.getVisibility());
        int before = drawn(frame.photoView).getPixel(432, 432);
        // Brightness factor seen across these tests: 1 + (progress − 25)/100. At 75 each channel
        // is scaled by 1.5, relative to the default progress at which "before" was read.
        frame.brightSeekBar.setProgress(75);
        assertColor(scale(before, 1.5f), drawn(frame.photoView).getPixel(432, 432));

        // A drag from (100,100) to (160,140) must move the photo by (60,40), so the point at
        // (100,100) in the image now shows at (160,140).
        touch(frame.photoView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(frame.photoView, MotionEvent.ACTION_MOVE, 160, 140);
        assertArrayEquals(new float[] {160, 140}, shown(frame.photoView, 100, 100), 0.01f);
    }
}
