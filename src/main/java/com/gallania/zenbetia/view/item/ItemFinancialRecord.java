/*
 * Displays one entry of a gold transaction history: a line with the remark and the signed amount,
 * plus the creation time.
 */
package com.gallania.zenbetia.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.zenbetia.bean.FinancialRecordInfo;

import lib.frame.module.ui.BindView;

public class ItemFinancialRecord extends BaseView {

    private FinancialRecordInfo financialRecordInfo;
    @BindView(id = R.id.item_financial_record_count)
    private TextView countView;
    @BindView(id = R.id.item_financial_record_time)
    private TextView timeView;

    public ItemFinancialRecord(Context context) {
        super(context);
    }

    public ItemFinancialRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFinancialRecord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_financial_record;
    }

    public void setFinancialRecordInfo(FinancialRecordInfo financialRecordInfo) {
        this.financialRecordInfo = financialRecordInfo;
        // Type 1 is shown as a gain and every other type as a loss. For example, remark
        // "Recharge", type 1 and gold 50 give "Recharge +50", while type 2 gives "Recharge -50".
        countView.setText(financialRecordInfo.getRemarks()+" "+(financialRecordInfo.getType() == 1 ? "+" : "-" ) + financialRecordInfo.getGold());
        timeView.setText(financialRecordInfo.getCreatetime());
    }
}
