package com.hd.SolidColorwallpaper.Colorbackgroundwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: Robolectric, the app's host, launches the manifest's launcher activity and
 * this prints what its main screen shows. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Activity activity = launch();
        Gallery gallery = activity.findViewById(R.id.sapiens);
        ImageView preview = activity.findViewById(R.id.fleming);
        System.out.println("Launched " + activity.getClass().getName());
        for (int id : new int[] {R.id.vijendravijanyendra, R.id.cote, R.id.letters}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
        System.out.println("Gallery: " + gallery.getCount() + " wallpapers, item "
                + gallery.getSelectedItemPosition() + " selected");
        System.out.println("Preview holds a bitmap: "
                + (preview.getDrawable() instanceof BitmapDrawable));
    }

    /** Starts the launcher activity as the device would and waits until its preview is decoded. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until background decodes and posted work are done. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
