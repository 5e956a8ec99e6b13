/*
 * Stand-in for Google AdMob's InterstitialAd (the ad service can't be had here). A load reports
 * onAdLoaded on the main thread, readiness is what was loaded, and a show is recorded in
 * {@link #shown}, uses up the loaded ad and reports the ad opened, then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
    /** Ad unit ids of the ads shown, in order. */
    public static final List<String> shown = new ArrayList<>();

    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        shown.add(adUnitId);
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
