/*
 * Subclasses the Umeng WeChat callback activity, adding and overriding nothing.
 */
package com.bravozo.zenbetia.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
