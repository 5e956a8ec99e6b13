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
     * from it, with invasive as the default for missing keys.
     */
    SharedPreferences variable;
    SharedPreferences.Editor italy;
    String invasive;
    String auth;
    String bootstrap;
    String tional;
    String corona;
    String underlined;
    String moon;
    String sane;
    String pupil;
    String sleeves;

    /**
     * Reads all stored strings first, then wires the exit button and the seven rows, paints the
     * background and finally runs the config-driven gate. The gate reads underlined, so the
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


        variable = getSharedPreferences("pranit", Context.MODE_PRIVATE);

        invasive = "";
        // tional is read only so it can be copied into "norman" below.
        tional = variable.getString("careful", invasive);
        underlined = variable.getString("robertson", invasive);

        bootstrap = variable.getString("planetary", invasive);
        moon = variable.getString("position", invasive);
        corona = variable.getString("passages", invasive);
        sane = variable.getString("renewed", invasive);

        auth = variable.getString("invited", invasive);
        pupil = variable.getString("multiplied", invasive);
        sleeves = variable.getString("ratnakar", invasive);

        SharedPreferences prefs = getSharedPreferences("pranit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // prosecutor.onResume compares "norman" with its relies, wrought and shut values and
        // finishes itself when none of them match. The value written here therefore decides what
        // happens when the user goes back to that screen.
        editor.putString("norman", tional);
        editor.apply();

        TextView BatteryLabel = findViewById(R.id.sinclair);
        BatteryLabel.setText(variable.getString("manjeet", invasive));

        TextView batteryStatus = findViewById(R.id.trademarks);
        batteryStatus.setText(variable.getString("wallets", invasive));

        ImageView send =  findViewById(R.id.ellen);

        TextView appname =  findViewById(R.id.inns);

        appname.setText(variable.getString("burns", invasive));

        // Each of the seven rows follows the same pattern: a label from its own key, the shared
        // name from "burns", and an icon that passes the package name stored under its own key to
        // aphrodite. Adding a row means a new label key, a new package key and matching view ids.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aphrodite(known.this, variable.getString("sometimes", invasive));
            }
        });

        TextView appLabel = findViewById(R.id.amor);
        appLabel.setText(variable.getString("sudbury", invasive));

        ImageView otherApps =  findViewById(R.id.femme);

        TextView appname1 =  findViewById(R.id.workload);

        appname1.setText(variable.getString("burns", invasive));

        otherApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aphrodite(known.this, variable.getString("revealing", invasive));
            }
        });

        TextView appLabel2 = findViewById(R.id.abhimand);
        appLabel2.setText(variable.getString("infantry", invasive));

        ImageView otherApps2 =  findViewById(R.id.venice);

        TextView appname2 =  findViewById(R.id.typepad);

        appname2.setText(variable.getString("burns", invasive));

        otherApps2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aphrodite(known.this, variable.getString("pitt", invasive));
            }
        });

        TextView appLabel3 = findViewById(R.id.defendants);
        appLabel3.setText(variable.getString("absorption", invasive));

        ImageView otherApps3 =  findViewById(R.id.bitches);

        TextView appname3 =  findViewById(R.id.heights);

        appname3.setText(variable.getString("burns", invasive));

        otherApps3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aphrodite(known.this, variable.getString("spoken", invasive));
            }
        });

        TextView appLabel4 = findViewById(R.id.reload);
        appLabel4.setText(variable.getString("statement", invasive));

        ImageView otherApps4 =  findViewById(R.id.yaduvir);

        TextView appname4 =  findViewById(R.id.fluids);

        appname4.setText(variable.getString("burns", invasive));

        otherApps4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aphrodite(known.this, variable.getString("rocks", invasive));
            }
        });

        TextView appLabel5 = findViewById(R.id.vivid);
        appLabel5.setText(variable.getString("century", invasive));

        ImageView otherApps5 =  findViewById(R.id.optimum);

        TextView appname5 =  findViewById(R.id.economics);

        appname5.setText(variable.getString("burns", invasive));

        otherApps5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aphrodite(known.this, variable.getString("pony", invasive));
            }
        });

        TextView appLabel6 = findViewById(R.id.tuvalu);
        appLabel6.setText(variable.getString("referred", invasive));

        ImageView otherApps6 =  findViewById(R.id.limp);

        TextView appname6 =  findViewById(R.id.kushik);

        appname6.setText(variable.getString("burns", invasive));

        otherApps6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aphrodite(known.this, variable.getString("nadu", invasive));
            }
        });

        TextView appLabel7 = findViewById(R.id.chartered);
        appLabel7.setText(variable.getString("mist", invasive));

        ImageView otherApps7 =  findViewById(R.id.hawaii);

        TextView appname7 =  findViewById(R.id.prophets);

        appname7.setText(variable.getString("burns", invasive));

        otherApps7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aphrodite(known.this, variable.getString("ryna", invasive));
            }
        });
        // Color.rgb(0, 0, 0) is opaque black, and it replaces any background the layout sets on
        // mainLL.
        int backgroundColor = Color.rgb(0, 0, 0);
        RelativeLayout main = findViewById(R.id.mainLL);
        main.setBackgroundColor(backgroundColor);

        // The "inakanta" value is expected to hold a JSON object, because config is used without a
        // null check. Fields missing from the JSON stay null or 0.
        Gson gson = new Gson();
        String json = variable.getString("inakanta",invasive);
        AppConfig config = gson.fromJson(json, AppConfig.class);
        // Replacing a null with invasive means AdSettings never receives null from here.
        if (config.elavarasan41 == null)
            config.elavarasan41 = invasive;

        Interstitials.init(this);

        AdSettings velocity = new AdSettings(config.elavarasan41);

        // Because && short-circuits, Interstitials.isShowDue runs only when the two Interstitials threshold
        // checks pass, the stored "palma" count is still 0 or below, and "pratik" is true. Once
        // prosecutor's parked handler raises "palma" to 1, this gate stays false from then on.
        boolean fax = Interstitials.showsToday(this, underlined) < velocity.dailyShowLimit
                && Interstitials.clicksToday(this, underlined) < velocity.dailyClickLimit
                && variable.getLong("palma", 0) < 1
                && variable.getBoolean("pratik", false)
                && Interstitials.isShowDue(this, underlined,
                velocity.numberBeforeAdShowing, velocity.showEvery, velocity.maxAds);
        if (fax) {
            Interstitials.setNetwork(velocity.network);
            Interstitials.loadAndShow(velocity.adCode, this, velocity.messageDelay, underlined);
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
            sendIntent.putExtra(Intent.EXTRA_TEXT, moon + getPackageName());
            sendIntent.setType(pupil);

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
     * under "invited" that can view bootstrap + packageName. If none is found, it opens moon +
     * packageName with whatever viewer the system picks. The same method also exists in
     * prosecutor.
     */
    public void aphrodite(Context v, String packageName) {
        final Intent intent = new Intent("android.intent.action.VIEW", Uri
                .parse(bootstrap + packageName));
        PackageManager packageManager = v.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(intent, 0);
        boolean resolved = false;
        // If resolveInfoList is empty, or no entry comes from the auth package, the loop ends with
        // resolved still false and the fallback below runs.
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName
                    .equals(auth)) {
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
        // The fallback uses the second prefix, moon, instead of bootstrap, and it is an implicit
        // intent that any viewer can handle.
        if (!resolved)
            v.startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(moon + packageName)));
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
