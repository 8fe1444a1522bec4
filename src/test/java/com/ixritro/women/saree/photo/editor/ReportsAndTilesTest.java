/*
 * Covers two flows that post forms to the web server, read back through WebStandIn.received.
 * First, an effects screen opened without temp_photo1.jpg fails and sends one error report, and
 * repeated failures under the same class name send nothing more. Second, tiles in the main menu's
 * exit dialog and on the saved-photo screen open their store links, and each tap that reaches the
 * store posts a click. setUp clears the received forms so that every count starts at zero.
 */
package com.ixritro.women.saree.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.AppConstant;
import app.editor.AppInfo;
import app.editor.AwaitReportBlock;
import app.editor.ErrorReportTask;

import coroutines.Coroutines;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.WebStandIn;
import testing.TestHost;

/** Error reports of a failing screen, and taps on the other-apps tiles. */
@RunWith(RobolectricTestRunner.class)
public class ReportsAndTilesTest {
    /**
     * Class name the report carries, which reports() filters on; once a report is done,
     * AppConstant.reportedClassName holds it.
     */
    private static final String EFFECT_TAG = "EffectActivity-onCreate()";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHost.startStandIns();
        WebStandIn.clearReceived();
    }

    @Test
    public void effectScreenWithoutItsPhotoReportsOnceInARow() throws Exception {
        // Reset so that the first failure is not taken as already reported.
        AppConstant.reportedClassName = "";
        // Deleting the cached photo makes the effects screen's decodeFile fail on create.
        new File(app.getCacheDir(), "temp_photo1.jpg").delete();

        Robolectric.buildActivity(EffectActivity.class).setup();
        TestHost.await(() -> !reports().isEmpty());
        List<Map<String, String>> reports = reports();
        assertEquals("Women Saree Photo Editor (1.0)", reports.get(0).get("AppName"));
        // The Error field is also passed as the assertion message, so a mismatch shows the whole
        // text.
        assertTrue(reports.get(0).get("Error"), reports.get(0).get("Error").contains("decodeFile(...)"));
        assertEquals("35", reports.get(0).get("APILevel"));

        // Once the report is done (the task then notes its class name), the same failure again
        // sends nothing, nor does the same report started as the screen starts it, and awaited.
        TestHost.await(() -> EFFECT_TAG.equals(AppConstant.reportedClassName));
        // A second failing build, then a report task with the same tag started as a Deferred and
        // awaited by AwaitReportBlock on the main dispatcher. After that job completes there must
        // still be only one report.
        Robolectric.buildActivity(EffectActivity.class).setup();
        Deferred<Boolean> again = Coroutines.startDeferred(new ErrorReportTask(EFFECT_TAG, app, "again", null));
        Job job = Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, again), 2);
        TestHost.await(job::isCompleted);
        assertEquals(1, reports().size());
    }

    @Test
    public void appTilesOpenTheStoreLinkAndPostTheClick() throws Exception {
        // A mutable list of two apps, so the dialog shows exactly these two tiles.
        AppConstant.items = new ArrayList<>(List.of(appInfo("Garden Planner"), appInfo("Star Notes")));
        // Exit dialog: back on the main menu.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView dialogApps = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.apps_recycler);

        // With no store app the link opens in any viewer, uncounted.
        shadowOf(main.getApplication()).checkActivities(true);
        // The viewer is registered only for the exact VIEW intent of one tile's link. With
        // activities checked, that link resolves to the viewer while the store cannot be reached,
        // so the intent goes out with no package and no click is posted.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "example.browser";
        browser.activityInfo.name = "example.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link("Garden Planner"))), browser);
        tile(dialogApps, "Garden Planner").performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(link("Garden Planner"), viewer.getDataString());
        assertNull(viewer.getPackage());
        // Turned off again so that store-bound intents are recorded even though no store app is
        // registered.
        shadowOf(main.getApplication()).checkActivities(false);

        assertTileOpensStoreAndPosts(main, dialogApps, "Star Notes");
        // Only the tap that reached the store is counted; the viewer-opened tap above never
        // posted.
        assertEquals(List.of("Star Notes"), clicks());

        // Saved photo screen.
        File photo = TestHost.writePicture(new File(app.getCacheDir(), "saved.jpg"), 60, 90, Color.RED, Bitmap.CompressFormat.JPEG);
        Intent open = new Intent(app, PhotoActivity.class).putExtra("path", photo.getPath());
        PhotoActivity photoScreen = Robolectric.buildActivity(PhotoActivity.class, open).setup().get();
        assertTileOpensStoreAndPosts(photoScreen, photoScreen.appsRecyclerView, "Garden Planner");
        // Clicks are listed in the order they were posted.
        assertEquals(List.of("Star Notes", "Garden Planner"), clicks());
    }

    private static void assertTileOpensStoreAndPosts(Activity screen, RecyclerView apps, String name) throws Exception {
        tile(apps, name).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(link(name), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // The click post is awaited rather than checked at once, since it need not arrive before
        // performClick returns.
        TestHost.await(() -> clicks().contains(name));
    }

    private static List<String> clicks() {
        List<String> names = new ArrayList<>();
        // Every form posted to the click path counts once, by its AppName field.
        for (Map<String, String> form : WebStandIn.received("/app/click.php")) {
            names.add(form.get("AppName"));
        }
        return names;
    }

    private static List<Map<String, String>> reports() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> form : WebStandIn.received("/errors/error.php")) {
            if (EFFECT_TAG.equals(form.get("ClassName"))) {
                list.add(form);
            }
        }
        return list;
    }

    private static String link(String name) {
        return "https://play.google.com/store/apps/details?id=example." + name.toLowerCase().replace(' ', '.');
    }

    private static AppInfo appInfo(String name) {
        AppInfo info = new AppInfo();
        info.appName = name;
        info.link = link(name);
        // The icon name uses underscores instead: "Garden Planner" gives garden_planner.png.
        info.iconUrl = "https://www.publisher.example/apps/icons/" + name.toLowerCase().replace(' ', '_') + ".png";
        return info;
    }

    /**
     * Tiles are found by title, not by position, so the order of the cells does not matter. A
     * missing title throws an AssertionError that names it.
     */
    private static View tile(RecyclerView apps, String name) {
        for (int i = 0; i < apps.getChildCount(); i++) {
            View cell = apps.getChildAt(i);
            if (name.contentEquals(((TextView) cell.findViewById(R.id.app_title)).getText())) {
                return cell;
            }
        }
        throw new AssertionError("no tile " + name);
    }
}
