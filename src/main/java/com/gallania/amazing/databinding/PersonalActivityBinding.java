/*
 * Connects the a_personal layout to a PersonalActivity view model. setViewModel registers the
 * model as observable slot 0, and its change callbacks turn field ids into dirty bits.
 * executeBindings then reads user info, refresh state and refresh colours from the model and
 * writes them into six bound views. The dirty bits are 1 for a whole-model change, 2 for
 * refreshing, 4 for user info and 8 for invalidateAll, and the masks 0x9, 0xB and 0xD each pick
 * one group of views to rewrite. Refresh state also flows back through refreshBindingListener,
 * which copies the widget's refreshing flag into the model.
 */
package com.gallania.amazing.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.ImageBindingAdapter;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.page.activity.personal.PersonalActivity;
import com.gallania.amazing.view.widget.WgBackActionBar;

import lib.frame.view.widget.WgShapeImageView;

public class PersonalActivityBinding extends ViewDataBinding {
	@NonNull
	public final TextView aPersonalAbout;
	@NonNull
	public final WgBackActionBar aPersonalActionbar;
	@NonNull
	public final TextView aPersonalAddress;
	@NonNull
	public final ImageView aPersonalArror;
	@NonNull
	public final TextView aPersonalCharge;
	@NonNull
	public final TextView aPersonalCode;
	@NonNull
	public final TextView aPersonalComplain;
	@NonNull
	public final View aPersonalDiv;
	@NonNull
	public final View aPersonalGoldBg;
	@NonNull
	public final ImageView aPersonalGoldIcon;
	@NonNull
	public final TextView goldText;
	@NonNull
	public final TextView aPersonalGoldTitle;
	@NonNull
	public final WgShapeImageView avatarImage;
	@NonNull
	public final TextView aPersonalHelpPay;
	@NonNull
	public final TextView idText;
	@NonNull
	public final TextView aPersonalInvite;
	@NonNull
	public final TextView aPersonalLogout;
	@NonNull
	public final TextView nicknameText;
	@NonNull
	public final TextView aPersonalOrder;
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	@NonNull
	public final TextView aPersonalReport;
	@NonNull
	public final View aPersonalSettingDiv;
	@NonNull
	public final ImageView aPersonalSettingIcon;
	@NonNull
	public final TextView aPersonalSign;
	@NonNull
	public final View aPersonalWawaBg;
	@NonNull
	public final ImageView aPersonalWawaIcon;
	@NonNull
	public final TextView wawaNumText;
	@NonNull
	public final TextView aPersonalWawaTitle;
	/**
	 * Pending-rebind bits, guarded by this object's lock; executeBindings takes and zeroes them in
	 * one step.
	 */
	private long mDirtyFlags;
	@Nullable
	private PersonalActivity mViewModel;
	@NonNull
	private final RelativeLayout mboundView0;
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

