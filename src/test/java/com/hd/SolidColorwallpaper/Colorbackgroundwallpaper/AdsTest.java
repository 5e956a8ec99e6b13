/*
 * Robolectric tests of the interstitial ads. Each test writes an ad config into the "pranit"
 * preferences, builds the main screen four, and checks the static shown lists of the AdMob,
 * Facebook and Unity ad classes. They also check the per-name counters that Interstitials reads
 * back. The @Before step runs a full launch first, so the stored preference keys exist, and
 * empties those lists, which keep their contents across tests. Ad strings come from ad(), and most
 * scenarios run once per network through shared helper methods.
 */
package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Application context and preferences are shared by every test here; keys are read from the
     * prefs rather than written as literals.
     */
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("pranit", 0);
    /**
     * Copied into each stored config's rage and the "trance" long, so a stored config carries the
     * same value the launch left behind.
     */
    long threshold;

    @Before
    public void loadSettings() throws Exception {
        // The launch must run before the parse below, because parseLong throws unless "unanswered"
        // then holds a number.
        Launch.launch().finish();
        threshold = Long.parseLong(prefs.getString("unanswered", ""));
        // The shown lists are static, so without clearing them an earlier test's shows would break
        // the size and equality checks.
        com.google.android.gms.ads.InterstitialAd.shown.clear();
        com.facebook.ads.InterstitialAd.shown.clear();
        com.unity3d.ads.UnityAds.shown.clear();
    }

    /** Stores a config with these two ad strings as the local one, applied as there are no Play services. */
    void storeConfig(String launchAd, String galleryAd) {
        // Starts from the config parsed out of "kalinga", so fields this helper leaves alone keep
        // their launch values.
        AppConfig config = RemoteConfigTest.config(prefs.getString("kalinga", ""));
        config.elavarasan21 = launchAd;
        config.elavarasan22 = galleryAd;
        config.rage = threshold;
        // Fixed at 2 and 3 so the view counts that scroll() returns are the same in every run.
        config.sanobar = 2;
        config.stolen = 3;
        // commit() rather than apply() writes the config before the next activity is built and
        // reads it.
        prefs.edit().putString("inakanta", new Gson().toJson(config)).putLong("trance", threshold).commit();
    }

    /**
     * Builds an eight-field ad string, for example ad(5, 0, "n", "c") gives "5,0,100,0,1,100,n,c";
     * only shows, delay, network and code vary.
     */
    static String ad(long shows, long delay, String network, String code) {
        return shows + "," + delay + ",100,0,1,100," + network + "," + code;
    }

    /** Views the gallery item by item, as scrolling does, and says how many views it took to show an ad. */
    static int scroll(four activity, List<String> shown) {
        Gallery gallery = activity.findViewById(R.id.sapiens);
        int before = shown.size();
        for (int views = 1; views <= 20; views++) {
            // Position views % getCount() wraps past the last item, so 20 views work with any
            // gallery size.
            gallery.getAdapter().getView(views % gallery.getCount(), null, gallery);
            // Runs the work posted to the main looper after each view, so an ad triggered by that
            // view is in shown before the size check.
            shadowOf(Looper.getMainLooper()).idle();
            // Growth of the list, not its contents, is the signal, so an ad is detected whichever
            // placement it used.
            if (shown.size() > before) return views;
        }
        return -1;
    }

    four showsOnLaunchAndWhileScrolling(String network, List<String> shown, String launchCode, String galleryCode)
            throws Exception {
        // The launch ad allows five shows a day and the gallery ad two, both with no delay.
        storeConfig(ad(5, 0, network, launchCode), ad(2, 0, network, galleryCode));
        ActivityController<four> controller = Robolectric.buildActivity(four.class).setup();
        four activity = controller.get();
        Launch.settle();
        // Unity's code is "game#placement"; its placement is what shows.
        assertEquals(List.of(launchCode.substring(launchCode.indexOf('#') + 1)), shown);

        // Zeroes the screen's view count, so the numbers below count only the views that scroll()
        // makes.
        activity.viewCount = 0;
        // The first gallery ad comes on the eighth view, and its placement is the second entry
        // after the launch ad.
        assertEquals(2 + 6, scroll(activity, shown));
        assertEquals(galleryCode.substring(galleryCode.indexOf('#') + 1), shown.get(1));
        // Once the loaded ad has shown, twenty more views bring no second ad before the screen
        // resumes.
        assertEquals(-1, scroll(activity, shown));

        controller.pause().resume();
        Launch.settle();
        // After pause and resume the next gallery ad comes after only four views.
        assertEquals(3 + 1, scroll(activity, shown));
        String scrollName = prefs.getString("mariner", "");
        // Both gallery shows are counted under the name stored in "mariner".
        assertEquals(2, Interstitials.showsToday(activity, scrollName));
        // The "jira" counters are keyed by ad name: the launch name ("htdocs") has at least one
        // and the gallery name at least two.
        assertTrue(prefs.getLong("jira" + prefs.getString("htdocs", ""), 0) > 0);
        assertTrue(prefs.getLong("jira" + scrollName, 0) >= 2);

        // The day's limit of two gallery ads is reached: no reload and no more shows.
        controller.pause().resume();
        Launch.settle();
        assertEquals(-1, scroll(activity, shown));
        return activity;
    }

    @Test
    public void admobAdsShowOnLaunchAndWhileScrolling() throws Exception {
        showsOnLaunchAndWhileScrolling(prefs.getString("donate", ""),
                com.google.android.gms.ads.InterstitialAd.shown, "admob-launch", "admob-gallery");
    }

    @Test
    public void facebookAdsShowOnLaunchAndWhileScrolling() throws Exception {
        showsOnLaunchAndWhileScrolling(prefs.getString("upper", ""),
                com.facebook.ads.InterstitialAd.shown, "fb-launch", "fb-gallery");
    }

    @Test
    public void unityAdsShowOnLaunchAndWhileScrollingAndCountTheirFinish() throws Exception {
        four activity = showsOnLaunchAndWhileScrolling(prefs.getString("melting", ""),
                com.unity3d.ads.UnityAds.shown, "game#launch", "game#gallery");
        // Each finished show counts once under the total's name.
        assertEquals(3, Interstitials.clicksToday(activity, prefs.getString("ruling", "")));
    }

    /**
     * Starts the app three times on one day with a launch ad of two a day and a delay: each ad
     * waits behind the pre-ad message until its RESULT_OK reaches the main screen, and the third
     * start shows none.
     */
    void launchAdWaitsForTheMessageAndKeepsItsDayLimit(String network, List<String> shown, String code)
            throws Exception {
        // Allows two launch ads a day with a 1500 ms delay and no gallery ad.
        storeConfig(ad(2, 1500, network, code), "");
        String placement = code.substring(code.indexOf('#') + 1);
        for (int start = 1; start <= 2; start++) {
            four activity = Robolectric.buildActivity(four.class).setup().get();
            Launch.settle();
            // No ad for this start yet, only those of the earlier starts, because the show waits
            // for the message's result.
            assertEquals(start - 1, shown.size());
            Intent request = shadowOf(activity).getNextStartedActivity();
            assertEquals(scouting.class.getName(), request.getComponent().getClassName());
            // Builds the message screen from the very intent four started, so it receives the same
            // extras.
            scouting message = Robolectric.buildActivity(scouting.class, request).setup().get();
            assertEquals(prefs.getString("darn", ""), messageText(message));
            // Advancing the clock by exactly the ad's delay is enough for the message to finish
            // with RESULT_OK.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertTrue(message.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(message).getResultCode());

            // Handing the result back to four triggers this start's show, so shown now holds start
            // copies of the placement.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(message).getResultIntent());
            assertEquals(Collections.nCopies(start, placement), shown);
        }
        // With the day's two shows used, the third start starts no message screen and shows no ad.
        four third = Robolectric.buildActivity(four.class).setup().get();
        Launch.settle();
        assertEquals(2, shown.size());
        assertNull(shadowOf(third).getNextStartedActivity());
        assertEquals(2, Interstitials.showsToday(third, prefs.getString("htdocs", "")));
    }

    @Test
    public void admobLaunchAdWaitsForTheMessageAndKeepsItsDayLimit() throws Exception {
        launchAdWaitsForTheMessageAndKeepsItsDayLimit(prefs.getString("donate", ""),
                com.google.android.gms.ads.InterstitialAd.shown, "admob-launch");
    }

    @Test
    public void facebookLaunchAdWaitsForTheMessageAndKeepsItsDayLimit() throws Exception {
        launchAdWaitsForTheMessageAndKeepsItsDayLimit(prefs.getString("upper", ""),
                com.facebook.ads.InterstitialAd.shown, "fb-launch");
    }

    @Test
    public void unityLaunchAdWaitsForTheMessageAndKeepsItsDayLimit() throws Exception {
        launchAdWaitsForTheMessageAndKeepsItsDayLimit(prefs.getString("melting", ""),
                com.unity3d.ads.UnityAds.shown, "game#launch");
    }

    @Test
    public void unityLaunchAdShowsOnceThoughItsPlacementLoadsAgain() throws Exception {
        // A placement of its own, as it stays loaded after this test.
        storeConfig(ad(5, 0, prefs.getString("melting", ""), "game#reloaded"), "");
        four activity = Robolectric.buildActivity(four.class).setup().get();
        Launch.settle();
        // Five seconds of idle time gives the placement room to load again; shown still holds a
        // single entry, and only one show is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("reloaded"), com.unity3d.ads.UnityAds.shown);
        assertEquals(1, Interstitials.showsToday(activity, prefs.getString("htdocs", "")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void preAdMessageIsWhiteTextOnADarkPageAndWithoutExtrasStays() throws Exception {
        // The 1500 ms delay and text are passed as extras, as four passes them.
        Intent intent = new Intent(context, scouting.class).putExtra("sunlight", 1500L).putExtra("messenger", "Wait");
        scouting message = Robolectric.buildActivity(scouting.class, intent).setup().get();
        View page = message.getWindow().getDecorView();
        // NATIVE graphics mode makes draw() produce real pixels, so colours can be read back from
        // the bitmap.
        Bitmap drawn = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        TextView text = messageView(message);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        // A pixel near the corner, outside the text, shows the page is black.
        assertEquals(Color.BLACK, drawn.getPixel(1, 1));
        int brightest = 0;
        // Scans every pixel inside the text view's window bounds for the highest red value; 255
        // means the text is drawn at full brightness on the black page.
        for (int x = at[0]; x < at[0] + text.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + text.getHeight(); y++) {
                brightest = Math.max(brightest, Color.red(drawn.getPixel(x, y)));
            }
        }
        assertEquals(255, brightest);

        // Without extras the text is empty and the screen stays open even after ten seconds.
        scouting empty = Robolectric.buildActivity(scouting.class).setup().get();
        assertEquals("", messageText(empty));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(empty.isFinishing());
    }

    static TextView messageView(Activity message) {
        // Expects the content view's first child to be a layout whose first child is the message
        // text; any other shape throws ClassCastException.
        ViewGroup root = (ViewGroup) ((ViewGroup) message.findViewById(android.R.id.content)).getChildAt(0);
        return (TextView) root.getChildAt(0);
    }

    static String messageText(Activity message) {
        return messageView(message).getText().toString();
    }

    @Test
    public void noAdShowsForAShortOrNonNumericAdStringOrWhenTheLaunchDrawPassesRage() throws Exception {
        String admob = prefs.getString("donate", "");
        // The first string has only seven fields, no code; the second has "x" in the fourth,
        // numeric, field. Neither may show an ad.
        String[] launchAds = {"5,0,100,0,1,100," + admob, "5,0,100,x,1,100," + admob + ",admob-launch"};
        for (String launchAd : launchAds) {
            storeConfig(launchAd, "");
            Robolectric.buildActivity(four.class).setup();
            Launch.settle();
            assertTrue(com.google.android.gms.ads.InterstitialAd.shown.isEmpty());
        }

        storeConfig(ad(5, 0, prefs.getString("donate", ""), "admob-launch"), "");
        AppConfig config = new Gson().fromJson(prefs.getString("inakanta", ""), AppConfig.class);
        // With rage at 0 the launch writes false under "pratik" and shows nothing, though the ad
        // string itself is valid.
        config.rage = 0;
        prefs.edit().putString("inakanta", new Gson().toJson(config)).commit();
        Robolectric.buildActivity(four.class).setup();
        Launch.settle();
        assertFalse(prefs.getBoolean("pratik", true));
        assertTrue(com.google.android.gms.ads.InterstitialAd.shown.isEmpty());
    }

    @Test
    public void widgetsLetsEveryNthCallThroughAfterTheFirstOnesWhileBelowTheLoadLimit() throws Exception {
        Activity activity = Robolectric.buildActivity(four.class).setup().get();
        StringBuilder passes = new StringBuilder();
        for (int call = 1; call <= 9; call++) {
            // With 2, 3 and a limit of 10, calls 3, 6 and 9 pass, the string "369".
            if (Interstitials.isShowDue(activity, "slot", 2L, 3L, 10L)) passes.append(call);
        }
        assertEquals("369", passes.toString());
        // Setting the "libs" + name counter to the limit of 10 stops further passes, even call 12,
        // which would otherwise be due.
        prefs.edit().putLong("libsslot", 10).commit();
        for (int call = 10; call <= 12; call++) {
            assertFalse(Interstitials.isShowDue(activity, "slot", 2L, 3L, 10L));
        }
    }
}
