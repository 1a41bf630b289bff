/*
 * Drives the address list and the address editor for seed user 1002, whose session the @Before
 * stores. list opens the list screen, optionally with picked values, and waits for the seeded 李雷
 * row. type and save work on an editor built from the intent the list asked to start. save hands
 * the editor's result back to the list by hand. The tests cover adding, editing and deleting an
 * address, picking one for shipping, and deleting the picked one.
 */
package com.gallania.amazing.page.activity.personal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.R;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.AddressInfo;
import com.gallania.amazing.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import lib.frame.base.BaseFrameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressActivityTest extends AppCase {

    @Before
    public void logIn() {
        UserInfo u = new UserInfo();
        u.setUid(1002);
        u.setToken("tk-phone");
        ((App) RuntimeEnvironment.getApplication()).setUserInfo(u);
    }

    /**
     * The picked values travel in the intent through createIntent. With one AddressInfo passed,
     * tapping a row finishes the screen, and the result carries the chosen address under "values",
     * which the pick tests read.
     */
    private static AddressActivity list(Object... picked) {
        AddressActivity act = open(AddressActivity.class,
                BaseFrameActivity.createIntent(RuntimeEnvironment.getApplication(), AddressActivity.class, "", picked));
        assertTrue(await(() -> shows(act, "李雷")));
        return act;
    }

    @Test
    public void anAddressIsAddedEditedAndDeleted() {
        AddressActivity act = list();
        act.findViewById(R.id.tv_top_right).performClick();
        // Robolectric only records the requested start, so the editor is built from the intent the
        // list asked to start for a result.
        AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class,
                shadowOf(act).getNextStartedActivityForResult().intent).setup().get();
        type(add, R.id.a_address_edit_name, "韩梅梅");
        type(add, R.id.a_address_edit_phone, "13800000009");
        type(add, R.id.a_address_edit_address, "学院路2号");
        add.findViewById(R.id.a_address_edit_location).performClick();
        // The save button stays disabled until a location is chosen, even with the name, phone and
        // address filled in.
        assertFalse(add.findViewById(R.id.a_address_edit_btn).isEnabled());
        // Committing the location picker dialog sets the location, and idleFor lets the button
        // update run.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_loc_picker_commit).performClick();
        idleFor(1);
        assertTrue(add.findViewById(R.id.a_address_edit_btn).isEnabled());
        save(act, add);
        // 北京市 comes from the committed location, not from any typed text.
        assertTrue(await(() -> shows(act, "韩梅梅") && shows(act, "北京市")));

        // findViewById returns the first matching row's button. The edit and the later delete both
        // act on that first row, which the last check shows held 李雷雷 while 韩梅梅 remained.
        act.findViewById(R.id.item_address_edit).performClick();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class,
                shadowOf(act).getNextStartedActivityForResult().intent).setup().get();
        type(edit, R.id.a_address_edit_name, "李雷雷");
        save(act, edit);
        assertTrue(await(() -> shows(act, "李雷雷")));

        act.findViewById(R.id.item_address_delete).performClick();
        // Deletion only happens after the confirm dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> !shows(act, "李雷雷") && shows(act, "韩梅梅")));
    }

    /** Types into the field that follows the label. */
    private static void type(AddressEditActivity edit, int label, String text) {
        // Relies on layout order: the EditText must be the very next sibling of the label in the
        // same parent. Any other arrangement throws a ClassCastException or fills the wrong field.
        View l = edit.findViewById(label);
        ViewGroup form = (ViewGroup) l.getParent();
        ((EditText) form.getChildAt(form.indexOfChild(l) + 1)).setText(text);
    }

    private static void save(AddressActivity list, AddressEditActivity edit) {
        edit.findViewById(R.id.a_address_edit_btn).performClick();
        // Waiting for isFinishing confirms the save went through before the result is delivered.
        // receiveResult then runs the list's onActivityResult with RESULT_OK, and the editor's
        // intent serves as the request so it matches the pending one.
        assertTrue(await(edit::isFinishing));
        shadowOf(list).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
    }

    @Test
    public void oneIsPickedForShipping() {
        // Because a picked value is passed, tapping a row returns that row's address instead of
        // opening it for editing.
        AddressActivity act = list(new AddressInfo());
        act.findViewById(R.id.item_address_holder).performClick();
        assertTrue(act.isFinishing());
        AddressInfo picked = (AddressInfo) ((Object[]) shadowOf(act).getResultIntent().getSerializableExtra("values"))[0];
        // 3001 is the aid of the seeded 李雷 row.
        assertEquals(3001, picked.getAid());
    }

    @Test
    public void deletingThePickedAddressDoesNotHandItBack() {
        AddressActivity act = list(new AddressInfo());
        act.findViewById(R.id.item_address_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> !shows(act, "李雷")));
        Object[] values = (Object[]) shadowOf(act).getResultIntent().getSerializableExtra("values");
        // Once the picked address is deleted, the result holds either nothing or some other
        // address, but never aid 3001.
        assertTrue(values[0] == null || ((AddressInfo) values[0]).getAid() != 3001);
    }
}
