/*
 * Opens the me page for user 1002 while it shows 500 and signs day 1 in the sign-in dialog, which
 * must then show day 1 as received. A freshly opened me page then shows 510, so signing adds 10.
 */
package com.gallania.zenbetia.view.dialog;

import android.animation.ValueAnimator;
import android.view.View;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.AppCase;
import com.gallania.amazing.page.activity.main.MainActivity;
import com.gallania.zenbetia.page.fm.my.MyPageTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

public class SignInDialogTest extends AppCase {

    @Test
    public void signingMarksTodayAndAddsTheGold() {
        ValueAnimator.setDurationScale(0); // the can-sign badge's endless light would keep the paused looper busy
        MainActivity main = MyPageTest.openMe();
        assertTrue(await(() -> shows(main, "500")));
        main.findViewById(R.id.a_my_page_sign).performClick();
        SignInDialog dlg = (SignInDialog) ShadowDialog.getLatestDialog();
        View day1 = dlg.findViewById(R.id.sign_item_1);
        // Day 1's iv_shadow must show before the day is clicked.
        assertTrue(await(() -> day1.findViewById(R.id.iv_shadow).getVisibility() == View.VISIBLE));
        day1.performClick();
        assertTrue(await(() -> day1.findViewById(R.id.iv_receive).getVisibility() == View.VISIBLE));
        // A second home is opened, so the 510 is read from a newly loaded page.
        MainActivity again = MyPageTest.openMe();
        assertTrue(await(() -> shows(again, "510")));
    }
}
