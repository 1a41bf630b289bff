/*
 * Shows one help-pay entry on the item_help_pay layout through data binding. The item itself
 * becomes the view model, so the layout reads the bound HelpPayInfo through this item and its base
 * class.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemHelpPayBinding;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.amazing.bean.HelpPayInfo;

public class ItemHelpPay extends BaseMvvmItem<ItemHelpPayBinding, HelpPayInfo> {
    public ItemHelpPay(Context context) {
        super(context);
    }

    public ItemHelpPay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemHelpPay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_help_pay;
    }

    @Override
    public void setInfo(@NonNull HelpPayInfo info) {
        // The info argument is not used here; the layout reaches the data through the item.
        binding.setViewModel(this);
        // Flushes the binding at once, so the row is complete before it is measured.
        binding.executePendingBindings();
    }

}
