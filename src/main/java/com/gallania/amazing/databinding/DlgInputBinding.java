/*
 * Binds the dlg_input layout's edit text to an InputDialog in both directions. The view model's
 * msg is written into the field, and textListener pushes each edit back through setMsg. The
 * InputDialog also becomes the field's editor action listener. Replacing the view model, a msg
 * change, a whole-object change and invalidateAll each set their own bit in dirtyFlags.
 * executeBindings then applies a different mask per setter, so each setter runs only for the
 * changes that affect it.
 */
package com.gallania.amazing.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;

public class DlgInputBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dlg_input_list, 2);
        sViewsWithIds.put(R.id.dlg_input_send, 3);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.EditText input;
    @NonNull
    public final com.gallania.amazing.view.widget.ChildList inputList;
    @NonNull
    public final android.widget.TextView send;
    // variables
    @Nullable
    private com.gallania.amazing.view.dialog.InputDialog viewModel;
    // listeners
    private android.databinding.InverseBindingListener textListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.msg
            //         is viewModel.setMsg(callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(input);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.gallania.amazing.view.dialog.InputDialog viewModel = DlgInputBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setMsg(callbackArg_0);
            }
        }
    };
    // dirty flag
    private long dirtyFlags = -1;
    public DlgInputBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // There are four slots. Slots 0 and 1 come from tags and have their tags cleared below;
        // slots 2 and 3 come from the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.input = (android.widget.EditText) bindings[1];
        this.input.setTag(null);
        this.inputList = (com.gallania.amazing.view.widget.ChildList) bindings[2];
        this.send = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
            setViewModel((com.gallania.amazing.view.dialog.InputDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gallania.amazing.view.dialog.InputDialog viewModel) {
        // Observes the new object as local field 0, so its msg and whole-object change reports
        // reach onViewModelChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public com.gallania.amazing.view.dialog.InputDialog getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.gallania.amazing.view.dialog.InputDialog) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(com.gallania.amazing.view.dialog.InputDialog ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.msg) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set during this pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelMsg = null;
        com.gallania.amazing.view.dialog.InputDialog viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, viewModelMsg stays null and the field is given null text.
                if (viewModel != null) {
                    // read viewModel.msg
                    viewModelMsg = viewModel.getMsg();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Mask 0x7 means any change rewrites the text. TextViewBindingAdapter.setText skips a
            // value that matches what the field already shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.input, viewModelMsg);
        }
        // Mask 0x5 replaces the editor action listener when the view model changes or on a full
        // invalidate. For example, flags 0x2 give 0x2 & 0x5 = 0, so a msg-only change skips this
        // step. A null view model clears the listener.
        if ((dirtyFlags & 0x5L) != 0) {

            this.input.setOnEditorActionListener(viewModel);
        }
        // Only a full invalidate (0x4) attaches the watcher. It is installed on the first pass and
        // not added again when the view model or msg changes.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener);
        }
    }
    @NonNull
    public static DlgInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DlgInputBinding>inflate(inflater, R.layout.dlg_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DlgInputBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the inflated root must carry the
        // expected tag.
        return bind(inflater.inflate(R.layout.dlg_input, null, false), bindingComponent);
    }
    @NonNull
    public static DlgInputBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgInputBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails here too, since equals on the literal returns false for null.
        if (!"layout/dlg_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DlgInputBinding(bindingComponent, view);
    }
}
