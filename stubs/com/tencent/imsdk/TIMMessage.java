// Stand-in for Tencent IM SDK (com.tencent.imsdk): a message, its elements, time and conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMConversation conversation;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        // Always 0, even for null; the real SDK answers a nonzero code when adding fails.
        return 0;
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    /** Seconds. */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void sentIn(TIMConversation conversation) {
        this.conversation = conversation;
        timestamp = System.currentTimeMillis() / 1000;
    }
}
