package com.gallania.amazing.db;

import android.content.Context;

import com.gallania.amazing.bean.MyObjectBox;

import java.io.File;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * Owns the app's ObjectBox store (UserInfo, BgmInfo, ConfigInfo) in the app's files folder and
 * hands out its boxes. The App opens it once per start; a start on another folder closes the old
 * store first.
 */
public class BeanDbFactory {

    private static BoxStore boxStore;
    private static File storeDir;

    public static synchronized void init(Context context) {
        File dir = new File(context.getFilesDir(), "objectbox");
        if (boxStore != null && !boxStore.isClosed() && dir.equals(storeDir)) {
            return;
        }
        if (boxStore != null) {
            boxStore.close();
        }
        storeDir = dir;
        boxStore = MyObjectBox.builder().directory(dir).build();
    }

    public static synchronized <T> Box<T> getBox(Class<T> clazz) {
        return boxStore.boxFor(clazz);
    }
}
