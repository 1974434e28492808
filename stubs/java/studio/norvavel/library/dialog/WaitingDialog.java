// Replacement for the maker's library class studio.norvavel.library.dialog.WaitingDialog, written from its callers in mainProgram.
package studio.norvavel.library.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/** A task that shows a progress dialog with its message from onPreExecute until onPostExecute. */
public abstract class WaitingDialog extends AsyncTask<String, String, String> {

    private final ProgressDialog dialog;

    public WaitingDialog(Activity activity, String message) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        dialog.show();
    }

    @Override
    protected void onPostExecute(String result) {
        dialog.dismiss();
    }
}
