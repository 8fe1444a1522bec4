/*
 * Holds editor state that every screen reads and writes through static fields, plus two helpers.
 * copyStream pumps an InputStream into a FileOutputStream. loadShapes decodes ten tone and ring
 * bitmap pairs from drawable resources into frames for PhotoFrameActivity. It publishes the new
 * list to the frames field first and then appends to it, so readers see it grow. When a decode
 * throws, the stack trace becomes a string, an ErrorReportTask starts through
 * Coroutines.startDeferred, and an AwaitReportBlock waits for it on the main dispatcher, while
 * loadShapes itself returns normally.
 */
package app.editor;

import util.ExceptionUtils;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixritro.women.saree.photo.editor.PhotoFrameActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import coroutines.Coroutines;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import com.ixritro.women.saree.photo.editor.R;

/**
 * Process-wide editor state. Every field is static, so values outlive a single screen, and any
 * screen can replace a list while another screen still reads it.
 */
public final class AppConstant {

    public static String savePath = "";
    /**
     * Null until some screen assigns it, since nothing here sets it.
     */
    public static SharedPreferences prefs;
    /**
     * These lists are raw, so the compiler does not check what goes in, and each reader casts the
     * elements it takes out.
     */
    public static ArrayList bgList = new ArrayList<>();
    public static ArrayList filters = new ArrayList<>();
    /**
     * Filled by loadShapes, where list position is the frame index and each pair holds the tone
     * layer in first and the ring layer in second.
     */
    public static ArrayList<BitmapPair> frames = new ArrayList<>();
    public static ArrayList items = new ArrayList<>();
    /**
     * A static int, so it starts at 0 and keeps its value across screens.
     */
    public static int selectedIndex;
    /**
     * thumbSize sets thumbnail cell sizes in BackgroundAdapter. frameSize is the square edge, in
     * pixels, that both frame layers are scaled to before blending.
     */
    public static int thumbSize = 480;
    public static int frameSize = 480;
    /**
     * Chooses which thumbnail arrays a DressAdapter click sends: 1 uses first/second, 2 uses
     * third/fourth, and any other value uses fifth/sixth.
     */
    public static int mode = 1;
    /** Class name of the last error report sent, so that a repeat of it is not sent again. */
    public static String reportedClassName = "";

