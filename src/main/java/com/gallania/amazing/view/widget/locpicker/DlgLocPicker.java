/*
 * Dialog with three linked wheels for choosing a province, city and district from the lists
 * LogicGlobal loads. initThis fills the wheels, optionally starting them at mLocinfo, and wires
 * them so a province change refills the city wheel and a city change refills the district wheel.
 * Commit reads the three positions, passes the names and the chosen entry's zipcode to the
 * listener, then dismisses. Dismissal slides and fades the panel out, and the dialog closes only
 * when the slide-out ends.
 */
package com.gallania.amazing.view.widget.locpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallania.amazing.R;

import java.util.List;

import lib.frame.module.ui.BindView;
import lib.frame.view.dlg.DlgBase;
import lib.frame.view.pickerview.adapter.ArrayWheelAdapter;
import lib.frame.view.pickerview.listener.OnItemSelectedListener;
import lib.frame.view.pickerview.lib.WheelView;

/**
 * 地址选择器
 */

public class DlgLocPicker extends DlgBase implements View.OnClickListener {
	@BindView(id = R.id.dlg_loc_picker_commit, click = true)
	private TextView vCommit;
	@BindView(id = R.id.dlg_loc_picker_cancel, click = true)
	private TextView vCancel;
	@BindView(id = R.id.dlg_loc_picker_wheel1)
	private WheelView vWheel1;
	@BindView(id = R.id.dlg_loc_picker_wheel2)
	private WheelView vWheel2;
	@BindView(id = R.id.dlg_loc_picker_wheel3)
	private WheelView vWheel3;
	@BindView(id = R.id.dlg_loc_picker_bg)
	private View vBg;
	@BindView(id = R.id.dlg_loc_picker_holder)
	private LinearLayout vHolder;

	private Animation fadin, fadout, inAnim, outAnim;
	private static final int DEFAULT_POS = 363;
	private OnCityPickListner listner;
	private List<ProvinceInfo> mProvinceList;
	private LocInfo mLocinfo;
	/**
	 * Keeps the exit animation from starting twice. show clears it again.
	 */
	private boolean isDismiss = false;

	public DlgLocPicker(@NonNull Context context) {
		super(context);
	}

	public DlgLocPicker(@NonNull Context context, @StyleRes int theme) {
		super(context, theme);
	}

