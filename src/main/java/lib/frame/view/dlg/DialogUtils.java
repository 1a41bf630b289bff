/*
 * Builds two-button alert dialogs from a title, a message and the text and listener of each
 * button. showDialog builds one the same way and shows it straight away.
 */
package lib.frame.view.dlg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button message dialogs.
 */
public class DialogUtils {

    /**
     * A dialog with a positive and a negative button; a null listener just closes it.
     */
    public static Dialog createDialog(Context context, String title, String msg, String posText, DialogInterface.OnClickListener posListener,
                                      String negText, DialogInterface.OnClickListener negListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(posText, posListener)
                .setNegativeButton(negText, negListener)
                .create();
    }

    public static void showDialog(Context context, String title, String msg, String posText, DialogInterface.OnClickListener posListener,
                                  String negText, DialogInterface.OnClickListener negListener) {
        // The dialog is shown but not returned, so a caller that has to dismiss it from code
        // should use createDialog and show it itself.
        createDialog(context, title, msg, posText, posListener, negText, negListener).show();
    }
}
