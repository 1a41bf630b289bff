/*
 * Binds one item_order layout to an ItemOrder view model, showing the product image, name and
 * discount, an order total and a delivery address. setViewModel registers the model in observable
 * slot 0 and sets bit 1 in pendingFlags, and invalidateAll sets bit 2. A later notification from
 * the model sets bit 1 again only when it covers the whole object. executeBindings takes and
 * clears these bits, derives texts and visibilities from the model's order info, product info,
 * address and send state, and writes them all in a single block. The static factories inflate or
 * wrap a view and check its layout tag before they construct the binding.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.ImageBindingAdapter;
import com.gallania.amazing.bean.AddressInfo;
import com.gallania.amazing.bean.OrderInfo;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.view.item.ItemOrder;

public class ItemOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only footerDivider and remarkText are located by id, at indices 11 and 12; they carry no
     * bound values, and the constructor does not clear their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView addressTitle;
    @NonNull
    public final TextView addressName;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final ImageView expressIcon;
    @NonNull
    public final ImageView sendIcon;
    @NonNull
    public final ImageView wawaImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView totalText;
    @NonNull
    private final ConstraintLayout goldFooter;
    @NonNull
    private final TextView mobileText;
    @Nullable
    private ItemOrder viewModel;
    /**
     * Bit 1 means the model was replaced or changed as a whole, and bit 2 means a full invalidate;
     * executeBindings acts when either is set, through mask 3.
     */
    private long pendingFlags;

    public ItemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.pendingFlags = -1L;
        // Thirteen slots: index 0 is the root layout itself, and every index except 11 and 12
        // holds a bound view whose tag is cleared after lookup.
        Object[] bindings = mapBindings(bindingComponent, root, 13, includes, sViewsWithIds);
        this.addressTitle = (TextView)bindings[6];
        this.addressTitle.setTag((Object)null);
        this.addressName = (TextView)bindings[7];
        this.addressName.setTag((Object)null);
        this.footerDivider = (View)bindings[11];
        this.expressIcon = (ImageView)bindings[9];
        this.expressIcon.setTag((Object)null);
        this.sendIcon = (ImageView)bindings[4];
        this.sendIcon.setTag((Object)null);
        this.wawaImage = (ImageView)bindings[1];
        this.wawaImage.setTag((Object)null);
        this.nameText = (TextView)bindings[2];
        this.nameText.setTag((Object)null);
        this.discountText = (TextView)bindings[3];
        this.discountText.setTag((Object)null);
        this.remarkText = (TextView)bindings[12];
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.totalText = (TextView)bindings[10];
        this.totalText.setTag((Object)null);
        this.goldFooter = (ConstraintLayout)bindings[5];
        this.goldFooter.setTag((Object)null);
        this.mobileText = (TextView)bindings[8];
        this.mobileText.setTag((Object)null);
        this.setRootTag(root);
        // Replaces the -1 set above with bit 2, so the first pass binds every view.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 falls inside mask 3, so it alone refreshes every bound view.
            this.pendingFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            this.setViewModel((ItemOrder)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ItemOrder viewModel) {
        // Moves the change listener to the new model in slot 0, the only slot onFieldChange
        // handles; a null model is accepted and binds the defaults declared in executeBindings.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.pendingFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ItemOrder getViewModel() {
        return this.viewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onViewModelFieldChange((ItemOrder)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onViewModelFieldChange(ItemOrder viewModel, int fieldId) {
        boolean handled = true;
        // Only BR._all, a change of the whole object, triggers a rebind. Notifications for single
        // properties return false and leave the screen as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.pendingFlags |= 1L;
            }
        } else {
            handled = false;
        }

        return handled;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change that arrives during
            // binding sets new bits for another pass instead of being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        // These defaults stay in effect when the model, its order info, its product info or its
        // address is null: numbers are 0, flags are false and strings are null.
        long price = 0L;
        int type = 0;
        AddressInfo address = null;
        boolean isType2 = false;
        int visibleExpressIcon = 0;
        String area = null;
        String aname = null;
        String total = null;
        String discount = null;
        String addressTitleStr = null;
        String mobile = null;
        String addressName = null;
        int sendVisible = 0;
        int addressVisible = 0;
        OrderInfo orderinfo = null;
        String address_detail = null;
        long discount_price = 0L;
        String image = null;
        boolean isSend = false;
        String city = null;
        WawaInfo info = null;
        String pname = null;
        String province = null;
        int goldFooterVisible = 0;
        ItemOrder viewModel = this.viewModel;
        // Every value is recomputed together, because all the bound views depend on the same two
        // bits.
        if ((3L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                orderinfo = viewModel.getOrderinfo();
                image = viewModel.getImage();
                info = viewModel.getInfo();
                isSend = viewModel.isSend();
            }

            if ((3L & dirtyFlags) != 0L) {
                if (isSend) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if (orderinfo != null) {
                price = orderinfo.getPrice();
                type = orderinfo.getType();
                address = orderinfo.getAddress();
            }

            // The gold footer is shown only when order info exists.
            boolean showGoldFooter = orderinfo != null;
            // A sent order hides the send icon and the discount text; an unsent order shows both.
            sendVisible = isSend ? View.GONE : View.VISIBLE;
            if ((3L & dirtyFlags) != 0L) {
                if (showGoldFooter) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            if (info != null) {
                pname = info.getPname();
                discount_price = info.getDiscount_price();
            }

            // price is still 0 when there is no order info, so the total is formatted anyway,
            // although the gold footer that holds it is then hidden.
            total = String.format(this.totalText.getResources().getString(R.string.block_gold_footer_total), new Object[]{price});
            isType2 = type == 2;
            goldFooterVisible = showGoldFooter ? View.VISIBLE : View.GONE;
            // With no product info, discount_price keeps its 0 default, so this shows the text 0.
            discount = String.valueOf(discount_price);
            if ((3L & dirtyFlags) != 0L) {
                if (isType2) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 64L;
                }
            }

            if (address != null) {
                area = address.getArea();
                aname = address.getAname();
                mobile = address.getAmobile();
                address_detail = address.getAddress();
                city = address.getCity();
                province = address.getProvince();
            }

            // Type 2 switches the layout. For a type 2 order, the express icon and the total are
            // VISIBLE and the address title, name and mobile are GONE; any other type, including
            // the default 0, gives the reverse.
            visibleExpressIcon = isType2 ? View.VISIBLE : View.GONE;
            addressVisible = isType2 ? View.GONE : View.VISIBLE;
            addressName = String.format(this.addressName.getResources().getString(R.string.address_person), new Object[]{aname});
            // Province, city, area and detail are joined with no separator; Java string
            // concatenation turns each null part into the text null.
            String addressTitle1 = province + city;
            String addressTitle2 = addressTitle1 + area;
            String addressTitle3 = addressTitle2 + address_detail;
            addressTitleStr = String.format(this.addressTitle.getResources().getString(R.string.address_title), new Object[]{addressTitle3});
        }

        // Mask 3 covers every dirty case, so all views are written in one block, and each text is
        // set even on a view that this same pass hides.
        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.addressTitle, addressTitleStr);
            this.addressTitle.setVisibility(addressVisible);
            TextViewBindingAdapter.setText(this.addressName, addressName);
            this.addressName.setVisibility(addressVisible);
            this.expressIcon.setVisibility(visibleExpressIcon);
            this.sendIcon.setVisibility(sendVisible);
            ImageBindingAdapter.setImage(this.wawaImage, image);
            TextViewBindingAdapter.setText(this.nameText, pname);
            TextViewBindingAdapter.setText(this.discountText, discount);
            this.discountText.setVisibility(sendVisible);
            TextViewBindingAdapter.setText(this.totalText, total);
            // The total shares the express icon's visibility, so it appears only for type 2
            // orders.
            this.totalText.setVisibility(visibleExpressIcon);
            this.goldFooter.setVisibility(goldFooterVisible);
            TextViewBindingAdapter.setText(this.mobileText, mobile);
            this.mobileText.setVisibility(addressVisible);
        }

    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_order, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the item_order layout tag; otherwise a RuntimeException that shows
        // the actual tag is thrown before any cast happens.
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemOrderBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_order_group_footer_div, 11);
        sViewsWithIds.put(R.id.item_order_remark, 12);
    }
}
