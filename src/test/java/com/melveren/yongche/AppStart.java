package com.melveren.yongche;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * The start: runs the app in Robolectric against the backend stand-in, from the launcher activity
 * to MainActivity, printing each screen reached and writing its PNG to target/screens/ where
 * Robolectric's native graphics load. Run it with {@code mvn -q -Dtest=AppStart test}.
 */
@RunWith(AppStart.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** A GPS fix in the middle of a city; the stand-in puts its stations around it. */
    static final double LAT = 31.2304, LNG = 121.4737;

    /** Native graphics (real pixels) where Robolectric ships the native runtime for this machine. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(chooseGraphics(testClass));
        }

        private static Class<?> chooseGraphics(Class<?> testClass) {
            if (System.getProperty("robolectric.graphicsMode") == null) {
                System.setProperty("robolectric.graphicsMode", nativeGraphics() ? "NATIVE" : "LEGACY");
            }
            return testClass;
        }
    }

    static boolean nativeGraphics() {
        String os = System.getProperty("os.name").toLowerCase();
        String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
        String dir = os.contains("linux") ? "linux" : os.contains("mac") ? "mac" : os.contains("win") ? "windows" : os;
        return AppStart.class.getClassLoader().getResource("native/" + dir + "/" + arch + "/") != null;
    }

    private int screens;

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(LAT, LNG);
        try {
            ApiManager.baseUrl = backend.baseUrl();
            System.out.println("AppStart: backend stand-in at " + backend.baseUrl());
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE);
            LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            fix(locationManager);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity current = launchActivity(launch);
            while (!(current instanceof MainActivity)) {
                Intent next = null;
                for (int i = 0; i < 100 && next == null; i++) {
                    run(100, locationManager);
                    next = shadowOf(current).getNextStartedActivity();
                }
                if (next == null) {
                    throw new AssertionError(current.getClass().getSimpleName() + " started no screen");
                }
                current = launchActivity(next);
            }
            // the home screen asks the stand-in for operators, stations and the top bars
            run(3000, locationManager);
            screen(current, "with the stations near the GPS fix");
        } finally {
            backend.stop();
        }
    }

    private Activity launchActivity(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        screen(activity, "started");
        return activity;
    }

    /** Lets the app's clock and its network calls run for the given time, keeping the GPS fix fresh. */
    private static void run(long millis, LocationManager locationManager) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            if (t % 1000 == 0) fix(locationManager);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fix(LocationManager locationManager) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
    }

    private void screen(Activity activity, String what) {
        screens++;
        String name = activity.getClass().getSimpleName();
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        String line = "AppStart: screen " + screens + ": " + activity.getClass().getName() + " (" + what + "), shows "
                + String.join(" | ", texts);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            File png = new File("target/screens/" + screens + "-" + name + ".png");
            try {
                View view = activity.getWindow().getDecorView();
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
        if (view.getVisibility() != View.VISIBLE || out.size() >= 12) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim().replace('\n', ' ');
            if (!text.isEmpty()) out.add(text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
