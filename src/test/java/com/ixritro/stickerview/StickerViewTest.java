/*
 * Drives the effect screen's sticker layer with synthetic touches and measures what it draws.
 * setUp opens the screen through EffectActivityTest.start and takes the view centre, where an
 * added text box sits. It also takes the box's half size in pixels from the screen density, and
 * drags aim at that centre or at a corner icon. ink() and leftMinusRight() render the layer to
 * pixels, so the checks rest on drawn alpha. A drawn width of at least 2 * hw means the frame and
 * icons are shown.
 */
package com.ixritro.stickerview;

import static com.ixritro.women.saree.photo.editor.EffectActivityTest.addText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.ixritro.women.saree.photo.editor.EffectActivity;
import com.ixritro.women.saree.photo.editor.EffectActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestHost;

/** The text stickers of the effect screen, added through its dialog and handled by touch. */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private EffectActivity activity;
    private StickerView view;
    private float cx;
    private float cy;
    // Half the text box (300 x 120 dp): its corners carry delete (left-top), flip (right-top), zoom (right-bottom).
    private float hw;
    private float hh;

    @Before
    public void setUp() throws Exception {
        TestHost.startStandIns();
        activity = EffectActivityTest.start();
        view = activity.stickerview;
        cx = view.getWidth() / 2f;
        cy = view.getHeight() / 2f;
        float density = view.getResources().getDisplayMetrics().density;
        // At density 2, hw is 300 px and hh is 120 px.
        hw = 150 * density;
        hh = 60 * density;
    }

    @Test
    public void addedTextIsDraggedByAFingerAndRemovedByTheDeleteIcon() {
        addText(activity, "Hello");
        Rect before = ink();
        assertNotNull(before);
        // A drag that starts on the text and ends 10 px right and 80 px down moves the drawing by
        // exactly that offset.
        drag(cx, cy, cx + 10, cy + 80);
        Rect after = ink();
        before.offset(10, 80);
        assertEquals(before, after);
        // The delete icon moved with the box, so the tap aims at the old left-top corner plus the
        // same (10, 80).
        drag(cx - hw + 10, cy - hh + 80, cx - hw + 10, cy - hh + 80);
        assertNull(ink());
    }

    @Test
    public void tappingThePictureEndsEditingAndTouchingTheTextResumesIt() {
        addText(activity, "Hi");
        assertTrue(ink().width() >= 2 * hw);
        tapPicture();
        assertTrue(ink().width() < 2 * hw);
        drag(cx, cy, cx, cy);
        assertTrue(ink().width() >= 2 * hw);
    }

    @Test
    public void flipIconMirrorsTheTextAndZoomIconScalesIt() {
        addText(activity, "MMMMM.....");
        tapPicture();
        Rect text = ink();
        assertTrue(leftMinusRight() > 0);
        // Touching the text brings back the icons, and the next touch taps the flip icon at the
        // right-top corner.
        drag(cx, cy, cx, cy);
        drag(cx + hw, cy - hh, cx + hw, cy - hh);
        tapPicture();
        assertTrue(leftMinusRight() < 0);
        drag(cx, cy, cx, cy);
        // Dragging the right-bottom zoom icon halfway toward the centre halves the box, so the
        // text is expected at half its width, within 3 px.
        drag(cx + hw, cy + hh, cx + hw / 2, cy + hh / 2);
        tapPicture();
        assertEquals(text.width() / 2f, ink().width(), 3);
    }

    @Test
    public void dragKeepsTheTextCentreInsideTheView() {
        addText(activity, "Hello");
        tapPicture();
        Rect text = ink();
        // A drag far past the right edge stops with the text centre on the edge. That is half the
        // view width from where it started, the offset the check below expects.
        drag(cx, cy, cx + 5000, cy);
        tapPicture();
        assertEquals(text.left + view.getWidth() / 2f, ink().left, 1);
    }

    /** A tap on the picture around the text: the sticker layer lets it through to the picture. */
    private void tapPicture() {
        View picture = activity.layoutSaving;
        // The tap lands at (5, 5) on layoutSaving, outside the centred text box.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private int[] pixels() {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    /** The box around everything the sticker layer draws, or null when it draws nothing. */
    private Rect ink() {
        int[] pixels = pixels();
        Rect box = null;
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(pixels[i]) > 0) {
                // Pixels are row-major, so index i lies at x = i % width and y = i / width.
                int x = i % view.getWidth();
                int y = i / view.getWidth();
                if (box == null) {
                    box = new Rect(x, y, x, y);
                }
                // Rect.union(x, y) grows the box to include the point, so right and bottom hold
                // the last inked column and row, and width() is one less than the inked span.
                box.union(x, y);
            }
        }
        return box;
    }

    /** How much more is drawn left of the middle than right of it. */
    private long leftMinusRight() {
        int[] pixels = pixels();
        long difference = 0;
        for (int i = 0; i < pixels.length; i++) {
            // A pixel's alpha is added when its column is left of cx and subtracted otherwise.
            // "MMMMM....." is heavy on its left, so the sum starts positive and turns negative
            // once the text is mirrored.
            difference += (i % view.getWidth() < cx ? 1 : -1) * Color.alpha(pixels[i]);
        }
        return difference;
    }
}
