/*
 * Helpers shared by the Robolectric tests: starting WebStandIn, registering the media-store
 * provider, pumping the main looper until a condition holds, and writing solid-colour picture
 * files.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import standin.MediaStoreStandIn;
import standin.WebStandIn;

/** What the tests need of the host: the stand-ins, the main looper, and picture files. */
public final class TestHost {
    private TestHost() {
    }

    /** Starts the web stand-in (once per JVM) and registers the media store for this test. */
    public static void startStandIns() {
        WebStandIn.ensureStarted();
        // Robolectric builds a fresh application for each test, so the provider must be registered
        // again from every test's setup.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** Runs the main looper until the condition holds, letting background work land; fails after 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Each of the 200 rounds advances the looper clock by 10 ms, then sleeps 50 ms of real
        // time so other threads can post their results. 200 x 50 ms gives the 10 s limit.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /** Writes a solid-colour picture of the given size and format to the file. */
    public static File writePicture(File file, int width, int height, int color, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the least lossy setting for JPEG or WEBP; PNG ignores it.
            bitmap.compress(format, 100, out);
        }
        return file;
    }
}
