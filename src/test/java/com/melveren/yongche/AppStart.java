/*
 * Drives the app through its start-up chain under Robolectric. Jobs points the app at the Backend
 * server and gives the phone permissions and a GPS fix. The test then launches the launcher
 * activity and keeps launching whatever each screen starts next until MainActivity is up, then
 * runs the clock three seconds. After each launch it logs the visible texts and, in native
 * graphics mode, writes a PNG of the window. The runner sets the graphics-mode property before
 * Robolectric sets up.
 */
package com.melveren.yongche;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melveren.yongche.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start: runs the app in Robolectric against the backend stand-in, from the launcher activity
 * to MainActivity, printing each screen reached and writing its PNG to target/screens/ where
 * Robolectric's native graphics load. Run it with {@code mvn -q -Dtest=AppStart test}.
 */
@RunWith(AppStart.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** Native graphics (real pixels) where Robolectric ships its native runtime for this machine. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            // chooseGraphics runs inside the super call because that is the only place code can
            // run before the superclass constructor.
            super(chooseGraphics(testClass));
        }

        private static Class<?> chooseGraphics(Class<?> testClass) {
            // A mode given on the command line wins; only an unset property is filled in.
            if (System.getProperty("robolectric.graphicsMode") == null) {
                System.setProperty("robolectric.graphicsMode", nativeGraphics() ? "NATIVE" : "LEGACY");
            }
            return testClass;
        }
    }

    static boolean nativeGraphics() {
        String os = System.getProperty("os.name").toLowerCase();
        // Java reports amd64 where the native resource folders use x86_64; e.g. Linux on amd64
        // looks for native/linux/x86_64/.
        String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
        String dir = os.contains("linux") ? "linux" : os.contains("mac") ? "mac" : os.contains("win") ? "windows" : os;
        // True only when the classpath carries a resource folder for this OS and architecture.
        return AppStart.class.getClassLoader().getResource("native/" + dir + "/" + arch + "/") != null;
    }

    private int screens;

    @Test
    public void start() {
        System.out.println("AppStart: backend stand-in at " + Jobs.backend().baseUrl());
        Jobs.phone();
        Application app = RuntimeEnvironment.getApplication();
        Activity current = Jobs.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screen(current, "started");
        // Each step waits up to ten seconds of app time for the next start; a screen that starts
        // nothing fails the test instead of looping forever.
        while (!(current instanceof MainActivity)) {
            Intent next = Jobs.next(current);
            if (next == null) {
                throw new AssertionError(current.getClass().getSimpleName() + " started no screen");
            }
            current = Jobs.launch(next);
            screen(current, "started");
        }
        // the home screen asks the stand-in for operators, stations and the top bars
        Jobs.run(3000);
        screen(current, "after its first answers from the stand-in");
    }

    private void screen(Activity activity, String what) {
        screens++;
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        String line = "AppStart: screen " + screens + ": " + activity.getClass().getName() + " (" + what + "), shows "
                + String.join(" | ", texts);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            File png = new File("target/screens/" + screens + "-" + activity.getClass().getSimpleName() + ".png");
            try {
                View view = activity.getWindow().getDecorView();
                // Uses the decor view's laid-out size; a zero width or height makes createBitmap
                // throw, which the catch turns into a note on the line.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                png.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                line += " -> " + png.getPath();
            } catch (Throwable e) {
                line += " (no PNG: " + e + ")";
            }
        }
        System.out.println(line);
    }

    /** The first texts a person sees on the screen. */
    private static void texts(View view, List<String> out) {
        // Stops at twelve texts and skips hidden subtrees, so the log shows the visible texts that
        // come first in view-tree order.
        if (view.getVisibility() != View.VISIBLE || out.size() >= 12) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim().replace('\n', ' ');
            if (!text.isEmpty()) out.add(text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
