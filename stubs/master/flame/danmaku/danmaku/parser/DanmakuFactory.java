// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.parser): makes items by type; only
// right-to-left scrolling ones (type 1), else null.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type) {
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku(type) : null;
    }
}
