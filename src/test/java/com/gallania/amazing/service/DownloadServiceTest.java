/*
 * Checks the background music download service. Opening the main screen while signed in starts
 * exactly one DownloadService, which fetches the version-56 files, writes them to disk and saves
 * the resulting BgmInfo in the database. A local entry with bgm version 40 is replaced and its
 * file deleted, while a start file already at version 56 is kept untouched.
 */
package com.gallania.amazing.service;

import android.content.Intent;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.base.App;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.bean.BgmInfo;
import com.gallania.amazing.db.BeanDbFactory;
import com.gallania.amazing.page.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadServiceTest extends AppCase {


    @Test
    public void musicListFilesAreDownloadedAndSaved() throws Exception {
        login(1002, "tk-phone", 0);
        App app = (App) RuntimeEnvironment.getApplication();
        open(MainActivity.class, null);
        // Only intents aimed at DownloadService are counted, so other services the main screen
        // starts do not affect the count.
        assertEquals(1, shadowOf(app).getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(DownloadService.class.getName())).count());
        // Prefixing "" turns a null url into the text "null", so the poll keeps waiting instead of
        // throwing.
        assertTrue(await(() -> ("" + app.getBgmInfo().getBgm_url()).endsWith("bgm56") && ("" + app.getBgmInfo().getFail_url()).endsWith("fail56")
                && BeanDbFactory.getBox(BgmInfo.class).query().build().findFirst().getStart_version() == 56));
        // The bgm url is a local file path, and it is read back to check the downloaded bytes.
        assertEquals("stand-in bgm", new String(Files.readAllBytes(new File(app.getBgmInfo().getBgm_url()).toPath()), "UTF-8"));
        BgmInfo saved = BeanDbFactory.getBox(BgmInfo.class).query().build().findFirst();
        assertEquals(app.getBgmInfo().getFail_url(), saved.getFail_url());
        assertEquals(56, saved.getStart_version());
    }

    @Test
    public void anEntryBelowVersion55IsDroppedAndACurrentOneKept() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The files are written straight into AppGlobals.bgmDir, as if downloaded earlier.
        File old = new File(AppGlobals.bgmDir, "bgm40");
        File current = new File(AppGlobals.bgmDir, "start56");
        Files.write(old.toPath(), "old".getBytes("UTF-8"));
        Files.write(current.toPath(), "kept".getBytes("UTF-8"));
        BgmInfo local = app.getBgmInfo();
        local.setBgm_version(40);
        local.setBgm_url(old.getPath());
        local.setStart_version(56);
        local.setStart_url(current.getPath());
        app.setBgmInfo(local);
        // Started directly rather than through the main screen, with the prepared entry already
        // stored in the App.
        app.startService(new Intent(app, DownloadService.class));
        assertTrue(await(() -> ("" + app.getBgmInfo().getBgm_url()).endsWith("bgm56")));
        assertFalse(old.exists());
        // The unchanged start url and the file still reading "kept" show that the current file was
        // not fetched again.
        assertEquals(current.getPath(), app.getBgmInfo().getStart_url());
        assertEquals("kept", new String(Files.readAllBytes(current.toPath()), "UTF-8"));
    }
}
