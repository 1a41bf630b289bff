/*
 * Checks the invite screen for user 1002: the code IV1002 appears once loaded, and tapping copy
 * places exactly that text as the first item of the clipboard's primary clip.
 */
package com.gallania.amazing.page.activity.personal;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InviteActivityTest extends AppCase {

    @Test
    public void theUsersCodeShowsAndIsCopied() {
        MyWawaActivityTest.logInWithMobile();
        Activity a = open(InviteActivity.class, null);
        assertTrue(await(() -> shows(a, "IV1002")));
        a.findViewById(R.id.a_invite_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("IV1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