    /**
     * Inverse path: when the refresh widget reports a change, its state is read through
     * ImageBindingAdapter and written to the model, and with no model set the value is dropped.
     */
    private InverseBindingListener refreshBindingListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			boolean newValue = ImageBindingAdapter.isRefreshing(refreshLayout);
			PersonalActivity activity = mViewModel;
			if (activity != null) {
                activity.setRefreshing(newValue);
			}
		}
	};

	public void setViewModel(@Nullable PersonalActivity viewModel) {
		// Registers a property listener on the new model under local field id 0, so its
		// notifications reach onFieldChange case 0.
		updateRegistration(0, viewModel);
		this.mViewModel = viewModel;
		synchronized (this) {
			// Bit 1 lies in all three masks, so the next executeBindings rereads every value from
			// the new model.
			this.mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Nullable
	public PersonalActivity getViewModel() {
		return this.mViewModel;
	}

	public PersonalActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Only observable slot 0, the view model, is used.
		super(bindingComponent, root, 1);
		this.mDirtyFlags = -1L;
		// 29 slots: 0 is the root, 1 to 6 are the views that receive bound values and are found
		// through the layout's binding tags, and 7 to 28 come from sViewsWithIds.
		Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
		this.aPersonalAbout = ((TextView) bindings[23]);
		this.aPersonalActionbar = ((WgBackActionBar) bindings[28]);
		this.aPersonalAddress = ((TextView) bindings[21]);
		this.aPersonalArror = ((ImageView) bindings[27]);
		this.aPersonalCharge = ((TextView) bindings[17]);
		this.aPersonalCode = ((TextView) bindings[16]);
		this.aPersonalComplain = ((TextView) bindings[19]);
		this.aPersonalDiv = ((View) bindings[7]);
		this.aPersonalGoldBg = ((View) bindings[9]);
		this.aPersonalGoldIcon = ((ImageView) bindings[10]);
		this.goldText = ((TextView) bindings[5]);
		// Each bound view has its binding tag cleared once it has been located, as with the others
		// below.
		this.goldText.setTag(null);
		this.aPersonalGoldTitle = ((TextView) bindings[11]);
		this.avatarImage = ((WgShapeImageView) bindings[2]);
		this.avatarImage.setTag(null);
		this.aPersonalHelpPay = ((TextView) bindings[18]);
		this.idText = ((TextView) bindings[4]);
		this.idText.setTag(null);
		this.aPersonalInvite = ((TextView) bindings[15]);
		this.aPersonalLogout = ((TextView) bindings[26]);
		this.nicknameText = ((TextView) bindings[3]);
		this.nicknameText.setTag(null);
		this.aPersonalOrder = ((TextView) bindings[14]);
		this.refreshLayout = ((SwipeRefreshLayout) bindings[1]);
		this.refreshLayout.setTag(null);
		this.aPersonalReport = ((TextView) bindings[22]);
		this.aPersonalSettingDiv = ((View) bindings[24]);
		this.aPersonalSettingIcon = ((ImageView) bindings[25]);
		this.aPersonalSign = ((TextView) bindings[20]);
		this.aPersonalWawaBg = ((View) bindings[8]);
		this.aPersonalWawaIcon = ((ImageView) bindings[12]);
		this.wawaNumText = ((TextView) bindings[6]);
		this.wawaNumText.setTag(null);
		this.aPersonalWawaTitle = ((TextView) bindings[13]);
		this.mboundView0 = ((RelativeLayout) bindings[0]);
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// 8 alone lies in every mask (8 & 0x9, 8 & 0xB and 8 & 0xD are all 8), so the first
			// pass after construction writes every bound view.
			this.mDirtyFlags = 8L;
		}
		requestRebind();
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Accepts only BR.viewModel; any other id leaves the binding unchanged and returns false.
		boolean variableSet = true;
		switch (variableId) {
		case BR.viewModel:
			setViewModel((PersonalActivity) variable);
			break;
		default:
			variableSet = false;
		}
		return variableSet;
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onViewModelChange((PersonalActivity) object, fieldId);
		}
		return false;
	}

	private boolean onViewModelChange(PersonalActivity viewModel, int fieldId) {
		boolean changed = true;
		// BR._all sets bit 1 (all groups). BR.refreshing sets bit 2, which only 0xB tests, so
		// only refreshing is reread. BR.userinfo sets bit 4, which only 0xD tests, so only user
		// info is reread. Any other field returns false and schedules nothing.
		if (fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}
		} else if (fieldId == BR.refreshing) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}
		} else if (fieldId == BR.userinfo) {
			synchronized (this) {
				this.mDirtyFlags |= 4L;
			}
		} else {
			changed = false;
		}
		// A true result tells the base class that a rebind is needed.
		return changed;
	}

	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		// These defaults stand when the model or its user info is null: counts and uid of 0, a
		// null nickname and thumb, and refreshing false.
		int wawaNum = 0;
		int[] refreshColors = null;
		long gold = 0L;
		String nickName = null;
		long uid = 0L;
		String goldString = null;
		boolean refreshing = false;
		String wawaNumString = null;
		UserInfo userInfo = null;
		String idString = null;
		String thumb = null;
		PersonalActivity viewModel = this.mViewModel;
		// 0xF is any of the four bits; the inner tests then read from the model only the values
		// whose group is dirty.
		if ((dirtyFlags & 0xF) != 0L) {
			if (((dirtyFlags & 0x9) != 0L) && (viewModel != null)) {
				refreshColors = viewModel.getRefreshColors();
			}
			if (((dirtyFlags & 0xB) != 0L) && (viewModel != null)) {
				refreshing = viewModel.isRefreshing();
			}
			if ((dirtyFlags & 0xD) != 0L) {
				if (viewModel != null) {
					userInfo = viewModel.getUserInfo();
				}
				// With no user info, both count texts still show "0" and the id string is
				// formatted with uid 0.
				if (userInfo != null) {
					wawaNum = userInfo.getWawanum();
					gold = userInfo.getGold();
					nickName = userInfo.getNick_name();
					uid = userInfo.getUid();
					thumb = userInfo.getThumb();
				}
				wawaNumString = String.valueOf(wawaNum);
				goldString = String.valueOf(gold);
				// The uid is boxed as the single argument to the a_personal_id format string,
				// which is read through idText's resources.
				idString = String.format(this.idText.getResources().getString(R.string.a_personal_id), Long.valueOf(uid));
			}
		}
		// Views are written only for dirty groups, so a BR.refreshing notification (bit 2) leaves
		// the user-info views untouched, since 2 & 0xD is 0.
		if ((dirtyFlags & 0xD) != 0L) {
			TextViewBindingAdapter.setText(this.goldText, goldString);
			ImageBindingAdapter.setImageUrl(this.avatarImage, thumb);
			TextViewBindingAdapter.setText(this.idText, idString);
			TextViewBindingAdapter.setText(this.nicknameText, nickName);
			TextViewBindingAdapter.setText(this.wawaNumText, wawaNumString);
		}
		if ((0xB & dirtyFlags) != 0L) {
			// Runs for bits 1, 2 or 8, so a refreshing notification reaches the widget without
			// touching the colours.
			ImageBindingAdapter.setRefreshing(this.refreshLayout, refreshing);
		}
		if ((0x9 & dirtyFlags) != 0L) {
			// Colours and the refresh listener are set again only on a whole-model change or
			// invalidateAll. The listener receives the model and refreshBindingListener, so
			// pull-to-refresh changes return through the inverse path.
			this.refreshLayout.setColorSchemeResources(refreshColors);
			ImageBindingAdapter.setOnRefreshListener(this.refreshLayout, viewModel, refreshBindingListener);
		}
	}

	@NonNull
	public static PersonalActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static PersonalActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
			@Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<PersonalActivityBinding> inflate(inflater,
				R.layout.a_personal, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static PersonalActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static PersonalActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and then passes the root through bind's tag check.
		return bind(inflater.inflate(R.layout.a_personal, null, false), bindingComponent);
	}

	@NonNull
	public static PersonalActivityBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static PersonalActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root must carry a_personal's layout tag; a view from any other layout fails with
		// RuntimeException.
		if (!"layout/a_personal_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new PersonalActivityBinding(bindingComponent, view);
	}

	static {
		// Only ids for slots 7 to 28 are listed; the bound views in slots 1 to 6 are found by
		// binding tag instead.
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(R.id.a_personal_div, 7);
		sViewsWithIds.put(R.id.a_personal_wawa_bg, 8);
		sViewsWithIds.put(R.id.a_personal_gold_bg, 9);
		sViewsWithIds.put(R.id.a_personal_gold_icon, 10);
		sViewsWithIds.put(R.id.a_personal_gold_title, 11);
		sViewsWithIds.put(R.id.a_personal_wawa_icon, 12);
		sViewsWithIds.put(R.id.a_personal_wawa_title, 13);
		sViewsWithIds.put(R.id.a_personal_order, 14);
		sViewsWithIds.put(R.id.a_personal_invite, 15);
		sViewsWithIds.put(R.id.a_personal_code, 16);
		sViewsWithIds.put(R.id.a_personal_charge, 17);
		sViewsWithIds.put(R.id.a_personal_help_pay, 18);
		sViewsWithIds.put(R.id.a_personal_complain, 19);
		sViewsWithIds.put(R.id.a_personal_sign, 20);
		sViewsWithIds.put(R.id.a_personal_address, 21);
		sViewsWithIds.put(R.id.a_personal_report, 22);
		sViewsWithIds.put(R.id.a_personal_about, 23);
		sViewsWithIds.put(R.id.a_personal_setting_div, 24);
		sViewsWithIds.put(R.id.a_personal_setting_icon, 25);
		sViewsWithIds.put(R.id.a_personal_logout, 26);
		sViewsWithIds.put(R.id.a_personal_arror, 27);
		sViewsWithIds.put(R.id.a_personal_actionbar, 28);
	}
}
