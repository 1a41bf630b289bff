/*
 * Lets a custom view wrap its base-class layout in a typed data binding and act as a data-binding
 * Observable. binding is assigned in getLayoutView, except in the layout editor, where the plain
 * view is used. Listeners are kept in a registry that is created the first time one is added.
 * Removing listeners or notifying before then does nothing.
 */
package com.gallania.amazing.base.mvvm;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.databinding.ViewDataBinding;
import android.util.AttributeSet;
import android.view.View;

import com.gallania.amazing.base.BaseView;

/**
 * T is the generated binding class for this view's layout.
 */
public class BaseMvvmView<T extends ViewDataBinding> extends BaseView implements Observable {
    protected T binding;

    @Override
    @SuppressWarnings("unchecked")
    protected View getLayoutView() {
        // The layout editor preview gets the unbound base view, so binding remains null in that
        // mode.
        if (isInEditMode()) return super.getLayoutView();
        // Binds the view already produced by the base class and returns its root as this view's
        // content.
        binding = DataBindingUtil.bind(super.getLayoutView());
        return binding.getRoot();
    }

    /**
     * Constructors forward to the base view; binding is not created in any of them.
     */
    public BaseMvvmView(Context context) {
        super(context);
    }

    public BaseMvvmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMvvmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null until the first listener is added; excluded from Java serialization.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry;

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        // Lock only around creation, so simultaneous first registrations cannot make two
        // registries.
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
            // With no registry there are no listeners, so return without work.
            if (propertyChangeRegistry == null) {
                return;
            }
        }
        propertyChangeRegistry.remove(listener);
    }

    /**
     * Id 0 means all properties changed.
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
     * Notifies listeners that the property with generated id fieldId changed.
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
