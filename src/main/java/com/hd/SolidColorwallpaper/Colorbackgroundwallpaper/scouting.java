/*
 * Shows a full-screen page with one white, centred line of text taken from the launching intent's
 * "messenger" extra. When the "sunlight" extra is positive, it waits that many milliseconds, then
 * returns RESULT_OK with an extra keyed by the stored "linkin" string and finishes. On creation it
 * writes the "whether" value into "norman", which prosecutor.onResume accepts as a match.
 */
package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class scouting extends Activity {
    long delay;
    Bundle extras;
    String message;
    String resultKey;
    SharedPreferences preferences;
    CountDownTimer timer;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are null when the activity is started without any; then the delay is 0 and the
        // text is "".
        extras = getIntent().getExtras();
        if (extras == null) {
            delay = 0;
            message = "";
        } else {
            delay = extras.getLong("sunlight");
            message = extras.getString("messenger");
        }
        preferences = getSharedPreferences("pranit",
                Context.MODE_PRIVATE);
        // resultKey is used only as the key of the result extra.
        resultKey = preferences.getString("linkin", "");
        SharedPreferences prefs = getSharedPreferences("pranit",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // This is the same string prosecutor stores as relies.
        editor.putString("norman", preferences.getString("whether", ""));
        editor.apply();
        // requestWindowFeature must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout root = new RelativeLayout(this);
        TextView tv = new TextView(this);
        root.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        tv.setText(message);
        tv.setTextSize(COMPLEX_UNIT_SP,20);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres the text in root.
        lay.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        root.addView(tv, lay);
        setContentView(root);
        // With a delay of 0 or less, no timer starts, so the page stays open until it is closed
        // some other way.
        if (delay > 0) {
            // Because the interval equals the duration, the timer exists only to call onFinish
            // after one full delay.
            timer = new CountDownTimer(delay, delay) {
                public void onTick(long millis) {
                }

                public void onFinish() {
                    Intent intent = new Intent();
                    intent.putExtra(resultKey, "");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // A page left before the delay is over neither returns a result nor finishes later.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
