/*
 * Renders one recharge package as a checkable card: setInfo hands the item itself to the binding
 * as view model, so layout expressions can read getters such as getSend and getDivVisible. The
 * checked flag feeds the drawable state, so selectors in the layout can show the chosen card. A
 * tap on the root reports only the id and position to the listener, not the package.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemChargeGoldBinding;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.zenbetia.bean.RechargePackages;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class ItemChargeGold extends BaseMvvmItem<ItemChargeGoldBinding, RechargePackages> implements Checkable {

    @BindView(id = R.id.item_chargegold_gold)
    TextView goldText;
    @BindView(id = R.id.item_charge_gold_btn)
    TextView btnText;

    public ItemChargeGold(Context context) {
        super(context);
    }

    public ItemChargeGold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemChargeGold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setInfo(@NonNull RechargePackages info) {
        // The package argument is not used directly; getters read the inherited info instead.
        binding.setViewModel(this);
        binding.executePendingBindings();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.item_charge_gold;
    }

    @OnClick(R.id.item_charge_gold_root)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.item_charge_gold_root:
                if (listener != null) {
                    // Unlike other items, no info is passed; the receiver must look the package up
                    // by position.
                    listener.onItemClick(R.id.item_charge_gold_root, position);
                }
                break;

        }
    }

    /**
     * Added to the drawable state while checked, so state_checked selectors match.
     */
    private static final int[] CHECKED_STATE = { android.R.attr.state_checked };

    private boolean checked = false;

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room for the single checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Makes Android call onCreateDrawableState again, so the new checked value reaches the
        // drawables.
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Defaults to true and is never set by this class; a caller or adapter decides it.
     */
    private boolean divVisible = true;

    public boolean getDivVisible() {
        return divVisible;
    }

    public void setDivVisible(boolean divVisible) {
        this.divVisible = divVisible;
    }

    /**
     * Returns an empty string with no info, null for an unknown recharge type (the default branch
     * is matched regardless of its position), and otherwise a label for the type.
     */
    public String getSend() {
        String result = null;
        if (info != null) {
            switch (info.getRecharge_type()) {
                default:
                    break;
                case 0:
                    // label by price per coin
                    result = "";
                    int money = info.getRecharge_money();
                    float getgold = info.getRecharge_get();
                    // Example: money 6 and get 80 give 0.075, below 0.083, so the first label is
                    // chosen; money 6 and get 60 give 0.1, which matches no range and leaves the
                    // empty string. A get of 0 gives Infinity or NaN, which fails every comparison
                    // and also leaves it empty.
                    float value = (float) money / getgold;
                    if (value < 0.083) {
                        result = "超值";

                    } else if (value >= 0.083 && value < 0.084) {
                        result = "最火";

                    } else if (value >= 0.084 && value < 0.086) {
                        result = "最热销";
                    }

                    break;

                case 1:
                    // A get_type of 0 appends a coin suffix after the prize amount; any other
                    // value shows the prize as it stands.
                    int type = info.getGet_type();
                    if (type == 0) {
                        result = "首充送" + info.getGet_prizes() + "G币";
                    } else {
                        result = "首充送" + info.getGet_prizes();
                    }

                    break;
                case 2:
                    int type2 = info.getGet_type();
                    if (type2 == 0) {
                        result = "限时送" + info.getGet_prizes() + "G币";
                    } else {
                        result = "限时送" + info.getGet_prizes();
                    }
                    break;
            }

        } else {

            result = "";
        }

        return result;
    }

}
