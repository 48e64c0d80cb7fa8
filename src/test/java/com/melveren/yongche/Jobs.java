/*
 * Shared helpers for the Robolectric tests: a lazily started Backend server with the app's base
 * URLs redirected to it, a phone with runtime permissions and a location fix at LAT/LNG, and a
 * driver for the main looper's clock. run advances the clock in 100 ms steps and refreshes the fix
 * each second of app time. until polls a condition on top of run, and next, launch, tap and signIn
 * build screen-level steps on those. backend() has to run before the app makes its first request,
 * since the URLs are only set there.
 */
package com.melveren.yongche;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.ui.authority.SignInActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** What the start and the job tests share: the backend stand-in, a phone with a GPS fix, the app's clock. */
public final class Jobs {

    /** A GPS fix in the middle of a city; the stand-in puts its stations around it. */
    public static final double LAT = 31.2304, LNG = 121.4737;

    private static Backend backend;
    /**
     * Elapsed realtime of the latest simulated fix, which run uses to refresh the fix once a
     * second.
     */
    private static long lastFix;

    private Jobs() {
    }

    /** The stand-in, started once per test JVM; ApiManager builds its services (Face++ too) on its address. */
    public static Backend backend() {
        // Started once per JVM; later calls return the same server, and a failure to start
        // surfaces as IllegalStateException.
        if (backend == null) {
            try {
                backend = Backend.start(LAT, LNG);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ApiManager.baseUrl = backend.baseUrl();
            MainAppcation.uploadHost = backend.baseUrl().substring("http://".length());
            ApiManager.facePlusUrl = backend.baseUrl();
        }
        return backend;
    }

    /** Grants the app's runtime permissions and gives the phone a GPS fix. */
    public static void phone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // Both providers are enabled so the app finds location switched on whichever one it
        // checks.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        fix();
    }

    private static void fix() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Application.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAccuracy(5);
        // Time and elapsed nanos are set to now so the fix reads as fresh to code checking its
        // age.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        lastFix = SystemClock.elapsedRealtime();
    }

    /** Lets the app's clock and its calls to the stand-in run for the given time, the GPS fix kept fresh. */
    public static void run(long millis) {
        // Each step idles 100 ms of looper time and then sleeps 30 ms of real time so network
        // threads can post their replies; e.g. run(3000) is 30 steps, about 0.9 s of real waiting.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Re-simulates the fix after each second of app time so the location keeps updating
            // while the clock moves.
            if (SystemClock.elapsedRealtime() - lastFix >= 1000) fix();
        }
        // A final idle runs whatever the last replies posted, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the app's clock until the condition holds, for at most ten seconds of its time; then, on a slow machine,
     * waits up to thirty seconds more for the answers still on their way, the clock held.
     */
    public static boolean until(BooleanSupplier done) {
        // what the app has posted runs first (ButterKnife's click debouncer re-enables clicks so), even when the
        // condition already holds
        shadowOf(Looper.getMainLooper()).idle();
        // 100 rounds of run(100) make the ten seconds of app time.
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) return true;
            run(100);
        }
        // This phase only idles and never advances the clock, so timers don't fire while replies
        // are awaited in real time.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            if (done.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last check, so a condition met on the final pass still counts.
        return done.getAsBoolean();
    }

    /** A finger's tap at the view's point, through its window, so that a view drawn over the point takes it. */
    public static void tap(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one timestamp and point, so the gesture reads as a tap with no
        // movement; the point is shifted into window coordinates because dispatch starts at the
        // root view.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
        }
    }

    /** A finger's tap in the middle of the view, through its window. */
    public static void tap(View view) {
        tap(view, view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity launch(Intent intent) {
        try {
            // Needs an explicit component; an intent without one throws NullPointerException here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen the activity starts next, within ten seconds of the app's time; null if none. */
    public static Intent next(Activity from) {
        // Waits with peek so the intent stays queued, then takes it; null if nothing started in
        // time.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Signs the phone in through SignInActivity with the code the stand-in sent to it; the screen it opens next. */
    public static Intent signIn(final String phone, String code) {
        // Makes sure the app talks to the Backend server before the sign-in screen sends its first
        // request.
        backend();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.et_phone)).setText(phone);
        signIn.findViewById(R.id.tv_get_code).performClick();
        until(() -> backend().smsCode(phone) != null);
        ((EditText) signIn.findViewById(R.id.et_code)).setText(code != null ? code : backend().smsCode(phone));
        signIn.findViewById(R.id.tv_signin).performClick();
        // this sign-in is done when its screen has closed on the phone asked for, also with a user already signed in
        until(() -> signIn.isFinishing() && MainAppcation.getInstance().getUser_2() != null
                && phone.equals(MainAppcation.getInstance().getUser_2().getUserPhone()) || ShadowToast.getLatestToast() != null);
        // May be null when the sign-in ended on a toast.
        return shadowOf(signIn).getNextStartedActivity();
    }
}
