/*
 * Opens the help-pay list signed in as the seed user and waits for the +60 and +330 records that
 * the server returns.
 */
package com.gallania.amazing.page.activity.personal;

import android.app.Activity;

import com.gallania.amazing.AppCase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class HelpPayActivityTest extends AppCase {

    @Test
    public void theListShowsTheServersRecords() {
        MyWawaActivityTest.logInWithMobile();
        Activity a = open(HelpPayActivity.class, null);
        assertTrue(await(() -> shows(a, "+60") && shows(a, "+330")));
    }
}
