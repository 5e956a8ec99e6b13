/*
 * Stand-in for Unity Ads (the ad service can't be had here). The placements the app asks about
 * are the ones the game offers: initialize loads each of them and reports it ready on the main
 * thread, isReady is what was loaded, and a show is recorded in {@link #shown}, uses up the loaded
 * ad and reports its start and a completed finish to the listener given to initialize. A second
 * later the placement's next ad has loaded and is reported ready to the latest such listener.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR }

    /** Placement ids of the ads shown, in order. */
    public static final List<String> shown = new ArrayList<>();

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String placementId : new ArrayList<>(asked)) {
                if (ready.add(placementId)) adsListener.onUnityAdsReady(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null || !ready.contains(placementId)) {
            if (listener != null) listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId);
            return;
        }
        ready.remove(placementId);
        shown.add(placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (ready.add(placementId)) listener.onUnityAdsReady(placementId);
        }, 1000);
    }
}
