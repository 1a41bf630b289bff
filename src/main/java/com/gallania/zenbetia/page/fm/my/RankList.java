/*
 * Ranking list screen: sets up the shared list base with the ranking endpoint, the Gson type used
 * to parse its response and a RankAdapter for the rows.
 */
package com.gallania.zenbetia.page.fm.my;

import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.gallania.amazing.http.AmazingHttpResult;
import com.gallania.amazing.page.base.FragmentListBase;
import com.gallania.zenbetia.adapter.RankAdapter;
import com.gallania.zenbetia.bean.RankInfo;

import java.util.List;

import lib.frame.util.DisplayUtils;

public class RankList extends  FragmentListBase<RankInfo>{
    @Override
    protected void initView() {
        super.initView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(recyclerView.getLayoutParams());
        // 57 dp of bottom padding; at density 3 this is 171 px.
        recyclerView.setPadding(0,0,0,DisplayUtils.dp2px(context, 57.0F));
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    protected void initList() {
        apiUrl = "Machineplaygame/isCatchinRankingList";
        parseType = new TypeToken<AmazingHttpResult < List < RankInfo>>>(){};
        adapter = new RankAdapter(context);
        // apiUrl, parseType and adapter are assigned before the base initList runs, so they are
        // already set when it does.
        super.initList();
    }
}
