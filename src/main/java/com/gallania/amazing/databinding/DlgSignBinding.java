/*
 * Binds the sign-in dialog layout to a SignDialog view model and shows up to seven day slots,
 * numbered 0 to 6; each slot has a status icon, a name, a thumbnail and a gift label, and the
 * binding also sets the done button's enabled state and the slot list's visibility. A new view
 * model or a BR._all notification sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later reads and clears those bits under the lock, derives every slot's values from the view
 * model's sign list, and writes them to the views. The static inflate and bind methods are the
 * ways to create an instance, and bind refuses a view without the expected layout tag.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.ImageBindingAdapter;
import com.gallania.amazing.bean.SignInfo;
import com.gallania.amazing.view.dialog.SignDialog;

import java.util.List;

public class DlgSignBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array for views that have an id but no bound
     * expression; the guideline, close button and title take slots 31 to 33.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView doneButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final Guideline horizontalGuideline;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView itemName1;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_h, 31);
        sViewsWithIds.put(R.id.dlg_sign_close, 32);
        sViewsWithIds.put(R.id.dlg_sign_title, 33);
    }

    /**
     * Bit 0x1 marks a view model change and bit 0x2 marks a full invalidation; executeBindings
     * tests both through the mask 0x3. The initial -1 is overwritten with 0x2 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout signListLayout;
    @NonNull
    public final ImageView statusIcon0;
    @NonNull
    public final ImageView statusIcon1;
    @NonNull
    public final ImageView statusIcon2;
    @NonNull
    public final ImageView statusIcon3;
    @NonNull
    public final ImageView statusIcon4;
    @NonNull
    public final ImageView statusIcon5;
    @NonNull
    public final ImageView statusIcon6;

    @NonNull
    private final TextView itemName2;
    @NonNull
    private final TextView itemName3;
    @NonNull
    private final TextView itemName4;
    @NonNull
    private final TextView itemName5;
    @NonNull
    private final TextView itemName6;
    @NonNull
    private final ImageView itemThumb0;
    @NonNull
    private final ImageView itemThumb1;
    @NonNull
    private final ImageView itemThumb2;
    @NonNull
    private final ImageView itemThumb3;
    @NonNull
    private final ImageView itemThumb4;
    @NonNull
    private final ImageView itemThumb5;
    @NonNull
    private final ImageView itemThumb6;
    @NonNull
    private final TextView itemGift0;
    @NonNull
    private final TextView itemGift1;
    @NonNull
    private final TextView itemGift2;
    @NonNull
    private final TextView itemGift3;
    @NonNull
    private final TextView itemGift4;
    @NonNull
    private final TextView itemGift5;
    @NonNull
    private final TextView itemGift6;
    @NonNull
    private final TextView itemName0;

    @NonNull
    public final TextView dlgTitle;

    /**
     * Held only so executeBindings can read it; its change notifications arrive through listener
     * slot 0, which setViewModel registers.
     */
    @Nullable
    private SignDialog viewModel;

    /**
     * Views reach this constructor through bind, which has already checked the root's layout tag.
     */
    public DlgSignBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable listener slot, slot 0, which updateRegistration in
        // setViewModel fills with the view model.
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated tree and fills a 34-entry array: slot 0 is the root, 1 is
        // the slot list, 2 to 8 the status icons, 9 to 15 the names, 16 to 22 the thumbnails, 23
        // to 29 the gift labels and 30 the done button. Slots 31 to 33 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.doneButton = (TextView) bindings[30];
        // Clearing the tag removes the binding marker that the layout placed on each bound view.
        // The close button, title and guideline carry no bound expression, so their tags are left
        // as they are.
        this.doneButton.setTag(null);
        this.closeButton = (ImageView) bindings[32];
        this.statusIcon0 = (ImageView) bindings[2];
        this.statusIcon0.setTag(null);
        this.statusIcon1 = (ImageView) bindings[3];
        this.statusIcon1.setTag(null);
        this.statusIcon2 = (ImageView) bindings[4];
        this.statusIcon2.setTag(null);
        this.statusIcon3 = (ImageView) bindings[5];
        this.statusIcon3.setTag(null);
        this.statusIcon4 = (ImageView) bindings[6];
        this.statusIcon4.setTag(null);
        this.statusIcon5 = (ImageView) bindings[7];
        this.statusIcon5.setTag(null);
        this.statusIcon6 = (ImageView) bindings[8];
        this.statusIcon6.setTag(null);
        this.dlgTitle = (TextView) bindings[33];
        this.horizontalGuideline = (Guideline) bindings[31];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.signListLayout = (ConstraintLayout) bindings[1];
        this.signListLayout.setTag(null);
        this.itemName1 = (TextView) bindings[10];
        this.itemName1.setTag(null);
        this.itemName2 = (TextView) bindings[11];
        this.itemName2.setTag(null);
        this.itemName3 = (TextView) bindings[12];
        this.itemName3.setTag(null);
        this.itemName4 = (TextView) bindings[13];
        this.itemName4.setTag(null);
        this.itemName5 = (TextView) bindings[14];
        this.itemName5.setTag(null);
        this.itemName6 = (TextView) bindings[15];
        this.itemName6.setTag(null);
        this.itemThumb0 = (ImageView) bindings[16];
        this.itemThumb0.setTag(null);
        this.itemThumb1 = (ImageView) bindings[17];
        this.itemThumb1.setTag(null);
        this.itemThumb2 = (ImageView) bindings[18];
        this.itemThumb2.setTag(null);
        this.itemThumb3 = (ImageView) bindings[19];
        this.itemThumb3.setTag(null);
        this.itemThumb4 = (ImageView) bindings[20];
        this.itemThumb4.setTag(null);
        this.itemThumb5 = (ImageView) bindings[21];
        this.itemThumb5.setTag(null);
        this.itemThumb6 = (ImageView) bindings[22];
        this.itemThumb6.setTag(null);
        this.itemGift0 = (TextView) bindings[23];
        this.itemGift0.setTag(null);
        this.itemGift1 = (TextView) bindings[24];
        this.itemGift1.setTag(null);
        this.itemGift2 = (TextView) bindings[25];
        this.itemGift2.setTag(null);
        this.itemGift3 = (TextView) bindings[26];
        this.itemGift3.setTag(null);
        this.itemGift4 = (TextView) bindings[27];
        this.itemGift4.setTag(null);
        this.itemGift5 = (TextView) bindings[28];
        this.itemGift5.setTag(null);
        this.itemGift6 = (TextView) bindings[29];
        this.itemGift6.setTag(null);
        this.itemName0 = (TextView) bindings[9];
        this.itemName0.setTag(null);
        // Tags the root with this binding so a later lookup on the same root can find this
        // instance.
        setRootTag(root);
        // Marks the binding fully dirty, so the first executeBindings fills every view even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending 0x1 bit is replaced; both bits lead to
                // the same full rebind, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SignDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SignDialog viewModel) {
        // Moves listener slot 0 from the old view model to the new one, so only the current one's
        // notifications reach onFieldChange; a null view model just removes the listener.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules a rebind; the views change later, when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public SignDialog getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((SignDialog) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the view model dirty. Notifications for any other property id are
     * ignored, so the dialog refreshes only when the view model notifies with BR._all.
     */
    private boolean onViewModelChanged(SignDialog viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives while the
        // views are being written sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so a concurrent setViewModel cannot switch view models partway
        // through one pass.
        SignDialog viewModel = this.viewModel;
        List<SignInfo> signList = null;
        boolean canSign = false;
        int listVisibility = 0;

        SignInfo item0 = null;
        SignInfo item1 = null;
        SignInfo item2 = null;
        SignInfo item3 = null;
        SignInfo item4 = null;
        SignInfo item5 = null;
        SignInfo item6 = null;

        String thumb0 = null;
        String thumb1 = null;
        String thumb2 = null;
        String thumb3 = null;
        String thumb4 = null;
        String thumb5 = null;
        String thumb6 = null;

        String name0 = null;
        String name1 = null;
        String name2 = null;
        String name3 = null;
        String name4 = null;
        String name5 = null;
        String name6 = null;

        int status0 = 0;
        int status1 = 0;
        int status2 = 0;
        int status3 = 0;
        int status4 = 0;
        int status5 = 0;
        int status6 = 0;

        boolean signed0 = false;
        boolean signed1 = false;
        boolean signed2 = false;
        boolean signed3 = false;
        boolean signed4 = false;
        boolean signed5 = false;
        boolean signed6 = false;

        String gift0 = null;
        String gift1 = null;
        String gift2 = null;
        String gift3 = null;
        String gift4 = null;
        String gift5 = null;
        String gift6 = null;

        Drawable statusBg0 = null;
        Drawable statusBg1 = null;
        Drawable statusBg2 = null;
        Drawable statusBg3 = null;
        Drawable statusBg4 = null;
        Drawable statusBg5 = null;
        Drawable statusBg6 = null;

        int nameColor0 = 0;
        int nameColor1 = 0;
        int nameColor2 = 0;
        int nameColor3 = 0;
        int nameColor4 = 0;
        int nameColor5 = 0;
        int nameColor6 = 0;

        float giftTextSize0 = 0f;
        float giftTextSize1 = 0f;
        float giftTextSize2 = 0f;
        float giftTextSize3 = 0f;
        float giftTextSize4 = 0f;
        float giftTextSize5 = 0f;
        float giftTextSize6 = 0f;

        String giftText0 = null;
        String giftText1 = null;
        String giftText2 = null;
        String giftText3 = null;
        String giftText4 = null;
        String giftText5 = null;
        String giftText6 = null;

        // Every derived value is computed only when bit 0x1 or 0x2 is set; otherwise the defaults
        // stay unused, because the view writes below check the same mask.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model, signList stays null and canSign stays false, so the done
            // button is disabled and the list is hidden.
            if (viewModel != null) {
                signList = viewModel.getSignList();
                canSign = viewModel.canSign();
            }
            // getFromList returns null for an index past the end of the list, so a short list
            // leaves its later slots empty; with five entries, item5 and item6 stay null.
            if (signList != null) {
                item1 = getFromList(signList, 1);
                item2 = getFromList(signList, 2);
                item5 = getFromList(signList, 5);
                item0 = getFromList(signList, 0);
                item6 = getFromList(signList, 6);
                item4 = getFromList(signList, 4);
                item3 = getFromList(signList, 3);
            }
            // The bits set below affect only this local copy and never reach mDirtyFlags.
            boolean listIsNull = signList == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (listIsNull) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            // For a missing item the name and thumbnail stay null and the status stays 0; 0 is not
            // the signed value 2, so an empty slot is drawn as unsigned.
            if (item1 != null) {
                thumb1 = item1.getThumb();
                status1 = item1.getStatus();
                name1 = item1.getName();
            }
            if (item2 != null) {
                name2 = item2.getName();
                thumb2 = item2.getThumb();
                status2 = item2.getStatus();
            }
            if (item5 != null) {
                thumb5 = item5.getThumb();
                status5 = item5.getStatus();
                name5 = item5.getName();
            }
            if (item0 != null) {
                thumb0 = item0.getThumb();
                name0 = item0.getName();
                status0 = item0.getStatus();
            }
            if (item6 != null) {
                thumb6 = item6.getThumb();
                name6 = item6.getName();
                status6 = item6.getStatus();
            }
            if (item4 != null) {
                thumb4 = item4.getThumb();
                name4 = item4.getName();
                status4 = item4.getStatus();
            }
            if (item3 != null) {
                thumb3 = item3.getThumb();
                name3 = item3.getName();
                status3 = item3.getStatus();
            }
            // INVISIBLE rather than GONE, so the list area keeps its space in the constraint
            // layout while no list is available.
            listVisibility = listIsNull ? View.INVISIBLE : View.VISIBLE;

            // status 2 shows the "done" text instead of the gift
            signed1 = status1 == 2;
            // One flag per slot decides four things below: the name colour, the gift text size,
            // the gift text and whether the gift is fetched at all.
            signed2 = status2 == 2;
            signed5 = status5 == 2;
            signed0 = status0 == 2;
            signed6 = status6 == 2;
            signed4 = status4 == 2;
            signed3 = status3 == 2;

            // Each slot sets one of two groups of bits. One bit in the unsigned group, such as
            // 0x40000000 for slot 1, is the only bit the gift fetch below tests, so a signed slot
            // never reads its gift.
            if ((dirtyFlags & 0x3L) != 0) {
                if (signed1) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x80000000L | 0x800000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x40000000L | 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (signed2) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x8000000L | 0x8000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x4000000L | 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (signed5) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x20000000L | 0x200000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x10000000L | 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (signed0) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x800000L | 0x200000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x400000L | 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (signed6) {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x20000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x4000L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (signed4) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x80000L | 0x2000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x40000L | 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (signed3) {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x20000000000L | 0x80000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x10000000000L | 0x40000000000L;
                }
            }
            // The view model maps each raw status to its icon drawable; an empty slot passes
            // status 0. With a null view model every icon is set to null.
            if (viewModel != null) {
                statusBg1 = viewModel.getStatusBg(status1);
                statusBg2 = viewModel.getStatusBg(status2);
                statusBg5 = viewModel.getStatusBg(status5);
                statusBg0 = viewModel.getStatusBg(status0);
                statusBg6 = viewModel.getStatusBg(status6);
                statusBg4 = viewModel.getStatusBg(status4);
                statusBg3 = viewModel.getStatusBg(status3);
            }

            // Signed slots get the normal black name colour and unsigned slots get the theme
            // colour; each colour is resolved from the slot's own view.
            nameColor1 = signed1 ? getColorFromResource(this.itemName1, R.color.text_normal_black)
                    : getColorFromResource(this.itemName1, R.color.theme_color);
            // A signed slot uses the 12px dimension and an unsigned one the 16px dimension; the
            // dimension resolves to pixels, and the adapter passes it to the view.
            giftTextSize1 = signed1 ? this.itemGift1.getResources().getDimension(R.dimen.new_12px)
                    : this.itemGift1.getResources().getDimension(R.dimen.new_16px);
            giftTextSize2 = signed2 ? this.itemGift2.getResources().getDimension(R.dimen.new_12px)
                    : this.itemGift2.getResources().getDimension(R.dimen.new_16px);
            nameColor2 = signed2 ? getColorFromResource(this.itemName2, R.color.text_normal_black)
                    : getColorFromResource(this.itemName2, R.color.theme_color);
            nameColor5 = signed5 ? getColorFromResource(this.itemName5, R.color.text_normal_black)
                    : getColorFromResource(this.itemName5, R.color.theme_color);
            giftTextSize5 = signed5 ? this.itemGift5.getResources().getDimension(R.dimen.new_12px)
                    : this.itemGift5.getResources().getDimension(R.dimen.new_16px);
            nameColor0 = signed0 ? getColorFromResource(this.itemName0, R.color.text_normal_black)
                    : getColorFromResource(this.itemName0, R.color.theme_color);
            giftTextSize0 = signed0 ? this.itemGift0.getResources().getDimension(R.dimen.new_12px)
                    : this.itemGift0.getResources().getDimension(R.dimen.new_16px);
            giftTextSize6 = signed6 ? this.itemGift6.getResources().getDimension(R.dimen.new_12px)
                    : this.itemGift6.getResources().getDimension(R.dimen.new_16px);
            nameColor6 = signed6 ? getColorFromResource(this.itemName6, R.color.text_normal_black)
                    : getColorFromResource(this.itemName6, R.color.theme_color);
            giftTextSize4 = signed4 ? this.itemGift4.getResources().getDimension(R.dimen.new_12px)
                    : this.itemGift4.getResources().getDimension(R.dimen.new_16px);
            nameColor4 = signed4 ? getColorFromResource(this.itemName4, R.color.text_normal_black)
                    : getColorFromResource(this.itemName4, R.color.theme_color);
            giftTextSize3 = signed3 ? this.itemGift3.getResources().getDimension(R.dimen.new_12px)
                    : this.itemGift3.getResources().getDimension(R.dimen.new_16px);
            nameColor3 = signed3 ? getColorFromResource(this.itemName3, R.color.text_normal_black)
                    : getColorFromResource(this.itemName3, R.color.theme_color);
        }
        // Each test pairs the slot's unsigned bit with a null check on its item. With slot 2 at
        // status 1, bit 0x4000000000 is set, so gift2 is read from item2; at status 2 that bit is
        // absent and gift2 stays null.
        if ((dirtyFlags & 0x4000000000L) != 0 && item2 != null) {
            gift2 = item2.getGift();
        }
        if ((dirtyFlags & 0x10L) != 0 && item0 != null) {
            gift0 = item0.getGift();
        }
        if ((dirtyFlags & 0x40000L) != 0 && item4 != null) {
            gift4 = item4.getGift();
        }
        if ((dirtyFlags & 0x4000L) != 0 && item6 != null) {
            gift6 = item6.getGift();
        }
        if ((dirtyFlags & 0x40000000L) != 0 && item1 != null) {
            gift1 = item1.getGift();
        }
        if ((dirtyFlags & 0x10000000000L) != 0 && item3 != null) {
            gift3 = item3.getGift();
        }
        if ((dirtyFlags & 0x100L) != 0 && item5 != null) {
            gift5 = item5.getGift();
        }
        // A signed slot shows the dlg_sign_done string and ignores its gift; an unsigned slot
        // shows its gift, which is null for an empty slot.
        if ((dirtyFlags & 0x3L) != 0) {
            giftText0 = signed0 ? this.itemGift0.getResources().getString(R.string.dlg_sign_done) : gift0;
            giftText5 = signed5 ? this.itemGift5.getResources().getString(R.string.dlg_sign_done) : gift5;
            giftText6 = signed6 ? this.itemGift6.getResources().getString(R.string.dlg_sign_done) : gift6;
            giftText4 = signed4 ? this.itemGift4.getResources().getString(R.string.dlg_sign_done) : gift4;
            giftText1 = signed1 ? this.itemGift1.getResources().getString(R.string.dlg_sign_done) : gift1;
            giftText2 = signed2 ? this.itemGift2.getResources().getString(R.string.dlg_sign_done) : gift2;
            giftText3 = signed3 ? this.itemGift3.getResources().getString(R.string.dlg_sign_done) : gift3;
        }
        // All views are written together under the same mask, and every value comes from the
        // locals computed above, so one pass shows one consistent snapshot of the list.
        if ((dirtyFlags & 0x3L) != 0) {
            // canSign alone decides whether the done button can be pressed; the slot statuses do
            // not affect it.
            this.doneButton.setEnabled(canSign);
            // Passing a null drawable clears the icon, which is what an empty slot or a null view
            // model produces.
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon0, statusBg0);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon1, statusBg1);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon2, statusBg2);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon3, statusBg3);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon4, statusBg4);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon5, statusBg5);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon6, statusBg6);
            this.signListLayout.setVisibility(listVisibility);
            TextViewBindingAdapter.setText(this.itemName1, name1);
            this.itemName1.setTextColor(nameColor1);
            TextViewBindingAdapter.setText(this.itemName2, name2);
            this.itemName2.setTextColor(nameColor2);
            TextViewBindingAdapter.setText(this.itemName3, name3);
            this.itemName3.setTextColor(nameColor3);
            TextViewBindingAdapter.setText(this.itemName4, name4);
            this.itemName4.setTextColor(nameColor4);
            TextViewBindingAdapter.setText(this.itemName5, name5);
            this.itemName5.setTextColor(nameColor5);
            TextViewBindingAdapter.setText(this.itemName6, name6);
            this.itemName6.setTextColor(nameColor6);
            // Thumbnails go through the app's own ImageBindingAdapter.loadImage with the item's
            // thumb string, which is null for an empty slot.
            ImageBindingAdapter.loadImage(this.itemThumb0, thumb0);
            ImageBindingAdapter.loadImage(this.itemThumb1, thumb1);
            ImageBindingAdapter.loadImage(this.itemThumb2, thumb2);
            ImageBindingAdapter.loadImage(this.itemThumb3, thumb3);
            ImageBindingAdapter.loadImage(this.itemThumb4, thumb4);
            ImageBindingAdapter.loadImage(this.itemThumb5, thumb5);
            ImageBindingAdapter.loadImage(this.itemThumb6, thumb6);
            // Text and size are set as a pair for each gift label, so a label that switches to the
            // done text also switches to the smaller size.
            TextViewBindingAdapter.setText(this.itemGift0, giftText0);
            TextViewBindingAdapter.setTextSize(this.itemGift0, giftTextSize0);
            TextViewBindingAdapter.setText(this.itemGift1, giftText1);
            TextViewBindingAdapter.setTextSize(this.itemGift1, giftTextSize1);
            TextViewBindingAdapter.setText(this.itemGift2, giftText2);
            TextViewBindingAdapter.setTextSize(this.itemGift2, giftTextSize2);
            TextViewBindingAdapter.setText(this.itemGift3, giftText3);
            TextViewBindingAdapter.setTextSize(this.itemGift3, giftTextSize3);
            TextViewBindingAdapter.setText(this.itemGift4, giftText4);
            TextViewBindingAdapter.setTextSize(this.itemGift4, giftTextSize4);
            TextViewBindingAdapter.setText(this.itemGift5, giftText5);
            TextViewBindingAdapter.setTextSize(this.itemGift5, giftTextSize5);
            TextViewBindingAdapter.setText(this.itemGift6, giftText6);
            TextViewBindingAdapter.setTextSize(this.itemGift6, giftTextSize6);
            // The first name is written last; its value follows the same rules as the other six.
            TextViewBindingAdapter.setText(this.itemName0, name0);
            this.itemName0.setTextColor(nameColor0);
        }
    }
    @NonNull
    public static DlgSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent, which DataBindingUtil returns.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates dlg_sign into the given parent, attaching it only when
        // attachToRoot is true, and returns the binding for the new tree.
        return DataBindingUtil.<DlgSignBinding>inflate(inflater, R.layout.dlg_sign, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DlgSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root's
        // layout tag is checked here as well.
        return bind(inflater.inflate(R.layout.dlg_sign, null, false), bindingComponent);
    }
    @NonNull
    public static DlgSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgSignBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries the tag layout/dlg_sign_0; any other view is refused, so the
        // fixed slot indices in the constructor never meet a foreign view tree.
        if (!"layout/dlg_sign_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DlgSignBinding(bindingComponent, view);
    }
}
