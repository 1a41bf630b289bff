// Stand-in for AndroidUtilCode (com.blankj.utilcode.util): keeps the application for the utils.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
