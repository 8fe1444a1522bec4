/*
 * Tests the crop screen's touch gestures and holds the helpers the editor tests share to pick a
 * photo, open and finish the crop, and read back colours. A pick is faked end to end: a PNG is
 * written to Pictures and registered in MediaStore, and the host's picker request is answered with
 * its content URI. The crop the host then starts for result is built from that intent. Results are
 * handed back to the host through its shadow. The colour helpers compute expected pixels and
 * compare them with small tolerances for rounding.
 */
package com.ixritro.women.saree.photo.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.editor.AppConstant;
import testing.TestHost;

/** The crop screen's gestures, and the pick-and-crop steps the editor tests share. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    static final int PHOTO = 0xff4080c0;

    /** Puts a 1000 x 1500 picture of the colour in the gallery, as the picker would find it. */
    static Uri galleryImage(int color) throws Exception {
        TestHost.writePicture(new File(Environment.getExternalStoragePublicDirectory("Pictures"), "pick.png"),
                1000, 1500, color, Bitmap.CompressFormat.PNG);
        ContentValues values = new ContentValues();
        // Describes the file just written by folder and name. The returned content URI is what the
        // picker result carries.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "pick.png");
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Answers the host's picker with a picture of the colour and opens the crop the host asks for. */
    static CropActivity pickAndOpenCrop(Activity host, int color) throws Exception {
        // The host must already have asked for a picture, or this call yields null and reading
        // .intent fails.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryImage(color)));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // Polls until the crop's saving layout has a width, that is, until it has been laid out.
        TestHost.await(() -> crop.layoutSaving.getWidth() > 0);
        return crop;
    }

    /** Presses the crop's button and hands its result back to the host, as Android does on finish. */
    static void finishCrop(Activity host, CropActivity crop, int button) {
        crop.findViewById(button).performClick();
        // The crop's own intent stands in for the request, and its recorded result code and data
        // are delivered to the host.
        shadowOf(host).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Dispatches a touch with one pointer per (x, y) pair to the view. */
    static void touch(View view, int action, float... xy) {
        // n is the number of pairs, rounded down, so an odd trailing coordinate is dropped.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow their index, so pointer 1 is the second (x, y) pair.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Opens the effects screen the host started and gives the picture it shows. */
    static Bitmap openEffects(Activity host) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(EffectActivity.class.getName(), next.getComponent().getClassName());
        EffectActivity effects = Robolectric.buildActivity(EffectActivity.class, next).setup().get();
        return ((BitmapDrawable) effects.photo.getBackground()).getBitmap();
    }

    static Bitmap cached(Activity activity, String name) {
        return BitmapFactory.decodeFile(new File(activity.getCacheDir(), name).getPath());
    }

    /** A view's image, or else its background. */
    static Bitmap picture(View view) {
        Drawable shown = ((ImageView) view).getDrawable();
        // Falls back to the background when no drawable is set. Whichever is used must be a
        // BitmapDrawable, or the cast fails.
        return ((BitmapDrawable) (shown != null ? shown : view.getBackground())).getBitmap();
    }

    /** The view as drawn, filters included. */
    static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int pixel(Activity activity, int drawable, int x, int y) {
        return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(x, y);
    }

    /** Channels a * b / 255. */
    static int multiply(int a, int b) {
        // Integer division rounds down: a channel of 200 under one of 128 gives 200 * 128 / 255 =
        // 100.
        return Color.rgb(Color.red(a) * Color.red(b) / 255, Color.green(a) * Color.green(b) / 255, Color.blue(a) * Color.blue(b) / 255);
    }

    /** Channels c * f, at most 255. */
    static int scale(int c, float f) {
        // Each channel is rounded and then capped, so 200 scaled by 1.5 gives 300, kept at 255.
        return Color.rgb(Math.min(255, Math.round(Color.red(c) * f)), Math.min(255, Math.round(Color.green(c) * f)),
                Math.min(255, Math.round(Color.blue(c) * f)));
    }

    /** Equal within 3 per channel (JPEG and scaling round). */
    static void assertColor(int expected, int actual) {
        // Shifts 0, 8, 16 and 24 compare blue, green, red and alpha, so alpha must match too.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(String.format("%08x vs %08x", expected, actual),
                    (expected >>> shift) & 0xff, (actual >>> shift) & 0xff, 3);
        }
    }

    static float[] shown(ImageView view, float x, float y) {
        float[] p = {x, y};
        // Maps an image point through the ImageView's matrix into view coordinates, so after a
        // pure drag (100, 100) appears moved by the finger's offset.
        view.getImageMatrix().mapPoints(p);
        return p;
    }

    @Test
    public void fingersDragZoomAndRotateThePhotoInTheMask() throws Exception {
        TestHost.startStandIns();
        AppConstant.thumbSize = 1080;
        AppConstant.mode = 1;
        PhotoSuitActivity suit = Robolectric.buildActivity(PhotoSuitActivity.class).setup().get();
        suit.photoButton.performClick();
        CropActivity crop = pickAndOpenCrop(suit, PHOTO);
        View photo = crop.photo;
        float cx = photo.getWidth() / 2f, cy = photo.getHeight() / 2f;

        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 160, 140);
        touch(photo, MotionEvent.ACTION_UP, 160, 140);
        // The drag from (100, 100) to (160, 140) is a translation of (60, 40).
        assertArrayEquals(new float[] {160, 140}, shown(crop.photo, 100, 100), 0.01f);

        // Second finger 100 px away, spread to 200 px: twice the size about the midpoint (150, 100).
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // The pointer index bits name index 1, the second finger, as the one going down.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        Matrix expected = new Matrix();
        // The expectation keeps the earlier drag: first the translation, then the scale.
        expected.postTranslate(60, 40);
        expected.postScale(2, 2, 150, 100);
        assertMatrix(expected, crop.photo.getImageMatrix());

        // Same spacing, turned a quarter: turned 90 degrees about the view's centre.
        touch(photo, MotionEvent.ACTION_MOVE, 150, 50, 150, 150);
        // The scale is gone from the expectation because the spacing is back to the 100 px it had
        // when the second finger went down. So size is measured against that press, not against
        // the last move.
        expected = new Matrix();
        expected.postTranslate(60, 40);
        expected.postRotate(90, cx, cy);
        assertMatrix(expected, crop.photo.getImageMatrix());

        // Lifting a finger ends the gesture: the other one no longer moves the photo.
        touch(photo, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 50, 150, 150);
        touch(photo, MotionEvent.ACTION_MOVE, 400, 400);
        assertMatrix(expected, crop.photo.getImageMatrix());
    }

    static void assertMatrix(Matrix expected, Matrix actual) {
        float[] e = new float[9], a = new float[9];
        expected.getValues(e);
        actual.getValues(a);
        assertArrayEquals(e, a, 0.01f);
    }
}
