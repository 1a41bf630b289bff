/*
 * Shows the details of one goods item. initParams takes its id, loadData requests the detail, and
 * the reply fills four text labels and an image card. The card gets one image view per URL in the
 * item's JSON image list, or is hidden when there are none, and the top bar's back action calls
 * goBack.
 */
package com.gallania.zenbetia.page.act.game;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.bravozo.zenbetia.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.zenbetia.bean.GoodDetailInfo;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.view.widget.Topbar;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.logic.JsonParser;
import lib.frame.view.widget.WgShapeImageView;

public class GameDetailAct extends BaseActivity {
    @BindView(id = R.id.fm_good_details)
    private CardView detailCard;
    @BindView(id = R.id.fm_good_details_holder)
    private LinearLayout imageHolder;
    @BindView(id = R.id.top_bar)
    private Topbar topBar;
    @BindView(id = R.id.tv_title)
    private TextView titleText;
    @BindView(id = R.id.tv_size)
    private TextView sizeText;
    @BindView(id = R.id.tv_style)
    private TextView styleText;
    @BindView(id = R.id.tv_charge)
    private TextView chargeText;



    private int goodId;


    @Override
    public void initParams(String ev, Object... objs) {
        super.initParams(ev, objs);
        // objs[0] must be an Integer goods id, which the cast unboxes.
        goodId = (int) objs[0];
    }

    @Override
    public void onHttpCallBack(int what, int rspCode, String rawResult, Object url, HttpResult r) {
        super.onHttpCallBack(what, rspCode, rawResult, url, r);
        if (rspCode == ApiCode.getGoodDetail.ordinal()) {
            GoodDetailInfo info = (GoodDetailInfo) r.getResults();
            // introdthumb holds a JSON array of image URLs, which is parsed into a string list
            // before the emptiness checks below.
            String json = info.getIntrodthumb();
            List<String> images = JsonParser.getInstance().fromJson(json, new TypeToken<List<String>>() {
            });
            titleText.setText("商品名称：" + info.getPname());
            sizeText.setText("商品尺寸：" + info.getSize());
            styleText.setText("商品款式：" + info.getStyle());
            chargeText.setText("可兑换金币：" + info.getDiscount_price());
            if (!json.isEmpty()){
                if (images.size() > 0){
                    detailCard.setVisibility(View.VISIBLE);
                    // Each URL becomes a center-cropped image added at full width and wrap-content
                    // height, since -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                    for (String img : images){
                        WgShapeImageView imageView = new WgShapeImageView(context);
                        imageView.setAdjustViewBounds(true);
                        imageView.setUrl(img);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageHolder.addView(imageView, -1, -2);
                    }
                } else {
                    detailCard.setVisibility(View.GONE);
                }
            } else {
                // An empty JSON string hides the card, just as an empty parsed list does above.
                setCardVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void loadData() {
        // The reply is handled in onHttpCallBack under getGoodDetail.
        AmazingApi.loadGoodsDetail(ApiCode.getGoodDetail.ordinal(), goodId, getHttpHelper());
    }

    @Override
    protected void initView() {
        super.initView();
        // Calls the BaseActivity version of loadData, not the override in this class.
        super.loadData();
        topBar.setTitle("商品详情");
        topBar.setOnBackListener(new Topbar.OnBackListener() {
            @Override
            public void onAction(int i) {
                switch (i){
                    case Topbar.ACTION_BACK:
                        goBack();
                        break;
                }
            }
        });
    }

    public void setCardVisibility(int visibility){
        detailCard.setVisibility(visibility);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // layoutId is assigned after super.initLayout, so it overwrites any value the base method
        // sets.
        layoutId = R.layout.act_good_detail;
    }
}
