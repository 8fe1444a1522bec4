/*
 * Draws the crop screen's mask view into a bitmap and checks that the photo shows only where the
 * mask shape is opaque. A 1200 x 1200 green JPEG is written as temp.jpg in the cache before the
 * screen starts. The main looper is idled so the photo is loaded and laid out before drawing.
 */
package com.ixritro.framedesign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import app.editor.AppConstant;

import com.ixritro.women.saree.photo.editor.CropActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TestHost;

@RunWith(RobolectricTestRunner.class)
public class MaskableFrameLayoutTest {

    @Test
    public void cropPhotoShowsOnlyWhereTheShapeMaskIsOpaque() throws Exception {
        TestHost.startStandIns();
        AppConstant.thumbSize = 1080;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.jpg");
        TestHost.writePicture(photo, 1200, 1200, Color.GREEN, Bitmap.CompressFormat.JPEG);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MaskableFrameLayout mask = activity.mask;
        Bitmap drawn = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        mask.draw(new Canvas(drawn));
        // shape_mask is a round shape: clear in the corners, opaque in the middle.
        assertEquals(0, drawn.getPixel(5, 5));
        assertEquals(0, drawn.getPixel(mask.getWidth() - 5, mask.getHeight() - 5));
        int middle = drawn.getPixel(mask.getWidth() / 2, mask.getHeight() / 2);
        assertEquals(255, Color.alpha(middle));
        // Green is allowed to differ by 4 because JPEG compression shifts channel values slightly.
        assertEquals(255, Color.green(middle), 4);
    }
}
