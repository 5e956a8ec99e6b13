/*
 * Checks how the app picks its configuration at launch: from the database node, from the local
 * JSON under "inakanta", or not at all. Setup launches once so the app stores its settings, keeps
 * the threshold, debug value and node path from them, then empties the node and the preferences.
 * Each test then arranges Play services, network, node and local preferences, launches again, and
 * checks the node, the stored config, the "trance" version and the "throne" flag that every
 * applied case asserts true.
 */
package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("pranit", 0);
    long threshold;
    String debug;
    DatabaseReference node;

    /** The settings as the app loads them, so the test speaks in their values. */
    @Before
    public void loadSettings() throws Exception {
        // The first launch fills the preferences with the app's settings; the values read below
        // exist only because of it.
        Launch.launch().finish();
        threshold = Long.parseLong(prefs.getString("unanswered", ""));
        debug = prefs.getString("sudan", "");
        node = FirebaseDatabase.getInstance().getReference(prefs.getString("asses", "") + prefs.getString("pravin", ""));
        // FirebaseDatabase keeps one static in-memory tree, so the node is removed to stop data
        // from an earlier test reaching this one.
        node.setValue(null);
        // From here each test starts with empty preferences and only what it writes itself.
        prefs.edit().clear().commit();
    }

    static AppConfig config(String events) {
        AppConfig config = new AppConfig();
        config.events = events;
        // Gson leaves null fields out of its JSON by default, so the three other strings are set
        // to empty instead.
        config.audi = config.stripes = config.vertices = "";
        return config;
    }

    /** A local config whose application shows: its events name the debug value. */
    void storeLocalDebugConfig() {
        // "trance" equal to the threshold is the lowest value still applied:
        // localConfigBelowTheThresholdIsNotApplied uses threshold - 1 and sees no apply.
        prefs.edit().putString("inakanta", new Gson().toJson(config(debug))).putLong("trance", threshold).commit();
    }

    /**
     * GoogleApiAvailability answers SUCCESS only when the package manager knows this package name.
     */
    static void installPlayServices(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * The answer is posted to the main looper, so settle must run before value[0] is read; it
     * stays null when the node is empty or absent.
     */
    VersionedConfig read() throws InterruptedException {
        VersionedConfig[] value = new VersionedConfig[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(VersionedConfig.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        Launch.settle();
        return value[0];
    }

    @Test
    public void emptyDatabaseGetsTheDefaultsAndTheLocalConfigIsApplied() throws Exception {
        installPlayServices(context);
        storeLocalDebugConfig();
        Launch.launch();
        VersionedConfig uploaded = read();
        // With an empty node the app uploads its defaults: the version equals the threshold and
        // events equals the "kalinga" setting.
        assertEquals(threshold, uploaded.artists);
        assertEquals(prefs.getString("kalinga", ""), uploaded.crushed.events);
        assertTrue(prefs.getBoolean("throne", false));
    }

    @Test
    public void remoteConfigOfAnotherVersionIsDownloadedAndApplied() throws Exception {
        installPlayServices(context);
        VersionedConfig remote = new VersionedConfig();
        // A version one above the local threshold; the test expects it in "trance" afterwards, and
        // sanobar 42 traces the stored JSON back to this remote config.
        remote.artists = threshold + 1;
        remote.crushed = config(debug);
        remote.crushed.sanobar = 42;
        node.setValue(remote);

        Launch.launch();
        assertEquals(threshold + 1, prefs.getLong("trance", 0));
        assertEquals(42, new Gson().fromJson(prefs.getString("inakanta", ""), AppConfig.class).sanobar);
        assertTrue(prefs.getBoolean("throne", false));
    }

    @Test
    public void version999KeepsTheLocalConfig() throws Exception {
        installPlayServices(context);
        storeLocalDebugConfig();
        String local = prefs.getString("inakanta", "");
        VersionedConfig remote = new VersionedConfig();
        // With version 999 the remote config, events "other", is not taken: "inakanta" and
        // "trance" keep their local values while the local config still applies.
        remote.artists = 999;
        remote.crushed = config("other");
        node.setValue(remote);

        Launch.launch();
        assertEquals(local, prefs.getString("inakanta", ""));
        assertEquals(threshold, prefs.getLong("trance", 0));
        assertTrue(prefs.getBoolean("throne", false));
    }

    @Test
    public void withoutPlayServicesOrOfflineTheLocalConfigIsApplied() throws Exception {
        storeLocalDebugConfig();
        Launch.launch();
        assertTrue(prefs.getBoolean("throne", false));
        // Without Play services the node is never written, so read() finds nothing.
        assertEquals(null, read());

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        installPlayServices(context);
        // Resetting the flag means the second launch must set it again for the check to pass.
        prefs.edit().putBoolean("throne", false).commit();
        Launch.launch();
        assertTrue(prefs.getBoolean("throne", false));
        assertEquals(null, read());
    }

    @Test
    public void localConfigBelowTheThresholdIsNotApplied() throws Exception {
        storeLocalDebugConfig();
        // One below the threshold, for example 4 against a threshold of 5, keeps the local config
        // from being applied.
        prefs.edit().putLong("trance", threshold - 1).commit();
        Launch.launch();
        assertFalse(prefs.getBoolean("throne", false));
    }
}
