/*
 * Starts the Mobile Ads SDK, fills the shared colour filter list and downloads a list of other
 * apps into shared state, all as one coroutine body. invoke builds a fresh copy through create and
 * runs invokeSuspend straight through, and invokeSuspend never suspends. The ad startup is guarded
 * by the singleton's lock and flags, so a second run while startup is in progress only queues a
 * listener. The filter step and the app step each run in their own try block, writing
 * AppConstant.filters and AppConstant.items. Any exception in either step goes to an
 * ErrorReportTask launched on the main dispatcher, tagged with the step that failed.
 */
package app.editor;

import util.ExceptionUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;

import android.graphics.ColorMatrix;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.AdExecutors;
import com.google.android.gms.ads.internal.AdapterCreator;
import com.google.android.gms.ads.internal.AdsLog;
import com.google.android.gms.ads.internal.FlagRegistry;
import com.google.android.gms.ads.internal.MobileAdsStartup;
import com.google.android.gms.ads.internal.StartupFlag;
import com.google.android.gms.ads.internal.StartupFlags;
import com.google.android.gms.ads.internal.StartupHelper;
import com.google.android.gms.ads.internal.StartupListener;
import com.google.android.gms.ads.internal.StartupTask;

import com.ixritro.women.saree.photo.editor.WelcomeActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import coroutines.Coroutines;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

/**
 * The arity 2 passed to super matches Function2; the activity is the only captured state, and
 * create carries it into each new copy.
 */
