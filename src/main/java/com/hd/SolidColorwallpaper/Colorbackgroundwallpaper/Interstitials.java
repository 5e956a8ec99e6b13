package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static-only helper that loads and shows interstitials from the network chosen by setNetwork. All
 * state is shared across activities, and its settings come from the "pranit" preferences file.
 */
public class Interstitials {
    private static Context toastContext;
    static public String loadGameId = "";
    static public String loadPlacement = "";
    static public String preloadGameId = "";
    static public String preloadPlacement = "";
    private static AdRequest admobRequest;
    private static InterstitialAd admobInterstitial;
    private static int loadCount;
    private static Activity hostActivity;
    private static String networkName;
    static private SharedPreferences prefs;
    private static String unityName;
    static private String admobName;
    static private String facebookName;
    private static int requestCode;
    // true when the ad to show was loaded through loadAndShow, false when through preload
    private static boolean isNested;
    private static com.facebook.ads.InterstitialAd facebookAd;
    public static InterstitialAd admobPreloaded;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    static public String shownAdName;
    private static Context appContext;
    private static Activity pendingActivity;
    static public String loadAdName;
    static public String lastAdName;
    static public String preloadAdName;
    private static String senatorValue;
    private static String numberFallback;
    private static String dash;
    private static String emptyString;


    /**
     * Lowercased so it can be compared with the network names read by init. Those names are
     * compared as stored, so they must already be lowercase to match. Until this runs, networkName
     * is null and every network comparison throws.
     */
    public static void setNetwork(String name) {
        networkName = name.toLowerCase();
    }


    /**
     * Runs its body only once per process, while facebookName is still null. Later calls change
     * nothing, even from another activity. It must run before any key-building method, because
     * dash and emptyString stay null until it does.
     */
    public static void init(Activity callingActivity) {
        if(facebookName == null) {
            prefs = callingActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            senatorValue = prefs.getString("senator", emptyString);
            numberFallback = prefs.getString("rash", emptyString);

            facebookName = prefs.getString("upper", emptyString);
            admobName = prefs.getString("donate", emptyString);
            unityName = prefs.getString("melting", emptyString);
            // Throws NumberFormatException if neither "pump" nor the "rash" fallback parses as an
            // int. The exception is not caught here.
            requestCode = Integer.parseInt(prefs.getString("pump", numberFallback));

            dash = "-";
        }
     }


    public static long showsToday(Activity callingActivity, String requested) {
        // The key is "solve", then the day as yyyymmdd with dashes removed, then the name. This
        // matches the keys that showPreloaded and showLoaded increment, so it returns how many times that name
        // was shown through them today. The count starts at 0 on a new day.
        String showKey = "solve" + new Date(System.currentTimeMillis()).toString().replace(dash, emptyString) + requested;
        prefs = callingActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);

