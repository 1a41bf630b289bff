/*
 * Gives an activity a typed data-binding object and lets the activity itself act as a data-binding
 * Observable. setupBinding fills binding from the inherited layoutId or rootView. The
 * property-change registry is created only when the first listener is added. Until then, removing
 * a listener or sending a notification does nothing.
 */
package com.gallania.amazing.base.mvvm;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.databinding.ViewDataBinding;

import com.gallania.amazing.base.BaseActivity;

/**
 * T is the generated binding class for the activity's layout.
 */
public abstract class BaseMvvmActivity<T extends ViewDataBinding> extends BaseActivity implements Observable {
    protected T binding;

    // Sets the content view through data binding when a layout id is given, then binds the root view.
    @Override
    protected void setupBinding() {
        // A positive layoutId means the activity inflates its own layout here; rootView is then
        // taken from that binding.
        if(layoutId>0) {
            binding = DataBindingUtil.setContentView(this, layoutId);
            rootView = binding.getRoot();
        }
        // rootView is non-null either from the branch above or from the base class. If both
        // layoutId is not positive and rootView is null, binding stays null.
        if(rootView != null) {
            binding = DataBindingUtil.bind(rootView);
        }
    }

    @Override
    protected void initView() {}

    /**
     * Null until the first listener is added; transient, so it is skipped by Java serialization.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry;

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        // The lock only guards lazy creation, so two threads adding first listeners cannot create
        // two registries.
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
            // No registry means no listener was ever added, so there is nothing to remove.
            if (propertyChangeRegistry == null) {
                return;
            }
        }
        propertyChangeRegistry.remove(listener);
    }

    /**
     * Field id 0 is the data-binding id for all properties, so every bound expression on this
     * object re-reads its values.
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
     * fieldId is a generated binding-resource id; callbacks receive this object and that id.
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
