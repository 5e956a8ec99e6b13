package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void appStartsWithEveryWallpaperInTheGallery() throws Exception {
        Activity activity = Launch.launch();
        String[] wallpapers = activity.getResources().getStringArray(R.array.newspaper);
        assertEquals(wallpapers.length, ((Gallery) activity.findViewById(R.id.sapiens)).getCount());
    }
}
