/*
 * Creates a fragment's view through data binding when a layout id is set, keeping the generated
 * binding in binding. It also lets the fragment act as a data-binding Observable. The listener
 * registry is lazily created on the first registration. Notify calls made before that are silently
 * ignored.
 */
package com.gallania.amazing.base.mvvm;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.amazing.base.BaseFragment;

/**
 * T is the generated binding class for the fragment's layout.
 */
public class BaseMvvmFragment<T extends ViewDataBinding> extends BaseFragment implements Observable {
    protected T binding;

    /**
     * Overrides the base fragment's single-argument view factory, not the platform's
     * three-argument one.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected View onCreateView(@Nullable ViewGroup container) {
        // Only a positive layoutId takes the binding path; otherwise the base class builds the
        // view and binding stays null.
        if(layoutId > 0) {
            // false leaves attaching the inflated root to the caller, while container still
            // supplies layout parameters.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), layoutId, container, false);
            return binding.getRoot();
        }
        return super.onCreateView(container);
    }

    /**
     * Lazily created on the first listener and left out of Java serialization.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry;

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        // The lock covers only the null check and creation, so two first registrations end up on
        // one registry.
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
            // If no listener was ever added there is nothing to remove.
            if (propertyChangeRegistry == null) {
                return;
            }
        }
        propertyChangeRegistry.remove(listener);
    }

    /**
     * Id 0 tells listeners that all properties changed.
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
     * Notifies callbacks about one property, identified by its generated binding id.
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
