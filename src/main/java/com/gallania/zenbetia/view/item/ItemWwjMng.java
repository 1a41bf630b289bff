/*
 * Shows the health of one machine in a management list: cover image, machine code, similarity
 * value and coloured status labels for its streams, messaging and hardware. Tapping the row opens
 * the game screen for that machine, and a long press opens a management dialog. Both handlers read
 * the wwjInfo field, so setWwjInfo has to run before the row is tapped.
 */
package com.gallania.zenbetia.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.zenbetia.bean.WwjInfo;
import com.gallania.zenbetia.page.act.game.GameAct;
import com.gallania.zenbetia.view.dialog.MachineMngDialog;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

public class ItemWwjMng extends BaseView implements View.OnLongClickListener {

    @BindView(id = R.id.item_wwj_mng_camare_0)
    private TextView stream0StatusView;
    @BindView(id = R.id.item_wwj_mng_camare_1)
    private TextView stream1StatusView;
    @BindView(id = R.id.item_wwj_mng_im)
    private TextView imStatusView;
    @BindView(id = R.id.item_wwj_mng_wwj)
    private TextView wwjStatusView;
    @BindView(id = R.id.item_wwj_mng_buwawa)
    private TextView buWawaStatusView;
    @BindView(id = R.id.item_wwj_mng_askew)
    private TextView askewStatusView;
    @BindView(id = R.id.item_wwj_mng_similaritydegree)
    private TextView similarityDegreeView;
    @BindView(id = R.id.item_wwj_mng_code)
    private TextView codeView;
    @BindView(id = R.id.item_wwj_mng_cover)
    private WgImageViewTx coverImage;
    private WwjInfo wwjInfo;
    private MachineMngDialog manageDialog;

    public ItemWwjMng(Context context) {
        super(context);
    }

    public ItemWwjMng(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemWwjMng(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_wwj_mng;
    }


    public void setWwjInfo(WwjInfo wwjInfo) {
        this.wwjInfo = wwjInfo;
        coverImage.setUrl(wwjInfo.getMachine_data().getPthumb());
        // The code is split only when an underscore appears after the first character, and then
        // the second segment is shown: "A_B_C" shows "B". Without such an underscore, for example
        // "ABC" or "_AB", the whole value is shown.
        if (wwjInfo.getMachine_data().getMparam().indexOf("_") > 0) {
            String[] result = wwjInfo.getMachine_data().getMparam().split("_");
            codeView.setText(result[1]);
        } else {
            codeView.setText(wwjInfo.getMachine_data().getMparam());
        }
        // For each status, 0 shows the label in red and any other value in green.
        stream0StatusView.setTextColor(wwjInfo.getMachine_stream0_status() == 0 ? getResources().getColor(com.libtx.R.color.red) : getResources().getColor(com.libtx.R.color.green));
        stream1StatusView.setTextColor(wwjInfo.getMachine_stream1_status() == 0 ? getResources().getColor(com.libtx.R.color.red) : getResources().getColor(com.libtx.R.color.green));
        imStatusView.setTextColor(wwjInfo.getMachine_im_status() == 0 ? getResources().getColor(com.libtx.R.color.red) : getResources().getColor(com.libtx.R.color.green));
        wwjStatusView.setTextColor(wwjInfo.getMachine_status() == 0 ? getResources().getColor(com.libtx.R.color.red) : getResources().getColor(com.libtx.R.color.green));
        // One combined status drives two labels: 0 makes both red and 1 makes both green.
        if (wwjInfo.getMachine_stream0_and_isadd_wawa_status() == 0) {
            buWawaStatusView.setTextColor(getResources().getColor(com.libtx.R.color.red));
            askewStatusView.setTextColor(getResources().getColor(com.libtx.R.color.red));
        } else if (wwjInfo.getMachine_stream0_and_isadd_wawa_status() == 1) {
            buWawaStatusView.setTextColor(getResources().getColor(com.libtx.R.color.green));
            askewStatusView.setTextColor(getResources().getColor(com.libtx.R.color.green));
        } else {
            // For other values the first label is red only when the status is 2.
            buWawaStatusView.setTextColor(wwjInfo.getMachine_stream0_and_isadd_wawa_status() == 2 ? getResources().getColor(com.libtx.R.color.red) : getResources().getColor(com.libtx.R.color.green));
            askewStatusView.setTextColor(wwjInfo.getMachine_stream0_and_isadd_wawa_status() == 0 ? getResources().getColor(com.libtx.R.color.red) : getResources().getColor(com.libtx.R.color.green));
        }
        similarityDegreeView.setText("" + wwjInfo.getMachine_similaritydegree());
    }

    @Override
    protected void initView() {
        super.initView();
        // The whole row is the click and long-click target, so there is no separate button for
        // these actions.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        RoomInfo roomInfo = new RoomInfo();
        // The RoomInfo passed to the game screen carries only the machine id.
        roomInfo.setMid(wwjInfo.getMachine_id());
        openActivity(GameAct.class, "", roomInfo);
    }

    @Override
    public boolean onLongClick(View v) {
        if (manageDialog == null) {
            manageDialog = new MachineMngDialog(context);
        }
        manageDialog.show();
        manageDialog.setWwjInfo(wwjInfo);
        return true;
    }
}
