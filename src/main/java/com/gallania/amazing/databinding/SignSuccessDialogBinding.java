/*
 * Binds layout dlg_sign_suc to a SignSucDialog view model: the thumbnail URL is loaded into
 * signImage, and the message of its SignResultInfo goes into both messageText and messageCopyText.
 * The static inflate and bind methods build an instance; the constructor maps the views and calls
 * invalidateAll. setViewModel and observed change events only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits and pushes values to the views.
 * mDirtyFlags is shared state guarded by synchronizing on this, so bits set during a pass are kept
 * for the next one.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;

public class SignSuccessDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives layout ids their slots (4–7) in the bindings array, so that views without binding
     * expressions still get fields; mapBindings fills slots 0–3 from binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_h, 4);
        sViewsWithIds.put(R.id.dlg_sign_close, 5);
        sViewsWithIds.put(R.id.dlg_sign_title, 6);
        sViewsWithIds.put(R.id.dlg_sign_close_btn, 7);
    }
    // views
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView closeTextButton;
    @NonNull
    public final ImageView signImage;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Guideline guidelineH;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final TextView messageCopyText;
    // variables
    @Nullable
    private com.gallania.amazing.view.dialog.SignSucDialog viewModel;

    /**
     * The 1 passed to super reserves one observable slot, local field id 0, which setViewModel and
     * onFieldChange both use.
     */
    public SignSuccessDialogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Returns 8 entries, one per slot 0–7; the views that have setTag(null) below are the
        // tagged ones that executeBindings writes to.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.closeButton = (android.widget.ImageView) bindings[5];
        this.closeTextButton = (android.widget.TextView) bindings[7];
        this.messageCopyText = (android.widget.TextView) bindings[2];
        this.messageCopyText.setTag(null);
        this.messageText = (android.widget.TextView) bindings[3];
        this.messageText.setTag(null);
        this.signImage = (android.widget.ImageView) bindings[1];
        this.signImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[6];
        this.guidelineH = (android.support.constraint.Guideline) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer left mDirtyFlags at all ones; invalidateAll replaces it with 0x2
        // before any pass runs, and 0x2 lies inside mask 0x3, so the first pass writes every bound
        // view even with no view model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, and a
        // non-null value that is not a SignSucDialog throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.gallania.amazing.view.dialog.SignSucDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.gallania.amazing.view.dialog.SignSucDialog viewModel) {
        // Moves the slot-0 listener from the previous view model to this one, or drops it for
        // null, so later notifications arrive in onFieldChange with local field id 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding itself hear that viewModel changed; the views are updated later
        // by the requested rebind, not during this call.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.gallania.amazing.view.dialog.SignSucDialog getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other local id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.gallania.amazing.view.dialog.SignSucDialog) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(com.gallania.amazing.view.dialog.SignSucDialog ViewModel, int fieldId) {
        // Only BR._all marks the view model dirty; every other field id is ignored.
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
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a change that lands while views are being
        // written sets fresh bits and triggers another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSignResultMsg = null;
        java.lang.String viewModelThumbUrl = null;
        com.gallania.amazing.bean.SignResultInfo viewModelSignResult = null;
        com.gallania.amazing.view.dialog.SignSucDialog viewModel = this.viewModel;

        // 0x3 covers the view model bit and the invalidate bit; for example, setViewModel sets
        // 0x1, 0x1 & 0x3 = 0x1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model or a null signResult the URL and message stay null, and
                // those nulls are still passed to the views below.
                if (viewModel != null) {
                    // read viewModel.thumbUrl
                    viewModelThumbUrl = viewModel.getThumbUrl();
                    // read viewModel.signResult
                    viewModelSignResult = viewModel.getSignResult();
                }


                if (viewModelSignResult != null) {
                    // read viewModel.signResult.msg
                    viewModelSignResultMsg = viewModelSignResult.getMsg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.gallania.amazing.base.mvvm.ImageBindingAdapter.loadImage(this.signImage, viewModelThumbUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageCopyText, viewModelSignResultMsg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelSignResultMsg);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static SignSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SignSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.dlg_sign_suc, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SignSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SignSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // is checked before the binding is built.
        return bind(inflater.inflate(R.layout.dlg_sign_suc, null, false), bindingComponent);
    }
    @NonNull
    public static SignSuccessDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SignSuccessDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of dlg_sign_suc carries this tag. Any other view, including one with a
        // null tag, throws here with its tag in the message.
        if (!"layout/dlg_sign_suc_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SignSuccessDialogBinding(bindingComponent, view);
    }
}
