/*
 * Holds app-wide constants and mutable static state: row-type, mode and code numbers, the
 * signed-in user's fields and location, and storage directory paths. The non-final fields are
 * shared by the whole process, and any code may reassign them. The directory paths are built once,
 * in declaration order, when the class is first initialized.
 */
package lib.frame.base;

import android.os.Environment;

public class AppConstants {
    public static final String INTENT_TAG_KEY = "INTENT_TAG";
    public static final int NO_VALUE = -1;
    public static final int CODE_OK = 200;
    public static final int MIN_SCREEN_WIDTH = 480;
    /**
     * Row view types 1 to 6 are distinct, so one adapter can tell header, body, footer, empty,
     * error and loading rows apart.
     */
    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_BODY = 2;
    public static final int ITEM_TYPE_FOOTER = 3;
    public static final int ITEM_TYPE_EMPTY = 4;
    public static final int ITEM_TYPE_ERROR = 5;
    public static final int ITEM_TYPE_LOADING = 6;
    public static final int REFRESH_MODE = 1;
    public static final int LOAD_MODE = 2;
    /**
     * Permission codes 100 to 102 share values with RESULT_CODE_100 to 102, and REQUEST_CODE_200
     * equals CODE_OK, so a handler must already know which kind of code it is checking.
     */
    public static final int PERMISSION_CODE_100 = 100;
    public static final int PERMISSION_CODE_101 = 101;
    public static final int PERMISSION_CODE_102 = 102;
    public static final int PERMISSION_CODE_103 = 103;
    public static final int PERMISSION_CODE_104 = 104;
    public static final int PERMISSION_CODE_105 = 105;
    public static final int PERMISSION_CODE_106 = 106;
    public static final int REQUEST_CODE_200 = 200;
    public static final int REQUEST_CODE_201 = 201;
    public static final int REQUEST_CODE_202 = 202;
    public static final int REQUEST_CODE_203 = 203;
    /**
     * Not final, so any code can change the default page and count at runtime.
     */
    public static int DEFAULT_PAGE = 1;
    public static int DEFAULT_COUNT = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;
    public static final int MODE_TRIPLE = 3;
    public static final int MODE_QUAD = 4;
    public static final int MODE_PENTA = 5;
    public static final int MODE_TEN = 10;
    public static final int RESULT_CODE_100 = 100;
    public static final int RESULT_CODE_101 = 101;
    public static final int RESULT_CODE_102 = 102;
    public static final int RESULT_CODE_201 = 201;
    public static final int RESULT_CODE_202 = 202;
    public static final int RESULT_CODE_203 = 203;
    public static final int RESULT_CODE_204 = 204;
    public static final int RESULT_CODE_300 = 300;
    public static final int RESULT_CODE_400 = 400;
    public static final int RESULT_CODE_1701 = 1701;
    /**
     * Process-wide user and location state starts empty, with coordinates at 0.0, until other code
     * assigns it.
     */
    public static String USER_TOKEN = "";
    public static String USER_NAME = "";
    public static String USER_ID = "";
    public static String USER_AVATAR = "";
    public static double LATITUDE = 0.0;
    public static double LONGITUDE = 0.0;
    public static String CACHE_TAG;
    public static String APP_FOLDER = "QL";
    /**
     * Evaluated once at class initialization; with a storage path of /storage/emulated/0 this
     * gives /storage/emulated/0/QL/, and reassigning APP_FOLDER afterwards leaves it unchanged.
     */
    public static String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/" + APP_FOLDER + "/";
    public static String CACHE_DIR = "";
    public static String IMAGE_DIR = "";
    /**
     * Copies ROOT_DIR's value at initialization, so it does not follow later changes to ROOT_DIR.
     */
    public static String BASE_DIR = ROOT_DIR;
    public static String DOWNLOAD_DIR = "";
    public static String PHOTO_DIR = ROOT_DIR + "photo/";
    public static String VIDEO_DIR = "";
    public static String RECORD_DIR = "";
    public static String FILE_DIR = "";
    public static String LOG_DIR = "";
    public static String TEMP_DIR = "";
    /**
     * Voice clips, recorded and downloaded.
     */
    public static String VOICE_DIR = ROOT_DIR + "voice/";
    /**
     * Takes IMAGE_DIR's value at class initialization, so a later assignment to IMAGE_DIR does not
     * carry over.
     */
    public static String SHARE_DIR = IMAGE_DIR;
}
