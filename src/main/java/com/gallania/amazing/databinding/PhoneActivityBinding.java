/*
 * Binds the a_phone layout to a PhoneActivity view model in both directions. The static inflate
 * and bind methods create the binding. The constructor maps the layout's views into fields and
 * marks everything dirty, and the base class later calls executeBindings, which copies the view
 * model's phone, code, countdown text and enabled state into the views. Observable changes on the
 * view model arrive through onFieldChange, and each sets one bit of dirtyFlags, so only the views
 * that depend on that property are refreshed. In the other direction, two listeners push edits in
 * the phone and code fields back into the view model through its setters.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.page.activity.login.PhoneActivity;
import com.gallania.zenbetia.view.widget.Topbar;

public class PhoneActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings returns: slots 4 to 9 are found
     * by id, while slots 0 to 3 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.a_phone_phone, 5);
        sViewsWithIds.put(R.id.a_phone_code, 6);
        sViewsWithIds.put(R.id.a_phone_areacode, 7);
        sViewsWithIds.put(R.id.a_phone_send, 8);
        sViewsWithIds.put(R.id.textView, 9);
    }

    @NonNull
    public final TextView areaCode;
    @NonNull
        public final View codeLine;
    @NonNull
    public final TextView countdown;
    @NonNull
        public final View phoneLine;
    @NonNull
    public final TextView sendButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Topbar topBar;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final EditText phoneInput;
    @NonNull
    private final EditText codeInput;
    @Nullable
    private PhoneActivity viewModel;
    /**
     * Each edit in the phone field reads its text and passes it to setPhone; while no view model
     * is set, the edit is dropped.
     */
    private InverseBindingListener phoneChangedListener;
    /**
     * Same as the phone listener, but for the code field and setCode.
     */
    private InverseBindingListener codeChangedListener;

    // Bit 0: view model, bit 1: enabled state, bit 2: countdown text, bit 3: initial full rebind
    private long dirtyFlags = -1L;

    public PhoneActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observed-object slot, which setViewModel and onFieldChange use
        // as local field 0 for the view model.
        super(bindingComponent, root, 1);
        this.phoneChangedListener = new InverseBindingListener() {
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(PhoneActivityBinding.this.phoneInput);
                PhoneActivity viewModel = PhoneActivityBinding.this.viewModel;
                boolean viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {
                    viewModel.setPhone(text);
                }
            }
        };
        this.codeChangedListener = new InverseBindingListener() {
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(PhoneActivityBinding.this.codeInput);
                PhoneActivity viewModel = PhoneActivityBinding.this.viewModel;
                boolean viewModelNotNull = viewModel != null;

                if (viewModelNotNull) {
                    viewModel.setCode(text);
                }
            }
        };
        // Ten slots, one for each view the binding keeps, indexed 0 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, sViewsWithIds);
        this.areaCode = (TextView) bindings[7];
        this.codeLine = (View) bindings[6];
        this.countdown = (TextView) bindings[3];
        this.countdown.setTag(null);
        this.phoneLine = (View) bindings[5];
        this.sendButton = (TextView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInput = (EditText) bindings[1];
        this.phoneInput.setTag(null);
        this.codeInput = (EditText) bindings[2];
        this.codeInput.setTag(null);
        this.titleText = (TextView) bindings[9];
        this.topBar = (Topbar) bindings[4];
        setRootTag(root);

        // Schedules the first pass, so the views show the view model's values and both edit
        // listeners get attached.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them: bit 3 alone selects every step in
            // executeBindings, because each mask there (9, 11, 13 and 8) contains it.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has views to refresh.
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Returns false for any id other than BR.viewModel, which tells the caller this layout has no
     * such variable; a null value with that id clears the view model.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PhoneActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PhoneActivity viewModel) {
        // Moves observation in slot 0 to the new view model, so its property changes reach
        // onFieldChange; a null argument just stops observing.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies observers of this binding itself, then schedules a pass that re-reads every
        // value guarded by bit 0.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public PhoneActivity getViewModel() {
        return this.viewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot, so any other slot id is ignored; a true
                // result asks the base class for a rebind.
                result = viewModelChanged((PhoneActivity) object, fieldId);
                break;
            default:
                result = false;
        }
        return result;
    }

    private boolean viewModelChanged(PhoneActivity viewModel, int fieldId) {
        boolean result = true;
        // BR._all sets bit 0, which is part of every mask, so a blanket change refreshes all bound
        // views; unknown property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else if (fieldId == BR.enable) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else if (fieldId == BR.time) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        } else {
            result = false;
        }
        return result;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean viewModelEnabled = false;
        String viewModelCodeText = null;
        String viewModelCode = null;
        String viewModelPhone = null;
        PhoneActivity viewModel = this.viewModel;

        // 15 covers all four bits. Each getter below runs only when its mask matches and a view
        // model is present; otherwise the default null or false is bound.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 9L) != 0L && viewModel != null) {
                viewModelCode = viewModel.getCode();
                viewModelPhone = viewModel.getPhone();
            }
            if ((dirtyFlags & 13L) != 0L && viewModel != null) {
                viewModelCodeText = viewModel.getCodeText();
            }
            if ((dirtyFlags & 11L) != 0L && viewModel != null) {
                viewModelEnabled = viewModel.isEnabled();
            }
        }

        if ((dirtyFlags & 11L) != 0L) {
            this.countdown.setEnabled(viewModelEnabled);
        }
        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.countdown, viewModelCodeText);
        }
        if ((dirtyFlags & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhone);
            TextViewBindingAdapter.setText(this.codeInput, viewModelCode);
        }
        if ((dirtyFlags & 8L) != 0L) {
            // Runs only on a full pass with bit 3, so the listeners are installed once for each
            // invalidateAll rather than on every property change.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.phoneChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, this.codeChangedListener);
        }
    }


    @NonNull
    public static PhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.a_phone, null, false), bindingComponent);
    }

    @NonNull
    public static PhoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhoneActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.a_phone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PhoneActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PhoneActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this tag is accepted; any other view throws instead of having the
        // wrong views mapped.
        if ("layout/a_phone_0".equals(view.getTag())) {
            return new PhoneActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
