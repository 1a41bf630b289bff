/*
 * Names int codes for message kinds. The TYPE1 values repeat across groups, so a TYPE1 code is
 * read together with a TYPE0 code.
 */
package com.gallania.zenbetia.bean;

public class MsgId {

    /**
     * These are compile-time constants, so callers hold copies of the values; changing one means
     * recompiling every user.
     */
    public final static int TYPE1_HINT_2000_1 = 1;
    public final static int TYPE1_RESTART_2000_2 = 2;
    public final static int TYPE1_SET_BASE_IMG_2000_3 = 3;

    public final static int TYPE0_USER_TO_GROUP = 1000;  // 用户消息
    public final static int TYPE0_SYS_2000 = 2000;   // 系统消息

    /**
     * These repeat 1 and 2 from the constants above, so TYPE1_BAJI_1000 equals TYPE1_HINT_2000_1.
     */
    public final static int TYPE1_BAJI_1000 = 1;
    public final static int TYPE1_BAJI_CANCEL_1000 = 2;

}
