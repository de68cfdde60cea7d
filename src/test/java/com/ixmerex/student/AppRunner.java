/*
 * A single test drives the flow. The launcher intent starts SplashActivity, and the skip click
 * leads to the activity it started. Then each tab in TABS is clicked, and that screen's text and
 * picture are recorded under the tab's resource entry name.
 */
package com.ixmerex.student;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixmerex.student.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start outside the tests (README): launches the app from its manifest's launcher under
 * Robolectric against the backend stand-in, walks through the welcome pages into MainActivity and
 * its tabs, prints what each screen shows and saves a picture of it in target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner extends AppTestBase {
    /**
     * These are the tabs in click order; each tab's entry name becomes the title and file name of
     * its screen.
     */
    private static final int[] TABS = {R.id.main_tab_index, R.id.main_tab_search, R.id.main_tab_personal};

    @Test
    public void run() {
        // This is the launcher intent from the manifest, so the start matches a tap on the app
        // icon.
        Intent launch = MyApp.getInstance().getPackageManager().getLaunchIntentForPackage("com.ixmerex.student");
        Activity splash = start(SplashActivity.class, launch);
        print("welcome page", splash);
        click(splash, R.id.wel_skip);
        // The skip click asks for the next screen, and next starts it as the system would.
        Activity main = next(splash);
        for (int tab : TABS) {
            click(main, tab);
            // This idles the main looper once and then sleeps 200 ms. The condition holds on its
            // first call, so waitFor returns right after.
            waitFor(new java.util.concurrent.Callable<Boolean>() {
                public Boolean call() throws InterruptedException {
                    Thread.sleep(200);
                    return true;
                }
            });
            print(main.getResources().getResourceEntryName(tab), main);
        }
    }

    private static void print(String title, Activity activity) {
        System.out.println("=== " + title + " (" + activity.getClass().getSimpleName() + ")");
        System.out.println(screenText(activity));
        View root = activity.getWindow().getDecorView();
        // The bitmap is drawn at the decor view's laid-out size; a view that has not been laid out
        // has size 0, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + title + ".png");
        // The result is ignored; if the folder can't be made, FileOutputStream fails and the
        // IOException becomes an AssertionError.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("(picture: " + file + ")");
    }
}
