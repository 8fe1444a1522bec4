/*
 * Checks the album screen's grid against picture files written to shared storage. setUp points at
 * Pictures/WomenSareePhotoEditor, the folder listed when no dirpath preference is set. The second
 * test stores such a preference to list another folder. start() idles the main looper after setup
 * so the grid is filled before it is read.
 */
package com.ixritro.women.saree.photo.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.AppConstant;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testing.TestHost;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    private File folder;

    @Before
    public void setUp() {
        TestHost.startStandIns();
        AppConstant.thumbSize = 1080;
        folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/WomenSareePhotoEditor");
    }

    @Test
    public void listsSavedJpgsNewestFirstOpensOneAndDropsADeletedOne() throws Exception {
        File oldest = picture(folder, "1000.jpg", Color.BLUE);
        File newest = picture(folder, "3000.jpg", Color.RED);
        // The files are written out of name order, yet they are read back as 3000, 2000, 1000
        // below. So the grid follows the numbers in the names, not the write order.
        picture(folder, "2000.jpg", Color.GREEN);
        // A real PNG file, which the grid must leave out.
        picture(folder, "4000.png", Color.BLACK);
        ActivityController<AlbumActivity> album = start();
        RecyclerView grid = album.get().photoRecyclerView;
        assertEquals(3, grid.getChildCount());
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            Bitmap thumb = ((BitmapDrawable) grid.getChildAt(i).findViewById(R.id.photo).getBackground()).getBitmap();
            // The thumbnail's corner is expected to be transparent and its centre to carry the
            // picture's colour, within 8 on red and blue.
            assertEquals(0, Color.alpha(thumb.getPixel(0, 0)));
            int middle = thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2);
            assertEquals(Color.red(colours[i]), Color.red(middle), 8);
            assertEquals(Color.blue(colours[i]), Color.blue(middle), 8);
        }

        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(album.get()).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(newest.getPath(), opened.getStringExtra("path"));

        // The file is deleted while the screen is stopped, and one cell fewer after resuming shows
        // that the list is read again on resume.
        album.pause().stop();
        assertTrue(oldest.delete());
        album.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void folderNamedByDirpathIsListedInsteadOfTheDefault() throws Exception {
        picture(folder, "1000.jpg", Color.BLUE);
        picture(folder, "2000.jpg", Color.BLUE);
        Context app = RuntimeEnvironment.getApplication();
        // The folder the preference names holds one picture and the default folder holds two, so
        // one cell shows that the preference wins.
        File saved = picture(new File(app.getFilesDir(), "Saved"), "3000.jpg", Color.RED).getParentFile();
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("dirpath", saved.getPath()).commit();
        assertEquals(1, start().get().photoRecyclerView.getChildCount());
    }

    private static ActivityController<AlbumActivity> start() {
        ActivityController<AlbumActivity> album = Robolectric.buildActivity(AlbumActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    private static File picture(File folder, String name, int color) throws Exception {
        // The extension chooses the compression format.
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        return TestHost.writePicture(new File(folder, name), 300, 450, color, format);
    }
}
