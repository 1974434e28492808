// Replacement for the maker's library class studio.norvavel.library.dialog.CommonDialog, written from its callers in mainProgram.
package studio.norvavel.library.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import studio.norvavel.library.R;

public class CommonDialog {

    public static void AppWillBeReturnHome(Activity activity, boolean[] askCloseFlag, String message) {
        AppWillBeReturnHome(activity, askCloseFlag, message, null);
    }

    /**
     * Asks whether to leave the game. OK runs onOk when one is given; otherwise it clears
     * askCloseFlag[0] and finishes the activity. Cancel only closes the dialog.
     */
    public static void AppWillBeReturnHome(final Activity activity, final boolean[] askCloseFlag, String message,
            DialogInterface.OnClickListener onOk) {
        if (onOk == null) {
            onOk = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    askCloseFlag[0] = false;
                    activity.finish();
                }
            };
        }
        new AlertDialog.Builder(activity)
                .setMessage(message != null ? message : activity.getString(R.string.library_return_home))
                .setPositiveButton(android.R.string.ok, onOk)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
