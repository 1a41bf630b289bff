// Stand-in for Tencent IM SDK (com.tencent.imsdk.ext.message): user config with message storage
// switch. Nothing is stored either way.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigMsgExt extends TIMUserConfig {
    public TIMUserConfigMsgExt(TIMUserConfig config) {
        super(config);
    }

    public TIMUserConfigMsgExt enableStorage(boolean enable) {
        return this;
    }
}
