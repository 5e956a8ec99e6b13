package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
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

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("pranit", 0);
    long threshold;

    @Before
    public void loadSettings() throws Exception {
        Launch.launch().finish();
        threshold = Long.parseLong(prefs.getString("unanswered", ""));
        com.google.android.gms.ads.InterstitialAd.shown.clear();
        com.facebook.ads.InterstitialAd.shown.clear();
        com.unity3d.ads.UnityAds.shown.clear();
    }

    /** Stores a config with these two ad strings as the local one, applied as there are no Play services. */
    void storeConfig(String launchAd, String galleryAd) {
        listings config = RemoteConfigTest.config(prefs.getString("kalinga", ""));
        config.elavarasan21 = launchAd;
        config.elavarasan22 = galleryAd;
        config.rage = threshold;
        config.sanobar = 2;
        config.stolen = 3;
        prefs.edit().putString("inakanta", new Gson().toJson(config)).putLong("trance", threshold).commit();
    }

    static String ad(long shows, long delay, String network, String code) {
        return shows + "," + delay + ",100,0,1,100," + network + "," + code;
    }

    /** Views the gallery item by item, as scrolling does, and says how many views it took to show an ad. */
    static int scroll(four activity, List<String> shown) {
        Gallery gallery = activity.findViewById(R.id.sapiens);
        int before = shown.size();
        for (int views = 1; views <= 20; views++) {
            gallery.getAdapter().getView(views % gallery.getCount(), null, gallery);
            shadowOf(Looper.getMainLooper()).idle();
            if (shown.size() > before) return views;
        }
        return -1;
    }

    four showsOnLaunchAndWhileScrolling(String network, List<String> shown, String launchCode, String galleryCode)
            throws Exception {
        storeConfig(ad(5, 0, network, launchCode), ad(2, 0, network, galleryCode));
        ActivityController<four> controller = Robolectric.buildActivity(four.class).setup();
        four activity = controller.get();
        Launch.settle();
        // Unity's code is "game#placement"; its placement is what shows.
        assertEquals(List.of(launchCode.substring(launchCode.indexOf('#') + 1)), shown);

        activity.viewCount = 0;
        assertEquals(2 + 6, scroll(activity, shown));
        assertEquals(galleryCode.substring(galleryCode.indexOf('#') + 1), shown.get(1));
        assertEquals(-1, scroll(activity, shown));

        controller.pause().resume();
        Launch.settle();
        assertEquals(3 + 1, scroll(activity, shown));
        String scrollName = prefs.getString("mariner", "");
        assertEquals(2, applegate.refined(activity, scrollName));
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
        assertEquals(3, applegate.landfill(activity, prefs.getString("ruling", "")));
    }

    @Test
    public void preAdMessageShowsForTheDelayThenTheHostShowsTheAd() throws Exception {
        storeConfig(ad(5, 1500, prefs.getString("donate", ""), "admob-launch"), "");
        four activity = Robolectric.buildActivity(four.class).setup().get();
        Launch.settle();
        assertTrue(com.google.android.gms.ads.InterstitialAd.shown.isEmpty());

        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(scouting.class.getName(), request.getComponent().getClassName());
        scouting message = Robolectric.buildActivity(scouting.class, request).setup().get();
        assertEquals(prefs.getString("darn", ""), messageText(message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(message.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(message).getResultCode());

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(message).getResultIntent());
        assertEquals(List.of("admob-launch"), com.google.android.gms.ads.InterstitialAd.shown);

        scouting empty = Robolectric.buildActivity(scouting.class).setup().get();
        assertEquals("", messageText(empty));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(empty.isFinishing());
    }

    static String messageText(Activity message) {
        ViewGroup root = (ViewGroup) ((ViewGroup) message.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) root.getChildAt(0)).getText().toString();
    }

    @Test
    public void noAdShowsForAShortAdStringOrWhenTheLaunchDrawPassesRage() throws Exception {
        storeConfig("5,0,100,0,1,100," + prefs.getString("donate", ""), "");
        Robolectric.buildActivity(four.class).setup();
        Launch.settle();
        assertTrue(com.google.android.gms.ads.InterstitialAd.shown.isEmpty());

        storeConfig(ad(5, 0, prefs.getString("donate", ""), "admob-launch"), "");
        listings config = new Gson().fromJson(prefs.getString("inakanta", ""), listings.class);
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
            if (applegate.widgets(activity, "slot", 2L, 3L, 10L)) passes.append(call);
        }
        assertEquals("369", passes.toString());
        prefs.edit().putLong("libsslot", 10).commit();
        for (int call = 10; call <= 12; call++) {
            assertFalse(applegate.widgets(activity, "slot", 2L, 3L, 10L));
        }
    }
}
