/*
 * Signs in operator 1003, opens the machine list and checks that the first row is machine 12 with
 * its camera 1 shown in red. A long press on that row opens a restart dialog rather than a screen.
 * The dialog's restart button sends an IM message of type 222001, captured through ImClient's send
 * callback. A plain click on the row then opens GameAct.
 */
package com.gallania.zenbetia.page.act.my;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.AppCase;
import com.gallania.zenbetia.page.act.game.GameAct;
import com.velromex.bean.MsgInfo;
import com.velromex.chat.ImClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import lib.frame.view.recyclerView.RecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WwjMngActTest extends AppCase {


    @Test
    public void abnormalMachinesComeFirstAndALongPressSendsTheRestart() {
        login(1003, "tk-operator", 1);
        WwjMngAct act = open(WwjMngAct.class, null);
        RecyclerView list = act.findViewById(R.id.a_wwj_info_list);
        // Waits for at least two rows, so that the first row's place in the order is meaningful.
        assertTrue(await(() -> list.getChildCount() > 1));
        TextView code = list.getChildAt(0).findViewById(R.id.item_wwj_mng_code);
        TextView camera1 = list.getChildAt(0).findViewById(R.id.item_wwj_mng_camare_1);
        assertEquals("12", code.getText().toString());
        assertEquals(act.getResources().getColor(com.libtx.R.color.red), camera1.getCurrentTextColor());

        // Only onSendResult records messages, so the list holds what the app sends, not what it
        // receives.
        List<MsgInfo> sent = new ArrayList<>();
        ImClient.getInstance(act).setMessageListener(new ImClient.MessageListener() {
            public void onMessageReceived(MsgInfo m) {
            }

            public void onSendResult(MsgInfo m) {
                sent.add(m);
            }
        });
        View row = list.getChildAt(0);
        // Down and up hit the same point, with the long-press timeout plus 100 ms idled between
        // them, so the row sees a long press, not a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idleFor(100);
        assertNull(next(act));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_wwj_mng_restart).performClick();
        assertTrue(await(() -> !sent.isEmpty()));
        assertEquals(222001, sent.get(0).getT1());
        // The captured restart message must report status 2.
        assertEquals(2, sent.get(0).getMsgStatus());
        row.performClick();
        assertEquals(GameAct.class.getName(), next(act).getComponent().getClassName());
    }
}
