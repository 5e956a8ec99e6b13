/*
 * Shows a screen with two choice buttons, a close button and a rating bar that is shown or hidden
 * depending on stored counters. All texts, link parts and counters are read from the "pranit"
 * preferences file, and the JSON config under "inakanta" supplies thresholds through AdSettings.
 * The key "norman" acts as a marker: this screen resets it to resetMarker, while the link handler, known
 * and scouting each write their own value. onResume reads it after the user comes back and either
 * runs the Interstitials calls or finishes. MainButtonHandler and SecondButtonHandler are inner classes, so they read and
 * write this activity's fields directly.
 */
package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class prosecutor extends Activity {

    /**
     * Intent flag bits parsed from the "comics" string, added to the external link that MainButtonHandler
     * opens.
     */
    int linkFlags;
    String messageMarker;
    String adShownMarker;
    String linkMarker;
    String resetMarker;
    String launchAdName;
    String preloadAdName;
    String allAdsName;
    String scooter;
    String tariq;
    String separator;
    String hearings;
    String before;
    String reviewers;
    String sendo;
    String twist;
    String sample;
    String dharmanand;
    String senator;
    AppConfig settings;
    private InterstitialAd interstitial;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    long launchCount;
    /**
     * rateCount mirrors the stored "palma" count and centredCount mirrors "crowded". Each is raised
     * together with its preference, so checks made later in the same session see the new value
     * without reading the file again.
     */
    long rateCount;
    long resumeCount;
    String storePackage;
    String storeLinkPrefix;
    String externalLinkPrefix;
    String sane;
    String webLinkPrefix;
    String empty;
    Button secondButton;
    Button mainButton;
    /**
     * Counters read from "rename", "sludge", "batch" and "aged". Only their pairwise sums,
     * sessionSets + sessionSaves and totalSets + totalSaves, are used in the conditions below.
     */
    long sessionSets;
    long sessionSaves;
    long totalSets;
    long totalSaves;
    long centredCount;

    /**
     * Preference reads must come before everything else, because the gates below use launchAdName, preloadAdName,
     * allAdsName and the counters. setContentView must also come before any findViewById call.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resetting resumeCount makes onResume skip its marker check on the first resume after each
        // creation.
        resumeCount = 0;
        settings = new AppConfig();
        preferences = getSharedPreferences("pranit", Context.MODE_PRIVATE);
        resetMarker = preferences.getString("honestly", "");
        launchAdName = preferences.getString("yadu", "");
        preloadAdName = preferences.getString("despair", "");
        messageMarker = preferences.getString("whether", "");
        adShownMarker = preferences.getString("forgot", "");
        linkMarker = preferences.getString("lavigne", "");
        allAdsName = preferences.getString("ruling", "");
        scooter = preferences.getString("shishirkumar", "");
        tariq = preferences.getString("swing", "");
        storePackage = preferences.getString("invited", "");
        empty = "";
        senator = preferences.getString("senator", empty);
        twist = preferences.getString("twist", empty);
        sample = preferences.getString("sample", empty);
        dharmanand = preferences.getString("dharmanand", empty);
        separator = preferences.getString("massive", empty);
        hearings = preferences.getString("hearings", empty);
        before = preferences.getString("before", empty);
        storeLinkPrefix = preferences.getString("planetary", empty);
        webLinkPrefix = preferences.getString("position", empty);
        externalLinkPrefix = preferences.getString("passages", empty);
        sane = preferences.getString("renewed", empty);
        reviewers = preferences.getString("reviewers", empty);
        sendo = preferences.getString("sendo", empty);
        // Falls back to the "reviewers" string when "comics" is absent. The result must be a
        // decimal integer, otherwise parseInt throws NumberFormatException and the activity fails
        // to start.
        linkFlags = Integer.parseInt(preferences.getString("comics", reviewers));

        SharedPreferences prefs = getSharedPreferences("pranit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("norman", resetMarker);
        editor.apply();
        Gson gson = new Gson();
        // Expects a JSON object under "inakanta", since config is dereferenced directly.
        AppConfig config = gson.fromJson(preferences.getString("inakanta", empty), AppConfig.class);
        sessionSets = preferences.getLong("rename", 0);
        sessionSaves = preferences.getLong("sludge", 0);
        totalSets = preferences.getLong("batch", 0);
        totalSaves = preferences.getLong("aged", 0);
        launchCount = preferences.getLong("proper", 0);

        rateCount = preferences.getLong("palma", 0);
        centredCount = preferences.getLong("crowded", 0);
        setContentView(R.layout.carved);
        mainButton = findViewById(R.id.quinn);
        mainButton.setText(preferences.getString("radios", empty));
        secondButton = findViewById(R.id.debt);
        secondButton.setText(preferences.getString("hartley", empty));
        mainButton.setOnClickListener(new MainButtonHandler(this));
        secondButton.setOnClickListener(new SecondButtonHandler(this));
        Button closeButton = findViewById(R.id.ordered);
        RatingBar ratingBar = findViewById(R.id.jesus);
        // The rating bar starts hidden and is shown only by the branch below.
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseButtonHandler(this));
        if (config.elavarasan31 == null)
            config.elavarasan31 = empty;
        Interstitials.init(this);
        AdSettings adSettings = new AdSettings(config.elavarasan31);
        // This is the same five-part gate as in known, but it uses elavarasan31 and the package in
        // launchAdName. isShowDue is reached only if the four earlier checks pass.
        boolean launchAdDue = Interstitials.showsToday(this, launchAdName) < adSettings.dailyShowLimit
                && Interstitials.clicksToday(this, launchAdName) < adSettings.dailyClickLimit
                && preferences.getLong("palma", 0) < 1
                && preferences.getBoolean("pratik", false)
                && Interstitials.isShowDue(this, launchAdName, adSettings.numberBeforeAdShowing, adSettings.showEvery, adSettings.maxAds);
        // The rating prompt text and bar are shown only when Interstitials.showsToday reports 0 for
        // allAdsName, the gate above failed, "palma" is still 0 and "crowded" is under 5. Every other
        // case shows the "relevant" text instead.
        if (Interstitials.showsToday(this, allAdsName) == 0 &&
                !launchAdDue && rateCount < 1 && centredCount < 5) {
            TextView promptText = findViewById(R.id.hunt);
            promptText.setText(preferences.getString("beloved", empty));
            RatingBar shownRatingBar = findViewById(R.id.jesus);
            shownRatingBar.setVisibility(View.VISIBLE);
            gson = new Gson();
            config = gson.fromJson(preferences.getString("inakanta", empty), AppConfig.class);
            if (config.elavarasan32 == null)
                config.elavarasan32 = empty;
            new AdSettings(config.elavarasan32);
            // && binds tighter than ||, so this reads as (A && B && C) || (D && E). For example,
            // with totalSets 10, totalSaves 6, sessionSets 1 and sessionSaves 1, 16 > 15 and 2 > 1 are both
            // true, so the block runs whatever the first group gives. If that first group reaches
            // config.stripes, the value must not be null.
            if ((!preferences.getBoolean("pratik", false) || Interstitials.showsToday(this, allAdsName) == 0)
                    && (sessionSets + sessionSaves) > config.fractions
                    && config.stripes.equals(sendo) ||
                    (totalSets + totalSaves) > 15 && (sessionSets + sessionSaves) > 1) {
                secondButton = findViewById(R.id.debt);
                secondButton.setVisibility(View.GONE);
                mainButton = findViewById(R.id.quinn);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        mainButton.getLayoutParams();
                // A value of 0 removes ALIGN_PARENT_RIGHT and RelativeLayout.TRUE sets CENTER_IN_PARENT, so
                // mainButton moves to the centre once secondButton is hidden.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                mainButton.setLayoutParams(params);
                preferencesEditor = preferences.edit();
                // Each pass raises "crowded" by one. When it reaches 5, the centredCount < 5 test at
                // the branch above fails on later launches, and this layout change stops.
                preferencesEditor.putLong("crowded", preferences.getLong("crowded", 0) + 1);
                preferencesEditor.apply();
                preferences = getSharedPreferences("pranit", Context.MODE_PRIVATE);
                centredCount = centredCount + 1;
            }
        } else {
            TextView promptText = findViewById(R.id.hunt);
            promptText.setText(preferences.getString("relevant", empty));
        }

        TextView titleText = findViewById(R.id.mohnish);
        titleText.setText(preferences.getString("ranjiv", empty));
        TextView resultText = findViewById(R.id.trousers);
        resultText.setText(preferences.getString("grazing", empty));
        // Both Interstitials calls run only when the gate computed earlier passed.
        if (launchAdDue) {
                Interstitials.setNetwork(adSettings.network);
                Interstitials.loadAndShow(adSettings.adCode, this, adSettings.messageDelay, launchAdName);
        }
        // config here is the reparsed object if the rating branch ran, and the first parsed object
        // otherwise, so elavarasan32 is defaulted again for either case.
        if(config.elavarasan32 == null)
            config.elavarasan32 = empty;
        AdSettings preloadSettings = new AdSettings(config.elavarasan32);

        // Same thresholds as the other gates, but built from elavarasan32 for preloadAdName and without
        // the isShowDue check.
        if (Interstitials.showsToday(this, preloadAdName) < preloadSettings.dailyShowLimit
                && Interstitials.clicksToday(this, preloadAdName) < preloadSettings.dailyClickLimit
                && preferences.getLong("palma", 0) < 1
                && preferences.getBoolean("pratik", false)) {
            Interstitials.setNetwork(preloadSettings.network);
            Interstitials.preload(preloadSettings.adCode, this, preloadAdName);
        }

    }


    /**
     * Puts "norman" back to resetMarker before the activity is destroyed.
     */
    protected void onDestroy() {
        SharedPreferences prefs = getSharedPreferences("pranit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("norman", resetMarker);
        editor.apply();
        super.onDestroy();
    }



    /**
     * resumeCount counts resumes since the last onCreate. Only later resumes, which happen when the
     * user comes back from another screen, read the "norman" marker to decide whether to run the
     * Interstitials calls or to finish.
     */
    protected void onResume() {
        super.onResume();
        boolean reload;
        resumeCount = resumeCount + 1;
        if (resumeCount > 1) {
            if(resumeCount > 1){
                // A marker equal to messageMarker (scouting writes that same "whether" value) always
                // counts as a match. A marker equal to adShownMarker counts only when
                // Interstitials.shownAdName equals launchAdName. Any other value must equal resetMarker. After the link
                // in MainButtonHandler, the marker holds linkMarker, so unless it equals one of these values,
                // reload is false.
                if (getSharedPreferences("pranit", Context.MODE_PRIVATE).getString
                        ("norman", "").equals(messageMarker)) {
                    reload = true;
                } else if (getSharedPreferences("pranit", Context.MODE_PRIVATE).getString
                        ("norman", "").equals(adShownMarker)) {
                    reload = Interstitials.shownAdName.equals(launchAdName);
                } else
                    reload = getSharedPreferences("pranit", Context.MODE_PRIVATE).getString("norman", "")
                            .equals(resetMarker);
            }else
                reload = false;
            if (reload) {
                Gson gson = new Gson();
                AppConfig config = gson.fromJson(preferences.getString("inakanta", empty),
                        AppConfig.class);
                if (config.elavarasan32 == null)
                    config.elavarasan32 = empty;
                AdSettings adSettings = new AdSettings(config.elavarasan32);
                boolean preloadDue = Interstitials.showsToday(this, preloadAdName) < adSettings.dailyShowLimit
                        && Interstitials.clicksToday(this, preloadAdName) < adSettings.dailyClickLimit
                        && preferences.getLong("palma", 0) < 1
                        && preferences.getBoolean("pratik", false);
                if (preloadDue) {
                    // When Interstitials.isPreloadReady is true, the calls run only if Interstitials.preloadAdName differs
                    // from preloadAdName, and Interstitials.release runs first. When isPreloadReady is false, setNetwork
                    // and preload run without either condition.
                    if (Interstitials.isPreloadReady(this) ) {
                        if (!(Interstitials.preloadAdName.equals(preloadAdName))) {
                            Interstitials.release(this);
                            Interstitials.setNetwork(adSettings.network);

                            Interstitials.preload(adSettings.adCode, this, preloadAdName);
                        }
                    } else {

                        Interstitials.setNetwork(adSettings.network);


                        Interstitials.preload(adSettings.adCode,
                                this, preloadAdName);
                    }
                }
            }
            // Both paths reset the marker to resetMarker so the next return starts from a known value;
            // only a failed match also closes the screen.
            if (!reload) {
                SharedPreferences prefs = getSharedPreferences("pranit", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("norman", resetMarker);
                editor.apply();
                finish();
            } else {
                SharedPreferences prefs = getSharedPreferences("pranit", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("norman", resetMarker);
                editor.apply();
            }
        }
    }
    /**
     * Forwards every result to Interstitials.onActivityResult without calling super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interstitials.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Click handler for secondButton. It finishes the activity unless the full gate for preloadAdName passes and
     * Interstitials.isPreloadReady is true, in which case Interstitials.showPreloaded runs instead.
     */
    class SecondButtonHandler implements View.OnClickListener {
        final prosecutor activity;

        SecondButtonHandler(prosecutor activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
                Gson gson = new Gson();
                AppConfig config = gson.fromJson(preferences.getString("inakanta", empty), AppConfig.class);
                if (config.elavarasan32 == null)
                    config.elavarasan32 = empty;
                AdSettings adSettings = new AdSettings(config.elavarasan32);
                // && short-circuits here too, so isShowDue runs only after the cheaper checks pass.
                boolean showDue = Interstitials.showsToday(activity, preloadAdName) < adSettings.dailyShowLimit
                        && Interstitials.clicksToday(activity, preloadAdName) < adSettings.dailyClickLimit
                        && preferences.getLong("palma", 0) < 1
                        && preferences.getBoolean("pratik", false)
                        && Interstitials.isShowDue(activity, preloadAdName, adSettings.numberBeforeAdShowing, adSettings.showEvery,
                        adSettings.maxAds);
                if (showDue) {

                    if (Interstitials.isPreloadReady(activity) ) {
                        Interstitials.showPreloaded(activity, adSettings.messageDelay,
                                preloadAdName);
                    } else
                        activity.finish();
                } else
                activity.finish();  }
    }

    /**
     * Click handler for mainButton. It chooses one of three targets: this app's own link, an external
     * link, or the known screen.
     */
    class MainButtonHandler implements View.OnClickListener {
        final prosecutor activity;
        /**
         * Parsed once when onCreate builds the handler. Later changes to "inakanta" are not seen
         * by this instance.
         */
        AppConfig config = new Gson().fromJson(preferences.getString("inakanta", empty),
                AppConfig.class);

        MainButtonHandler(prosecutor activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            // Uses the same three conditions as the rating branch in onCreate, except that the
            // gate result is not tested.
            if (Interstitials.showsToday(activity, allAdsName) == 0 &&
                    activity.rateCount < 1 && activity.centredCount < 5) {
                try {
                    // Opens the link for this app's own package. If the launch throws
                    // ActivityNotFoundException, the counter lines below are skipped.
                    openStorePage(activity, activity.getPackageName());
                    activity.preferencesEditor = activity.preferences.edit();
                    // Raising "palma" to 1 makes every "palma" < 1 check in this activity and in
                    // known fail from now on, and rateCount is raised as well so the next tap in this
                    // session takes a different branch.
                    activity.preferencesEditor.putLong("palma", activity.preferences.getLong("palma", 0) + 1);
                    activity.preferencesEditor.apply();
                    preferences = getSharedPreferences("pranit", Context.MODE_PRIVATE);
                    activity.rateCount = activity.rateCount + 1;

                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else if (((activity.sessionSets + activity.sessionSaves) % 2 == 0 &&
                    config.audi.toLowerCase().equals(scooter)) ||
                    config.audi.toLowerCase().equals(tariq)) {
                // Reached when the sum is even and config.audi in lower case equals scooter, or
                // when it equals tariq. For example, sessionSets 2 and sessionSaves 1 give 3, which is
                // odd, so only a tariq match leads here. In every other case, the final else opens
                // known. audi must not be null.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalLinkPrefix +
                        activity.preferences.getString("amitbikram", empty)));
                intent.addFlags(linkFlags);
                try {
                    // "norman" is set to linkMarker before the launch, so onResume sees that value
                    // when the user comes back.
                    SharedPreferences prefs = getSharedPreferences("pranit", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("norman",
                            linkMarker);
                    editor.apply();
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else
                activity.startActivity(new Intent(activity, known.class));
        }
    }

    /**
     * Click handler for the close button; it only finishes the activity.
     */
    class CloseButtonHandler implements View.OnClickListener {
        final prosecutor activity;

        CloseButtonHandler(prosecutor activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Same lookup as known.openStorePage. It launches the matching activity in storePackage for
     * storeLinkPrefix + packageName, and otherwise opens webLinkPrefix + packageName.
     */
    public void openStorePage(Context v, String packageName) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(storeLinkPrefix + packageName));
        PackageManager packageManager = v.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(intent, 0);
        boolean resolved = false;
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName
                    .equals(storePackage)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(
                        activityInfo.applicationInfo.packageName,
                        activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                v.startActivity(intent);
                resolved = true;
                break;
            }
        }
        if (!resolved)
            v.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(webLinkPrefix + packageName)));
    }
}
