/*
 * Checks that the order list loads in pages. Twenty-one gold exchanges are made through the API
 * for seed user 1002, and that user's session is stored. The order screen then shows twenty rows
 * at first, and a twenty-first only after scrolling to the end.
 */
package com.gallania.amazing.page.activity.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.gallania.zenbetia.page.fm.my.MyPageTest.api;
import static com.gallania.zenbetia.page.fm.my.MyPageTest.catchOne;
import static org.junit.Assert.assertTrue;

public class OrderActivityTest extends AppCase {

    @Test
    public void ordersPageThrough() {
        // Twenty-one is one more than the first load shows, so the count moving from 20 to 21
        // proves a second page arrived.
        for (int i = 0; i < 21; i++) {
            api("Machineplaygame/goodExchangeGold", "token=tk-phone&csids=" + catchOne("tk-phone"));
        }
        UserInfo u = new UserInfo();
        u.setUid(1002);
        u.setToken("tk-phone");
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(u);
        OrderActivity act = open(OrderActivity.class, new Intent());
        RecyclerView list = act.findViewById(R.id.a_order_list);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 20));
        // Scrolling far past the end is what triggers the next page load.
        list.scrollBy(0, 1000000);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 21));
        assertTrue(shows(act, "已兑换"));
    }
}
