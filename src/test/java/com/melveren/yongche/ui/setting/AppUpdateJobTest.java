/*
 * Follows the update check from SettingActivity through the about screen to the install request.
 * The check must show a NewVersionDialog. Confirming it must lead to an activity being started
 * from the application, and that is what the wait watches for. The install intent views an APK
 * content URI under the app's file provider, and the file behind it is opened to show it is a zip
 * whose first entry is version.txt.
 */
package com.melveren.yongche.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.R;
import com.melveren.yongche.widgets.NewVersionDialog;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** From Settings' About, the update check finds a newer version, downloads it and asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest {

    @Test
    public void updateIsFoundDownloadedAndInstalled() throws Exception {
        Jobs.phone();
        Jobs.signIn("13800002501", null);
        Application app = RuntimeEnvironment.getApplication();
        Activity settings = Jobs.launch(new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.guanyu).performClick();
        Activity about = Jobs.launch(Jobs.next(settings));
        about.findViewById(R.id.cl_check_app).performClick();
        // The dialog appears after the asynchronous version check, so the latest dialog is polled
        // rather than read once.
        assertTrue(Jobs.until(() -> ShadowDialog.getLatestDialog() instanceof NewVersionDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        assertTrue(Jobs.until(() -> shadowOf(app).peekNextStartedActivity() != null));

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The authority is the package name plus ".spark.fileprovider", so the file is served by
        // the app's own provider.
        assertEquals(app.getPackageName() + ".spark.fileprovider", install.getData().getAuthority());
        // Opening the URI through the content resolver checks that the provider actually serves
        // the download, not only that the URI is well formed.
        try (InputStream apk = app.getContentResolver().openInputStream(install.getData())) {
            assertEquals("version.txt", new ZipInputStream(apk).getNextEntry().getName());
        }
    }
}
