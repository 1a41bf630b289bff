/*
 * A BaseDialog subclass that adds nothing of its own: each constructor passes its arguments
 * straight to BaseDialog, and getLayoutId returns the superclass value, so the layout and
 * behaviour are whatever BaseDialog supplies.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.gallania.amazing.base.BaseDialog;

public class DefaultDialog extends BaseDialog {
    public DefaultDialog(@NonNull Context context) {
        super(context);
    }

    public DefaultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DefaultDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }
}
