/*
 * Binds the a_login layout's views to Java fields. A static table maps view ids to slot numbers,
 * and the constructor takes each view out of the slot array built by mapBindings. Every static
 * inflate and bind helper ends in that constructor. A LoginActivity can be held as the view model
 * through setViewModel or setVariable.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.page.activity.login.LoginActivity;

public class LoginActivityBinding extends ViewDataBinding {
	@NonNull
	public final View aLoginQq;
	@NonNull
	public final ImageView aLoginQqIcon;
	@NonNull
	public final TextView aLoginQqText;
	@NonNull
	public final TextView aLoginThirdTip;
	@NonNull
	public final View aLoginWechat;
	@NonNull
	public final ImageView imageView2;
	@NonNull
	public final ImageView ivProto;
	/**
	 * Bit set of pending rebinds, read and written only under this object's lock; bit 1 marks a
	 * whole-model change from the view model and 2 is what invalidateAll stores.
	 */
	private long mDirtyFlags;
	@Nullable
	private LoginActivity mViewModel;
	@NonNull
	private final ConstraintLayout mboundView0;
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	/**
	 * Stores the reference without registering a listener or requesting a rebind.
	 */
	public void setViewModel(@Nullable LoginActivity viewModel) {
		this.mViewModel = viewModel;
	}

	@Nullable
	public LoginActivity getViewModel() {
		return this.mViewModel;
	}

	public LoginActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The 1 passed to super is the count of observable slots, matching the single slot 0
		// handled in onFieldChange.
		super(bindingComponent, root, 1);
		this.mDirtyFlags = -1L;
		// mapBindings walks the tree under root and fills 8 slots: slot 0 is the root layout and
		// slots 1 to 7 are found through sViewsWithIds, so each cast below must match the view
		// type at that id in a_login.
		Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		this.aLoginQq = ((View) bindings[3]);
		this.aLoginQqIcon = ((ImageView) bindings[4]);
		this.aLoginQqText = ((TextView) bindings[5]);
		this.aLoginThirdTip = ((TextView) bindings[1]);
		this.aLoginWechat = ((View) bindings[2]);
		this.imageView2 = ((ImageView) bindings[6]);
		this.ivProto = ((ImageView) bindings[7]);
		this.mboundView0 = ((ConstraintLayout) bindings[0]);
		// Clears the layout tag that bind checked on the root, after which setRootTag attaches
		// this binding to the root view.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// Overwrites rather than ORs the flags, then asks the base class to schedule
			// executeBindings.
			this.mDirtyFlags = 2L;
		}
		requestRebind();
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	/**
	 * Returns true only for BR.viewModel, where a value of another type fails the cast; any other
	 * id is ignored and returns false.
	 */
	public boolean setVariable(int variableId, @Nullable Object variable) {
		switch (variableId) {
		case BR.viewModel:
			setViewModel((LoginActivity) variable);
			return true;
		}
		return false;
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onViewModelChange((LoginActivity) object, fieldId);
		}
		return false;
	}

	private boolean onViewModelChange(LoginActivity viewModel, int fieldId) {
		// Only BR._all marks bit 1 and reports a change; every other field id returns false.
		switch (fieldId) {
		case BR._all:
			synchronized (this) {
				this.mDirtyFlags |= 1L;
				return true;
			}
		}

		return false;
	}

	protected void executeBindings() {
		// Snapshot and clear happen under one lock, so flags set by another thread after this
		// point start a new pass.
		synchronized (this) {
			long dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
	}

	@NonNull
	public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
			@Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<LoginActivityBinding> inflate(inflater,
				R.layout.a_login, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent, then goes through bind and its tag check.
		return bind(inflater.inflate(R.layout.a_login, null, false), bindingComponent);
	}

	@NonNull
	public static LoginActivityBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static LoginActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root must carry a_login's layout tag; a view from another layout fails with
		// RuntimeException.
		if (!"layout/a_login_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new LoginActivityBinding(bindingComponent, view);
	}

	static {
		// Keys are R.id values and values are slot numbers in the mapBindings array; slot 0 is
		// left to the root.
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(R.id.a_login_third_tip, 1);
		sViewsWithIds.put(R.id.a_login_wechat, 2);
		sViewsWithIds.put(R.id.a_login_qq, 3);
		sViewsWithIds.put(R.id.a_login_qq_icon, 4);
		sViewsWithIds.put(R.id.a_login_qq_text, 5);
		sViewsWithIds.put(R.id.imageView2, 6);
		sViewsWithIds.put(R.id.iv_proto, 7);
	}
}
