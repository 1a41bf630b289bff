package com.gallania.amazing.base;

/**
 * App-wide settings and run-time flags.
 */
public class AppGlobals {
    /** The channel the logins report. */
    public static String CHANNEL = "official";
    /** Server seconds minus local seconds, set from bidding/syncServerTime. */
    public static long serverTimeOffset;
    /** Folders made by App.initBaseFile. */
    public static String bgmDir = "";
    public static String LOG_DIR = "";
    /** The session user's type: 1 is a machine operator. */
    public static int userType;
    public static boolean isAdShown;
    public static boolean isLoggedIn;
    /** 1: operators may load the machines' states (AppConfigApi.getMachineAllAction). */
    public static int machineActionMode = 1;
}
