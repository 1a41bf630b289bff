/*
 * Binds layout dlg_update to an UpdateDialog and to the VersionInfo returned by its getVersion.
 * The version content fills contentText and contentCopyText, the button text fills
 * confirmButtonText, and forceUpdate hides or shows forceHint. Two observable slots are used, 0
 * for the VersionInfo and 1 for the view model, and each kind of change sets its own bit in
 * mDirtyFlags under a lock on this. executeBindings takes those bits and tests them against three
 * masks, so only the views that depend on a changed value are rewritten. The VersionInfo listener
 * is registered during binding, so a new version object is only followed after a pass that reads
 * it.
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

public class UpdateDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_h, 5);
        sViewsWithIds.put(R.id.dlg_invitecode_close, 6);
        sViewsWithIds.put(R.id.dlg_update_title, 7);
    }
    // views
    @NonNull
    public final ImageView closeButton;
    /**
     * Shown when forceUpdate is false and hidden (GONE) when it is true.
     */
    @NonNull
    public final TextView forceHint;
    @NonNull
    public final TextView confirmButtonText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Guideline guidelineH;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final TextView contentCopyText;
    // variables
    @Nullable
    private com.gallania.amazing.view.dialog.UpdateDialog viewModel;

    public UpdateDialogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: local id 0 for the VersionInfo, registered in executeBindings, and
        // local id 1 for the view model, registered in setViewModel.
        super(bindingComponent, root, 2);
        // Slots 0–4 are tagged views, all but slot 0 written by executeBindings, and get
        // setTag(null); slots 5–7 come from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.closeButton = (android.widget.ImageView) bindings[6];
        this.confirmButtonText = (android.widget.TextView) bindings[4];
        this.confirmButtonText.setTag(null);
        this.contentCopyText = (android.widget.TextView) bindings[1];
        this.contentCopyText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[2];
        this.contentText.setTag(null);
        this.forceHint = (android.widget.TextView) bindings[3];
        this.forceHint.setTag(null);
        this.titleText = (android.widget.TextView) bindings[7];
        this.guidelineH = (android.support.constraint.Guideline) bindings[5];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in all three masks (0xb, 0xe and 0xa), so a pass after invalidateAll
                // writes every bound view, even with a null view model.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setViewModel, observed change or invalidateAll until executeBindings
        // zeroes the flags.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.gallania.amazing.view.dialog.UpdateDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.gallania.amazing.view.dialog.UpdateDialog viewModel) {
        // Slot 1 is used here; slot 0 is left for the VersionInfo, which is only known once
        // executeBindings reads it.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is in every mask, so a new view model rewrites contents, button text and
            // hint visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.gallania.amazing.view.dialog.UpdateDialog getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 events come from the VersionInfo and slot 1 events from the view model; any other
        // local id returns false.
        switch (localFieldId) {
            case 0 :
                return onVersionChange((com.gallania.amazing.bean.VersionInfo) object, fieldId);
            case 1 :
                return onViewModelChange((com.gallania.amazing.view.dialog.UpdateDialog) object, fieldId);
        }
        return false;
    }
    private boolean onVersionChange(com.gallania.amazing.bean.VersionInfo VersionInfo, int fieldId) {
        // Only BR._all on the VersionInfo marks bit 0x1. Mask 0xb includes it, so only the two
        // content texts refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChange(com.gallania.amazing.view.dialog.UpdateDialog ViewModel, int fieldId) {
        // BR._all sets the view model bit 0x2, which all three masks contain, so every bound
        // view is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.btnString) {
            // BR.btnString sets only 0x4. Only mask 0xe contains it, so just confirmButtonText is
            // rebound.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock keeps a change that arrives during the pass: it sets
        // new bits and requests another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int forceUpdateViewGONEViewVISIBLE = 0;
        java.lang.String versionInfoContent = null;
        java.lang.String viewModelButtonText = null;
        com.gallania.amazing.bean.VersionInfo versionInfo = null;
        boolean viewModelForceUpdate = false;
        com.gallania.amazing.view.dialog.UpdateDialog viewModel = this.viewModel;

        // 0xf is the union of the four input bits, so the reads below run only if at least one of
        // them is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is the version bit 0x1, the view model bit 0x2 and the invalidate bit 0x8; for
            // example, a version BR._all sets only 0x1, and 0x1 & 0xb = 0x1, while 0x1 & 0xe and
            // 0x1 & 0xa are 0.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.version
                        versionInfo = viewModel.getVersion();
                    }
                    // This runs even when versionInfo is null, which drops the slot-0 listener.
                    // Otherwise the listener moves to the VersionInfo just read, so later BR._all
                    // events on it reach onVersionChange.
                    updateRegistration(0, versionInfo);

                    if (versionInfo != null) {
                        // read viewModel.version.content
                        versionInfoContent = versionInfo.getContent();
                    }
            }
            // 0xe is view model 0x2, button text 0x4 and invalidate 0x8, so a BR.btnString change
            // reads only getButtonText.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }
            }
            // 0xa holds only the view model and invalidate bits; no bit tracks forceUpdate alone,
            // so its value is read again only after a view model BR._all, setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.forceUpdate
                        viewModelForceUpdate = viewModel.isForceUpdate();
                    }
                if((dirtyFlags & 0xaL) != 0) {
                    if(viewModelForceUpdate) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read viewModel.forceUpdate ? View.GONE : View.VISIBLE
                    forceUpdateViewGONEViewVISIBLE = ((viewModelForceUpdate) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // The same masks as the reads are used, so each view is written only in a pass that
        // computed its value; the rest keep their current contents.
        if ((dirtyFlags & 0xbL) != 0) {

            // Both text views get the same content string, which is null when the view model or
            // its version is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentCopyText, versionInfoContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, versionInfoContent);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButtonText, viewModelButtonText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.forceHint.setVisibility(forceUpdateViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.version
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.buttonText
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.forceUpdate ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.forceUpdate ? View.GONE : View.VISIBLE
    flag mapping end*/

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot and the parent are handed to DataBindingUtil, which builds the binding from
        // the inflated root.
        return DataBindingUtil.inflate(inflater, R.layout.dlg_update, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes through bind, so the root tag
        // is checked.
        return bind(inflater.inflate(R.layout.dlg_update, null, false), bindingComponent);
    }
    @NonNull
    public static UpdateDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UpdateDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of dlg_update carries this tag; any other view, including one with a null
        // tag, throws with that tag in the message.
        if (!"layout/dlg_update_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UpdateDialogBinding(bindingComponent, view);
    }
}
