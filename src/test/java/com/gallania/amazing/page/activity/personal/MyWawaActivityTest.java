/*
 * Runs the doll backpack flows of user 1002 against the server: shipping, exchanging for gold,
 * exchanging for shop goods, and binding a mobile before shipping. The helpers chain screens by
 * hand. choose opens the backpack, ticks doll rows and taps an action button. next reads the
 * intent that a screen asked to start, which is then opened directly. shipTo answers the shipping
 * screen's address request by opening the picker, tapping its single row and delivering the
 * picker's result. Other test classes reuse found and rows to walk view trees.
 */
package com.gallania.amazing.page.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.change.ChangeGoldActivity;
import com.gallania.amazing.page.activity.change.RecoveryActivity;
import com.gallania.amazing.page.activity.change.SendWawaActivity;
import com.gallania.amazing.page.activity.login.PhoneActivity;
import com.gallania.amazing.page.activity.order.OrderActivity;
import com.gallania.amazing.view.item.ItemAddress;
import com.gallania.amazing.view.item.ItemMyWawa;
import com.gallania.amazing.view.item.ItemRecovery;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyWawaActivityTest extends AppCase {

    /**
     * Filled before each test; the tests read gold and mobile back from this session after the
     * screens update it.
     */
    private App app;

    @Before
    public void logIn() {
        app = logInWithMobile();
    }

    /** Stores the session of the seed's user 1002 (500 gold, a mobile, the dolls 小熊 30, 兔子 40, 熊猫 80), no address chosen yet. */
    public static App logInWithMobile() {
        UserInfo u = new UserInfo();
        u.setUid(1002);
        u.setToken("tk-phone");
        u.setMobile("13800000002");
        u.setGold(500);
        // The same App is returned so that callers can watch the session change.
        App app = (App) RuntimeEnvironment.getApplication();
        app.setUserInfo(u);
        return app;
    }

    /**
     * Depth-first walk that adds v before its descendants, visiting children in index order, so
     * the list follows layout order. It returns out itself, which lets a call be chained.
     */
    public static <V extends View> List<V> found(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    static <V extends View> List<V> rows(Activity a, Class<V> type, int n) {
        // The wait's result is not asserted; the tree is walked again afterwards, so callers get
        // the rows present at that moment.
        await(() -> found(a.getWindow().getDecorView(), type, new ArrayList<>()).size() == n);
        return found(a.getWindow().getDecorView(), type, new ArrayList<>());
    }

    /** Opens My dolls, checks the dolls and taps the button. */
    private Activity choose(int button, int... dolls) {
        MyWawaActivity a = open(MyWawaActivity.class, null);
        // Rows are indexed in layout order. Index 1 is 兔子, since exchanging it adds 40 gold, and 0
        // and 1 together are 小熊 and 兔子.
        List<ItemMyWawa> items = rows(a, ItemMyWawa.class, 3);
        for (int d : dolls) items.get(d).findViewById(R.id.item_my_wawa_root).performClick();
        a.findViewById(button).performClick();
        return a;
    }

    /** The shipping screen that the activity opened, given the address picked in the picker that it asks for. */
    private Activity shipTo(Activity from) {
        // The screen's requested start is opened directly, and the shipping screen then itself
        // asks for an address picker.
        Activity send = open(SendWawaActivity.class, next(from));
        Intent pick = next(send);
        Activity picker = open(AddressActivity.class, pick);
        rows(picker, ItemAddress.class, 1).get(0).findViewById(R.id.item_address_holder).performClick();
        // Delivering the picker's code and intent is what fills in the shipping address. Reusing
        // pick as the request keeps it matched to the pending request.
        shadowOf(send).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return send;
    }

    @Test
    public void twoDollsShippedToTheChosenAddressLeaveTheBackpackAndShowInTheOrders() {
        Activity send = shipTo(choose(R.id.a_my_wawa_send, 0, 1));
        assertTrue(await(() -> shows(send, "李雷") && shows(send, "兔子")));
        send.findViewById(R.id.block_send_footer_btn).performClick();
        // The shipment costs 10 of the 500 gold: 500 − 10 = 490.
        assertTrue(await(() -> app.getUserInfo().getGold() == 490));
        // After shipping, the screen navigates back to the backpack.
        assertEquals(MyWawaActivity.class.getName(), next(send).getComponent().getClassName());
        // Only 熊猫 is left, so a freshly opened backpack shows exactly one row.
        assertEquals(1, rows(open(MyWawaActivity.class, null), ItemMyWawa.class, 1).size());
        Activity orders = open(OrderActivity.class, null);
        assertTrue(await(() -> shows(orders, "小熊") && shows(orders, "兔子") && shows(orders, "李雷")));
    }

    @Test
    public void aDollExchangedForGoldRaisesTheGoldByItsPrice() {
        Activity change = open(ChangeGoldActivity.class, next(choose(R.id.a_my_wawa_gold, 1)));
        change.findViewById(R.id.block_gold_footer_btn).performClick();
        // 兔子 is worth 40, so 500 + 40 = 540.
        assertTrue(await(() -> app.getUserInfo().getGold() == 540));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void anExchangeForGoodsWorthMoreThanTheDollsIsRefused() {
        // The tall screen qualifier lets all three shop rows lay out at once, so the third can be
        // found and tapped.
        Activity recovery = open(RecoveryActivity.class, next(choose(R.id.a_my_wawa_recovery, 0, 1)));
        // 小熊 and 兔子 are worth 70: the 熊猫 of the shop (80) is too dear.
        rows(recovery, ItemRecovery.class, 3).get(2).findViewById(R.id.item_recovery_img).performClick();
        recovery.findViewById(R.id.a_recovery_exchange_btn).performClick();
        // The refusal is only a toast, and next returning null shows that no further screen was
        // requested.
        assertEquals(recovery.getString(R.string.a_recovery_nogold_tip), ShadowToast.getTextOfLatestToast());
        assertNull(next(recovery));
    }

    @Test
    public void shippingWithoutAMobileBindsOneFirstAndComesBack() {
        // With an empty mobile, the send button routes to phone binding instead of shipping.
        app.getUserInfo().setMobile("");
        Activity a = choose(R.id.a_my_wawa_send, 0);
        // The intent crosses to the other screen as a parcel, as Android sends it.
        Parcel parcel = Parcel.obtain();
        next(a).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Opened with the copy rebuilt from the parcel, so any extra that does not survive
        // parcelling fails here.
        Activity phone = open(PhoneActivity.class, Intent.CREATOR.createFromParcel(parcel));
        // Field 0 holds the phone number and field 1 the code, in layout order.
        List<EditText> edits = found(phone.getWindow().getDecorView(), EditText.class, new ArrayList<>());
        edits.get(0).setText("13900000009");
        phone.findViewById(R.id.a_phone_get_code).performClick();
        // lastCode yields the code sent to that number once the request is served, and the test
        // types it back in.
        assertTrue(await(() -> GameServer.lastCode("13900000009") != null));
        edits.get(1).setText(GameServer.lastCode("13900000009"));
        phone.findViewById(R.id.a_phone_send).performClick();
        assertTrue(await(phone::isFinishing));
        assertEquals("13900000009", app.getUserInfo().getMobile());
        // The phone screen finishes without starting another one, so control returns to the
        // backpack flow.
        assertNull(next(phone));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void dollsExchangedForCheaperGoodsShipTheGoods() {
        Activity recovery = open(RecoveryActivity.class, next(choose(R.id.a_my_wawa_recovery, 0, 1)));
        // Row 0 of the shop costs no more than the 70 that 小熊 and 兔子 are worth.
        rows(recovery, ItemRecovery.class, 3).get(0).findViewById(R.id.item_recovery_img).performClick();
        recovery.findViewById(R.id.a_recovery_exchange_btn).performClick();
        Activity send = shipTo(recovery);
        send.findViewById(R.id.block_send_footer_btn).performClick();
        // The shipping screen requesting its next screen marks the order as sent.
        assertTrue(await(() -> next(send) != null));
        assertEquals(1, rows(open(MyWawaActivity.class, null), ItemMyWawa.class, 1).size());
        Activity orders = open(OrderActivity.class, null);
        // The order names the goods, 小熊, and not 兔子, so the goods ship rather than the dolls given
        // up.
        assertTrue(await(() -> shows(orders, "小熊") && !shows(orders, "兔子")));
    }
}
