/*
 * Checks under Robolectric that every layout the app inflates, raw numeric ids included, inflates
 * under the app theme. It also checks that two raw ids still name app_name and the saree mask, and
 * that the mask has both fully transparent and fully opaque pixels.
 */
package com.ixritro.women.saree.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Every layout the code inflates, by the id the code uses (numeric where the code is). */
    @Test
    public void everyLayoutInflatesAndNumericIdsMeanTheirResources() {
        // AppTheme is wrapped around the application so that theme attributes used in the layouts
        // resolve as they would in an activity.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // If resources change and a raw id no longer names a layout, inflate throws and the test
        // fails.
        int[] layouts = {2131427364, R.layout.activity_main, R.layout.activity_photo_frame,
                R.layout.activity_photo_mix, 2131427363, 2131427357, R.layout.activity_effect,
                R.layout.activity_photo, 2131427356, 2131427366, 2131427367, 2131427368,
                R.layout.thumb_view, R.layout.thumb_view2, R.layout.add_text_dialog, 2131427387};
        for (int layout : layouts) {
            assertNotNull(LayoutInflater.from(context).inflate(layout, null));
        }

        assertEquals("app_name", context.getResources().getResourceEntryName(2131689503));
        // The women-saree mask (PhotoSuitActivity, mode 1) is a picture with an open part.
        Bitmap mask = BitmapFactory.decodeResource(context.getResources(), 2131165653);
        assertEquals("women_saree_mask_01", context.getResources().getResourceEntryName(2131165653));
        int[] alphas = new int[mask.getWidth() * mask.getHeight()];
        mask.getPixels(alphas, 0, mask.getWidth(), 0, 0, mask.getWidth(), mask.getHeight());
        boolean open = false, opaque = false;
        for (int pixel : alphas) {
            // The unsigned shift keeps only the top byte of the ARGB int, which is the alpha, in
            // 0..255. For 0x80FF0000 it gives 128, which counts as neither open nor opaque.
            open |= pixel >>> 24 == 0;
            opaque |= pixel >>> 24 == 255;
        }
        assertTrue("mask has open and opaque parts", open && opaque);
    }
}
