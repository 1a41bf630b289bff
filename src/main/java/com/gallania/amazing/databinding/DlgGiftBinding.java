/*
 * Binds the dlg_gift layout's views to a GiftDialog and shows its gold amount, formatted into the
 * dlg_gift_msg string, in two text views. Calling setViewModel, or the observed GiftDialog
 * reporting a whole-object change, sets a bit in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object's lock, then writes both texts. The
 * constructor maps the views and calls invalidateAll, so a first pass runs even before any view
 * model is set. bind checks the root view's tag before it constructs an instance.
 */
package com.gallania.amazing.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;

public class DlgGiftBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_h, 3);
        sViewsWithIds.put(R.id.dlg_sign_close, 4);
        sViewsWithIds.put(R.id.dlg_gift_img, 5);
        sViewsWithIds.put(R.id.dlg_gift_btn, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView giftButton;
    @NonNull
    public final android.widget.ImageView giftImage;
    @NonNull
    public final android.widget.TextView giftMessage;
    @NonNull
    public final android.widget.ImageView signClose;
    @NonNull
    public final android.support.constraint.Guideline guideline;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView giftMessageAlt;
    // data
    @Nullable
    private com.gallania.amazing.view.dialog.GiftDialog viewModel;
    // dirty flag
    private long dirtyFlags = -1;
    public DlgGiftBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed fields. The view model is local field 0, which is the id
        // that updateRegistration uses and that onFieldChange switches on.
        super(bindingComponent, root, 1);
        // Fills a 7-slot array with the root, the tagged views and the id-mapped views. The casts
        // below depend on these slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.giftButton = (android.widget.TextView) bindings[6];
        this.giftImage = (android.widget.ImageView) bindings[5];
        this.giftMessage = (android.widget.TextView) bindings[2];
        // Only views reached by tag (slots 0, 1 and 2) have their tags cleared here. The id-mapped
        // views keep theirs.
        this.giftMessage.setTag(null);
        this.signClose = (android.widget.ImageView) bindings[4];
        this.guideline = (android.support.constraint.Guideline) bindings[3];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.giftMessageAlt = (android.widget.TextView) bindings[1];
        this.giftMessageAlt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Any earlier bits are replaced by 0x2, which
                // executeBindings treats the same way because both bits fall inside mask 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.gallania.amazing.view.dialog.GiftDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Re-registers local field 0 so that change reports come from the new object, then sets bit
     * 0x1 and requests a rebind. Passing null leaves nothing observed, and the next pass formats
     * gold as 0.
     */
    public void setViewModel(@Nullable com.gallania.amazing.view.dialog.GiftDialog viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.gallania.amazing.view.dialog.GiftDialog getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.gallania.amazing.view.dialog.GiftDialog) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(com.gallania.amazing.view.dialog.GiftDialog ViewModel, int fieldId) {
        // Only a change reported with BR._all marks the view model dirty. Any other id returns
        // false and leaves the message as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while this pass runs
        // sets fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long viewModelGold = 0;
        java.lang.String giftMessageAltAndroidStringDlgGiftMsgAndroidStringDlgGiftMsggiftMessageViewModelGold = null;
        java.lang.String giftMessageAndroidStringDlgGiftMsgAndroidStringDlgGiftMsggiftMessageViewModelGold = null;
        // Reads the field once into a local, so a concurrent setViewModel cannot swap the object
        // halfway through this pass.
        com.gallania.amazing.view.dialog.GiftDialog viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, viewModelGold stays 0 and the message is still formatted and
                // shown. With gold 250, the value 250 is passed as the single format argument to
                // dlg_gift_msg.
                if (viewModel != null) {
                    // read viewModel.gold
                    viewModelGold = viewModel.getGold();
                }


                // read giftMessageAlt.getResources().getString(R.string.dlg_gift_msg)
                giftMessageAltAndroidStringDlgGiftMsgAndroidStringDlgGiftMsggiftMessageViewModelGold = java.lang.String.format(giftMessageAlt.getResources().getString(R.string.dlg_gift_msg), viewModelGold);
                // read giftMessage.getResources().getString(R.string.dlg_gift_msg)
                giftMessageAndroidStringDlgGiftMsgAndroidStringDlgGiftMsggiftMessageViewModelGold = java.lang.String.format(giftMessage.getResources().getString(R.string.dlg_gift_msg), viewModelGold);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both text views receive the same text, because each string is built from the same
            // dlg_gift_msg resource and the same gold value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.giftMessage, giftMessageAndroidStringDlgGiftMsgAndroidStringDlgGiftMsggiftMessageViewModelGold);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.giftMessageAlt, giftMessageAltAndroidStringDlgGiftMsgAndroidStringDlgGiftMsggiftMessageViewModelGold);
        }
    }
    @NonNull
    public static DlgGiftBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgGiftBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DlgGiftBinding>inflate(inflater, R.layout.dlg_gift, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DlgGiftBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgGiftBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the inflated root must carry the
        // expected tag.
        return bind(inflater.inflate(R.layout.dlg_gift, null, false), bindingComponent);
    }
    @NonNull
    public static DlgGiftBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgGiftBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag also fails this check, because equals on the literal returns false for
        // null.
        if (!"layout/dlg_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DlgGiftBinding(bindingComponent, view);
    }
}