    /**
     * Copies in 1024-byte chunks until read returns -1. A failed read or write is passed on to
     * the caller, as FileUtils.copy does. Neither stream is closed here, so the caller owns both.
     */
    public static void copyStream(InputStream input, FileOutputStream output) {
        // The try turns the checked IOException of read and write into an unchecked exception, so
        // the method needs no throws clause.
        try {
            // One buffer is allocated per call and reused for every chunk.
            byte[] buffer = new byte[1024];
            while (true) {
                // Example: a 2500-byte stream can come back as reads of 1024, 1024 and 452 bytes,
                // and then -1 ends the loop. A read may also return fewer bytes before the end,
                // and the loop simply continues.
                int read = input.read(buffer, 0, 1024);
                if (read == -1) {
                    return;
                }
                // read may fill less than the whole buffer, so only `read` bytes are written.
                // Otherwise stale bytes from the previous chunk would reach the output.
                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // Any failure is rethrown with the original exception as its cause.
            throw new RuntimeException(e);
        }
    }

    // Rebuilds the frame list as pairs of frame bitmap and its second layer.
    public static void loadShapes(PhotoFrameActivity activity) {
        try {
            // A fresh list rather than clear(), so a reader still holding the old list is not
            // emptied under it.
            ArrayList newFrames = new ArrayList();
            // frames is replaced before any decoding starts. If a later decode throws, frames
            // keeps only the pairs added so far, and frame indexes past that size fail in
            // ClickListener.
            frames = newFrames;
            // decodeResource scales each bitmap to the device density, so pixel sizes differ
            // between screens.
            Bitmap decodeResource = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_01_tone);
            // decodeResource returns null when a resource can't be decoded. This check throws
            // instead, which jumps to the catch with the list only partly filled.
            Intrinsics.checkNotNullExpressionValue(decodeResource, "decodeResource(...)");
            Bitmap decodeResource2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_01_ring);
            Intrinsics.checkNotNullExpressionValue(decodeResource2, "decodeResource(...)");
            // The id put in first is always one above the id put in second. List position becomes
            // the frame index, so nine pairs give indexes 0 to 8.
            BitmapPair framePair1 = new BitmapPair();
            // first always gets the tone bitmap and second the ring bitmap, in every pair below.
            framePair1.first = decodeResource;
            framePair1.second = decodeResource2;
            newFrames.add(framePair1);
            // frames and newFrames are the same list here, so reading the field again adds to
            // the list that was just published.
            ArrayList framesForPair2 = frames;
            Bitmap decodeResource3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_02_tone);
            Intrinsics.checkNotNullExpressionValue(decodeResource3, "decodeResource(...)");
            Bitmap decodeResource4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_02_ring);
            Intrinsics.checkNotNullExpressionValue(decodeResource4, "decodeResource(...)");
            BitmapPair framePair2 = new BitmapPair();
            framePair2.first = decodeResource3;
            framePair2.second = decodeResource4;
            framesForPair2.add(framePair2);
            // Each block below repeats the same steps for the next number. If, for example,
            // frame_05_ring fails to decode, frames ends with pairs 1 to 4 at indexes 0 to 3.
            ArrayList framesForPair3 = frames;
            Bitmap decodeResource5 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_03_tone);
            Intrinsics.checkNotNullExpressionValue(decodeResource5, "decodeResource(...)");
            Bitmap decodeResource6 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_03_ring);
            Intrinsics.checkNotNullExpressionValue(decodeResource6, "decodeResource(...)");
            BitmapPair framePair3 = new BitmapPair();
            framePair3.first = decodeResource5;
            framePair3.second = decodeResource6;
            framesForPair3.add(framePair3);
            ArrayList framesForPair4 = frames;
            Bitmap decodeResource7 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_04_tone);
            Intrinsics.checkNotNullExpressionValue(decodeResource7, "decodeResource(...)");
            Bitmap decodeResource8 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_04_ring);
            Intrinsics.checkNotNullExpressionValue(decodeResource8, "decodeResource(...)");
            BitmapPair framePair4 = new BitmapPair();
            framePair4.first = decodeResource7;
            framePair4.second = decodeResource8;
            framesForPair4.add(framePair4);
            ArrayList framesForPair5 = frames;
            Bitmap decodeResource9 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_05_tone);
            Intrinsics.checkNotNullExpressionValue(decodeResource9, "decodeResource(...)");
            Bitmap decodeResource10 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_05_ring);
            Intrinsics.checkNotNullExpressionValue(decodeResource10, "decodeResource(...)");
            BitmapPair framePair5 = new BitmapPair();
            framePair5.first = decodeResource9;
            framePair5.second = decodeResource10;
            framesForPair5.add(framePair5);
            ArrayList framesForPair6 = frames;
            Bitmap decodeResource11 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_06_tone);
            Intrinsics.checkNotNullExpressionValue(decodeResource11, "decodeResource(...)");
            Bitmap decodeResource12 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_06_ring);
            Intrinsics.checkNotNullExpressionValue(decodeResource12, "decodeResource(...)");
            BitmapPair framePair6 = new BitmapPair();
            framePair6.first = decodeResource11;
            framePair6.second = decodeResource12;
            framesForPair6.add(framePair6);
            ArrayList framesForPair7 = frames;
            Bitmap decodeResource13 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_07_tone);
            Intrinsics.checkNotNullExpressionValue(decodeResource13, "decodeResource(...)");
            Bitmap decodeResource14 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_07_ring);
            Intrinsics.checkNotNullExpressionValue(decodeResource14, "decodeResource(...)");
            BitmapPair framePair7 = new BitmapPair();
            framePair7.first = decodeResource13;
            framePair7.second = decodeResource14;
            framesForPair7.add(framePair7);
            ArrayList framesForPair8 = frames;
            Bitmap decodeResource15 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_08_tone);
            Intrinsics.checkNotNullExpressionValue(decodeResource15, "decodeResource(...)");
            Bitmap decodeResource16 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_08_ring);
            Intrinsics.checkNotNullExpressionValue(decodeResource16, "decodeResource(...)");
            BitmapPair framePair8 = new BitmapPair();
            framePair8.first = decodeResource15;
            framePair8.second = decodeResource16;
            framesForPair8.add(framePair8);
            ArrayList framesForPair9 = frames;
            Bitmap decodeResource17 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_09_tone);
            Intrinsics.checkNotNullExpressionValue(decodeResource17, "decodeResource(...)");
            Bitmap decodeResource18 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_09_ring);
            Intrinsics.checkNotNullExpressionValue(decodeResource18, "decodeResource(...)");
            BitmapPair framePair9 = new BitmapPair();
            framePair9.first = decodeResource17;
            framePair9.second = decodeResource18;
            framesForPair9.add(framePair9);
            ArrayList framesForPair10 = frames;
            Bitmap decodeResource19 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_10_tone);
            Intrinsics.checkNotNullExpressionValue(decodeResource19, "decodeResource(...)");
            Bitmap decodeResource20 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_10_ring);
            Intrinsics.checkNotNullExpressionValue(decodeResource20, "decodeResource(...)");
            BitmapPair framePair10 = new BitmapPair();
            framePair10.first = decodeResource19;
            framePair10.second = decodeResource20;
            // The tenth pair lands at index 9, so a full load gives indexes 0 to 9.
            framesForPair10.add(framePair10);
        } catch (Exception e) {
            // The failure is not rethrown. Callers see a normal return even when frames holds
            // fewer than nine pairs.
            String stackTrace = ExceptionUtils.stackTraceString(e);
            // Report the failure in the background
            try {
                // startDeferred runs the task in GlobalScope, so the report is not tied to the
                // activity's lifetime. The tag names the method that failed. Any exception while
                // starting the report is swallowed by the inner catch.
                Deferred<Boolean> job = Coroutines.startDeferred(new ErrorReportTask("AppConstant-loadShapes()", activity, stackTrace, null));
                // The mask is 2, and 2 and 1 is 0, so Coroutines.launch uses the given context.
                // The awaiting block therefore runs on the main dispatcher.
                Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, job), 2);
            } catch (Exception ignored) {
            }
        }
    }
}
