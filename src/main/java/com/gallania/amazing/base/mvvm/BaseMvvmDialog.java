/*
 * Wraps the view that the base dialog supplies in a typed data binding and makes the dialog an
 * Observable that binding expressions can watch. getLayoutView is where binding is first assigned,
 * so binding is null until the base class requests the layout view. Property listeners live in a
 * registry that is created lazily. Notifications sent before any listener is added are dropped.
 */
package com.gallania.amazing.base.mvvm;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gallania.amazing.base.BaseDialog;

/**
 * T is the generated binding class for the dialog's layout.
 */
public class BaseMvvmDialog<T extends ViewDataBinding> extends BaseDialog implements Observable {
    protected T binding;

    @Override
    @SuppressWarnings("unchecked")
    protected View getLayoutView() {
        // Binds the view built by the base class instead of inflating again, and returns the
        // binding's root so the dialog shows the bound view.
        binding = DataBindingUtil.bind(super.getLayoutView());
        return binding.getRoot();
    }

    /**
     * All three constructors only forward to the base dialog; binding is not created in any of
     * them.
     */
    public BaseMvvmDialog(@NonNull Context context) {
        super(context);
    }

    public BaseMvvmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseMvvmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Null until the first listener registers; transient keeps it out of Java serialization.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry;

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        // Synchronised only around creation, so concurrent first registrations share one registry.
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
            // Without a registry no listener exists, so removal is a no-op.
            if (propertyChangeRegistry == null) {
                return;
            }
        }
        propertyChangeRegistry.remove(listener);
    }

    /**
     * Sends field id 0, which data binding treats as "every property changed".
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
     * Notifies listeners that the single property identified by fieldId changed.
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
