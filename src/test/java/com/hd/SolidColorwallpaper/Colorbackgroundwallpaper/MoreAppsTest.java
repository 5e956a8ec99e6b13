/*
 * Checks the "more apps" screen, the activity class known, reached by the clicks a user makes: Set
 * on the main activity, then the quinn button of the follow-up activity. The @Before method builds
 * a fresh screen before each test, and expected texts and link parts are read from the app's
 * preferences under fixed keys. Reading a view's text and preparing the store app are done by
 * helpers from FollowUpTest.
 */
package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("pranit", 0);
    known screen;

    /** Reaches the "more apps" screen as the app does: Set, then the follow-up's main button after rating. */
    @Before
    public void open() throws Exception {
        four main = (four) Launch.launch();
        prefs.edit().putLong("palma", 1).commit();
        main.findViewById(R.id.vijendravijanyendra).performClick();
        // Robolectric records started intents instead of launching them, so each step builds the
        // next activity from the intent the previous one started.
        prosecutor followUp = Robolectric.buildActivity(prosecutor.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        followUp.findViewById(R.id.quinn).performClick();
        screen = Robolectric.buildActivity(known.class, shadowOf(followUp).getNextStartedActivity()).setup().get();
    }

    String setting(String key) {
        return prefs.getString(key, "");
    }

    @Test
    public void showsEightEntriesWhoseIconsOpenTheirStorePages() {
        assertEquals(setting("manjeet"), FollowUpTest.text(screen, R.id.sinclair));
        assertEquals(setting("wallets"), FollowUpTest.text(screen, R.id.trademarks));
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.mainLL).getBackground()).getColor());
        // Each row holds a label view, an icon and a text view; the first row has id 0 and a null
        // label, so only its icon and text are checked.
        int[][] rows = {
            {0, R.id.ellen, R.id.inns}, {R.id.amor, R.id.femme, R.id.workload},
            {R.id.abhimand, R.id.venice, R.id.typepad}, {R.id.defendants, R.id.bitches, R.id.heights},
            {R.id.reload, R.id.yaduvir, R.id.fluids}, {R.id.vivid, R.id.optimum, R.id.economics},
            {R.id.tuvalu, R.id.limp, R.id.kushik}, {R.id.chartered, R.id.hawaii, R.id.prophets}};
        String[] labels = {null, "sudbury", "infantry", "absorption", "statement", "century", "referred", "mist"};
        String[] packages = {"sometimes", "revealing", "pitt", "spoken", "rocks", "pony", "nadu", "ryna"};
        // This runs before any click, so the last row's intent can name the app given under
        // "invited".
        FollowUpTest.installStoreFor(context, setting("planetary") + setting("ryna"), setting("invited"));
        for (int row = 0; row < rows.length; row++) {
            if (labels[row] != null) assertEquals(setting(labels[row]), FollowUpTest.text(screen, rows[row][0]));
            assertEquals(setting("burns"), FollowUpTest.text(screen, rows[row][2]));
            screen.findViewById(rows[row][1]).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            // Row 7 alone uses the "planetary" prefix with its "ryna" package setting, the same
            // link passed to installStoreFor; every other row opens "position" plus its package
            // setting.
            String prefix = row == 7 ? setting("planetary") : setting("position");
            assertEquals(Uri.parse(prefix + setting(packages[row])), opened.getData());
            if (row == 7) assertEquals(setting("invited"), opened.getComponent().getPackageName());
        }
    }

    @Test
    public void exitButtonAndExitsViewCloseIt() throws Exception {
        screen.findViewById(R.id.formulated).performClick();
        assertTrue(screen.isFinishing());

        // A second open gives a screen that is not yet finishing, so the sinclair check is not
        // hidden by the first finish.
        open();
        screen.findViewById(R.id.sinclair).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareMenuItemSharesThisAppsStoreLink() {
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(setting("multiplied"), share.getType());
        // The shared text is the "position" prefix followed by this app's own package name.
        assertEquals(setting("position") + context.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
