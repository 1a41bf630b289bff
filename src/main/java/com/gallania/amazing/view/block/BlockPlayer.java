/*
 * Block that hosts the game play fragment. The base class's layout is wrapped in an extra
 * FrameLayout root. initView creates a GamePlayFragment and places it into the block_player_body
 * container through the activity that the app reports as current.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.zenbetia.page.fm.game.GamePlayFragment;

public class BlockPlayer extends BaseView {
    private GamePlayFragment gameFragment;

    public BlockPlayer(Context context) {
        super(context);
    }

    public BlockPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts the layout made by the base class into a bare FrameLayout root.
     */
    @Override
    protected View getLayoutView() {
        FrameLayout root = new FrameLayout(context);
        root.addView(super.getLayoutView());
        return root;
    }

    @Override
    protected int getLayout() {
        return R.layout.block_player;
    }

    @Override
    protected void initView() {
        super.initView();
        // A new fragment is created on each initView call. Because replaceFragment is used rather
        // than an add, the container is handed this fragment instead of gaining another one
        // alongside it.
        this.gameFragment = new GamePlayFragment();
        app.getCurActivity().replaceFragment(R.id.block_player_body, this.gameFragment);
    }
}
