// Stand-in for Tencent IM SDK (com.tencent.imsdk): a user's profile (the hub keeps no nick names).
package com.tencent.imsdk;

public class TIMUserProfile {
    private final String identifier;

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return "";
    }
}
