/*
 * Screen-size facts are read once, when the class loads, into public static fields. The other
 * helpers convert dp to px, set a view's layout size and show short toasts.
 */
package lib.frame.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Screen metrics, dp conversion, view sizing and toasts.
 */
public class DisplayUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    public static int navigationBarHeight;

    static {
        // Resources.getSystem() needs no Context, so these fields can be filled in a static block;
        // they describe the system display.
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        statusBarHeight = systemDimen(resources, "status_bar_height");
        navigationBarHeight = systemDimen(resources, "navigation_bar_height");
    }

    private static int systemDimen(Resources resources, String name) {
        // getIdentifier returns 0 when the dimension does not exist, and the height is then taken
        // as 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 1 dp at density 1.5 gives 1.5
        // + 0.5 = 2.0, which becomes 2 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sets the view's layout width and height in px (or MATCH_PARENT / WRAP_CONTENT).
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent may have no layout params, so plain
        // ViewGroup.LayoutParams are created for it.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
