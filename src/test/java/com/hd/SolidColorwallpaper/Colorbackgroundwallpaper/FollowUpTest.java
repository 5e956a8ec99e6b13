/*
 * Robolectric tests of the follow-up screen prosecutor that the main screen's Set button starts.
 * Each test launches four, clicks Set one or more times, and builds prosecutor from the last
 * intent so session counts grow with each click. Preferences such as "palma" and "crowded" and the
 * stored config decide which texts, buttons and targets appear. The tests then check what the
 * buttons start and whether returning to the screen closes it.
 */
package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("pranit", 0);
    four main;

    @Before
    public void launch() throws Exception {
        // Also empties the AdMob shown list, which is static and keeps entries across tests.
        main = (four) Launch.launch();
        com.google.android.gms.ads.InterstitialAd.shown.clear();
    }

    String setting(String key) {
        return prefs.getString(key, "");
    }

    /** Sets the selected wallpaper `times` times and opens the follow-up screen the last Set starts. */
    ActivityController<prosecutor> followUpAfterSet(int times) {
        // Each click starts a new activity, but only the last intent is kept; with times 0 it
        // stays null.
        Intent intent = null;
        for (int i = 0; i < times; i++) {
            main.findViewById(R.id.vijendravijanyendra).performClick();
            intent = shadowOf(main).getNextStartedActivity();
        }
        return Robolectric.buildActivity(prosecutor.class, intent).setup();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void updateConfig(java.util.function.Consumer<AppConfig> change) {
        // Reads, changes and writes back the stored config; commit() makes the change visible to
        // the next screen built.
        AppConfig config = new Gson().fromJson(setting("inakanta"), AppConfig.class);
        change.accept(config);
        prefs.edit().putString("inakanta", new Gson().toJson(config)).commit();
    }

    /** Lets the store app open market links for this package. */
    static void installStoreFor(Context context, String link, String store) {
        // A VIEW intent for the link then resolves to the given store package.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "StoreActivity";
        info.activityInfo.packageName = store;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = store;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.intent.action.VIEW", Uri.parse(link)), info);
    }

    @Test
    public void firstUseShowsTheResultTitleButtonsAndRatingPrompt() {
        prosecutor screen = followUpAfterSet(1).get();
        // Every label comes from a stored preference string, so these checks hold whatever the
        // texts are.
        assertEquals(setting("piston"), text(screen, R.id.trousers));
        assertEquals(setting("ranjiv"), text(screen, R.id.mohnish));
        assertEquals(setting("radios"), text(screen, R.id.quinn));
        assertEquals(setting("hartley"), text(screen, R.id.debt));
        assertEquals(setting("beloved"), text(screen, R.id.hunt));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.jesus).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.debt).getVisibility());
    }

    @Test
    public void afterRatingTheOtherTextShowsWithoutTheRatingBar() {
        // A nonzero "palma" switches the text to "relevant" and hides the rating view.
        prefs.edit().putLong("palma", 1).commit();
        prosecutor screen = followUpAfterSet(1).get();
        assertEquals(setting("relevant"), text(screen, R.id.hunt));
        assertEquals(View.GONE, screen.findViewById(R.id.jesus).getVisibility());
    }

    @Test
    public void enoughUsesInASessionCentreTheSingleButton() {
        // The config's fractions value sets how many Set clicks in a session still leave the
        // second button visible.
        int fractions = (int) new Gson().fromJson(setting("inakanta"), AppConfig.class).fractions;
        prosecutor screen = followUpAfterSet(fractions).get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.debt).getVisibility());

        // One click past fractions hides it and centres the main button: its right alignment rule
        // is cleared and CENTER_IN_PARENT set, and "crowded" becomes 1.
        screen = followUpAfterSet(1).get();
        assertEquals(View.GONE, screen.findViewById(R.id.debt).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.quinn).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs.getLong("crowded", 0));
    }

    @Test
    public void mainButtonRatesThisAppOnceThroughTheStoreAppOrTheWebLink() {
        ActivityController<prosecutor> controller = followUpAfterSet(1);
        // With no store app installed the click opens the "position" link for this package and
        // records the rating in "palma".
        controller.get().findViewById(R.id.quinn).performClick();
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Uri.parse(setting("position") + context.getPackageName()), web.getData());
        assertEquals(1, prefs.getLong("palma", 0));
        // Coming back from the store keeps the screen open.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());

        prefs.edit().putLong("palma", 0).commit();
        // Clearing "palma" and installing a store for the "planetary" link makes the next click
        // open that link inside the store package.
        installStoreFor(context, setting("planetary") + context.getPackageName(), setting("invited"));
        prosecutor screen = followUpAfterSet(1).get();
        screen.findViewById(R.id.quinn).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(setting("planetary") + context.getPackageName()), store.getData());
        assertEquals(setting("invited"), store.getComponent().getPackageName());
    }

    @Test
    public void mainButtonAfterRatingOpensTheLinkTheConfigNamesOrTheMoreAppsScreen() {
        prefs.edit().putLong("palma", 1).commit();
        // The upper-cased "swing" value still selects the config's link.
        updateConfig(config -> config.audi = setting("swing").toUpperCase());
        ActivityController<prosecutor> controller = followUpAfterSet(1);
        controller.get().findViewById(R.id.quinn).performClick();
        Intent link = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Uri.parse(setting("passages") + setting("amitbikram")), link.getData());
        // Checks that every bit of the "comics" number is set in the intent's flags.
        assertEquals(Integer.parseInt(setting("comics")), link.getFlags() & Integer.parseInt(setting("comics")));
        // Coming back from the link closes the screen.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());

        // The other match counts only when the session's sets and saves are even: two, then three.
        updateConfig(config -> config.audi = setting("shishirkumar"));
        prosecutor even = followUpAfterSet(1).get();
        even.findViewById(R.id.quinn).performClick();
        assertEquals(Uri.parse(setting("passages") + setting("amitbikram")),
                shadowOf(even).getNextStartedActivity().getData());

        // The third Set makes the count odd, so the "more apps" screen opens instead of the link.
        controller = followUpAfterSet(1);
        controller.get().findViewById(R.id.quinn).performClick();
        Intent more = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(known.class.getName(), more.getComponent().getClassName());
        // Coming back from the "more apps" screen closes this one too.
        Robolectric.buildActivity(known.class, more).setup();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void closeAndSecondButtonsCloseTheScreen() {
        prosecutor screen = followUpAfterSet(1).get();
        screen.findViewById(R.id.ordered).performClick();
        assertTrue(screen.isFinishing());

        screen = followUpAfterSet(1).get();
        screen.findViewById(R.id.debt).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void secondButtonShowsThePreloadedAdAndComingBackFromItCloses() throws Exception {
        // The exit ad slot gets an AdMob ad allowing five shows a day, with no delay.
        updateConfig(config -> config.elavarasan32 = AdsTest.ad(5, 0, setting("donate"), "admob-exit"));
        ActivityController<prosecutor> controller = followUpAfterSet(1);
        Launch.settle();
        // After settling, the exit ad is already loaded before the second button is pressed.
        assertTrue(Interstitials.isPreloadReady(controller.get()));
        // Coming back with the marker untouched keeps the screen and its preloaded ad.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());

        // The press shows the exit ad but leaves the screen open until the user comes back from
        // it.
        controller.get().findViewById(R.id.debt).performClick();
        assertEquals(List.of("admob-exit"), com.google.android.gms.ads.InterstitialAd.shown);
        assertFalse(controller.get().isFinishing());
        // After the show "norman" holds the same value as "forgot"; the resume that follows then
        // closes the screen.
        assertEquals(setting("forgot"), setting("norman"));
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
