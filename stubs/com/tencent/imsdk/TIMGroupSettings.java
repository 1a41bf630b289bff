// Stand-in for Tencent IM SDK (com.tencent.imsdk): which group info to fetch (kept, not acted on).
package com.tencent.imsdk;

public class TIMGroupSettings {
    private Options groupInfoOptions;

    public void setGroupInfoOptions(Options options) {
        this.groupInfoOptions = options;
    }

    public static class Options {
        private long flags;

        public void setFlags(long flags) {
            this.flags = flags;
        }
    }
}
