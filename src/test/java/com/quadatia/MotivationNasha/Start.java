package com.quadatia.MotivationNasha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The app's start on this machine, where Robolectric is its host: starts the stand-in backend and
 * points the app at it, launches the launcher activity as a device's launcher would, lets the main
 * looper run until the first screen has loaded, and writes that screen to target/screen.png.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Host.backend();
        Context context = RuntimeEnvironment.getApplication();
        // Follows the manifest's launcher entry rather than naming BottomActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Host.waitFor(() -> Host.quotesLoaded(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the image fades in
        System.out.println("Screen written to " + screen(activity, "screen"));
    }

    /** Draws the activity's window into target/{name}.png. */
    public static String screen(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Uses the window's size as Robolectric laid it out; ARGB_8888 keeps alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory. FileOutputStream fails if target does not exist.
        File file = new File("target", name + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