        return prefs.getLong(showKey, 0);
    }

    public static long clicksToday(Activity callingActivity, String requested) {
        // Same day-key scheme with the "ogden" prefix. This reads the counts that the click,
        // leave-app and Unity finish callbacks increment.
        String clickKey = "ogden" + new Date(System.currentTimeMillis()).toString().replace(dash, emptyString) + requested;
        prefs = callingActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);

        return prefs.getLong(clickKey, 0);
    }


    /**
     * Counts every call under "jira"+adName and decides whether this call should show an ad. For
     * example, with numberBeforeAdShowing 2 and showEvery 3, calls 3, 6 and 9 return true,
     * provided "libs"+adName is below maxAds. A showEvery of 0 throws ArithmeticException. This
     * method never writes "libs"+adName.
     */
    public static Boolean isShowDue(Activity callingActivity, String adName, Long numberBeforeAdShowing, Long showEvery, Long maxAds) {
        prefs = callingActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        String displayKey = "jira" + adName;
        // The count is incremented before the check, so the first call sees 1.
        Long displayCount = prefs.getLong(displayKey, 0) + 1;
        edit.putLong(displayKey, displayCount);
        edit.apply();

        prefs = callingActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
        Long numberLoads = prefs.getLong("libs" + adName, 0);

        // The offset makes the first qualifying call land on a remainder of 0. With
        // numberBeforeAdShowing 2, call 3 gives delta 0.
        Long deltaCount = displayCount - numberBeforeAdShowing - 1;
        if (displayCount > numberBeforeAdShowing && deltaCount%showEvery == 0 && numberLoads < maxAds) {
            return true;
        }
        else {
            return false;
        }
    }


    /**
     * Loads an interstitial and, as soon as it is ready, hands it to showLoaded, which counts it and
     * shows it (after scouting when messageDelay is nonzero). Any exception, including a null
     * networkName, is caught, logged and toasted only when "throne" is true.
     */
    public static void loadAndShow(String adCode, Activity callingActivity, Long messageDelay, String adName) {
        prefs = callingActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);

        try {
            hostActivity = callingActivity;
            toastContext = callingActivity;
            loadAdName = adName;

            lastAdName = adName;

            loadCount++;

            // Only one branch runs. A networkName that matches none of the three names does
            // nothing here.
            if (networkName.equals(admobName)) {
                admobInterstitial = new InterstitialAd(callingActivity);
                admobInterstitial.setAdUnitId(adCode);
                admobRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        if (admobInterstitial != null) {
                            // Passes messageDelay on. A nonzero value opens scouting
                            // before the ad is shown, and zero shows it at once.
                            Interstitials.showLoaded(hostActivity, messageDelay, adName);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        System.out.println(errorCode + senatorValue);
                        if (prefs.getBoolean("throne",false)) {
                            Toast.makeText(toastContext, errorCode + senatorValue, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.

                        SharedPreferences.Editor myPreferencesEdit = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();

                        // Each click is counted twice per day: once under this ad's name and once
                        // under the name stored in "ruling". showsToday and clicksToday read these
                        // totals.
                        String clickKey = "ogden" + today.replace(dash, emptyString) + loadAdName;
                        Long clickCount = prefs.getLong(clickKey, 0) + 1;
                        myPreferencesEdit.putLong(clickKey, clickCount);

                        clickKey = "ogden" + today.replace(dash, emptyString) + prefs.getString("ruling", emptyString);
                        clickCount = prefs.getLong(clickKey, 0) + 1;
                        myPreferencesEdit.putLong(clickKey, clickCount);

                        myPreferencesEdit.apply();
                        // apply() updates the in-memory map at once, so this re-read already sees
                        // the new counts.
                        prefs = hostActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.
                    }
                });
                admobInterstitial.loadAd(admobRequest);
            }
            else if(networkName.equals(facebookName)) {
                facebookAd = new com.facebook.ads.InterstitialAd(callingActivity, adCode);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        // Ad error callback
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("throne",false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (facebookAd != null) {
                            // As on the AdMob path, showLoaded counts the show under "solve" and opens
                            // scouting first when messageDelay is nonzero.
                            Interstitials.showLoaded(hostActivity, messageDelay, adName);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback

                        SharedPreferences.Editor myPreferencesEdit = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();

                        String clickKey = "ogden" + today.replace(dash, emptyString) + loadAdName;
                        Long clickCount = prefs.getLong(clickKey, 0) + 1;
                        myPreferencesEdit.putLong(clickKey, clickCount);

                        clickKey = "ogden" + today.replace(dash, emptyString) + prefs.getString("ruling", emptyString);
                        clickCount = prefs.getLong(clickKey, 0) + 1;
                        myPreferencesEdit.putLong(clickKey, clickCount);

                        myPreferencesEdit.apply();
                        prefs = hostActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }
                });
                facebookAd.loadAd();
            }
            else if (networkName.equals(unityName)) {
                // adCode must be "gameId#placementId". Any other number of parts leaves loadGameId
                // and loadPlacement empty and falls through to the "rushil" toast.
                String[] adCodeParts = adCode.split("#");
                loadGameId = "";
                loadPlacement = "";

                if (adCodeParts.length == 2) {
                    loadGameId = adCodeParts[0];
                    loadPlacement = adCodeParts[1];

                    // When the placement is already ready, nothing is initialized or shown here.
                    // Showing is then left to showAd.
                    if (UnityAds.isReady(loadPlacement) == false) {
                        UnityAds.initialize(hostActivity, loadGameId, new IUnityAdsListener() {
                            // This call asked for one show, so the placement's later ready events,
                            // as when it loads again after that show, are not handed on.
                            private boolean handedOn;

                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Ready events for other placements are ignored, so only the
                                // requested placement is handed to showLoaded.
                                if (placementId.equals(loadPlacement) && handedOn == false) {
                                    handedOn = true;
                                    Interstitials.showLoaded(hostActivity, messageDelay, adName);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }


                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                                // states: COMPLETED ERROR SKIPPED
                                if (state == com.unity3d.ads.UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor myPreferencesEdit = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();

                                    String clickKey = "ogden" + today.replace(dash, emptyString) + loadAdName;
                                    Long clickCount = prefs.getLong(clickKey, 0) + 1;
                                    myPreferencesEdit.putLong(clickKey, clickCount);

                                    clickKey = "ogden" + today.replace(dash, emptyString) + prefs.getString("ruling", emptyString);
                                    clickCount = prefs.getLong(clickKey, 0) + 1;
                                    myPreferencesEdit.putLong(clickKey, clickCount);

                                    myPreferencesEdit.apply();
                                    prefs = hostActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
                                }
                                else if (state == com.unity3d.ads.UnityAds.FinishState.SKIPPED) {

                                }
                                else if (state == com.unity3d.ads.UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor myPreferencesEdit = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();

                                    String clickKey = "ogden" + today.replace(dash, emptyString) + loadAdName;
                                    Long clickCount = prefs.getLong(clickKey, 0) + 1;
                                    myPreferencesEdit.putLong(clickKey, clickCount);

                                    clickKey = "ogden" + today.replace(dash, emptyString) + prefs.getString("ruling", emptyString);
                                    clickCount = prefs.getLong(clickKey, 0) + 1;
                                    myPreferencesEdit.putLong(clickKey, clickCount);

                                    myPreferencesEdit.apply();
                                    prefs = hostActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("throne",false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("throne", false));
                    }
                }
                else {
                    if (prefs.getBoolean("throne",false)) {
                        Toast.makeText(toastContext, prefs.getString("rushil", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("throne",false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Preloads an interstitial without showing it. Display happens later through showPreloaded and showAd,
     * and isPreloadReady checks readiness. It keeps its own objects (admobPreloaded, facebookInterstitial,
     * preloadGameId/preloadPlacement) apart from loadAndShow's, so the two flows do not overwrite each other's ads.
     */
    public static void preload(String adCode, Activity callingActivity, String adName) {
        prefs = callingActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);

        try {
            hostActivity = callingActivity;
            toastContext = callingActivity;

            preloadAdName = adName;
            lastAdName = adName;
            loadCount++;

            // loadCount was already incremented, so isPreloadReady treats a load as requested even if this
            // call later fails.
            if (networkName.equals(admobName)) {
                admobPreloaded = new InterstitialAd(callingActivity);
                admobPreloaded.setAdUnitId(adCode);
                admobRequest = new AdRequest.Builder().build();
                admobPreloaded.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        Log.e("mechanisms", errorCode + senatorValue);
                        if (prefs.getBoolean("throne",false)) {
                            Toast.makeText(toastContext, errorCode + senatorValue, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                        SharedPreferences.Editor myPreferencesEdit = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();

                        String clickKey = "ogden" + today.replace(dash, emptyString) + preloadAdName;
                        Long clickCount = prefs.getLong(clickKey, 0) + 1;
                        myPreferencesEdit.putLong(clickKey, clickCount);

                        clickKey = "ogden" + today.replace(dash, emptyString) + prefs.getString("ruling", emptyString);
                        clickCount = prefs.getLong(clickKey, 0) + 1;
                        myPreferencesEdit.putLong(clickKey, clickCount);

                        myPreferencesEdit.apply();
                        prefs = hostActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.
                    }
                });
                admobPreloaded.loadAd(admobRequest);
            }
            else if(networkName.equals(facebookName)) {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(callingActivity, adCode);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        // Ad error callback
                        Log.e("mechanisms", adError.getErrorMessage() + senatorValue);
                        if (prefs.getBoolean("throne",false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback

                        SharedPreferences.Editor myPreferencesEdit = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();

                        String clickKey = "ogden" + today.replace(dash, emptyString) + preloadAdName;
                        Long clickCount = prefs.getLong(clickKey, 0) + 1;
                        myPreferencesEdit.putLong(clickKey, clickCount);

                        clickKey = "ogden" + today.replace(dash, emptyString) + prefs.getString("ruling", emptyString);
                        clickCount = prefs.getLong(clickKey, 0) + 1;
                        myPreferencesEdit.putLong(clickKey, clickCount);

                        myPreferencesEdit.apply();
                        prefs = hostActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }
                });
                facebookInterstitial.loadAd();
            }
            else if (networkName.equals(unityName)) {
                String[] adCodeParts = adCode.split("#");
                preloadGameId = "";
                preloadPlacement = "";

                if (adCodeParts.length == 2) {
                    preloadGameId = adCodeParts[0];
                    preloadPlacement = adCodeParts[1];

                    // Only initializes. onUnityAdsReady is empty, so nothing is shown from this
                    // path until showAd calls show with preloadPlacement.
                    if (UnityAds.isReady(preloadPlacement) == false) {
                        UnityAds.initialize(hostActivity, preloadGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {

                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                                // states: COMPLETED ERROR SKIPPED
                                if (state == com.unity3d.ads.UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor myPreferencesEdit = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();

                                    String clickKey = "ogden" + today.replace(dash, emptyString) + preloadAdName;
                                    Long clickCount = prefs.getLong(clickKey, 0) + 1;
                                    myPreferencesEdit.putLong(clickKey, clickCount);

                                    clickKey = "ogden" + today.replace(dash, emptyString) + prefs.getString("ruling", emptyString);
                                    clickCount = prefs.getLong(clickKey, 0) + 1;
                                    myPreferencesEdit.putLong(clickKey, clickCount);

                                    myPreferencesEdit.apply();
                                    prefs = hostActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
                                }
                                else if (state == com.unity3d.ads.UnityAds.FinishState.SKIPPED) {

                                }
                                else if (state == com.unity3d.ads.UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor myPreferencesEdit = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();

                                    String clickKey = "ogden" + today.replace(dash, emptyString) + preloadAdName;
                                    Long clickCount = prefs.getLong(clickKey, 0) + 1;
                                    myPreferencesEdit.putLong(clickKey, clickCount);

                                    clickKey = "ogden" + today.replace(dash, emptyString) + prefs.getString("ruling", emptyString);
                                    clickCount = prefs.getLong(clickKey, 0) + 1;
                                    myPreferencesEdit.putLong(clickKey, clickCount);

                                    myPreferencesEdit.apply();
                                    prefs = hostActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("throne",false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("throne", false));
                    }
                }
            }
            else {
                if (prefs.getBoolean("throne",false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("pranit", Context.MODE_PRIVATE).getString("rushil", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("mechanisms", e.getMessage() + senatorValue);
            if (prefs.getBoolean("throne",false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Reports whether the ad preloaded by preload can be shown in callingActivity. It is false when
     * nothing was loaded, when either activity is null, or when the activity class differs from
     * the one that loaded the ad.
     */
    public static boolean isPreloadReady(Activity callingActivity) {
        if(hostActivity == null) {
            return false;
        }
        if (callingActivity == null) {
            return false;
        }
        prefs = callingActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);

        // Compared by local class name, so any instance of the same activity class counts as a
        // match.
        if (hostActivity.getLocalClassName().equals(callingActivity.getLocalClassName()) == false) {
            return false;
        }

        try {
            if (loadCount == 0) {
                return false;
            } else if (networkName.equals(admobName)) {
                if (admobPreloaded == null) {
                    return false;
                }
                return admobPreloaded.isLoaded();
            } else if(networkName.equals(facebookName)) {
                if (facebookInterstitial == null) {
                    return false;
                }
                return facebookInterstitial.isAdLoaded();
            }
            else if (networkName.equals(unityName)) {
                // Checks preloadPlacement, the placement from preload, not loadPlacement.
                return UnityAds.isReady(preloadPlacement);
            }
            if (prefs.getBoolean("throne",false)) {
                Toast.makeText(callingActivity, prefs.getString("rushil", emptyString), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e) {
            Log.e("mechanisms", e.getMessage() + senatorValue);
            if (prefs.getBoolean("throne",false)) {
                Toast.makeText(callingActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        return false;
    }


    /**
     * Shows the ad preloaded by preload, after first counting the display for today. A nonzero
     * messageDelay routes through scouting first. A null hostActivity throws and is caught, so preload
     * must have run before this.
     */
    public static void showPreloaded(Activity callingActivity, long messageDelay, String adName) {
        prefs = callingActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
        isNested = false;

        try {
            pendingActivity = callingActivity;
            appContext = callingActivity.getApplicationContext();

            // The ad must be shown from the same activity class that loaded it. Otherwise only the
            // "bloglines" toast appears and nothing is counted.
            if (hostActivity.getLocalClassName().equals(pendingActivity.getLocalClassName()) == false) {
                if (prefs.getBoolean("throne",false)) {
                    Toast.makeText(appContext, prefs.getString("bloglines", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }

            shownAdName = adName;

            SharedPreferences.Editor myPreferencesEdit = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();

            // Counted twice, as in the click counters: once under adName and once under the
            // "ruling" name. showsToday reads these counts.
            String showKey = "solve" + today.replace(dash,emptyString) + adName;
            Long showCount = prefs.getLong(showKey, 0) + 1;
            myPreferencesEdit.putLong(showKey, showCount);

            showKey = "solve" + today.replace(dash,emptyString) + prefs.getString("ruling", emptyString);
            showCount = prefs.getLong(showKey, 0) + 1;
            myPreferencesEdit.putLong(showKey, showCount);

            myPreferencesEdit.apply();
            prefs = callingActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);

            if (messageDelay != 0) {
                Intent thisIntent = new Intent(appContext, scouting.class);
                thisIntent.putExtra("sunlight", messageDelay);
                thisIntent.putExtra("messenger", prefs.getString("messenger", emptyString));

                // Starts scouting with the requestCode from init. The ad is shown only when
                // onActivityResult later receives RESULT_OK for that code.
                pendingActivity.startActivityForResult(thisIntent, requestCode);
            }
            else {
                showAd();
            }
        }
        catch (Exception e) {
            Log.e("mechanisms", e.getMessage() + senatorValue);
            if (prefs.getBoolean("throne",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Same as showPreloaded, but for the ad loaded by loadAndShow. It starts scouting from hostActivity rather
     * than from callingActivity and does not check the activity class.
     */
    public static void showLoaded(Activity callingActivity, long messageDelay, String adName) {
        prefs = callingActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);
        isNested = true;

        try {
            shownAdName = adName;

            SharedPreferences.Editor myPreferencesEdit = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();

            String showKey = "solve" + today.replace(dash,emptyString) + adName;
            Long showCount = prefs.getLong(showKey, 0) + 1;
            myPreferencesEdit.putLong(showKey, showCount);

            showKey = "solve" + today.replace(dash,emptyString) + prefs.getString("ruling", emptyString);
            showCount = prefs.getLong(showKey, 0) + 1;
            myPreferencesEdit.putLong(showKey, showCount);

            myPreferencesEdit.apply();
            prefs = callingActivity.getSharedPreferences("pranit", Context.MODE_PRIVATE);

            if (messageDelay != 0) {
                myPreferencesEdit = prefs.edit();
                // Copies "whether" into "norman" before scouting opens. showAd later overwrites
                // "norman" with "forgot" when it shows the ad.
                myPreferencesEdit.putString("norman", prefs.getString("whether", emptyString)).apply();

                Intent thisIntent = new Intent(toastContext, scouting.class);
                thisIntent.putExtra("sunlight", messageDelay);
                thisIntent.putExtra("messenger", prefs.getString("messenger", emptyString));

                hostActivity.startActivityForResult(thisIntent, requestCode);
            }
            else {
                showAd();
            }
        }
        catch (Exception e) {
            if (prefs.getBoolean("throne",false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Releases ad objects for the current network. AdMob ones are only dropped. Facebook ones are
     * destroyed but their fields keep pointing to them, so isPreloadReady may still query them. Unity has
     * nothing to release.
     */
    public static void release(Activity callingActivity) {
        try {
            if (networkName == null) {

            }
            else if (networkName.equals(admobName)) {
                if (admobPreloaded != null) admobPreloaded = null;
                if (admobInterstitial != null) admobInterstitial = null;
            }
            else if (networkName.equals(facebookName)) {
                if (facebookInterstitial != null) facebookInterstitial.destroy();
                if (facebookAd != null) facebookAd.destroy();
            }
            else if (networkName.equals(unityName)) {
            }
            else {
                if (prefs.getBoolean("throne", false)) {
                    Toast.makeText(callingActivity, prefs.getString("rushil", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e) {
            Log.e("mechanisms", e.getMessage());
            if (prefs.getBoolean("throne",false)) {
                Toast.makeText(callingActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Must be forwarded from the host activity's onActivityResult. Any other request code, or a
     * non-OK result, discards the pending show.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Interstitials.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }
    }


    /**
     * Shows whichever ad isNested selects. A null object shows nothing, but "norman" is still not
     * written in that case. For Unity, "norman" is always written and show is always called.
     */
    static void showAd() {
        try {
            String marker = prefs.getString("forgot", emptyString);
            if (networkName.equals(admobName)) {
                if (isNested) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("norman", marker).apply();
                        admobInterstitial.show();
                    }
                }
                else {
                    if (admobPreloaded != null) {
                        prefs.edit().putString("norman", marker).apply();
                        admobPreloaded.show();
                    }
                }
            }
            else if(networkName.equals(facebookName)) {
                if (isNested) {
                    if (facebookAd != null) {
                        prefs.edit().putString("norman", marker).apply();
                        facebookAd.show();
                    }
                }
                else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("norman", marker).apply();
                        facebookInterstitial.show();
                    }
                }
            }
            else if (networkName.equals(unityName)) {
                if (isNested) {
                    prefs.edit().putString("norman", marker).apply();
                    UnityAds.show(hostActivity, loadPlacement);
                }
                else {
                    prefs.edit().putString("norman", marker).apply();
                    UnityAds.show(hostActivity, preloadPlacement);
                }
            }
            else {
                if (prefs.getBoolean("throne",false)) {
                    Toast.makeText(hostActivity, prefs.getString("rushil", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e) {
            Log.e("mechanisms", e.getMessage());
            if (prefs.getBoolean("throne",false)) {
                Toast.makeText(hostActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
