/*
 * Drives the invite code dialog over the invite screen for user 1002, who starts with 500 gold.
 * Confirming with an empty field shows no toast, a wrong code gets the refusal 邀请码无效, and iv1001
 * adds 50 gold. Switching the stored session to user 1001 then lists Phone with +50 on that user's
 * invite screen.
 */
package com.gallania.amazing.view.dialog;

import android.app.Activity;
import android.widget.EditText;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.personal.InviteActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.gallania.amazing.page.activity.personal.MyWawaActivityTest.found;
import static com.gallania.amazing.page.activity.personal.MyWawaActivityTest.logInWithMobile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InviteCodeDialogTest extends AppCase {

    @Test
    public void anInviteCodeIsAcceptedAWrongOneRefusedAnEmptyOneNotSentAndTheInviterListsTheFriend() {
        App app = logInWithMobile();
        InviteCodeDialog d = new InviteCodeDialog(open(InviteActivity.class, null));
        d.show();
        d.findViewById(R.id.dlg_invitecode_confirm).performClick();
        idleFor(500);
        // Sent empty, the server would have refused it with a message.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The first text field in the dialog's view tree is the code field.
        EditText code = found(d.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0);
        code.setText("iv9999");
        d.findViewById(R.id.dlg_invitecode_confirm).performClick();
        assertTrue(await(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast())));
        code.setText("iv1001");
        d.findViewById(R.id.dlg_invitecode_confirm).performClick();
        // 500 + 50 = 550: the accepted code credits 50 gold.
        assertTrue(await(() -> app.getUserInfo().getGold() == 550));
        // The inviter's list now shows the friend.
        UserInfo inviter = new UserInfo();
        inviter.setUid(1001);
        inviter.setToken("tk-demo");
        // Replacing the session in the App is enough for the next screen to load as user 1001.
        app.setUserInfo(inviter);
        Activity list = open(InviteActivity.class, null);
        assertTrue(await(() -> shows(list, "Phone") && shows(list, "+50")));
    }
}
