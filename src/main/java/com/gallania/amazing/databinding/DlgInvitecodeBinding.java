/*
 * Binds the dlg_invitecode layout to an InviteCodeDialog. The dialog's codeEnable flag picks the
 * title string shown in two text views, whether the tip text is visible, and whether the code
 * field is enabled. Its code and method supply the field's text and transformation method, and
 * textListener sends edits to the field back through setCode. setViewModel and whole-object
 * changes from the observed dialog set bit 0x1, while invalidateAll sets 0x2. executeBindings
 * takes both bits under the lock, recomputes every value from the current view model and writes
 * them to the views.
 */
package com.gallania.amazing.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;

public class DlgInvitecodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 5 to 7 of the mapped array hold views found by these ids rather than by binding
        // tag.
        sViewsWithIds.put(R.id.guideline_h, 5);
        sViewsWithIds.put(R.id.dlg_invitecode_close, 6);
        sViewsWithIds.put(R.id.dlg_invitecode_input_holder, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView tipText;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.ImageView inputHolder;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.support.constraint.Guideline guideline;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleHint;
    @NonNull
    private final android.widget.EditText codeInput;
    // variables
    @Nullable
    private com.gallania.amazing.view.dialog.InviteCodeDialog viewModel;
    // listeners
    private android.databinding.InverseBindingListener textListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code
            //         is viewModel.setCode(callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(codeInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.gallania.amazing.view.dialog.InviteCodeDialog viewModel = DlgInvitecodeBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setCode(callbackArg_0);
            }
        }
    };
    // dirty flag
    private long dirtyFlags = -1;
    public DlgInvitecodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // There are eight slots. Slots 0 to 4 come from tags and have their tags cleared below.
        // Slots 5 to 7 come from ids, so guideline, closeButton and inputHolder keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.tipText = (android.widget.TextView) bindings[4];
        this.tipText.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[6];
        this.inputHolder = (android.widget.ImageView) bindings[7];
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.guideline = (android.support.constraint.Guideline) bindings[5];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleHint = (android.widget.TextView) bindings[1];
        this.titleHint.setTag(null);
        this.codeInput = (android.widget.EditText) bindings[3];
        this.codeInput.setTag(null);
        setRootTag(root);
        // Schedules the first pass. If no view model is set by the time that pass runs, codeEnable
        // reads as false, so the field starts disabled, the tip is hidden and the titles show
        // dlg_inviteed_title.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((com.gallania.amazing.view.dialog.InviteCodeDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gallania.amazing.view.dialog.InviteCodeDialog viewModel) {
        // Observes the new object as local field 0. Afterwards, only a whole-object report from it
        // sets 0x1.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.gallania.amazing.view.dialog.InviteCodeDialog getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.gallania.amazing.view.dialog.InviteCodeDialog) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(com.gallania.amazing.view.dialog.InviteCodeDialog ViewModel, int fieldId) {
        // Only a change reported with BR._all marks the view model dirty, and other ids return
        // false. Changes to code, method or codeEnable reach these views only through a change
        // reported with BR._all or a new setViewModel call.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes during this pass set fresh bits
        // and schedule another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleTextAndroidStringDlgInvitecodeTitleAndroidStringDlgInviteedTitletitleTextViewModelCodeEnabled = null;
        java.lang.String codeInputViewModelCode = null;
        java.lang.String titleHintAndroidStringDlgInvitecodeTitleAndroidStringDlgInviteedTitletitleHintViewModelCodeEnabled = null;
        // These defaults stay in place when viewModel is null: no code, no transformation method,
        // and codeEnable false.
        boolean viewModelCodeEnabled = false;
        com.gallania.amazing.view.dialog.InviteCodeDialog.CodeTransformation codeInputViewModelTransformationMethod = null;
        com.gallania.amazing.view.dialog.InviteCodeDialog viewModel = this.viewModel;
        int tipTextViewModelCodeEnabledViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // All three values come from a single read of the same view model object in this
                // pass.
                if (viewModel != null) {
                    // read viewModel.code
                    codeInputViewModelCode = viewModel.getCode();
                    // read viewModel.method
                    codeInputViewModelTransformationMethod = viewModel.getMethod();
                    // read viewModel.codeEnable
                    viewModelCodeEnabled = viewModel.isCodeEnable();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCodeEnabled) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // read viewModel.codeEnable ? @string/dlg_invitecode_title : @string/dlg_inviteed_title
                titleTextAndroidStringDlgInvitecodeTitleAndroidStringDlgInviteedTitletitleTextViewModelCodeEnabled = viewModelCodeEnabled ? titleText.getResources().getString(R.string.dlg_invitecode_title) : titleText.getResources().getString(R.string.dlg_inviteed_title);
                // read viewModel.codeEnable ? @string/dlg_invitecode_title : @string/dlg_inviteed_title
                titleHintAndroidStringDlgInvitecodeTitleAndroidStringDlgInviteedTitletitleHintViewModelCodeEnabled = viewModelCodeEnabled ? titleHint.getResources().getString(R.string.dlg_invitecode_title) : titleHint.getResources().getString(R.string.dlg_inviteed_title);
                // read viewModel.codeEnable ? View.VISIBLE : View.GONE
                tipTextViewModelCodeEnabledViewVISIBLEViewGONE = ((viewModelCodeEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With codeEnable true, the tip text is VISIBLE, the title and hint use
            // dlg_invitecode_title, and the field is enabled. With false, including a missing view
            // model, the tip is GONE and takes no space, both texts use dlg_inviteed_title, and
            // the field is disabled.
            this.tipText.setVisibility(tipTextViewModelCodeEnabledViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringDlgInvitecodeTitleAndroidStringDlgInviteedTitletitleTextViewModelCodeEnabled);
            // The title and the hint always receive the same string, because both use the same
            // ternary on codeEnable.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleHint, titleHintAndroidStringDlgInvitecodeTitleAndroidStringDlgInviteedTitletitleHintViewModelCodeEnabled);
            this.codeInput.setEnabled(viewModelCodeEnabled);
            // TextViewBindingAdapter.setText skips a value equal to the field's current text. A
            // null code clears the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, codeInputViewModelCode);
            // A null method removes any transformation, so the text is shown as it is stored.
            this.codeInput.setTransformationMethod(codeInputViewModelTransformationMethod);
        }
        // Only a full invalidate (0x2) attaches the watcher. It is added on the first pass and not
        // again when the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener);
        }
    }
    @NonNull
    public static DlgInvitecodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgInvitecodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DlgInvitecodeBinding>inflate(inflater, R.layout.dlg_invitecode, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DlgInvitecodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgInvitecodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the inflated root must carry the
        // expected tag.
        return bind(inflater.inflate(R.layout.dlg_invitecode, null, false), bindingComponent);
    }
    @NonNull
    public static DlgInvitecodeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgInvitecodeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing tag fails here too, since equals on the literal returns false for null, and a
        // RuntimeException reports the tag that was found.
        if (!"layout/dlg_invitecode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DlgInvitecodeBinding(bindingComponent, view);
    }
}
