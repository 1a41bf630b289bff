/*
 * Lazily loads two location lists, parsed as JSON from asset files, and caches them in static
 * fields: the flat loc list and the nested province list. Each getter reads and parses its asset
 * on the first call and returns the same cached list afterwards, so every caller shares one
 * instance of each list.
 */
package com.gallania.amazing.view.widget.locpicker;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.gallania.amazing.base.App;

import java.util.List;

import lib.frame.logic.JsonParser;
import lib.frame.util.FileUtils;

public class LogicGlobal {

	private static final String TAG = "LogicGlobal";

	/**
	 * Logs only when App.DEBUG is set, under both this class's tag and the app tag.
	 */
	private void mLog(Object data) {
		if (App.DEBUG) {
			Log.i(TAG, "LogicGlobal   " + data);
			Log.i(App.TAG, "LogicGlobal    " + data);
		}
	}

	private LogicGlobal(Context context) {
	}

	private static LogicGlobal logicGlobal;
	private static List<LocInfo> locList;
	private static List<ProvinceInfo> provinceInfo;

	public static LogicGlobal getInstance(Context context) {
		// The context is not kept, and the first call creates the single instance.
		if (logicGlobal == null) logicGlobal = new LogicGlobal(context);
		return logicGlobal;
	}

	public static List<LocInfo> getLocList(Context context) {
		if (locList == null) {
			String result = FileUtils.readAsset(context, "province.xml");
			locList = JsonParser.getInstance().fromJson(result, new TypeToken<List<LocInfo>>() {
			});
		}
		return locList;
	}

	public static List<ProvinceInfo> getProvince(Context context) {
		if (provinceInfo == null) {
			String result = FileUtils.readAsset(context, "province_data.xml");
			provinceInfo = JsonParser.getInstance().fromJson(result, new TypeToken<List<ProvinceInfo>>() {
			});
		}
		return provinceInfo;
	}
}
