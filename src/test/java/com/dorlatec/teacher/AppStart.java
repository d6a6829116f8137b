/*
 * Robolectric test that starts from the launcher intent and follows each started activity in turn.
 * Each screen is drawn into a bitmap and saved as a PNG file. The loop ends when a screen starts
 * no further activity.
 */
package com.dorlatec.teacher;

import static com.dorlatec.teacher.Screens.app;
import static com.dorlatec.teacher.Screens.grantPermissions;
import static com.dorlatec.teacher.Screens.idleUntil;
import static com.dorlatec.teacher.Screens.launch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as Android does: the backend stand-in runs, the manifest's launcher screen
 * opens with the launcher intent, and every screen the app opens is followed. Each screen is
 * saved as target/screens/NN-Name.png and its name printed. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Permissions are granted before the first launch, so screens that check them proceed as
        // if the user had agreed.
        grantPermissions();
        // This is null when the manifest has no launcher activity; the loop then does not run.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        int screen = 0;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = launch(type, intent);
            // The condition holds at once, so this only drains the main looper once, running
            // posted work before the screen is drawn.
            idleUntil(() -> true);
            File png = save(activity, ++screen);
            System.out.println("screen " + screen + ": " + type.getName() + " -> " + png);
            // Takes the oldest started intent not yet consumed. Null means no further screen was
            // opened and ends the loop.
            intent = shadowOf(app()).getNextStartedActivity();
        }
    }

    private static File save(Activity activity, int number) throws IOException {
        View view = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects zero sizes, so a view that has not been laid out yet gets a
        // 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, screen 3 showing MainActivity becomes 03-MainActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", number, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect. try-with-resources closes the
            // stream even if writing fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
