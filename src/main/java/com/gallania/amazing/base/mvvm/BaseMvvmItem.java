/*
 * Adds a typed data binding to a custom item view and makes the item a data-binding Observable. K
 * is passed straight through to BaseItem. getLayoutView binds the view produced by the base class,
 * except inside the layout editor. The property listener registry is created on first
 * registration. Notifications before that point are no-ops.
 */
package com.gallania.amazing.base.mvvm;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.databinding.ViewDataBinding;
import android.util.AttributeSet;
import android.view.View;

import com.gallania.amazing.base.BaseItem;

/**
 * T is the generated binding class for the item's layout.
 */
public abstract class BaseMvvmItem<T extends ViewDataBinding, K> extends BaseItem<K>  implements Observable {
    protected T binding;

    @Override
    @SuppressWarnings("unchecked")
    protected View getLayoutView() {
        // In the layout editor preview the base view is returned unbound, so binding stays null
        // there.
        if (isInEditMode()) {
            return super.getLayoutView();
        }
        // Binds the already-built base view and hands back the binding's root as the item's
        // content.
        binding = DataBindingUtil.bind(super.getLayoutView());
        return binding.getRoot();
    }

    /**
     * Constructors forward to the matching base constructors; they leave binding untouched.
     */
    public BaseMvvmItem(Context context) {
        super(context);
    }

    public BaseMvvmItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMvvmItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stays null until a listener is added; transient so Java serialization skips it.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry;

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        // Only creation is locked, which keeps two concurrent first listeners on one registry.
        synchronized (this) {
            if (propertyChangeRegistry == null) {
                propertyChangeRegistry = new PropertyChangeRegistry();
            }
        }
        propertyChangeRegistry.add(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        synchronized (this) {
            // Nothing registered yet, so removal returns early.
            if (propertyChangeRegistry == null) {
                return;
            }
        }
        propertyChangeRegistry.remove(listener);
    }

    /**
     * Field id 0 signals that every property of this item changed.
     */
    public void notifyChange() {
        synchronized (this) {
            if (propertyChangeRegistry == null) {
                return;
            }
        }
        propertyChangeRegistry.notifyCallbacks(this, 0, null);
    }

    /**
     * Notifies listeners about the one property whose binding id is fieldId.
     */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (propertyChangeRegistry == null) {
                return;
            }
        }
        propertyChangeRegistry.notifyCallbacks(this, fieldId, null);
    }
}
