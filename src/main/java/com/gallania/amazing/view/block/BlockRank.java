/*
 * Top-three ranking view. setList walks the list and routes each entry by its index field (1, 2 or
 * 3) to that slot's avatar, nickname and success-count text. Entries with any other index are
 * skipped. A slot with no matching entry keeps whatever it showed before. The widgets are bound by
 * annotation, while the data binding type goes unused here.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.BaseMvvmView;
import com.gallania.amazing.databinding.RankBlockBinder;
import com.gallania.zenbetia.bean.RankInfo;

import java.util.List;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgShapeImageView;

public class BlockRank extends BaseMvvmView<RankBlockBinder> {

    public BlockRank(Context context) {
        super(context);
    }

    public BlockRank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockRank(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_rank;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @BindView(id = R.id.block_rank_rank1)
    WgShapeImageView rank1Image;
    @BindView(id = R.id.block_rank_rank2)
    WgShapeImageView rank2Image;
    @BindView(id = R.id.block_rank_rank3)
    WgShapeImageView rank3Image;

    @BindView(id = R.id.block_rank_name1)
    TextView name1View;
    @BindView(id = R.id.block_rank_name2)
    TextView name2View;
    @BindView(id = R.id.block_rank_name3)
    TextView name3View;

    @BindView(id = R.id.block_rank_suc1)
    TextView success1View;
    @BindView(id = R.id.block_rank_suc2)
    TextView success2View;
    @BindView(id = R.id.block_rank_suc3)
    TextView success3View;

    /**
     * Holds the last list passed to setList; it is not read anywhere else in this class.
     */
    private List<RankInfo> rankList;

    public void setList(List<RankInfo> list){
        this.rankList = list;
        // List order doesn't matter because placement comes from getIndex: an entry with index 2
        // fills the second slot wherever it sits. If two entries share an index, the later one
        // wins.
        for(RankInfo r : rankList){
            switch (r.getIndex()){
                case 1:
                    rank1Image.setUrl(r.getHeadimgurl());
                    name1View.setText(r.getNickname());
                    // The catch count sits between the two fixed text parts; for example, a count
                    // of 5 gives "抓中 5次".
                    success1View.setText("抓中 " + r.getYes_catchin_num() + "次");
                    break;
                case 2:
                    rank2Image.setUrl(r.getHeadimgurl());
                    name2View.setText(r.getNickname());
                    success2View.setText("抓中 " + r.getYes_catchin_num() + "次");
                    break;
                case 3:
                    rank3Image.setUrl(r.getHeadimgurl());
                    name3View.setText(r.getNickname());
                    success3View.setText("抓中 " + r.getYes_catchin_num() + "次");
                    break;
            }
        }
    }
}
