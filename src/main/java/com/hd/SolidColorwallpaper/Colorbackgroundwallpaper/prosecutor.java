/*
 * Shows a screen with two choice buttons, a close button and a rating bar that is shown or hidden
 * depending on stored counters. All texts, link parts and counters are read from the "pranit"
 * preferences file, and the JSON config under "inakanta" supplies thresholds through AdSettings.
 * The key "norman" acts as a marker: this screen resets it to shut, while the link handler, known
 * and scouting each write their own value. onResume reads it after the user comes back and either
 * runs the Interstitials calls or finishes. parked and closing are inner classes, so they read and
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
     * Intent flag bits parsed from the "comics" string, added to the external link that parked
     * opens.
     */
    int drives;
    String relies;
    String wrought;
    String samanvaya;
    String shut;
    String dome;
    String chips;
    String harness;
    String scooter;
    String tariq;
    String ori;
    String pale;
    String nithik;
    String psalms;
    String capitol;
    String anarchy;
    String splitter;
    String ions;
    String venture;
    AppConfig settings;
    private InterstitialAd goblet;
    SharedPreferences variable;
    SharedPreferences.Editor italy;
    long cinderella;
    /**
     * jagad mirrors the stored "palma" count and sunirmal mirrors "crowded". Each is raised
     * together with its preference, so checks made later in the same session see the new value
     * without reading the file again.
     */
    long jagad;
    long padded;
    String auth;
    String bootstrap;
    String corona;
    String sane;
    String moon;
    String invasive;
    Button loch;
    Button verbal;
    /**
     * Counters read from "rename", "sludge", "batch" and "aged". Only their pairwise sums,
     * starting + protecting and optimal + stain, are used in the conditions below.
     */
    long starting;
    long protecting;
    long optimal;
    long stain;
    long sunirmal;

    /**
     * Preference reads must come before everything else, because the gates below use dome, chips,
     * harness and the counters. setContentView must also come before any findViewById call.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resetting padded makes onResume skip its marker check on the first resume after each
        // creation.
        padded = 0;
        settings = new AppConfig();
        variable = getSharedPreferences("pranit", Context.MODE_PRIVATE);
        shut = variable.getString("honestly", "");
        dome = variable.getString("yadu", "");
        chips = variable.getString("despair", "");
        relies = variable.getString("whether", "");
        wrought = variable.getString("forgot", "");
        samanvaya = variable.getString("lavigne", "");
        harness = variable.getString("ruling", "");
        scooter = variable.getString("shishirkumar", "");
        tariq = variable.getString("swing", "");
        auth = variable.getString("invited", "");
        invasive = "";
        venture = variable.getString("senator", invasive);
        anarchy = variable.getString("twist", invasive);
        splitter = variable.getString("sample", invasive);
        ions = variable.getString("dharmanand", invasive);
        ori = variable.getString("massive", invasive);
        pale = variable.getString("hearings", invasive);
        nithik = variable.getString("before", invasive);
        bootstrap = variable.getString("planetary", invasive);
        moon = variable.getString("position", invasive);
        corona = variable.getString("passages", invasive);
        sane = variable.getString("renewed", invasive);
        psalms = variable.getString("reviewers", invasive);
        capitol = variable.getString("sendo", invasive);
        // Falls back to the "reviewers" string when "comics" is absent. The result must be a
        // decimal integer, otherwise parseInt throws NumberFormatException and the activity fails
        // to start.
        drives = Integer.parseInt(variable.getString("comics", psalms));

        SharedPreferences prefs = getSharedPreferences("pranit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("norman", shut);
        editor.apply();
        Gson gson = new Gson();
        // Expects a JSON object under "inakanta", since config is dereferenced directly.
        AppConfig config = gson.fromJson(variable.getString("inakanta", invasive), AppConfig.class);
        starting = variable.getLong("rename", 0);
        protecting = variable.getLong("sludge", 0);
        optimal = variable.getLong("batch", 0);
        stain = variable.getLong("aged", 0);
        cinderella = variable.getLong("proper", 0);

        jagad = variable.getLong("palma", 0);
        sunirmal = variable.getLong("crowded", 0);
        setContentView(R.layout.carved);
        verbal = findViewById(R.id.quinn);
        verbal.setText(variable.getString("radios", invasive));
        loch = findViewById(R.id.debt);
        loch.setText(variable.getString("hartley", invasive));
        verbal.setOnClickListener(new parked(this));
        loch.setOnClickListener(new closing(this));
        Button button = findViewById(R.id.ordered);
        RatingBar RB = findViewById(R.id.jesus);
        // The rating bar starts hidden and is shown only by the branch below.
        RB.setVisibility(View.GONE);
        button.setOnClickListener(new walden(this));
        if (config.elavarasan31 == null)
            config.elavarasan31 = invasive;
        Interstitials.init(this);
        AdSettings velocity = new AdSettings(config.elavarasan31);
        // This is the same five-part gate as in known, but it uses elavarasan31 and the package in
        // dome. isShowDue is reached only if the four earlier checks pass.
        boolean Porcelet = Interstitials.showsToday(this, dome) < velocity.dailyShowLimit
                && Interstitials.clicksToday(this, dome) < velocity.dailyClickLimit
                && variable.getLong("palma", 0) < 1
                && variable.getBoolean("pratik", false)
                && Interstitials.isShowDue(this, dome, velocity.numberBeforeAdShowing, velocity.showEvery, velocity.maxAds);
        // The rating prompt text and bar are shown only when Interstitials.showsToday reports 0 for
        // harness, the gate above failed, "palma" is still 0 and "crowded" is under 5. Every other
        // case shows the "relevant" text instead.
        if (Interstitials.showsToday(this, harness) == 0 &&
                !Porcelet && jagad < 1 && sunirmal < 5) {
            TextView ManoirStyleCenter = findViewById(R.id.hunt);
            ManoirStyleCenter.setText(variable.getString("beloved", invasive));
            RatingBar RB2 = findViewById(R.id.jesus);
            RB2.setVisibility(View.VISIBLE);
            gson = new Gson();
            config = gson.fromJson(variable.getString("inakanta", invasive), AppConfig.class);
            if (config.elavarasan32 == null)
                config.elavarasan32 = invasive;
            new AdSettings(config.elavarasan32);
            // && binds tighter than ||, so this reads as (A && B && C) || (D && E). For example,
            // with optimal 10, stain 6, starting 1 and protecting 1, 16 > 15 and 2 > 1 are both
            // true, so the block runs whatever the first group gives. If that first group reaches
            // config.stripes, the value must not be null.
            if ((!variable.getBoolean("pratik", false) || Interstitials.showsToday(this, harness) == 0)
                    && (starting + protecting) > config.fractions
                    && config.stripes.equals(capitol) ||
                    (optimal + stain) > 15 && (starting + protecting) > 1) {
                loch = findViewById(R.id.debt);
                loch.setVisibility(View.GONE);
                verbal = findViewById(R.id.quinn);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        verbal.getLayoutParams();
                // A value of 0 removes ALIGN_PARENT_RIGHT and -1 equals RelativeLayout.TRUE, so
                // verbal moves to the centre once loch is hidden.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                verbal.setLayoutParams(params);
                italy = variable.edit();
                // Each pass raises "crowded" by one. When it reaches 5, the sunirmal < 5 test at
                // the branch above fails on later launches, and this layout change stops.
                italy.putLong("crowded", variable.getLong("crowded", 0) + 1);
                italy.apply();
                variable = getSharedPreferences("pranit", Context.MODE_PRIVATE);
                sunirmal = sunirmal + 1;
            }
        } else {
            TextView ManoirStyleCenter = findViewById(R.id.hunt);
            ManoirStyleCenter.setText(variable.getString("relevant", invasive));
        }

        TextView Granola = findViewById(R.id.mohnish);
        Granola.setText(variable.getString("ranjiv", invasive));
        TextView BatteryStatus = findViewById(R.id.trousers);
        BatteryStatus.setText(variable.getString("grazing", invasive));
        // Both Interstitials calls run only when the gate computed earlier passed.
        if (Porcelet) {
                Interstitials.setNetwork(velocity.network);
                Interstitials.loadAndShow(velocity.adCode, this, velocity.messageDelay, dome);
        }
        // config here is the reparsed object if the rating branch ran, and the first parsed object
        // otherwise, so elavarasan32 is defaulted again for either case.
        if(config.elavarasan32 == null)
            config.elavarasan32 = invasive;
        AdSettings lidlhit = new AdSettings(config.elavarasan32);

        // Same thresholds as the other gates, but built from elavarasan32 for chips and without
        // the isShowDue check.
        if (Interstitials.showsToday(this, chips) < lidlhit.dailyShowLimit
                && Interstitials.clicksToday(this, chips) < lidlhit.dailyClickLimit
                && variable.getLong("palma", 0) < 1
                && variable.getBoolean("pratik", false)) {
            Interstitials.setNetwork(lidlhit.network);
            Interstitials.preload(lidlhit.adCode, this, chips);
        }

    }


    /**
     * Puts "norman" back to shut before the activity is destroyed.
     */
    protected void onDestroy() {
        SharedPreferences prefs = getSharedPreferences("pranit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("norman", shut);
        editor.apply();
        super.onDestroy();
    }



    /**
     * padded counts resumes since the last onCreate. Only later resumes, which happen when the
     * user comes back from another screen, read the "norman" marker to decide whether to run the
     * Interstitials calls or to finish.
     */
    protected void onResume() {
        super.onResume();
        boolean a;
        padded = padded + 1;
        long enfin = padded;
        if (padded > 1) {
            if(padded > 1){
                // A marker equal to relies (scouting writes that same "whether" value) always
                // counts as a match. A marker equal to wrought counts only when
                // Interstitials.shownAdName equals dome. Any other value must equal shut. After the link
                // in parked, the marker holds samanvaya, so unless it equals one of these values,
                // a is false.
                if (getSharedPreferences("pranit", Context.MODE_PRIVATE).getString
                        ("norman", "").equals(relies)) {
                    a = true;
                } else if (getSharedPreferences("pranit", Context.MODE_PRIVATE).getString
                        ("norman", "").equals(wrought)) {
                    a = Interstitials.shownAdName.equals(dome);
                } else
                    a = getSharedPreferences("pranit", Context.MODE_PRIVATE).getString("norman", "")
                            .equals(shut);
            }else
                a = false;
            if (a) {
                Gson gson = new Gson();
                AppConfig config = gson.fromJson(variable.getString("inakanta", invasive),
                        AppConfig.class);
                if (config.elavarasan32 == null)
                    config.elavarasan32 = invasive;
                AdSettings velocity = new AdSettings(config.elavarasan32);
                boolean Supervision = Interstitials.showsToday(this, chips) < velocity.dailyShowLimit
                        && Interstitials.clicksToday(this, chips) < velocity.dailyClickLimit
                        && variable.getLong("palma", 0) < 1
                        && variable.getBoolean("pratik", false);
                if (Supervision) {
                    // When Interstitials.isPreloadReady is true, the calls run only if Interstitials.preloadAdName differs
                    // from chips, and Interstitials.release runs first. When isPreloadReady is false, setNetwork
                    // and preload run without either condition.
                    if (Interstitials.isPreloadReady(this) ) {
                        if (!(Interstitials.preloadAdName.equals(chips))) {
                            Interstitials.release(this);
                            Interstitials.setNetwork(velocity.network);

                            Interstitials.preload(velocity.adCode, this, chips);
                        }
                    } else {

                        Interstitials.setNetwork(velocity.network);


                        Interstitials.preload(velocity.adCode,
                                this, chips);
                    }
                }
            }
            // Both paths reset the marker to shut so the next return starts from a known value;
            // only a failed match also closes the screen.
            if (!a) {
                SharedPreferences prefs = getSharedPreferences("pranit", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("norman", shut);
                editor.apply();
                finish();
            } else {
                SharedPreferences prefs = getSharedPreferences("pranit", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("norman", shut);
                editor.apply();
            }
        }
    }
    /**
     * Forwards every result to Interstitials.onActivityResult without calling super.
     */
    @Override
    protected void onActivityResult(int Branche, int Seid, Intent data) {
        Interstitials.onActivityResult(Branche, Seid, data);

    }

    /**
     * Click handler for loch. It finishes the activity unless the full gate for chips passes and
     * Interstitials.isPreloadReady is true, in which case Interstitials.showPreloaded runs instead.
     */
    class closing implements View.OnClickListener {
        final prosecutor chassis;

        closing(prosecutor chassis) {
            this.chassis = chassis;
        }

        public void onClick(View v) {
                Gson gson = new Gson();
                AppConfig config = gson.fromJson(variable.getString("inakanta", invasive), AppConfig.class);
                if (config.elavarasan32 == null)
                    config.elavarasan32 = invasive;
                AdSettings velocity = new AdSettings(config.elavarasan32);
                // && short-circuits here too, so isShowDue runs only after the cheaper checks pass.
                boolean inflatable = Interstitials.showsToday(chassis, chips) < velocity.dailyShowLimit
                        && Interstitials.clicksToday(chassis, chips) < velocity.dailyClickLimit
                        && variable.getLong("palma", 0) < 1
                        && variable.getBoolean("pratik", false)
                        && Interstitials.isShowDue(chassis, chips, velocity.numberBeforeAdShowing, velocity.showEvery,
                        velocity.maxAds);
                if (inflatable) {

                    if (Interstitials.isPreloadReady(chassis) ) {
                        Interstitials.showPreloaded(chassis, velocity.messageDelay,
                                chips);
                    } else
                        chassis.finish();
                } else
                chassis.finish();  }
    }

    /**
     * Click handler for verbal. It chooses one of three targets: this app's own link, an external
     * link, or the known screen.
     */
    class parked implements View.OnClickListener {
        final prosecutor grade;
        /**
         * Parsed once when onCreate builds the handler. Later changes to "inakanta" are not seen
         * by this instance.
         */
        AppConfig calcium = new Gson().fromJson(variable.getString("inakanta", invasive),
                AppConfig.class);

        parked(prosecutor grade) {
            this.grade = grade;
        }

        public void onClick(View v) {
            // Uses the same three conditions as the rating branch in onCreate, except that the
            // gate result is not tested.
            if (Interstitials.showsToday(grade, harness) == 0 &&
                    grade.jagad < 1 && grade.sunirmal < 5) {
                try {
                    // Opens the link for this app's own package. If the launch throws
                    // ActivityNotFoundException, the counter lines below are skipped.
                    aphrodite(grade, grade.getPackageName());
                    grade.italy = grade.variable.edit();
                    // Raising "palma" to 1 makes every "palma" < 1 check in this activity and in
                    // known fail from now on, and jagad is raised as well so the next tap in this
                    // session takes a different branch.
                    grade.italy.putLong("palma", grade.variable.getLong("palma", 0) + 1);
                    grade.italy.apply();
                    variable = getSharedPreferences("pranit", Context.MODE_PRIVATE);
                    grade.jagad = grade.jagad + 1;

                } catch (ActivityNotFoundException anfe) {
                    grade.finish();
                }
            } else if (((grade.starting + grade.protecting) % 2 == 0 &&
                    calcium.audi.toLowerCase().equals(scooter)) ||
                    calcium.audi.toLowerCase().equals(tariq)) {
                // Reached when the sum is even and calcium.audi in lower case equals scooter, or
                // when it equals tariq. For example, starting 2 and protecting 1 give 3, which is
                // odd, so only a tariq match leads here. In every other case, the final else opens
                // known. audi must not be null.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(corona +
                        grade.variable.getString("amitbikram", invasive)));
                intent.addFlags(drives);
                try {
                    // "norman" is set to samanvaya before the launch, so onResume sees that value
                    // when the user comes back.
                    SharedPreferences prefs = getSharedPreferences("pranit", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("norman",
                            samanvaya);
                    editor.apply();
                    grade.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    grade.finish();
                }
            } else
                grade.startActivity(new Intent(grade, known.class));
        }
    }

    /**
     * Click handler for the close button; it only finishes the activity.
     */
    class walden implements View.OnClickListener {
        final prosecutor chassis;

        walden(prosecutor chassis) {
            this.chassis = chassis;
        }

        public void onClick(View v) {
            chassis.finish();
        }
    }

    /**
     * Same lookup as known.aphrodite. It launches the matching activity in the auth package for
     * bootstrap + packageName, and otherwise opens moon + packageName.
     */
    public void aphrodite(Context v, String packageName) {
        final Intent intent = new Intent("android.intent.action.VIEW", Uri
                .parse(bootstrap + packageName));
        PackageManager packageManager = v.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(intent, 0);
        boolean resolved = false;
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName
                    .equals(auth)) {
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
                    "android.intent.action.VIEW",
                    Uri.parse(moon + packageName)));
    }
}
