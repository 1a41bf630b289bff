/*
 * Recharges gold through Alipay's PayTask for the seed user, who holds 500 gold. The first package
 * is selected, and a tap under the current result status shows the cancel tip and leaves the gold
 * unchanged. Under status 9000 the same tap adds the package's 60 gold.
 */
package com.gallania.amazing.page.activity.personal;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;
import com.gallania.amazing.base.App;
import com.gallania.amazing.view.item.ItemChargeGold;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyGoldActivityTest extends AppCase {

    @Test
    public void aRechargeThroughTheUnpaidStandInAddsNoGoldAndAPaidOneAddsThePackages() {
        App app = MyWawaActivityTest.logInWithMobile();
        Activity a = open(MyGoldActivity.class, null);
        // Waits for both package rows and selects the first; 560 − 500 = 60 shows that this is the
        // 60 gold package.
        MyWawaActivityTest.rows(a, ItemChargeGold.class, 2).get(0).findViewById(R.id.item_charge_gold_root).performClick();
        assertTrue(shows(a, "首充送60G币") && shows(a, "首充送330G币"));
        a.findViewById(R.id.a_my_gold_alipay).performClick();
        assertTrue(await(() -> a.getString(R.string.tip_pay_cancel).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(500, app.getUserInfo().getGold());
        // Paid, the chosen package adds its gold.
        PayTask.setResultStatus("9000");
        try {
            a.findViewById(R.id.a_my_gold_alipay).performClick();
            assertTrue(await(() -> app.getUserInfo().getGold() == 560));
        } finally {
            // Restored in finally, so the paid status does not carry into later tests even if the
            // wait fails.
            PayTask.setResultStatus("6001");
        }
    }
}