public final class FilterAndAppsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WelcomeActivity activity;

    public FilterAndAppsLoader(WelcomeActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call gets its own instance, so its continuation is never shared with an earlier
        // run; the Unit passed in is what invokeSuspend receives as its unused result.
        FilterAndAppsLoader loader = (FilterAndAppsLoader) this.create(scope, (Continuation) continuation);
        loader.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FilterAndAppsLoader(this.activity, continuation);
    }

    /**
     * Runs the three steps in order on the calling thread; the result argument is never read, and
     * the filter and app steps report their failures instead of throwing them.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Mobile Ads initialization
        PendingMarker listener = new PendingMarker();
        // The startup object is a process-wide singleton, so its lock, flags and listener list are
        // shared with any other code that starts the SDK; the marker created above is the listener
        // queued on it.
        MobileAdsStartup startup = MobileAdsStartup.getInstance();
        // Breaking out of this labelled block skips the setting-manager work and goes straight to
        // the filters.
        initialize: {
            // startup.initializing is set inside this lock before the second block runs. While it
            // stays true, a later or concurrent call takes the first branch and only adds its
            // listener.
            synchronized (startup.lock) {
                if (startup.initializing) {
                    startup.listeners.add(listener);
                    break initialize;
                }

                // Already finished: no listener is added, the existing listeners are notified
                // again and setup is skipped.
                if (startup.initialized) {
                    startup.notifyListeners();
                    break initialize;
                }

                // Flag and listener are set before the lock is released, so only this call goes on
                // to the setup below.
                startup.initializing = true;
                startup.listeners.add(listener);
            }

            // A RemoteException is only logged; the flag setup and the finish call below still
            // run.
            synchronized (startup.settingManagerLock) {
                try {
                    startup.prepareSettingManager(this.activity);
                    startup.settingManager.setStartupListener(new StartupListener(startup));
                    startup.settingManager.setAdapterCreator(new AdapterCreator());
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }

                // Runs before the flag reads that follow.
                StartupFlags.setUp(this.activity);
                // Chooses where startup.finish() runs: on AdExecutors.BACKGROUND when both first
                // flags are true, on AdExecutors.MAIN when the second pair is, otherwise on this
                // thread.
                if ((Boolean) StartupFlag.INIT_ON_BACKGROUND_THREAD.value() && (Boolean) FlagRegistry.INSTANCE.reader.read(StartupFlags.THREAD_CHOICE)) {
                    AdsLog.debug("Initializing on bg thread");
                    AdExecutors.BACKGROUND.execute(new StartupTask(startup, 0));
                } else if ((Boolean) StartupFlag.INIT_ON_MAIN_THREAD.value() && (Boolean) FlagRegistry.INSTANCE.reader.read(StartupFlags.THREAD_CHOICE)) {
                    AdExecutors.MAIN.execute(new StartupTask(startup, 1));
                } else {
                    AdsLog.debug("Initializing on calling thread");
                    startup.finish();
                }

                new StartupHelper(this.activity);
                new StartupHelper(this.activity);
                new StartupHelper(this.activity);
            }
        }

        Object prefs = AppConstant.prefs;

        // Colour filters
        try {
            // A new list replaces the old one before anything is added, so if a step throws midway
            // the shared list keeps only the filters built so far, in this order.
            AppConstant.filters = new ArrayList<>();
            // Entry 0 is the identity matrix, which leaves colours unchanged.
            ColorMatrix matrix = new ColorMatrix();
            FilterItem item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            matrix = new ColorMatrix();
            // Saturation 0 maps each pixel to its luminance, giving greyscale.
            matrix.setSaturation(0.0F);
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            // Each row computes one channel as weights times R, G, B and A plus the fifth value;
            // here R' = 255 - R, and likewise for G and B, so 0 becomes 255 and 200 becomes 55,
            // while alpha passes through.
            matrix = new ColorMatrix(new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 255.0F, 0.0F, -1.0F, 0.0F, 0.0F, 255.0F, 0.0F, 0.0F, -1.0F, 0.0F, 255.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            // Adds 50 to each colour channel, and results are clamped to 0–255, so 230 becomes
            // 255.
            matrix = new ColorMatrix(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 50.0F, 0.0F, 1.0F, 0.0F, 0.0F, 50.0F, 0.0F, 0.0F, 1.0F, 0.0F, 50.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            // Contrast offset: (1 - 1.5) * 128 = -64, so mid-grey 128 stays at 1.5 * 128 - 64 =
            // 128, while 200 goes to 236 and 50 goes to 11.
            float offset = (1 - 1.5F) * 128;
            matrix = new ColorMatrix(new float[]{1.5F, 0.0F, 0.0F, 0.0F, offset, 0.0F, 1.5F, 0.0F, 0.0F, offset, 0.0F, 0.0F, 1.5F, 0.0F, offset, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            // Each output channel is 0.3 times the sum of R, G and B, so the pixel (100, 50, 0)
            // becomes (45, 45, 45).
            matrix = new ColorMatrix(new float[]{0.3F, 0.3F, 0.3F, 0.0F, 0.0F, 0.3F, 0.3F, 0.3F, 0.0F, 0.0F, 0.3F, 0.3F, 0.3F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            // 0.7 times each channel plus 50 flattens the range: 0 becomes 50 and 255 becomes
            // about 228.
            matrix = new ColorMatrix(new float[]{0.7F, 0.0F, 0.0F, 0.0F, 50.0F, 0.0F, 0.7F, 0.0F, 0.0F, 50.0F, 0.0F, 0.0F, 0.7F, 0.0F, 50.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            // This entry and the next two each boost one channel by 1.5: red here, then green,
            // then blue; a red value of 200 would reach 300 and be clamped to 255.
            matrix = new ColorMatrix(new float[]{1.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            matrix = new ColorMatrix(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            matrix = new ColorMatrix(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            // Mixes 0.2 of the other two channels into each, so (100, 0, 0) becomes (100, 20, 20).
            matrix = new ColorMatrix(new float[]{1.0F, 0.2F, 0.2F, 0.0F, 0.0F, 0.2F, 1.0F, 0.2F, 0.0F, 0.0F, 0.2F, 0.2F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            // Red is multiplied by 1.2 plus 20, green is unchanged and blue is multiplied by 0.8,
            // so (100, 100, 100) becomes (140, 100, 80).
            matrix = new ColorMatrix(new float[]{1.2F, 0.0F, 0.0F, 0.0F, 20.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.8F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            // The same contrast form as above with a -50 offset, so 100 maps to 100 and 128 maps
            // to 142.
            matrix = new ColorMatrix(new float[]{1.5F, 0.0F, 0.0F, 0.0F, -50.0F, 0.0F, 1.5F, 0.0F, 0.0F, -50.0F, 0.0F, 0.0F, 1.5F, 0.0F, -50.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            // 0.8 times each channel plus 40 pulls values toward 200: 0 becomes 40, 255 becomes
            // 244 and 200 stays at 200.
            matrix = new ColorMatrix(new float[]{0.8F, 0.0F, 0.0F, 0.0F, 40.0F, 0.0F, 0.8F, 0.0F, 0.0F, 40.0F, 0.0F, 0.0F, 0.8F, 0.0F, 40.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            matrix = new ColorMatrix(new float[]{1.4F, 0.0F, 0.0F, 0.0F, -50.0F, 0.0F, 1.4F, 0.0F, 0.0F, -50.0F, 0.0F, 0.0F, 1.4F, 0.0F, -50.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            // Blue is damped to 0.7 while red and green get 1.2, all less 30, so (100, 100, 100)
            // becomes (90, 90, 40).
            matrix = new ColorMatrix(new float[]{1.2F, 0.0F, 0.0F, 0.0F, -30.0F, 0.0F, 1.2F, 0.0F, 0.0F, -30.0F, 0.0F, 0.0F, 0.7F, 0.0F, -30.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);

            // Differs from the 1.5 / -50 entry only in blue's offset, +50 instead of -50, so (100,
            // 100, 100) becomes (100, 100, 200).
            matrix = new ColorMatrix(new float[]{1.5F, 0.0F, 0.0F, 0.0F, -50.0F, 0.0F, 1.5F, 0.0F, 0.0F, -50.0F, 0.0F, 0.0F, 1.5F, 0.0F, 50.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            item = new FilterItem();
            item.colorMatrix = matrix;
            AppConstant.filters.add(item);
        } catch (Exception exception) {
            // A failed filter build is not rethrown: the stack trace text and a step tag go to an
            // ErrorReportTask, which is started as a deferred and passed into a block launched on
            // the main dispatcher.
            Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, Coroutines.startDeferred(new ErrorReportTask("AppConstant-loadFilters()", this.activity, ExceptionUtils.stackTraceString(exception), null))), 2);
        }

        // List of other apps
        try {
            // The list is replaced before the download, so a failed fetch or parse leaves it
            // empty, or holding the entries parsed before the error, unshuffled.
            AppConstant.items = new ArrayList<>();
            // Reads the whole response body as UTF-8 on the thread running this coroutine; network
            // and I/O errors fall to the catch below.
            String json = new String(TextStreamsKt.readBytes(new URL("https://www.publisher.example/apps/apps1.json")), StandardCharsets.UTF_8);
            // An empty body leaves the list empty without any parse attempt.
            if (!TextUtils.isEmpty(json)) {
                // Expects a top-level object with an Apps array; a missing key or malformed JSON
                // throws and is reported.
                JSONArray apps = (new JSONObject(json)).getJSONArray("Apps");
                int count = apps.length();

                for (int index = 0; index < count; ++index) {
                    JSONObject app = apps.getJSONObject(index);

                    // getString throws when any of the three keys is missing, which ends the loop
                    // and leaves the earlier entries in place.
                    String name = app.getString("AppName");
                    String link = app.getString("AppUrl");
                    String iconUrl = app.getString("IconUrl");

                    AppInfo info = new AppInfo();
                    info.appName = name;
                    info.link = link;
                    info.iconUrl = iconUrl;

                    AppConstant.items.add(info);
                }

                // Shuffling happens only after every entry has parsed, giving a random order on
                // each load.
                Collections.shuffle(AppConstant.items);
            }
        } catch (Exception exception) {
            Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), new AwaitReportBlock(null, Coroutines.startDeferred(new ErrorReportTask("AppsData-load()", this.activity, ExceptionUtils.stackTraceString(exception), null))), 2);
        }

        return Unit.INSTANCE;
    }

}
