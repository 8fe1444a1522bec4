/*
 * Checks the main menu under Robolectric. Each test builds MainActivity through startMenu and
 * drives it with clicks or the back dispatcher. It then idles the main looper so that posted work
 * runs, and reads the intents and dialogs that the shadows recorded. click and open work as a
 * pair: a menu button's intent becomes the built target screen, so a test can also check what that
 * screen does on start. AppConstant.thumbSize and AppConstant.items are statics shared across
 * tests, so a test that depends on them sets them before it builds the menu.
 */
package com.ixritro.women.saree.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.AppConstant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import testing.TestHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Package expected on intents that must open in the store app; installViewer(STORE) is what
     * makes such an intent resolvable when activities are checked.
     */
    private static final String STORE = "com.android.vending";

    /**
     * setup() runs create, start and resume. Idling afterwards runs the layout passes and posted
     * tasks queued during those steps, so sizes and lists are ready when the test reads them.
     */
    private static MainActivity startMenu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /** Clicks a view of the activity and gives the intent that the click started, if any. */
    private static Intent click(Activity activity, int id) {
        // The looper is idled before reading so that a click which posts its startActivity has
        // recorded it. getNextStartedActivity consumes the intent, so each call yields the next
        // one, or null when the click started nothing.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the activity that the intent names, as Android would start it. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component: for an implicit intent getComponent() is null and this line
        // throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Installs an app whose activity answers VIEW of https links. */
    private static void installViewer(String pkg) {
        // Both the activity and its filter are registered, because with checkActivities(true) a
        // VIEW intent only resolves through a matching filter.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName viewer = new ComponentName(pkg, pkg + ".Viewer");
        pm.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(viewer, filter);
    }

    /**
     * Passing pkg as null asserts that the intent is not bound to one package, so any matching
     * viewer may take it.
     */
    private static void assertView(Intent intent, String url, String pkg) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertEquals(pkg, intent.getPackage());
    }

    private static void assertSize(int width, int height, View view) {
        assertEquals(width, view.getWidth());
        assertEquals(height, view.getHeight());
    }

    @Test
    public void menuButtonsAndBannerAreSizedFromThumbSize() {
        // Worked sizes for thumbSize 1000: the six screen buttons are expected at 200×250 (a fifth
        // wide, a quarter high), the two icons at 100×100 and the banner child at 150 high.
        AppConstant.thumbSize = 1000;
        MainActivity menu = startMenu();

        for (int id : new int[] {R.id.women_saree, R.id.kids_saree, R.id.long_frock,
                R.id.photo_mix, R.id.photo_frame, R.id.photo_album}) {
            assertSize(200, 250, menu.findViewById(id));
        }
        assertSize(100, 100, menu.findViewById(R.id.apps));
        assertSize(100, 100, menu.findViewById(R.id.likeus));
        ViewGroup ad = menu.findViewById(R.id.ad_view_container);
        assertEquals(150, ad.getChildAt(0).getHeight()); // the 50 dp banner placeholder
    }

    @Test
    public void screenButtonsOpenTheirBuiltScreens() throws Exception {
        MainActivity menu = startMenu();

        // The social link is checked first; because click consumes intents in order, each of the
        // following three clicks yields only its own screen's intent.
        assertView(click(menu, R.id.likeus), "https://facebook.com/sampleapps", null);
        Activity frame = open(click(menu, R.id.photo_frame));
        Activity mix = open(click(menu, R.id.photo_mix));
        Activity album = open(click(menu, R.id.photo_album));

        // each screen is built to its end: the editors open the photo picker, the album its grid
        assertTrue(frame instanceof PhotoFrameActivity);
        // open ran setup(), so the editor screen's own first started intent is already recorded;
        // for both editors it is the photo picker.
        assertEquals(Intent.ACTION_PICK, shadowOf(frame).getNextStartedActivity().getAction());
        assertTrue(mix instanceof PhotoMixActivity);
        assertEquals(Intent.ACTION_PICK, shadowOf(mix).getNextStartedActivity().getAction());
        assertTrue(album instanceof AlbumActivity);
        assertNotNull(((RecyclerView) album.findViewById(R.id.photoRecyclerView)).getAdapter());
    }

    @Test
    public void suitButtonsOpenTheSuitScreenWithTheirDresses() throws Exception {
        AppConstant.thumbSize = 1080;
        MainActivity menu = startMenu();
        int[] buttons = {R.id.women_saree, R.id.kids_saree, R.id.long_frock};
        // These numbers are passed as resource ids to decodeResource, one per button in the same
        // order as buttons and labels. The first list cell's bitmap is compared with them pixel
        // for pixel.
        int[] firstDresses = {2131165628, 2131165382, 2131165433};
        String[] labels = {"Saree", "Saree", "Frock"};

        for (int i = 0; i < 3; i++) {
            Activity suit = open(click(menu, buttons[i]));
            assertTrue(suit instanceof PhotoSuitActivity);
            // The dress list and its label are only filled after the dress button is pressed, so
            // the click comes before both reads.
            click(suit, R.id.dressBtn);
            assertEquals(labels[i], ((TextView) suit.findViewById(R.id.dress_text)).getText().toString());
            RecyclerView dresses = suit.findViewById(R.id.dressRecyclerView);
            ImageView first = dresses.getChildAt(0).findViewById(R.id.item_image);
            Bitmap shown = ((BitmapDrawable) first.getDrawable()).getBitmap();
            assertTrue(shown.sameAs(BitmapFactory.decodeResource(suit.getResources(), firstDresses[i])));
        }
    }

    @Test
    public void developerPageOpensInStoreAppElseInBrowser() {
        // With activities checked, an intent that no installed activity matches is not recorded as
        // started. The test expects the social button to record nothing and leave the menu open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity menu = startMenu();

        assertNull(click(menu, R.id.likeus)); // no app for the social page: ignored
        assertFalse(menu.isFinishing());

        installViewer("com.example.browser");
        // With only a generic https viewer, the developer button is expected to go to a different
        // web address with no package. Once the store package can view links, the expected intent
        // changes to the store page bound to STORE.
        assertView(click(menu, R.id.apps), "https://apps.example", null);

        installViewer(STORE);
        assertView(click(menu, R.id.apps), "https://play.google.com/store/apps/developer?id=Sample+Apps", STORE);
    }

    @Test
    public void backShowsExitDialogWithOtherAppsAndExitCloses() throws Exception {
        TestHost.startStandIns();
        // A fresh empty list, so the count of three can only come from what WelcomeActivity loads.
        AppConstant.items = new ArrayList<>();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestHost.await(() -> welcome.isFinishing() && AppConstant.items.size() == 3);
        AppConstant.thumbSize = 500; // app cells 200 px wide: all three fit
        // The menu is opened from the intent the welcome screen started, so it runs with the items
        // that welcome loaded.
        MainActivity menu = (MainActivity) open(shadowOf(welcome).getNextStartedActivity());

        // Back is sent through the dispatcher so that the menu's registered callback handles it;
        // the test expects a dialog rather than the activity finishing.
        menu.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView apps = dialog.findViewById(R.id.apps_recycler);
        Set<String> names = new HashSet<>();
        // Titles are gathered into a set so that the check does not depend on the order of the
        // grid cells.
        for (int i = 0; i < apps.getChildCount(); i++) {
            names.add(((TextView) apps.getChildAt(i).findViewById(R.id.app_title)).getText().toString());
        }
        assertEquals(Set.of("Garden Planner", "Star Notes", "Tide Clock"), names);

        // Exit must dismiss the dialog and finish the menu without starting any other screen.
        dialog.findViewById(R.id.exit_layout).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(menu.isFinishing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void rateInExitDialogOpensStorePageThenCloses() {
        MainActivity menu = startMenu();
        menu.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.rate_layout).performClick();
        // The rate link is built from the menu's own package name and must be bound to the store
        // package; rate then also closes both the dialog and the menu.
        assertView(shadowOf(menu).getNextStartedActivity(), "https://play.google.com/store/apps/details?id=" + menu.getPackageName(), STORE);
        assertFalse(dialog.isShowing());
        assertTrue(menu.isFinishing());
    }
}
