/*
 * Checks the launcher activity's main screen under Robolectric, driving the gallery and the three
 * buttons the way a user would. Each test starts the app through Launch.launch and then inspects
 * what the app left behind: the preview drawable, the shadowed WallpaperManager, files in
 * Downloads and the cache, content-resolver inserts, started intents and counters in the "pranit"
 * preferences. The helpers take resource type names and file-name parts from those same
 * preferences, and every test calls them only after launch.
 */
package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * Native graphics mode makes BitmapFactory decode real pixel data, and every colour check here
 * compares getPixel(0, 0) values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * Mode 0 is MODE_PRIVATE, the same file the app writes its counters and strings to.
     */
    static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("pranit", 0);
    }

    /**
     * Maps a gallery position to its entry in the newspaper array, resolves that name as a
     * resource whose type name is stored under "chile", decodes it and returns the top-left pixel.
     */
    static int colourOf(Activity activity, int position) {
        String[] names = activity.getResources().getStringArray(R.array.newspaper);
        int id = activity.getResources().getIdentifier(names[position], prefs(activity).getString("chile", ""),
                activity.getPackageName());
        return BitmapFactory.decodeResource(activity.getResources(), id).getPixel(0, 0);
    }

    /**
     * The cast throws ClassCastException if the preview holds anything but a BitmapDrawable.
     */
    static int previewColour(Activity activity) {
        ImageView preview = activity.findViewById(R.id.fleming);
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void appStartsWithEveryWallpaperAndPreviewsTheSelectedOne() throws Exception {
        Activity activity = Launch.launch();
        String[] wallpapers = activity.getResources().getStringArray(R.array.newspaper);
        Gallery gallery = activity.findViewById(R.id.sapiens);
        assertEquals(wallpapers.length, gallery.getCount());
        assertEquals(colourOf(activity, 0), previewColour(activity));
        assertFalse(prefs(activity).getString("inakanta", "").isEmpty());

        // The preview follows the new selection only after settle has drained the main looper, so
        // reading it straight after setSelection would still give position 0.
        gallery.setSelection(2);
        Launch.settle();
        assertEquals(colourOf(activity, 2), previewColour(activity));
    }

    @Test
    public void setMakesTheSelectedWallpaperTheDeviceWallpaper() throws Exception {
        Activity activity = Launch.launch();
        ((Gallery) activity.findViewById(R.id.sapiens)).setSelection(1);
        Launch.settle();
        activity.findViewById(R.id.vijendravijanyendra).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(colourOf(activity, 1), wallpaper.getPixel(0, 0));
        // Both counters start at 0 in cleared preferences, so 1 means one increment for the one
        // Set click.
        assertEquals(1, prefs(activity).getLong("rename", 0));
        assertEquals(1, prefs(activity).getLong("batch", 0));
        // The different defaults make the check fail when both keys are absent: "" does not equal
        // "-".
        assertEquals(prefs(activity).getString("piston", ""), prefs(activity).getString("grazing", "-"));
        // getNextStartedActivity pops the recorded queue, so this is the first activity started
        // after the click.
        assertEquals(prosecutor.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsksForPermissionThenCopiesTheWallpaperIntoDownloads() throws Exception {
        Activity activity = Launch.launch();
        SharedPreferences prefs = prefs(activity);
        activity.findViewById(R.id.cote).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The started intent has no explicit component, so no screen of the app has been opened
        // before the permission is granted.
        assertNull(shadowOf(activity).getNextStartedActivity().getComponent());

        String name = activity.getResources().getStringArray(R.array.newspaper)[0];
        // The expected file name puts the wallpaper name between two stored parts in front
        // ("good", "ratnakar") and two behind ("sample", "before").
        String fileName = prefs.getString("good", "") + prefs.getString("ratnakar", "") + name
                + prefs.getString("sample", "") + prefs.getString("before", "");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        assertFalse(saved.exists());

        // The request is only recorded, so the test grants the permission itself and delivers the
        // result with the request's own code and permissions.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, 0, 0});

        byte[] expected;
        // The expected bytes are the raw resource itself, so the saved file must be a
        // byte-for-byte copy, not a re-encoded bitmap.
        try (InputStream in = activity.getResources().openRawResource(activity.getResources()
                .getIdentifier(name, prefs.getString("chile", ""), activity.getPackageName()))) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(saved.toPath()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        // Only the newest insert is checked; it registers the file under MediaStore images with
        // its absolute path in the DATA column.
        ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        assertEquals(saved.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(1, prefs.getLong("sludge", 0));
        assertEquals(1, prefs.getLong("aged", 0));
        assertTrue(prefs.getString("grazing", "").endsWith(fileName));
        assertEquals(prosecutor.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the permission held, a second save of the same wallpaper leaves the same bytes.
        activity.findViewById(R.id.cote).performClick();
        assertArrayEquals(expected, Files.readAllBytes(saved.toPath()));
        // "aged" moves from 1 to 2 with this second click, so it counts every save made with the
        // permission held.
        assertEquals(2, prefs.getLong("aged", 0));
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        Activity activity = Launch.launch();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.letters).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI whose authority is the package name; its last segment names a file inside
        // the cache subdirectory stored under "grass".
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName(), stream.getAuthority());
        File file = new File(new File(activity.getCacheDir(), prefs(activity).getString("grass", "")),
                stream.getLastPathSegment());
        byte[] png = Files.readAllBytes(file.toPath());
        // decodeByteArray returns null for bytes it cannot decode, so the assertNotNull proves a
        // valid image before its colour is compared with position 0.
        Bitmap shared = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(shared);
        assertEquals(colourOf(activity, 0), shared.getPixel(0, 0));
    }
}
