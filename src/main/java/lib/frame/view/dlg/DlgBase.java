/*
 * Base for dialogs whose content comes from a layout id that the subclass supplies. Each
 * constructor keeps the context so that subclasses can reach it. onCreate sets the layout, binds
 * the annotated members against the window's view tree, and then hands over to initThis.
 */
package lib.frame.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

import lib.frame.module.ui.ViewInjector;

/**
 * The framework's dialog: when first shown it sets the layout from setLayout(), injects the
 * {@code @BindView}/{@code @OnClick} members, then calls initThis.
 */
public abstract class DlgBase extends Dialog {

    protected Context mContext;

    public DlgBase(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public DlgBase(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected DlgBase(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        // Injection has to follow setContentView, because the decor view holds the inflated layout
        // only after it. initThis runs last so the bound members are ready when it uses them.
        ViewInjector.inject(this, getWindow().getDecorView());
        initThis();
    }

    /**
     * Returns the layout resource id that is passed to setContentView; the method sets nothing
     * itself.
     */
    protected abstract int setLayout();

    protected void initThis() {
    }
}
