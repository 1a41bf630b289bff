/*
 * Holds app-wide settings (a chat room group id and an array of uids) and sorts a user into one of
 * two types by whether their uid is in that array. getUserType is the only logic; the other
 * members are plain accessors.
 */
package com.gallania.zenbetia.bean;

import com.gallania.amazing.bean.UserInfo;

import java.io.Serializable;

public class AppConfig implements Serializable {
    String imBChatRoom_group_id;
    long[] is_app_action_people;

    public String getImBChatRoom_group_id() {
        return imBChatRoom_group_id;
    }

    public void setImBChatRoom_group_id(String imBChatRoom_group_id) {
        this.imBChatRoom_group_id = imBChatRoom_group_id;
    }

    public long[] getIs_app_action_people() {
        return is_app_action_people;
    }

    public void setIs_app_action_people(long[] is_app_action_people) {
        this.is_app_action_people = is_app_action_people;
    }

    /**
     * 得到用户在活动中的身份类型
     *
     * @param userInfo
     * @return 0是非默认参与者，1是默认参与者
     */
    public int getUserType(UserInfo userInfo) {
        // The scan runs only when the uid array is non-null and non-empty, so userInfo is read
        // only when there are entries. Example: with array {5, 9}, uid 9 matches on the second
        // element and returns 1, and uid 7 falls through to 0.
        if (getIs_app_action_people() != null && getIs_app_action_people().length > 0) {
            for (int i = 0; i < getIs_app_action_people().length; i++) {
                if (getIs_app_action_people()[i] == userInfo.getUid()) {
                    return 1;
                }
            }
        }
        return 0;
    }
}
