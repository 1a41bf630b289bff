/*
 * Opens the My page through MyPageTest.openMe, taps update and expects an UpdateDialog. The
 * package downloads to app.apk in AppGlobals.LOG_DIR, and an install intent with the Android
 * package MIME type is started. Tapping the dialog's download button afterwards starts the install
 * again.
 */
package com.gallania.amazing.view.dialog;

import android.content.Intent;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.AppCase;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.page.activity.main.MainActivity;
import com.gallania.zenbetia.page.fm.my.MyPageTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateDialogTest extends AppCase {

    @Test
    public void aNewerVersionOpensTheDialogAndDownloadsTheFile() throws Exception {
        MainActivity main = MyPageTest.openMe();
        main.findViewById(R.id.a_my_page_update).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        assertTrue(await(() -> {
            // peek leaves the intent queued, so each poll can check it without consuming it.
            Intent install = shadowOf(main).peekNextStartedActivity();
            return install != null && "application/vnd.android.package-archive".equals(install.getType());
        }));
        File apk = new File(AppGlobals.LOG_DIR, "app.apk");
        assertEquals("stand-in app package", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // once downloaded, the dialog's button installs that file instead of downloading again
        shadowOf(main).getNextStartedActivity();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_update_download).performClick();
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }
}
