// Stand-in for the Android host, which Robolectric is here: the start. It starts the launcher
// activity of the manifest the way Android would, with the web and media-store stand-ins running,
// lets the main looper run, follows each activity that gets started and writes a PNG of every
// screen it reaches under target/screens. It clicks nothing.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class AppHost {

    @Test
    public void start() throws Exception {
        WebStandIn.ensureStarted();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; next != null; n++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Each started activity is created, started and resumed fresh. The one before stays
            // resumed and is never paused, stopped or finished, unlike on Android, where starting
            // a new activity pauses the previous one.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            next = nextStarted(app);
            File png = new File(screens, n + "-" + type.getSimpleName() + ".png");
            writeScreen(activity, png);
            System.out.println("screen " + n + ": " + type.getSimpleName() + " -> " + png);
        }
    }

    /** Runs the main looper (and lets background work land) until an activity is started, or 3 s pass quietly. */
    static Intent nextStarted(Application app) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Draws the activity's window, laid out at the display's size, into a PNG. */
    static void writeScreen(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
