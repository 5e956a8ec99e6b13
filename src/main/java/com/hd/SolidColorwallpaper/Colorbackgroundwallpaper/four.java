/*
 * Shows a gallery of bundled raw-resource images with a larger preview, and lets the user set the
 * selected image as the device wallpaper, copy it into the public Downloads folder, or share it
 * through a chooser. onCreate first decodes key/value strings from a raw resource into the
 * "pranit" SharedPreferences, then reads them into string fields that later serve as pref keys,
 * path pieces, column names and ad names. It then compares a locally stored AppConfig version with
 * one held in Firebase Realtime Database and refreshes the local JSON copy when they differ.
 * applyConfig uses that copy to decide, through Interstitials, whether ads are shown or preloaded.
 * Gallery scrolling, selection and resume all read the same stored JSON and prefs, so
 * loadPrefsFromRaw must run before any of them.
 */
package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class four extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    /**
     * Passed to requestPermissions and never assigned in this class, so it keeps the int default
     * of 0; onRequestPermissionsResult tells the two actions apart through pendingAction, not
     * through this code.
     */
    int requestCode;
    /**
     * These String fields are filled in onCreate from prefs and hold the empty string when their
     * key is absent.
     */
    String  yadu;
     String  robertson;
     String  debugEvents;
    String  numberFallback;
    String  dateColumn;
     String  mimeTypeColumn;
    String  separator;
    String  defaultEvents;
    String  reviewers;
    String  senator;
     String  handjob;
     String  twist;
     String  before;
     String  whether;
     String  aggregate;
    String  scrollAdName;
    String  pipeline;
    String  despair;
    String  launchAdName;
    String  cacheFolder;
      String  token;
     String  dalajit;
     String  dharmanand;
    String  sensations;
       String  ratnakar;
    String databasePath;
     String  hearings;
    String  honestly;
    String  careful;
    String  sample;
    String  sendo;
    String  chooserTitle;
    /**
     * Incremented by every ImageAdapter.getView call and reset to 0 after each scroll-ad check
     * that passes its limit, so it counts item views since that check.
     */
    int viewCount = 0;
    /**
     * Parsed from the "unanswered" pref; it is the exclusive upper bound for every random draw in
     * onCreate and is also passed as the PNG quality in shareImage.
     */
    int randomBound;
    private Gallery gallery;
    AppConfig config;
    DatabaseReference versionRef;
    AppConfig newConfig;
    AppConfig localConfig;
    boolean remoteLoaded;
    /**
     * The one in-flight preview decode; onItemSelected cancels it before starting another, and
     * onPostExecute clears it through setLoadTask once its bitmap is shown.
     */
    private four.ImageLoadTask loadTask;
    Long  remoteVersion;
    /**
     * Filled by syncFromRemote with the whole remote node; stays null when that node is absent.
     */
    VersionedConfig remoteNode;
    VersionedConfig localNode;
    VersionedConfig defaultNode;
    FirebaseDatabase database;
    String resourceType;
    private ImageView previewView;
    /**
     * Bitmap currently in previewView; it is recycled only after a newer decode has succeeded, so
     * the preview is never left pointing at a recycled bitmap.
     */
    private Bitmap currentBitmap;
    /**
     * When true, selecting an item starts no decode; nothing in this class sets it, so it stays
     * false.
     */
    boolean loadingDisabled;
    String forgot;
    /**
     * Reset to 0 in onCreate and incremented in onResume, so the first resume after creation reads
     * 1.
     */
    long resumeCount;
    long lonelyLimit;
    /**
     * Version stamped on freshly built default configs, and the lowest local version that lets
     * applyConfig run without a successful remote check.
     */
    long threshold;
      /**
       * After each apply the prefs reference is fetched again; SharedPreferences.apply updates the
       * in-memory copy at once, so the following reads see the new values.
       */
      SharedPreferences.Editor editor;
      SharedPreferences prefs;

      String empty;
    private ArrayList<Integer> wallpaperIds;
      /**
       * Drawn once per onCreate in 1..randomBound and compared with config.rage in applyConfig.
       */
      long launchDraw;
    private ArrayList<Integer> thumbnailIds;
      /**
       * Number of scroll-ad checks that have passed their view limit; 0 selects the sanobar limit
       * and any larger value selects the stolen limit in getView.
       */
      long scrollAdShows;
      /**
       * Version of the stored JSON config in "inakanta", or threshold when fresh defaults were
       * just saved.
       */
      Long localVersion;
    /**
     * 1 for save and 2 for share; it is remembered while the permission dialog is open and read in
     * onRequestPermissionsResult.
     */
    int pendingAction;

    /**
     * The order of steps matters: prefs must be decoded before the fields are read, views need
     * resourceType, and the config check needs threshold and the stored JSON.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        scrollAdShows = 0;
        prefs = getSharedPreferences("pranit", MODE_PRIVATE);

        editor = prefs.edit();
        // Must run before the getString calls below, or every field would fall back to the empty
        // string.
        loadPrefsFromRaw();
        this.empty = "";
        // numberFallback is the default for the numeric keys parsed below, so it must itself be
        // numeric text whenever those keys are absent.
        this.numberFallback = this.prefs.getString("rash", this.empty);

        this.reviewers = this.prefs.getString("reviewers", this.empty);
        this.aggregate = this.prefs.getString("aggregate", this.empty);
        this.pipeline = this.prefs.getString("pipeline", this.empty);
        this.dalajit = this.prefs.getString("dalajit", this.empty);
        this.sensations = this.prefs.getString("sensations", this.empty);
        this.launchAdName = this.prefs.getString("htdocs", this.empty);
        this.scrollAdName = this.prefs.getString("mariner", this.empty);
        this.honestly = this.prefs.getString("honestly", this.empty);
        this.yadu = this.prefs.getString("yadu", this.empty);
        this.despair = this.prefs.getString("despair", this.empty);
        this.careful = this.prefs.getString("careful", this.empty);
        this.robertson = this.prefs.getString("robertson", this.empty);
        this.token = this.prefs.getString("token", this.empty);
        this.databasePath = this.prefs.getString("asses", this.empty);
        this.forgot = this.prefs.getString("forgot", this.empty);
        this.whether = this.prefs.getString("whether", this.empty);
        this.debugEvents = this.prefs.getString("sudan", this.empty);
        this.defaultEvents = this.prefs.getString("kalinga", this.empty);
        this.senator = this.prefs.getString("senator", this.empty);
        this.twist = this.prefs.getString("twist", this.empty);
        this.cacheFolder = this.prefs.getString("grass", this.empty);
        this.sample = this.prefs.getString("sample", this.empty);
        this.ratnakar = this.prefs.getString("ratnakar", this.empty);
        this.dharmanand = this.prefs.getString("dharmanand", this.empty);
        this.separator = this.prefs.getString("massive", this.empty);
        this.hearings = this.prefs.getString("hearings", this.empty);
        this.before = this.prefs.getString("before", this.empty);
        this.handjob = this.prefs.getString("handjob", this.empty);
        this.dateColumn = this.prefs.getString("fury", this.empty);
        this.mimeTypeColumn = this.prefs.getString("jabber", this.empty);
        this.reviewers = this.prefs.getString("reviewers", this.empty);
        this.sendo = this.prefs.getString("sendo", this.empty);
        this.resourceType = this.prefs.getString("chile", this.empty);
        this.chooserTitle = this.prefs.getString("serves", this.empty);
        // Parsed as a number, so the stored "unanswered" value, or numberFallback when that key is absent,
        // must be numeric text or onCreate throws NumberFormatException.
        this.threshold = Long.parseLong(this.prefs.getString("unanswered", this.numberFallback));
        this.lonelyLimit
                = Long.parseLong(this.prefs.getString("lonely", this.numberFallback));

        // Parsed as an int from the same key as threshold, so a value that fits a long but not an
        // int throws here.
        randomBound = Integer.parseInt(prefs.getString("unanswered", numberFallback));
        randomBound = Integer.parseInt(prefs.getString("unanswered", numberFallback));

        try {int version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;} 
        catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
        viewCount = 0;
        Interstitials.init(this);

        // nextInt needs randomBound > 0, otherwise it throws IllegalArgumentException. The +1
        // shifts the range to 1..randomBound, so with randomBound 10 launchDraw is between 1 and 10.
        launchDraw = new Random().nextInt(randomBound)+1;
        // A fresh editor collects the per-launch counters and random draws, which are written
        // together by the apply below.
        this.editor = this.prefs.edit();
        this.editor.putString("norman", sensations);
        // Launch counter: a stored 3 becomes 4 on this launch.
        this.editor.putLong("proper", 1 + this.prefs.getLong("proper", 0));
        // These counters restart at 0 each launch; onWallpaperSet and onWallpaperSaved increment
        // "rename" and "sludge".
        this.editor.putLong("rename", 0L);
        this.editor.putLong("sludge", 0L);
        this.editor.putLong("crowded", 0L);

        // Each "libs" key gets its own draw in 1..randomBound; if two of the name fields hold the
        // same text, the later put overwrites the earlier one.
        int random8 = new Random().nextInt(randomBound) + 1;
        this.editor.putLong("libs" + pipeline, random8);
        int random7 = new Random().nextInt(randomBound) + 1;
        this.editor.putLong("libs" + dalajit, random7);
        int random6 = new Random().nextInt(randomBound) + 1;
        this.editor.putLong("libs" + launchAdName, random6);
        int random5 = new Random().nextInt(randomBound) + 1;
        this.editor.putLong("libs" + scrollAdName, random5);
        int random4 = new Random().nextInt(randomBound) + 1;
        this.editor.putLong("libs" + yadu, random4);
        int random3 = new Random().nextInt(randomBound) + 1;
        this.editor.putLong("libs" + despair, random3);
        int random2 = new Random().nextInt(randomBound) + 1;
        this.editor.putLong("libs" + robertson, random2);
        int random1 = new Random().nextInt(randomBound) + 1;
        this.editor.putLong("libs" + token, random1);

        // "pratik" starts each launch as true and applyConfig may clear it; every ad gate requires
        // it. "throne" starts false and, when true, allows error toasts.
        this.editor.putBoolean("pratik", true);
        this.editor.putBoolean("throne", false);
        this.editor.putString("messenger", prefs.getString("darn", empty));
        editor.apply();
        prefs = getSharedPreferences("pranit", MODE_PRIVATE);
        // setupViews runs after the prefs load because initResourceLists resolves names with
        // resourceType.
        this.setupViews();
        // Get local config first
        Gson gson = new Gson();
        // "inakanta" holds the AppConfig as JSON and "trance" holds its version.
        String jsonConfig = prefs.getString("inakanta", empty);
        localNode = new VersionedConfig();
        localVersion = 0L;

        if(!jsonConfig.equals(empty)){
            localNode.crushed = gson.fromJson(jsonConfig, AppConfig.class);
            localVersion = prefs.getLong("trance", 0L);
            localNode.artists = localVersion;
        }
        // With no stored config, or a stored version of 0, defaults are saved and localVersion
        // becomes threshold; with threshold 5 and remote version 5, the listener then applies the
        // local copy without any download.
        if (localVersion == 0L) {
            saveLocalConfig();
            localVersion = threshold;
        }
        // Check network connection
        if (this.isNetworkAvailable()) {
            try {
                if (this.isPlayServicesAvailable(this)) {
                    remoteVersion = null;

                    database = FirebaseDatabase.getInstance();
                    // Both this reference and the listener below use the same path, databasePath plus
                    // "pravin", with the "artists" child. That child holds only the version
                    // number.
                    versionRef = database.getReference(databasePath+prefs.getString("pravin", empty)).child("artists");

                    // Set true in both listener callbacks, whether or not data arrived.
                    remoteLoaded = false;
                    database.getReference(databasePath+prefs.getString("pravin", empty)).child("artists").addListenerForSingleValueEvent(new ValueEventListener() {
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            remoteLoaded = true;

                            // getValue yields null when the "artists" child does not exist.
                            remoteVersion = dataSnapshot.getValue(Long.class);

                            // No remote config yet: upload the defaults
                            if (remoteVersion == null) {
                                uploadDefaultConfig();
                                remoteVersion = threshold;
                            }
                            // Compare the remote config version with the local one
                            if (remoteVersion.equals(localVersion)) {
                                applyConfig();
                            } else {
                                // A remote version of 999 with a local version of at least
                                // threshold keeps the local copy instead of downloading.
                                if (remoteVersion == 999 && localVersion >= threshold) {
                                    applyConfig();
                                } else {
                                    // syncFromRemote saves the remote node and then calls
                                    // applyConfig itself, so no apply happens here.
                                    syncFromRemote();
                                }
                            }
                        }

                        // On a failed read the local copy is used only if its version reaches
                        // threshold; with threshold 5 and a stored version of 3, no ad config is
                        // applied this launch.
                        public void onCancelled(DatabaseError databaseError) {
                            remoteLoaded = true;
                            if (getSharedPreferences("pranit", MODE_PRIVATE).getBoolean("throne", false)) {
                                Toast.makeText(four.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if (localVersion >= threshold) {
                                applyConfig();
                            }
                        }
                    });
                } else {
                    // Without Google Play services Firebase is not used, and the same threshold
                    // rule as in the offline branch decides whether the local copy applies.
                    if (getSharedPreferences("pranit", MODE_PRIVATE).getBoolean("throne", false)) {
                        Toast.makeText(this, "romance", Toast.LENGTH_LONG).show();
                    }
                    if (localVersion >= threshold) {
                        applyConfig();
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while setting up Firebase falls back to the local copy
                // under the same threshold rule.
                if (getSharedPreferences("pranit", MODE_PRIVATE).getBoolean("throne", false)) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (localVersion >= threshold) {
                    applyConfig();
                }
            }
        } else {
            if (localVersion >= threshold) {
                applyConfig();
            }
        }
    }

    /**
     * The user's answer arrives in onRequestPermissionsResult, which then runs the action recorded
     * in pendingAction.
     */
    private void requestStoragePermission()
    {
        ActivityCompat.requestPermissions(four.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                requestCode);
    }

    /**
     * This builds the same default AppConfig as saveLocalConfig and uploads it with version
     * threshold. The numeric prefs must parse as longs, and empty strings throw.
     */
    private void uploadDefaultConfig() {
        newConfig = new AppConfig();
        newConfig.rage = Long.parseLong(prefs.getString("strengths", empty));
        newConfig.anemia = 0L;
        newConfig.sanobar = Long.parseLong(prefs.getString("cortex", empty));
        newConfig.stolen = Long.parseLong(prefs.getString("cater", empty));
        newConfig.fractions = Long.parseLong(prefs.getString("nationals", empty));
        newConfig.stripes = prefs.getString("absurd", empty);
        newConfig.audi = prefs.getString("kindly", empty);
        newConfig.vertices = prefs.getString("amitbikram", empty);
        newConfig.events = defaultEvents;
        newConfig.elavarasan11 = empty;
        newConfig.elavarasan12 = empty;
        newConfig.elavarasan21 = empty;
        newConfig.elavarasan22 = empty;
        newConfig.elavarasan31 = empty;
        newConfig.elavarasan32 = empty;
        newConfig.elavarasan41 = empty;
        newConfig.elavarasan42 = empty;


        VersionedConfig node = new VersionedConfig();
        node.artists = threshold;
        node.crushed = newConfig;
        // Writes the node at databasePath plus "pravin"; onCreate reads the version from its
        // "artists" child and syncFromRemote reads the whole node.
        database.getReference(databasePath + prefs.getString("pravin", empty)).setValue(node);
    }

    /**
     * Builds the same defaults as uploadDefaultConfig but stores them as JSON with version
     * threshold; a non-numeric "strengths", "cortex", "cater" or "nationals" throws
     * NumberFormatException out of onCreate.
     */
    private void saveLocalConfig() {
        newConfig = new AppConfig();
        newConfig.rage = Long.parseLong(prefs.getString("strengths", empty));
        newConfig.anemia = 0L;
        newConfig.sanobar = Long.parseLong(prefs.getString("cortex", empty));
        newConfig.stolen = Long.parseLong(prefs.getString("cater", empty));
        newConfig.fractions = Long.parseLong(prefs.getString("nationals", empty));
        newConfig.stripes = prefs.getString("absurd", empty);
        newConfig.audi = prefs.getString("kindly", empty);
        newConfig.vertices = prefs.getString("amitbikram", empty);
        newConfig.events = defaultEvents;
        newConfig.elavarasan11 = empty;
        newConfig.elavarasan12 = empty;
        newConfig.elavarasan21 = empty;
        newConfig.elavarasan22 = empty;
        newConfig.elavarasan31 = empty;
        newConfig.elavarasan32 = empty;
        newConfig.elavarasan41 = empty;
        newConfig.elavarasan42 = empty;


        // Gson serialises the fields of newConfig; applyConfig, showInterstitialIfNeeded and
        // getView parse this JSON back.
        String json = new Gson().toJson(newConfig);
        editor.putLong("trance", threshold);
        editor.putString("inakanta", json);
        editor.apply();
        prefs = getSharedPreferences("pranit", MODE_PRIVATE);
    }

    /**
     * This reads the whole node rather than only artists. When the node is absent, remoteNode is
     * null, nothing is saved and no config is applied.
     */
    private void syncFromRemote() {// Sync local config from server
        database.getReference(databasePath + prefs.getString("pravin", empty)).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteNode = null;

                remoteNode = dataSnapshot.getValue(VersionedConfig.class);
                if (remoteNode != null) {
                    // Save to local
                    editor = prefs.edit();
                    String json = new Gson().toJson(remoteNode.crushed);
                    editor.putString("inakanta", json);
                    // The remote version is stored with the config, so the next launch compares
                    // against it instead of against threshold.
                    editor.putLong("trance", remoteNode.artists);
                    editor.apply();
                    prefs = getSharedPreferences("pranit", MODE_PRIVATE);

                    // Runs only after the remote config has been written to prefs, so applyConfig
                    // parses the new JSON.
                    applyConfig();
                }
            }

            // Unlike the other failure paths, this toast does not depend on "throne", and no
            // config is applied.
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(four.this, "first", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Parses the stored JSON and uses it to set flags and then, unless events equals debugEvents,
     * to run the launch-ad and scroll-ad gates.
     */
    private void applyConfig() {
        Gson gson = new Gson();
        String yourJsonString = prefs.getString("inakanta", empty);
        config = gson.fromJson(yourJsonString, AppConfig.class);
        // With launchDraw 7 and rage 5, "pratik" becomes false and every ad gate fails until the
        // next onCreate sets it true again; a rage of at least randomBound keeps it true on every
        // launch.
        if (launchDraw > config.rage) {
            editor.putBoolean("pratik", false);
            editor.apply();
            prefs = getSharedPreferences("pranit", MODE_PRIVATE);
        }
        // When events matches debugEvents, only "throne" is set, and the elavarasan21/22 blocks are
        // skipped entirely.
        if (config.events.equals(debugEvents)) {
            editor.putBoolean("throne", true);
            editor.apply();
            prefs = getSharedPreferences("pranit", MODE_PRIVATE);
        }
        else {

            // AdSettings is constructed from a non-null string, so null fields are replaced with
            // an empty string first.
            if (config.elavarasan21 == null) {
                config.elavarasan21 = "";
            }
            // AdSettings is built from the stored elavarasan21 string, and its limits, network and
            // ad code drive the launch ad.
            AdSettings cfg = new AdSettings(config.elavarasan21);
            // All the checks must pass in order. Counts for launchAdName must be below cfg limits,
            // "palma" must be under 1 and "pratik" must be true, and isShowDue is evaluated last.
            if (Interstitials.showsToday(this, launchAdName) < cfg.dailyShowLimit && Interstitials.clicksToday(this, launchAdName) < cfg.dailyClickLimit
                    && prefs.getLong("palma", 0) < 1 && prefs.getBoolean("pratik", false)
                    && Interstitials.isShowDue(this, launchAdName, cfg.numberBeforeAdShowing, cfg.showEvery, cfg.maxAds)) {
                // The network is set before loading, so loadAndShow uses the one named by this
                // config.
                Interstitials.setNetwork(cfg.network);

                Interstitials.loadAndShow(cfg.adCode, this, cfg.messageDelay, launchAdName);
            }
            if (config.elavarasan22 == null) {
                config.elavarasan22 = "";
            }
            // The scroll ad uses elavarasan22 and is only preloaded here; showInterstitialIfNeeded
            // shows it later from the adapter.
            AdSettings cfg1 = new AdSettings(config.elavarasan22);
            if (Interstitials.showsToday(this, scrollAdName) < cfg1.dailyShowLimit && Interstitials.clicksToday(this, scrollAdName) < cfg1.dailyClickLimit
                    && prefs.getLong("palma", 0) < 1
                    && prefs.getBoolean("pratik", false) ) {
                Interstitials.setNetwork(cfg1.network);

                Interstitials.preload(cfg1.adCode, this, scrollAdName);
            }
        }
    }

    public boolean hasStoragePermission()
    {
        // Only WRITE_EXTERNAL_STORAGE is checked, and that result decides whether save and share
        // run or a request is made.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static setters that let ImageLoadTask update the activity's preview fields.
     */
    static void setPreviewBitmap(four activity, Bitmap bmp) {
        activity.currentBitmap = bmp;
    }

    static void setLoadTask(four activity, four.ImageLoadTask task) {
        activity.loadTask = task;
    }

    /**
     * The raw resource at the gallery position is installed as the wallpaper, and only after that
     * succeeds does onWallpaperSet run.
     */
    private void setWallpaperFromRaw(final int position) {
        // try-with-resources closes the raw stream even when setWallpaper throws.
        try (InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(position))) {
            setWallpaper(wallpaper);
            setResult(RESULT_OK);

            // Runs only after setWallpaper returned, so the counters never count a failed attempt.
            onWallpaperSet();
        } catch (IOException e) {
            // An IOException is only logged; no result is set and no screen is started.
            Log.e("relating", e.getMessage());
        }
    }

    /**
     * Same gate as in applyConfig for scrollAdName, plus the isShowDue and isPreloadReady checks. It reloads the
     * config from prefs because it is called from the adapter.
     */
    private void showInterstitialIfNeeded() {
        Gson gson = new Gson();
        String yourJsonString = prefs.getString("inakanta", empty);
        config = gson.fromJson(yourJsonString, AppConfig.class);
        if (config.elavarasan22 == null) {
            config.elavarasan22 = "";
        }
        AdSettings cfg1 = new AdSettings(config.elavarasan22);
        // The gate is evaluated left to right, and isPreloadReady comes last, so a show is
        // attempted only with a loaded ad.
        if (Interstitials.showsToday(this, scrollAdName) < cfg1.dailyShowLimit && Interstitials.clicksToday(this, scrollAdName) < cfg1.dailyClickLimit
                && prefs.getLong("palma", 0) < 1
                && prefs.getBoolean("pratik", false)
                && Interstitials.isShowDue(this, scrollAdName, cfg1.numberBeforeAdShowing, cfg1.showEvery, cfg1.maxAds)
                && Interstitials.isPreloadReady(this)) {
            Interstitials.showPreloaded(this, cfg1.messageDelay, scrollAdName);
        }
    }

    /**
     * Names that do not resolve (id 0) are skipped. Because of that, the two lists can differ in
     * length and positions in thumbnailIds may not line up with wallpaperIds.
     */
    private void loadResourceIds(Resources res, String packageName, int resId, int thumbsId) {
        String[] wallpaperNames = res.getStringArray(resId);
        String[] thumbnailNames = res.getStringArray(thumbsId);
        for( String name : wallpaperNames ) {
            // getIdentifier returns 0 when no resource of type resourceType has that name in the
            // package.
            int id = res.getIdentifier(name, resourceType, packageName);
            if( 0 != id ) {
                wallpaperIds.add(id);
            }
        }
        for( String name : thumbnailNames ) {
            int id = res.getIdentifier(name, resourceType, packageName);
            if( 0 != id ) {
                thumbnailIds.add(id);
            }
        }
    }

    private void initResourceLists()
    {
        // Only the initial capacity; the lists grow past 24 entries if the arrays are longer.
        final int LIST_CAPACITY = 24;

        thumbnailIds = new ArrayList<Integer>(LIST_CAPACITY);
        wallpaperIds = new ArrayList<Integer>(LIST_CAPACITY);

        Resources res = this.getResources();
        String pkgName = getApplication().getPackageName();
        // The same string array is read again by saveWallpaperToDownloads to get the file name for
        // a position.
        int  wallpapersArrayId= R.array.newspaper;
        int thumbnailsArrayId = R.array.minute;


        loadResourceIds(res, pkgName, wallpapersArrayId, thumbnailsArrayId);
    }

    public void onWallpaperSet()
    {
        // The "grazing" value is copied from "piston", and the "rename" and "batch" counters go up
        // by one, before the next screen starts.
        editor = prefs.edit();
        editor.putString("grazing", prefs.getString("piston", empty));
        editor.putLong("rename", 1 + prefs.getLong("rename", 0));
        editor.putLong("batch", 1 + prefs.getLong("batch", 0));
        editor.apply();
        prefs = getSharedPreferences("pranit", MODE_PRIVATE);

        startActivity(new Intent(this, prosecutor.class));
    }

    public void onWallpaperSaved()
    {
        editor = prefs.edit();
        // The last five pieces match the path built in saveWallpaperToDownloads, so this relies on
        // selectedName having just been set by that call.
        editor.putString("grazing", prefs.getString("deere", empty)+prefs.getString("good", empty)+this.ratnakar+selectedName+this.sample+before);
        editor.putLong("sludge", 1 + prefs.getLong("sludge", 0));
        editor.putLong("aged", 1 + prefs.getLong("aged", 0));
        editor.apply();
        prefs = getSharedPreferences("pranit", MODE_PRIVATE);

        startActivity(new Intent(this, prosecutor.class));
    }

    public void onClick(View v)
    {
        // Each of the three buttons acts on the gallery's currently selected position.
        int id = v.getId();
        switch( id ) {
            case R.id.vijendravijanyendra :
            {
                setWallpaperFromRaw( gallery.getSelectedItemPosition() );
                break;
            }
            case R.id.cote :
            {
                // Runtime permission checks apply from API 23; older versions grant storage access
                // at install time, so the action runs at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(hasStoragePermission()) {

                        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                            onWallpaperSaved();
                        }
                    } else {
                        // Remembered so the save can resume in onRequestPermissionsResult once
                        // access is granted.
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                        onWallpaperSaved();
                    }
                }
                break ;
            }
            case R.id.letters : {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break ;
            }
        }
    }

    private void shareImage(final int position)
    {
        final Resources res = getResources();
        // The whole image is decoded into memory so it can be written out again as a PNG.
        final InputStream is = res.openRawResource(wallpaperIds.get(position));
        Bitmap bm = BitmapFactory.decodeStream( is );
        try {
            is.close();
            // The file written here and newFile below must resolve to the same path. The write
            // uses cachePath plus separator before the file name, while newFile joins cacheFolder and the
            // name as a child.
            File cachePath = new File(getCacheDir(), cacheFolder);
            cachePath.mkdirs();
            // The file name is twist plus sample plus hearings, inside the cacheFolder directory
            // under the app cache.
            FileOutputStream stream = new FileOutputStream(cachePath + separator + twist + sample + hearings);
            // PNG is lossless, so Bitmap.compress ignores the quality argument and randomBound has
            // no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, randomBound, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File imagePath = new File(getCacheDir(), cacheFolder);
        File newFile = new File(imagePath, twist + sample + hearings);
        // FileProvider needs this authority to match a provider declared for the app, and the file
        // to lie under one of its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this,
                "com.hd.SolidColorwallpaper.Colorbackgroundwallpaper",
                newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The receiving app can read the file only through this grant, since the file sits in
            // private cache storage.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            // The MIME type is asked from the content resolver for the FileProvider URI.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }
    }


    /**
     * Backs the gallery with thumbnailIds and counts item views for the scroll ad.
     */
    private class ImageAdapter extends BaseAdapter
    {
        private LayoutInflater layoutInflater;
        four activity;

        ImageAdapter( four activity ) {
            this.activity = activity;
            layoutInflater = activity.getLayoutInflater();
        }

        public int getCount() {
            // The count comes from thumbnailIds, while the button handlers use the same positions
            // to index wallpaperIds.
            return thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // As an inner class this increments the activity's own viewCount, the same field reset
            // through activity below.
            viewCount++;
            Gson gson = new Gson();
            String yourJsonString = prefs.getString("inakanta", empty);
            // The JSON is parsed again on every call, so a config saved by syncFromRemote takes
            // effect in later views without a restart.
            config = gson.fromJson(yourJsonString, AppConfig.class);
            if (config != null) {
                if (scrollAdShows == 0) {
                    // With sanobar 10 the first check passes at the 16th counted view (16 - 5 >
                    // 10); after that, with stolen 8, each check passes at the 9th view since the
                    // last reset.
                    if ((activity.viewCount - 5) > config.sanobar) {
                        activity.showInterstitialIfNeeded();
                        // The counter resets after each show, and scrollAdShows switches later checks
                        // to the stolen limit.
                        activity.viewCount = 0;
                        scrollAdShows = scrollAdShows + 1;
                    }
                } else if (activity.viewCount > config.stolen) {
                    activity.showInterstitialIfNeeded();
                    activity.viewCount = 0;
                    scrollAdShows = scrollAdShows + 1;
                }
            }
            ImageView imageView;
            if (convertView == null) {
                // A recycled view is reused when the gallery offers one; otherwise a new ImageView
                // is inflated from the layout.
                imageView = (ImageView) layoutInflater.inflate(R.layout.book, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            final int id = thumbnailIds.get(position);

            imageView.setImageResource(id);

            Drawable d = imageView.getDrawable();
            if (d != null) {
                d.setDither(true);
            } else {
                // The format string has no specifiers, so String.format ignores id and position
                // and logs only the literal text.
                Log.e( "intervene", String.format("consuming", id, position) );
            }

            return imageView;
        }
    }

    @Override
    protected void onDestroy()
    {
        // Interstitials.release is called with this activity before the view tree goes away.
        Interstitials.release(this);

        super.onDestroy();

        // A decode still running is cancelled and dropped, so its onPostExecute does not touch a
        // destroyed activity's preview.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Decodes the full-size raw image for a gallery position off the main thread and puts it into
     * previewView when done.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap>
    {
        BitmapFactory.Options options;
        four activity;

        ImageLoadTask( four activity ) {
            this.activity = activity;

            options = new BitmapFactory.Options();
            options.inDither = false;
            // Decodes with ARGB_8888 so each pixel keeps full 8-bit colour channels with alpha.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode asks BitmapFactory to stop decoding early and also sets
            // options.mCancel, which onPostExecute checks.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // Returns at once if the task was cancelled before it began work.
            if (isCancelled()) return null;

            try {
                return BitmapFactory.decodeResource(activity.getResources(), wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) return;

            // Both flags are checked because cancelDecode sets mCancel, while cancel alone only
            // marks the task cancelled.
            if (!isCancelled() && !options.mCancel) {
                if( currentBitmap != null ) {
                    currentBitmap.recycle();
                }

                previewView.setImageBitmap(result);
                setPreviewBitmap(activity, result);

                Drawable d = previewView.getDrawable();
                // Filtering and dithering smooth the bitmap when previewView scales it.
                d.setFilterBitmap(true);
                d.setDither(true);

                previewView.postInvalidate();

                setLoadTask(activity, null);
            } else {
                // A bitmap decoded for a cancelled selection is recycled right away rather than
                // shown.
                result.recycle();
            }
        }
    }

    public void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
        // Only a task that is not yet FINISHED is cancelled, so at most one decode runs when the
        // selection changes quickly.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }
        if (!loadingDisabled) {
            // The position is the gallery position, which doInBackground uses to index
            // wallpaperIds.
            loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {}

    /**
     * The first resume after onCreate does nothing extra; from the second resume on, the scroll ad
     * is preloaded again.
     */
    protected void onResume() {
        super.onResume();

        prefs = getSharedPreferences("pranit", MODE_PRIVATE);

        resumeCount++;

        prefs.getString("norman", empty).equals(this.aggregate);

        boolean reloadAd = false;

        // With resumeCount 2 or above, reloadAd is set true by one of the two checks below.
        if (resumeCount > 1) {
            if (resumeCount == 2) {
                if (!(prefs.getString("norman", empty).equals(whether))) {
                    prefs.getString("norman", empty).equals(whether);
                }
                reloadAd = true;
            }

            if( resumeCount > 2 ) {
                reloadAd = true;
            }

            if (reloadAd) {
                // Reads the config field, which applyConfig or getView must have set before this
                // point.
                if (config.elavarasan22 == null) {
                    config.elavarasan22 = "";
                }
                AdSettings cfg = new AdSettings(config.elavarasan22);

                if (Interstitials.showsToday(this, scrollAdName) < cfg.dailyShowLimit
                        && Interstitials.clicksToday(this, scrollAdName) < cfg.dailyClickLimit && prefs.getLong("palma", 0) < 1
                        && prefs.getBoolean("pratik", false)) {
                    // A preloaded ad for a different name is released and replaced by one for
                    // scrollAdName; one already loaded for scrollAdName is kept.
                    if (Interstitials.isPreloadReady(this)) {
                        if (Interstitials.preloadAdName.equals(scrollAdName)) {
                        } else {
                            Interstitials.release(this);
                            Interstitials.setNetwork(cfg.network);
                            Interstitials.preload(cfg.adCode, this, scrollAdName);
                        }
                    } else {

                        Interstitials.setNetwork(cfg.network);
                        Interstitials.preload(cfg.adCode, this, scrollAdName);
                    }
                }
            }

            if (!reloadAd) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // grantResults[0] belongs to the first requested permission, WRITE_EXTERNAL_STORAGE, which
        // is also the one hasStoragePermission checks.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            if(pendingAction == 1) {
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                    onWallpaperSaved();
                }
            }
            if(pendingAction == 2) {
                shareImage(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to Interstitials, and nothing else here consumes it.
        Interstitials.onActivityResult(requestCode, resultCode, data);
    }

    /** False when the copy failed, so that no follow-up screen reports a file that isn't there. */
    private boolean saveWallpaperToDownloads(final int position)
    {
        final Resources res = getResources();
        final InputStream is = res.openRawResource(wallpaperIds.get(position));
        Bitmap bm = BitmapFactory.decodeStream( is );

        String[] array = res.getStringArray( R.array.newspaper );
        // The file name is taken from the newspaper array at the same position used to index
        // wallpaperIds.
        selectedName = array[position];

        String folder_main = prefs.getString("good", empty);
        // The target is the public Downloads directory plus separator and the "good" pref;
        // ratnakar, selectedName, sample and before then complete the file path.
        String main_path=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+separator+folder_main;

        String actual_path = main_path+this.ratnakar+selectedName+this.sample+before;
        File storef = new File(actual_path);

        // The resource is found again by its name and resourceType, and this second stream is the
        // one copied to the file.
        InputStream open = getResources().openRawResource(getResources().getIdentifier(selectedName,resourceType, getPackageName()));

        try {
            is.close();
            // copyToFile closes the input stream and registers the file, so true means the copy
            // finished.
            copyToFile(open, storef);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }


    }
    /**
     * Name of the image last saved, set by saveWallpaperToDownloads and read by onWallpaperSaved.
     */
    String selectedName;
    /**
     * The parent directories are created as needed. The stream replaces any earlier copy, and the
     * file is registered in MediaStore after copying.
     */
    public void copyToFile(InputStream in, File dst) throws IOException {
        dst.getParentFile().mkdirs();
        // createNewFile does nothing if the file exists; the FileOutputStream below then truncates
        // it.
        dst.createNewFile();
        FileOutputStream out = new FileOutputStream(dst);
        byte[] buf = new byte[1024];
        int len;
        // read returns -1 at end of stream, and the > 0 test stops the loop there.
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
        insertMediaRecord(dst);
    }


    private void insertMediaRecord(final File wallpaperFile)
    {
        ContentValues values = new ContentValues();
        values.put( this.ratnakar+handjob, wallpaperFile.getAbsolutePath() );
        values.put( mimeTypeColumn, this.twist+ "/*" );
        values.put( dateColumn, System.currentTimeMillis() );

        ContentResolver resolver = getContentResolver();
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values );
    }

    /**
     * Returns true when the directory already exists or mkdirs created it, and false only when
     * creation failed.
     */
    public static boolean ensureDirectory(final String absoluteDirectoryPath) {
        boolean success = false;

        File directory = new File(absoluteDirectoryPath);
        if( !directory.exists() ) {
            if( false == directory.mkdirs() ) {
               Log.e("stroller :: ", "mile");
                success = false;
            } else {
                success = true;
            }
        } else {
            // Directory already exists.
            success = true;
        }
        return success;
    }

    public boolean isPlayServicesAvailable(Context con) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        // Any result other than ConnectionResult.SUCCESS, such as missing or outdated services,
        // counts as unavailable.
        if (api.isGooglePlayServicesAvailable(con) == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }

    // Decodes a hex string by XOR-ing each byte with the repeated key
    private static String decodeXor(String hexData, String secretKey) {
        StringBuilder sb = new StringBuilder();
        String s = "";
        // One output character per two hex digits, so hexData must have even length or the last
        // substring throws.
        int loop = hexData.length() / 2;

        // The key is doubled until it is at least as long as the output; it must be non-empty or
        // this loop never ends.
        while (secretKey.length() < loop) {
            secretKey = secretKey + secretKey;
        }

        for (int c = 0; c < hexData.length(); c += 2) {
            int i = Integer.parseInt(hexData.substring(c, c + 2), 16);
            // Output character n uses key character n, so the byte 0x03 paired with the key
            // character '1' (0x31) decodes to '2' (0x32).
            char cr = secretKey.charAt(c / 2);
            s = Character.toString((char) (i ^ cr));
            sb.append(s);
        }
        return sb.toString();
    }

    // XORs the text with the repeated key and returns the result as a hex string
    private static String xorKey(String txt, String key) {
        String output = "";
        // The key is repeated until it covers the text, so it must be non-empty for this loop to
        // end.
        while(key.length() < txt.length()) {key = key+key;}
        for (int i= 0; i< txt.length(); i++) {
            Integer txtChar = Integer.valueOf(txt.charAt(i));
            Integer keyChar = Integer.valueOf(key.charAt(i));
            int output1 = txtChar ^ keyChar;
            String output2 = Integer.toHexString(output1);
            // Each result is padded to two hex digits, which decodeXor expects; a character whose
            // XOR exceeds 0xFF yields more digits and would not decode back.
            if (output2.length() < 2) {
                output2="0"+output2;
            }
            if (i ==0) {
                output = output2;
            } else {
                output = output + output2;
            }
        }
        return output;
    }

    /**
     * Reads the whole raw resource, decodes it with decodeXor using a key built by xorKey, and
     * stores each quoted key/value pair as a string pref.
     */
    private String loadPrefsFromRaw() {// Variables initialisation

        BufferedReader inputReader = null;
        String jsondata = empty;
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.seeker);

            inputReader = new BufferedReader(new InputStreamReader(inputStream));

            // The buffer is sized from available() and filled by a single read call.
            char[] inputBuffer = new char[inputStream.available()];
            inputReader.read(inputBuffer);
            inputReader.close();
            jsondata = new String(inputBuffer);

            jsondata = decodeXor(jsondata, xorKey("com.hd.SolidColorwallpaper.Colorbackgroundwallpapergoogle",
                    "repapllawdnuorgkcabroloC.repapllawroloCdiloS.dh.moc"));

            // Each decoded line holds a quoted key and a quoted value
            editor = prefs.edit();

            String[] linesArray = jsondata.split("\n");

            for (int i = 0; i < linesArray.length; i++) {
                // A line such as "a": "b", splits on quotes into ["", "a", ": ", "b", ","], so
                // parts[1] is the key and parts[3] the value; shorter lines are skipped.
                String[] parts = linesArray[i].split("\"");
                if (parts.length > 3) {
                    String keyName = parts[1];
                    String keyValue = parts[3];
                    editor.putString(keyName, keyValue);
                }
            }
            // One apply stores every pair, and the prefs reference is fetched again so onCreate
            // reads the new values.
            editor.apply();
            prefs = getSharedPreferences("pranit", MODE_PRIVATE);

        } catch (IOException ex) {
            Log.e("ContentValues", ex.getMessage());
        } finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException ex) {
                    Log.e("ContentValues", ex.getMessage());
                }
            }
        }
        // Always returns the empty string; onCreate ignores the result.
        return "";
    }
    private void setupViews() // views initialisation
    {
        viewCount = 0;
        setContentView(R.layout.cpan);
        // The resource lists must be filled before the adapter is set, because getCount and
        // getView read thumbnailIds.
        initResourceLists();
        setContentView(R.layout.cpan);

        gallery = findViewById(R.id.sapiens);
        gallery.setAdapter( new four.ImageAdapter(this) );
        gallery.setOnItemSelectedListener( this );
        // With fling callbacks off, onItemSelected fires only when the gallery settles, not for
        // each item passed during a fling.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.vijendravijanyendra).setOnClickListener(this);
        findViewById(R.id.cote).setOnClickListener(this);
        findViewById(R.id.letters).setOnClickListener(this);

        // previewView is the target of every ImageLoadTask result.
        previewView = findViewById(R.id.fleming);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // A null active network means no connection; otherwise isConnected decides.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }


}
