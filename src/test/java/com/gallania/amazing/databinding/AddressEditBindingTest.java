/*
 * Opens AddressEditActivity with an AddressInfo passed through createIntent and checks the binding
 * both ways: the name field shows the bean's name, and text typed into the field is written back
 * into that same bean object.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.gallania.amazing.AppCase;
import com.gallania.amazing.bean.AddressInfo;
import com.gallania.amazing.page.activity.personal.AddressEditActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import lib.frame.base.BaseFrameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddressEditBindingTest extends AppCase {

    @Test
    public void theFormShowsTheAddressAndTakesTheTypedNameBack() {
        AddressInfo a = new AddressInfo();
        a.setAid(3001);
        a.setAname("李雷");
        AddressEditActivity act = open(AddressEditActivity.class,
                BaseFrameActivity.createIntent(RuntimeEnvironment.getApplication(), AddressEditActivity.class, "", a));
        // The binding is taken from the content frame's first child, the root view the activity
        // set; await allows for the name reaching the field after open returns.
        AddressEditBinding b = DataBindingUtil.getBinding(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(await(() -> b.nameInput.getText().toString().equals("李雷")));
        b.nameInput.setText("韩梅梅");
        assertEquals("韩梅梅", a.getAname());
    }
}