	protected DlgLocPicker(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void initThis() {
		super.initThis();
		mProvinceList = LogicGlobal.getProvince(mContext);
		vWheel1.setAdapter(new ArrayWheelAdapter<>(mProvinceList));
		// mLocinfo holds indexes into the province, city and district lists, and without it each
		// wheel starts at 0. It is read only in this method, so setLocInfo must be called before
		// initThis runs for the start position to apply.
		vWheel2.setAdapter(new ArrayWheelAdapter<>(mProvinceList.get((mLocinfo != null ? mLocinfo.getProvince() : 0)).getCity()));
		vWheel3.setAdapter(new ArrayWheelAdapter<>(mProvinceList.get((mLocinfo != null ? mLocinfo.getProvince() : 0)).getCity().get((mLocinfo != null ? mLocinfo.getCity() : 0)).getDistrict()));
		vWheel1.setCurrentItem((mLocinfo != null ? mLocinfo.getProvince() : 0));
		vWheel2.setCurrentItem((mLocinfo != null ? mLocinfo.getCity() : 0));
		vWheel3.setCurrentItem((mLocinfo != null ? mLocinfo.getDistrict() : 0));
		// Refills the district wheel for the city at index in the current province. It keeps the
		// old district position but caps it at the new list's last index, so position 6 in a list
		// of 4 becomes 3. The province and city indexes are capped the same way.
		final OnItemSelectedListener cityListener = (int index) -> {
             int provinceIndex = vWheel1.getCurrentItem();
             if(provinceIndex >= mProvinceList.size() - 1){
                 provinceIndex = mProvinceList.size() - 1;
             }
             List<CityInfo> cities = mProvinceList.get(provinceIndex).getCity();
             int i = ((index >= cities.size() - 1) ? cities.size() - 1 : index);
             int districtIndex = vWheel3.getCurrentItem();
             List districts = cities.get(i).getDistrict();
             if(districtIndex >= districts.size() - 1){
                 districtIndex = districts.size() - 1;
             }
             vWheel3.setAdapter(new ArrayWheelAdapter<>(districts));
             vWheel3.setCurrentItem(districtIndex);
         };
         // Declared after cityListener because it calls cityListener directly, so the district wheel
         // follows the new city list as well.
         OnItemSelectedListener provinceListener = (int index) -> {
             // Keeps the current city position if the new province has that many cities, and
             // otherwise moves to its last city.
             List cities = mProvinceList.get(index).getCity();
             int cityIndex = vWheel2.getCurrentItem();
             if(cityIndex >= cities.size() - 1){
                 cityIndex = cities.size() - 1;
             }
             vWheel2.setAdapter(new ArrayWheelAdapter<>(cities));
             vWheel2.setCurrentItem(cityIndex);
             cityListener.onItemSelected(cityIndex);
         };
		vWheel1.setOnItemSelectedListener(provinceListener);
		// Only the first two wheels get listeners. The district wheel's position is only read on
		// commit.
		vWheel2.setOnItemSelectedListener(cityListener);
		vWheel1.setCyclic(false);
		vWheel2.setCyclic(false);
		vWheel3.setCyclic(false);
		vWheel1.setTextSize(14);
		vWheel2.setTextSize(14);
		vWheel3.setTextSize(14);
		// A touch-down on the background starts dismissal. Returning false leaves the event
		// unconsumed.
		vBg.setOnTouchListener((v, event) -> {
			switch(event.getAction()){
				case MotionEvent.ACTION_DOWN://点击背景，销毁
					dismiss();
					break;
			}
			return false;
		});
		initAnimate();
	}

	@Override
	protected int setLayout() {
		return R.layout.dlg_loc_picker;
	}

	/**
	 * Resolves the names to an entry of the loc list through the matched zipcode. Each level that
	 * finds no match falls back to the first entry of its list. An empty province uses
	 * DEFAULT_POS, and an empty district with a matching city uses the city's zipcode.
	 */
	public DlgLocPicker setLocInfo(String province, String city, String district) {
		if (TextUtils.isEmpty(province)) {
			return setLocInfo(DEFAULT_POS);
		}
		List<ProvinceInfo> provinceInfos;
		provinceInfos = LogicGlobal.getProvince(mContext);
		List<CityInfo> cityInfos = provinceInfos.get(0).getCity();
		for (ProvinceInfo provinceInfo : provinceInfos) {
			if (provinceInfo.getName().equals(province)) {
				cityInfos = provinceInfo.getCity();
				break;
			}
		}
		List<CityInfo> districtInfos = cityInfos.get(0).getDistrict();
		for (CityInfo cityInfo : cityInfos) {
			if (cityInfo.getName().equals(city)) {
				if (TextUtils.isEmpty(district)) {
					setLocInfo(cityInfo.getZipcode());
					return this;
				}
				districtInfos = cityInfo.getDistrict();
				break;
			}
		}
		CityInfo result = districtInfos.get(0);
		for (CityInfo districtInfo : districtInfos) {
			if (districtInfo.getName().equals(district)) {
				result = districtInfo;
				break;
			}
		}
		setLocInfo(result.getZipcode());
		return this;
	}

	/**
	 * Treats locInfo as a 1-based position in the loc list, so 5 selects the element at index 4.
	 * Zero leaves mLocinfo unchanged.
	 */
	public DlgLocPicker setLocInfo(int locInfo) {
		if ((locInfo != 0)) {
			List<LocInfo> locInfos = LogicGlobal.getLocList(mContext);
			mLocinfo = locInfos.get(locInfo - 1);
		}
		return this;
	}

	private void initAnimate() {
		inAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
		outAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bottom);
		fadin = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
		fadout = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
		outAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The dialog really closes only here, after the slide-out finishes, and dismiss
				// below only starts the animations.
				DlgLocPicker.super.dismiss();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dlg_loc_picker_cancel:
				dismiss();
				break;
			case R.id.dlg_loc_picker_commit:
				if(listner != null) {
					// Each bounds check returns before dismissing, so the dialog stays open when a
					// wheel position lies beyond its list.
					if (mProvinceList.size() <= vWheel1.getCurrentItem()) return;
					String province = mProvinceList.get(vWheel1.getCurrentItem()).getName();
					List<CityInfo> cityList = mProvinceList.get(vWheel1.getCurrentItem()).getCity();
					if (cityList.size() <= vWheel2.getCurrentItem()) return;
					String city = cityList.get(vWheel2.getCurrentItem()).getName();
					List<CityInfo> districtList = cityList.get(vWheel2.getCurrentItem()).getDistrict();
					String district = "";
					int pos;
					// With no districts, district stays empty and the city's zipcode is reported.
					if (districtList.size() > 0) {
						if (districtList.size() <= vWheel3.getCurrentItem()) return;
						district = districtList.get(vWheel3.getCurrentItem()).getName();
						pos = districtList.get(vWheel3.getCurrentItem()).getZipcode();
					} else {
						pos = cityList.get(vWheel2.getCurrentItem()).getZipcode();
					}

					listner.onCityPicked(province, city, district, pos);
				}
				dismiss();
				break;
		}
	}

	@Override
	public void dismiss() {
		if (!isDismiss) {
			isDismiss = true;
			vHolder.startAnimation(outAnim);
			vBg.startAnimation(fadout);
		}
	}

	@Override
	public void show() {
		super.show();
		// Resets the guard so a reopened dialog can be dismissed again.
		isDismiss = false;
		vHolder.startAnimation(inAnim);
		vBg.startAnimation(fadin);
	}

	public DlgLocPicker setOnCityPickListner(OnCityPickListner listner){
		this.listner = listner;
		return this;
	}

	public interface OnCityPickListner {
		/**
		 * The first parameter receives the province name.
		 */
		void onCityPicked(String stage, String city, String district, int zipCode);
	}
}
