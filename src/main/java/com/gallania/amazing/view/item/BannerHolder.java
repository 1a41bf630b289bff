/*
 * Supplies the image pages of a ConvenientBanner: createView builds an anonymous BaseMvvmItem on
 * the item_banner layout and keeps it in the field, and UpdateUI later pushes a BannerInfo into
 * that same item. The banner image is a thumbnail URL fitted to a fixed pixel height. createView
 * must run before UpdateUI or bind, because those read the item it creates.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemBannerBinding;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.amazing.bean.BannerInfo;

public class BannerHolder implements Holder {

    /**
     * Set only by createView; one holder owns exactly one item view, which every later UpdateUI
     * rebinds.
     */
    private BaseMvvmItem<ItemBannerBinding, BannerInfo> item;

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // The banner library passes untyped data, so it is cast to BannerInfo here and fails with
        // a ClassCastException for any other type.
        bind(context, position, (BannerInfo) data);
    }

    @Override
    public View createView(Context context) {
        // The item is declared raw, so binding inside it must be cast to ItemBannerBinding by
        // hand.
        item = new BaseMvvmItem(context) {

            @Override
            protected int getLayout() {
                return R.layout.item_banner;
            }

            public void bindInfo(@NonNull BannerInfo info) {
                // The thumbnail is requested at the pixel height of new_150px, so the URL matches
                // the size the banner shows.
                int height = getResources().getDimensionPixelOffset(R.dimen.new_150px);
                ((ItemBannerBinding) binding).setBanner(BaseView.getThumbnailUrlByHeight(info.getAthumb(), height));
                ((ItemBannerBinding) binding).executePendingBindings();
            }

            @Override
            public void setInfo(@NonNull Object o) {
                // Routes the untyped setInfo from the base class into the typed bindInfo.
                bindInfo((BannerInfo) o);
            }

        };

        return item;
    }

    /**
     * context and postion are ignored; only the data reaches the item.
     */
    public void bind(Context context, int postion, BannerInfo data) {
        item.setInfo(data);
    }
}
