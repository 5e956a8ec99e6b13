/*
 * Shows a black screen with seven promoted entries, each with a label, a shared name and an icon
 * that opens a link built from stored prefixes and a stored package name. Every text, prefix and
 * package name comes from the "pranit" preferences file, so the layout only supplies views.
 * Creating the screen also writes "norman", the value prosecutor.onResume checks when the user
 * returns to it. It then parses the JSON config under "inakanta", builds an AdSettings from
 * elavarasan41, and calls Interstitials.setNetwork and loadAndShow only when five gating checks all pass. The
 * options menu shares a text ending in this app's package name.
 */
package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class known extends Activity {
    /**
     * Preferences file "pranit"; every string this screen shows or uses to build links is read
     * from it, with empty as the default for missing keys.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    String empty;
    String storePackage;
    String storeLinkPrefix;
    String moreAppsMarker;
    String externalLinkPrefix;
    String adName;
    String webLinkPrefix;
    String sane;
    String shareType;
    String ratnakar;

    /**
     * Reads all stored strings first, then wires the exit button and the seven rows, paints the
     * background and finally runs the config-driven gate. The gate reads adName, so the
     * preference reads must come before it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cafe);
        Button exit = findViewById(R.id.formulated);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }});


        preferences = getSharedPreferences("pranit", Context.MODE_PRIVATE);

        empty = "";
        // moreAppsMarker is read only so it can be copied into "norman" below.
        moreAppsMarker = preferences.getString("careful", empty);
        adName = preferences.getString("robertson", empty);

        storeLinkPrefix = preferences.getString("planetary", empty);
        webLinkPrefix = preferences.getString("position", empty);
        externalLinkPrefix = preferences.getString("passages", empty);
        sane = preferences.getString("renewed", empty);

        storePackage = preferences.getString("invited", empty);
        shareType = preferences.getString("multiplied", empty);
        ratnakar = preferences.getString("ratnakar", empty);

        SharedPreferences prefs = getSharedPreferences("pranit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // prosecutor.onResume compares "norman" with its messageMarker, adShownMarker and resetMarker values and
        // finishes itself when none of them match. The value written here therefore decides what
        // happens when the user goes back to that screen.
        editor.putString("norman", moreAppsMarker);
        editor.apply();

        TextView titleText = findViewById(R.id.sinclair);
        titleText.setText(preferences.getString("manjeet", empty));

        TextView subtitleText = findViewById(R.id.trademarks);
        subtitleText.setText(preferences.getString("wallets", empty));

        ImageView appIcon =  findViewById(R.id.ellen);

        TextView appName =  findViewById(R.id.inns);

        appName.setText(preferences.getString("burns", empty));

        // Each of the seven rows follows the same pattern: a label from its own key, the shared
        // name from "burns", and an icon that passes the package name stored under its own key to
        // openStorePage. Adding a row means a new label key, a new package key and matching view ids.
        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(known.this, preferences.getString("sometimes", empty));
            }
        });

        TextView appLabel = findViewById(R.id.amor);
        appLabel.setText(preferences.getString("sudbury", empty));

        ImageView otherApps =  findViewById(R.id.femme);

        TextView appName1 =  findViewById(R.id.workload);

        appName1.setText(preferences.getString("burns", empty));

        otherApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(known.this, preferences.getString("revealing", empty));
            }
        });

        TextView appLabel2 = findViewById(R.id.abhimand);
        appLabel2.setText(preferences.getString("infantry", empty));

        ImageView otherApps2 =  findViewById(R.id.venice);

        TextView appName2 =  findViewById(R.id.typepad);

        appName2.setText(preferences.getString("burns", empty));

        otherApps2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(known.this, preferences.getString("pitt", empty));
            }
        });

        TextView appLabel3 = findViewById(R.id.defendants);
        appLabel3.setText(preferences.getString("absorption", empty));

        ImageView otherApps3 =  findViewById(R.id.bitches);

        TextView appName3 =  findViewById(R.id.heights);

        appName3.setText(preferences.getString("burns", empty));

        otherApps3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(known.this, preferences.getString("spoken", empty));
            }
        });

        TextView appLabel4 = findViewById(R.id.reload);
        appLabel4.setText(preferences.getString("statement", empty));

        ImageView otherApps4 =  findViewById(R.id.yaduvir);

        TextView appName4 =  findViewById(R.id.fluids);

        appName4.setText(preferences.getString("burns", empty));

        otherApps4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(known.this, preferences.getString("rocks", empty));
            }
        });

        TextView appLabel5 = findViewById(R.id.vivid);
        appLabel5.setText(preferences.getString("century", empty));

        ImageView otherApps5 =  findViewById(R.id.optimum);

        TextView appName5 =  findViewById(R.id.economics);

        appName5.setText(preferences.getString("burns", empty));

        otherApps5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(known.this, preferences.getString("pony", empty));
            }
        });

        TextView appLabel6 = findViewById(R.id.tuvalu);
        appLabel6.setText(preferences.getString("referred", empty));

        ImageView otherApps6 =  findViewById(R.id.limp);

        TextView appName6 =  findViewById(R.id.kushik);

        appName6.setText(preferences.getString("burns", empty));

        otherApps6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(known.this, preferences.getString("nadu", empty));
            }
        });

        TextView appLabel7 = findViewById(R.id.chartered);
        appLabel7.setText(preferences.getString("mist", empty));

        ImageView otherApps7 =  findViewById(R.id.hawaii);

        TextView appName7 =  findViewById(R.id.prophets);

        appName7.setText(preferences.getString("burns", empty));

        otherApps7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(known.this, preferences.getString("ryna", empty));
            }
        });
        // Opaque black replaces any background the layout sets on
        // mainLL.
        int backgroundColor = Color.BLACK;
        RelativeLayout main = findViewById(R.id.mainLL);
        main.setBackgroundColor(backgroundColor);

        // The "inakanta" value is expected to hold a JSON object, because config is used without a
        // null check. Fields missing from the JSON stay null or 0.
        Gson gson = new Gson();
        String json = preferences.getString("inakanta",empty);
        AppConfig config = gson.fromJson(json, AppConfig.class);
        // Replacing a null with empty means AdSettings never receives null from here.
        if (config.elavarasan41 == null)
            config.elavarasan41 = empty;

        Interstitials.init(this);

        AdSettings adSettings = new AdSettings(config.elavarasan41);

        // Because && short-circuits, Interstitials.isShowDue runs only when the two Interstitials threshold
        // checks pass, the stored "palma" count is still 0 or below, and "pratik" is true. Once
        // prosecutor's MainButtonHandler raises "palma" to 1, this gate stays false from then on.
        boolean adDue = Interstitials.showsToday(this, adName) < adSettings.dailyShowLimit
                && Interstitials.clicksToday(this, adName) < adSettings.dailyClickLimit
                && preferences.getLong("palma", 0) < 1
                && preferences.getBoolean("pratik", false)
                && Interstitials.isShowDue(this, adName,
                adSettings.numberBeforeAdShowing, adSettings.showEvery, adSettings.maxAds);
        if (adDue) {
            Interstitials.setNetwork(adSettings.network);
            Interstitials.loadAndShow(adSettings.adCode, this, adSettings.messageDelay, adName);
        }
    }

    /**
     * Inflates the "pilots" menu, which holds the action_share item handled below.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pilots, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only action_share is handled here; other items go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the "position" prefix joined straight to this app's package name
            // with no separator. The MIME type comes from the "multiplied" key.
            sendIntent.putExtra(Intent.EXTRA_TEXT, webLinkPrefix + getPackageName());
            sendIntent.setType(shareType);

            startActivity(sendIntent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens a link for packageName. It first looks for an activity belonging to the package stored
     * under "invited" that can view storeLinkPrefix + packageName. If none is found, it opens webLinkPrefix +
     * packageName with whatever viewer the system picks. The same method also exists in
     * prosecutor.
     */
    public void openStorePage(Context v, String packageName) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(storeLinkPrefix + packageName));
        PackageManager packageManager = v.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(intent, 0);
        boolean resolved = false;
        // If resolveInfoList is empty, or no entry comes from storePackage, the loop ends with
        // resolved still false and the fallback below runs.
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName
                    .equals(storePackage)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(
                        activityInfo.applicationInfo.packageName,
                        activityInfo.name);
                // The matching component is set explicitly, so only that app's activity receives
                // the intent. The added flags start it in its own task and clear any copies of it
                // that sit above.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                v.startActivity(intent);
                resolved = true;
                break;
            }
        }
        // The fallback uses the second prefix, webLinkPrefix, instead of storeLinkPrefix, and it is an implicit
        // intent that any viewer can handle.
        if (!resolved)
            v.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(webLinkPrefix + packageName)));
    }

    /**
     * Every result is handed to Interstitials.onActivityResult without calling super.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interstitials.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Has the public single-View signature that Android requires for a handler named in a layout
     * onClick attribute.
     */
    public void exits(View view) {
        finish();
    }
}
