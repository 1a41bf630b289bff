/*
 * Defines the integer ids of the data-binding properties, numbered from 0. After _all, the names
 * are sorted by character code, which is why userList (capital L) comes before userinfo.
 */
package com.gallania.amazing;

/**
 * Data binding property ids; each value is the index of its name in DataBinderMapper's table.
 */
public class BR {
    /**
     * Id 0 is the data-binding id that stands for every property of an object at once, rather than
     * one named property.
     */
    public static final int _all = 0;
    public static final int address = 1;
    public static final int banner = 2;
    public static final int btnString = 3;
    public static final int catchEnable = 4;
    public static final int check = 5;
    public static final int count = 6;
    public static final int enable = 7;
    public static final int gold = 8;
    public static final int loading = 9;
    public static final int loadingStr = 10;
    public static final int location = 11;
    public static final int msg = 12;
    public static final int pay = 13;
    public static final int play = 14;
    public static final int playerHeaderVisit = 15;
    public static final int progress = 16;
    public static final int refreshing = 17;
    public static final int share = 18;
    public static final int shareGoldVisible = 19;
    public static final int shopInfo = 20;
    public static final int start = 21;
    public static final int time = 22;
    public static final int user = 23;
    public static final int userList = 24;
    public static final int userinfo = 25;
    /**
     * viewModel is the highest id, so the ids run from 0 to 26.
     */
    public static final int viewModel = 26;
}
