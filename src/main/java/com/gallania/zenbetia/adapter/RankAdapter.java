/*
 * Recycler adapter for a leaderboard. Position 0 is a block showing the top three, and each later
 * position is a single row starting from rank four. getItemViewType gives position 0 the type
 * TYPE_BLOCK_RANK, and createHolder builds a BlockRank for that type and an ItemRank for the
 * others. bindView fills each one from the base class items list and writes the display rank onto
 * the items as it goes.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.amazing.view.block.BlockRank;
import com.gallania.amazing.view.item.ItemRank;
import com.gallania.zenbetia.bean.RankInfo;

import java.util.ArrayList;
import java.util.List;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.view.recyclerView.RecyclerViewHolder;

public class RankAdapter extends BaseRecyclerAdapter<RankInfo> {

    /**
     * This view type is used only for position 0. It must differ from what the base class returns
     * for other positions, or those would also get a block.
     */
    public static final int TYPE_BLOCK_RANK = 144450;

    /**
     * This list is a reused buffer for the top three entries, cleared and refilled each time the
     * block is bound.
     */
    List<RankInfo> rankList;

    public RankAdapter(Context context) {
        super(context);
        rankList = new ArrayList<>();
    }

    @Override
    protected void bindView(View parent, int position) {
        // 第 0 项是前三名的区块，其余项从第四名开始
        if (parent instanceof ItemRank) {
            ItemRank item = (ItemRank) parent;
            // The row at position p shows item p + 2 as rank p + 3. For example, position 1 shows
            // items[3] as rank 4. The check skips rows whose item lies beyond the list's end.
            if (position + 3 <= items.size()) {
                RankInfo rankInfo = items.get(position + 2);
                rankInfo.setIndex(position + 3);
                item.setInfo(rankInfo);
            }
        } else if (parent instanceof BlockRank) {
            BlockRank block = (BlockRank) parent;
            rankList.clear();
            // The block gets the first three items, or as many as there are.
            for (int i = 0; i < 3 && i < items.size(); i++) {
                items.get(i).setIndex(i + 1);
                rankList.add(items.get(i));
            }
            block.setList(rankList);
        }
    }

    @Override
    protected RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_BLOCK_RANK ? new RecyclerViewHolder(new BlockRank(context)) : new RecyclerViewHolder(new ItemRank(context));
    }

    @Override
    public int getItemCount() {
        // There are always 18 positions while items is non-null: the block plus 17 rows for ranks
        // 4 to 20, whatever the list's length.
        return items != null ? 18 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_BLOCK_RANK : super.getItemViewType(position);
    }
}
