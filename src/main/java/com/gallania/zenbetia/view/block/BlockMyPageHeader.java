/*
 * Shows the signed-in user's profile header. refreshInfo copies avatar, nickname, uid, wawa count
 * and gold from app.getUserInfo() into the views. initView calls it once, so later changes show
 * only after another explicit refreshInfo call. Taps on the wawa section, the gold section and the
 * avatar open their screens.
 */
package com.gallania.zenbetia.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.page.activity.personal.MyGoldActivity;
import com.gallania.amazing.page.activity.personal.MyWawaActivity;
import com.gallania.zenbetia.page.act.my.WwjMngAct;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

/**
 * @描述: 用户头部
 */

public class BlockMyPageHeader extends BaseView {

    /**
     * click = true on avatar, wawaLayout and goldLayout sends their taps to onClick.
     */
    @BindView(id = R.id.block_my_page_header_header, click = true)
    private WgImageViewTx avatar;

    @BindView(id = R.id.block_my_page_header_name)
    private TextView nameView;

    @BindView(id = R.id.block_my_page_header_id)
    private TextView idView;

    @BindView(id = R.id.block_my_page_header_wawa_num)
    private TextView wawaNumView;

    @BindView(id = R.id.block_my_page_header_gold_num)
    private TextView goldNumView;

    @BindView(id = R.id.block_my_page_header_wawa, click = true)
    private LinearLayout wawaLayout;

    @BindView(id = R.id.block_my_page_header_gold, click = true)
    private LinearLayout goldLayout;

    public BlockMyPageHeader(Context context) {
        super(context);
    }

    public BlockMyPageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockMyPageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_my_page_header;
    }


    @Override
    protected void initView() {
        super.initView();
        refreshInfo();
    }

    /**
     * Calls app.getUserInfo() for each field, so it must be non-null whenever this runs, including
     * during initView.
     */
    public void refreshInfo() {
        avatar.setRoundImg(app.getUserInfo().getThumb());
        nameView.setText(app.getUserInfo().getNick_name());
        idView.setText(getString(R.string.a_personal_id, app.getUserInfo().getUid()));
        // Prefixing "" turns the numbers into text; an int passed straight to setText would be
        // taken as a string resource id.
        wawaNumView.setText("" + app.getUserInfo().getWawanum());
        goldNumView.setText("" + app.getUserInfo().getGold());
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view == wawaLayout) {
            openActivity(MyWawaActivity.class);
        } else if (view == goldLayout) {
            openActivity(MyGoldActivity.class);
        } else if (view == avatar) {
            // The avatar opens WwjMngAct only when AppGlobals.userType is 1; for any other type
            // the tap does nothing.
            if (AppGlobals.userType == 1) openActivity(WwjMngAct.class);
        }

    }

}
