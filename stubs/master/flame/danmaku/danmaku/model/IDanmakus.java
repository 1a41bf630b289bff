// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model): a set of items.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    int size();

    BaseDanmaku last();

    Collection<BaseDanmaku> getCollection();
}
