/*
 * Plays one caught round for tk-phone through the server, signs user 1002 in with that token and
 * submits a complaint. The row must then read 申诉中, and the toast must confirm the submission.
 */
package com.gallania.zenbetia.page.act.my;

import android.content.Intent;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.AppCase;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.gallania.zenbetia.page.fm.my.MyPageTest.catchOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ComplainActTest extends AppCase {

    @Test
    public void aSubmittedComplaintShowsAsPending() {
        // The round gives the list a record to complain about, so it is played before the screen
        // loads.
        catchOne("tk-phone");
        UserInfo u = new UserInfo();
        u.setUid(1002);
        u.setToken("tk-phone");
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(u);
        ComplainAct act = open(ComplainAct.class, new Intent());
        // Waits for the screen's questions to load as well as its title, since the complaint
        // dialog is opened after them.
        assertTrue(await(() -> shows(act, "申诉") && act.getQuestions() != null));
        act.findViewById(R.id.item_complain).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_complain_problem_commit).performClick();
        assertTrue(await(() -> shows(act, "申诉中")));
        assertEquals("申诉已提交", ShadowToast.getTextOfLatestToast());
    }
}
