/*
 * Shows a list of financial records loaded from `user/rechargeList`, with the title set in code
 * and a back action on the top bar. The base list class uses the `url`, `parser` and `adapter`
 * assigned in `initList`.
 */
package com.gallania.zenbetia.page.act.my;

import com.google.gson.reflect.TypeToken;
import com.bravozo.zenbetia.R;
import com.gallania.amazing.http.AmazingHttpResult;
import com.gallania.amazing.page.base.ActListBase;
import com.gallania.zenbetia.adapter.FinancialRecordAdapter;
import com.gallania.zenbetia.bean.FinancialRecordInfo;
import com.gallania.zenbetia.view.widget.Topbar;

import java.util.List;

import lib.frame.module.ui.BindView;

/**
 * 财务记录
 */

public class FinancialRecordAct extends ActListBase<FinancialRecordInfo> {

    /**
     * Filled by the `BindView` annotation and then used in `initView` and `initListener`.
     */
    @BindView(id = R.id.top_bar)
    Topbar topBar;

    @Override
    protected void initView() {
        super.initView();
        topBar.setTitle("财务记录");
    }

    @Override
    protected void initListener() {
        super.initListener();

        topBar.setOnBackListener(new Topbar.OnBackListener() {
            @Override
            public void onAction(int position) {
                switch (position){
                    case Topbar.ACTION_BACK:
                        goBack();
                        break;
                    default:
                        break;
                }
            }
        });

        // Sets the divider on the base class's recycler view while listeners are being set up.
        recyclerView.setDefaultDivider();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // Assigned after `super.initLayout()`, so this layout overrides any value the base class
        // set.
        layoutId = R.layout.a_financial_record;
    }

    @Override
    protected void initList() {
        url = "user/rechargeList";
        // The `TypeToken` keeps the generic type so each page parses as a list of
        // `FinancialRecordInfo`.
        parser = new TypeToken<AmazingHttpResult<List<FinancialRecordInfo>>>() {};
        adapter = new FinancialRecordAdapter(context);
        super.initList();
    }
}
