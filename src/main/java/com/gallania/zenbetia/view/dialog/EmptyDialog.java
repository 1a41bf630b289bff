/*
 * Dialog subclass that adds nothing to BaseDialog: its three constructors only forward to the
 * matching super constructors and it overrides no methods, so all its content and behavior come
 * from BaseDialog.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.gallania.amazing.base.BaseDialog;

/**
 * 空弹窗
 *
 */
public class EmptyDialog extends BaseDialog {

    public EmptyDialog(@NonNull Context context) {
        super(context);
    }

    public EmptyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EmptyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

}
