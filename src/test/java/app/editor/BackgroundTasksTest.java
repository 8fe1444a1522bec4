package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixritro.women.saree.photo.editor.WelcomeActivity;

import coroutines.Coroutines;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.WebStandIn;
import testing.TestHost;

/** The background tasks as the screens start them: a report awaited on the main thread, and the welcome screen's loading and view count. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTasksTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHost.startStandIns();
        WebStandIn.clearReceived();
    }

    @Test
    public void reportRunsInTheBackgroundAndTheMainThreadBlockAwaitsItsResult() throws Exception {
        // AppConstant.reportedClassName is static and outlives a test, so it is reset before a
        // report starts.
        AppConstant.reportedClassName = "";
        Deferred<Boolean> report = Coroutines.startDeferred(new ErrorReportTask("CropActivity-onCreate()", app, "java.lang.IllegalStateException: broken", null));
        // The block launched on the main dispatcher is handed the deferred report, and the checks
        // below show the job ends only after the report has completed with true.
        Job job = Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, report), 2);

        TestHost.await(job::isCompleted);
        assertTrue("the launched block ended before the report", report.isCompleted());
        assertEquals(Boolean.TRUE, report.getCompleted());
        // The report arrives as a form post to /errors/error.php.
        Map<String, String> form = WebStandIn.received("/errors/error.php").get(0);
        assertEquals("Women Saree Photo Editor (1.0)", form.get("AppName"));
        assertEquals("CropActivity-onCreate()", form.get("ClassName"));
        assertEquals("java.lang.IllegalStateException: broken", form.get("Error"));
        assertEquals("35", form.get("APILevel"));
    }

    @Test
    public void welcomeLoadsTheServedAppsAndCountsOneViewPerMinute() throws Exception {
        AppConstant.items = new ArrayList<>();
        awaitRoomInThisMinute();
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        // Stores a minute half an hour away from the current one, so the first start sees a
        // different minute and sends a view. At minute 40, for example, 10 is stored.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("MINUTE", (minute + 30) % 60).commit();

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        List<String> served = servedApps();
        // Loading runs in the background and shuffles the list, so both sides are sorted strings
        // and the check polls until they match.
        TestHost.await(() -> loadedApps().equals(served));
        TestHost.await(() -> views().size() == 1);
        Map<String, String> view = WebStandIn.received("/app/view.php").get(0);
        assertEquals("Women Saree Photo Editor (1.0)", view.get("AppName"));
        assertEquals(app.getPackageName(), view.get("PackageName"));
        assertEquals("1", view.get("View"));
        assertEquals("35", view.get("APILevel"));

        // Started again in the same minute: no count. A count started now, as the screen starts
        // one, is only the second view.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Job count = Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, Coroutines.startDeferred(new ViewCountTask(again, null))), 2);
        TestHost.await(count::isCompleted);
        assertEquals(List.of("1", "2"), views());
    }

    /** The apps of stubs/web/apps1.json as "name link icon", sorted. */
    private static List<String> servedApps() throws Exception {
        // Reads apps1.json from the folder named by the standin.web system property.
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("standin.web"), "apps1.json")), StandardCharsets.UTF_8);
        JSONArray apps = new JSONObject(json).getJSONArray("Apps");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject a = apps.getJSONObject(i);
            list.add(a.getString("AppName") + " " + a.getString("AppUrl") + " " + a.getString("IconUrl"));
        }
        Collections.sort(list);
        return list;
    }

    /** AppConstant.items as "name link icon", sorted (the loader shuffles them). */
    private static List<String> loadedApps() {
        List<String> list = new ArrayList<>();
        for (Object o : AppConstant.items.toArray()) {
            AppInfo a = (AppInfo) o;
            list.add(a.appName + " " + a.link + " " + a.iconUrl);
        }
        Collections.sort(list);
        return list;
    }

    private static List<String> views() {
        List<String> list = new ArrayList<>();
        for (Map<String, String> form : WebStandIn.received("/app/view.php")) {
            list.add(form.get("View"));
        }
        return list;
    }

    /** Waits for the next minute when this one has less than 15 s left, so both starts fall in one minute. */
    private static void awaitRoomInThisMinute() throws InterruptedException {
        int second = Calendar.getInstance().get(Calendar.SECOND);
        if (second >= 45) {
            // Sleeps until one second past the minute: at second 50 it sleeps 11 s. Below second
            // 45 it returns at once.
            Thread.sleep((61 - second) * 1000L);
        }
    }
}
