/*
 * Shows a ranking list: it requests the ranking, moves up to the first three entries into a header
 * block and lists the rest as rows below it. The result parser runs on each response, so the
 * header is built once and refilled each time. The row backgrounds are picked from the size of the
 * remaining list, so the rows together form one rounded card.
 */
package com.gallania.amazing.page.activity.personal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseListActivity;
import com.gallania.zenbetia.bean.RankInfo;
import com.gallania.amazing.view.block.BlockRank;
import com.gallania.amazing.view.item.ItemRank;

import java.util.ArrayList;
import java.util.List;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.adapter.ListAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

/**
 * 排行榜
 */
public class RankActivity extends BaseListActivity<RankInfo> {
    /**
     * Created lazily by the result parser on the first response and reused for every later one.
     */
    private BlockRank rankBlock;

    @Override
    protected void initLayout() {
        super.initLayout();
        // Assigned after super.initLayout() so this layout replaces whatever the base class set.
        layoutId = R.layout.a_rank;
    }

    @Override
    protected BaseRecyclerAdapter<RankInfo> createAdapter() {
        return new ListAdapter<RankInfo>(mContext) {
            @Override
            protected ItemBase<RankInfo> createItem(@NonNull Context context) {
                return new ItemRank(context);
            }

            @Override
            protected void setupItemView(View view, int position) {
                super.setupItemView(view, position);
                // items is the list the parser returned, after the top entries were taken out.
                // With four rows, position 0 gets top corners, position 3 gets bottom corners and
                // positions 1 and 2 are plain white. A lone row gets all four corners.
                if (items.size() == 1) {
                    view.setBackgroundResource(R.drawable.white_bg_round_big_corner);
                } else if (position == 0) {
                    view.setBackgroundResource(R.drawable.white_bg_round_top_big_corner);
                } else if (position == items.size() - 1) {
                    view.setBackgroundResource(R.drawable.white_bg_round_bottom_big_corner);
                } else {
                    view.setBackgroundResource(R.color.white);
                }
            }
        };
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.a_rank_title);
    }

    @Override
    protected void applyDivider(WgList<RankInfo> list) {
        super.applyDivider(list);
        list.getListView().setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.new_15px));
        // With clipping off, rows scroll through the bottom padding, so the last card ends above
        // the screen edge instead of being cut at it.
        list.getListView().setClipToPadding(false);
    }

    @Override
    protected void loadPage(int page, HttpHelper httpHelper) {
        super.loadPage(page, httpHelper);
        AmazingApi.loadRanking(httpHelper);
    }

    @Override
    protected WgList.ResultParser<RankInfo> getHandleDataListener() {
        return result -> {
            // The remove(0) calls below need this list to be modifiable.
            List<RankInfo> rankList = (List<RankInfo>) HttpResult.getResults(result);
            List<RankInfo> topList = new ArrayList<>();
            // 前三名单独显示在头部
            if (rankList.size() > 0) {
                // Example: seven results leave three for the header and four for the rows. Two
                // results go entirely to the header and leave no rows.
                topList.add(rankList.remove(0));
            }
            if (rankList.size() > 0) {
                topList.add(rankList.remove(0));
            }
            if (rankList.size() > 0) {
                topList.add(rankList.remove(0));
            }
            // The header is added only once; later responses just replace its contents through
            // setList.
            if (rankBlock == null) {
                rankBlock = new BlockRank(mContext);
                adapter.addHeader(rankBlock);
            }
            rankBlock.setList(topList);
            // Only what remains after the header entries are taken becomes the list rows.
            return rankList;
        };
    }
}
