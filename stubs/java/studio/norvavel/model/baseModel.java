// Replacement for the maker's library class studio.norvavel.model.baseModel, written from its callers in mainProgram.
package studio.norvavel.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class baseModel {
    /** An OK dialog with that message; no title when pTitle is null. */
    public static void showDialog(Context pContext, String pTitle, String pMessage) {
        new AlertDialog.Builder(pContext)
                .setTitle(pTitle)
                .setMessage(pMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Opens the store's list of the maker's apps; pType 0, the only one used, is the store app. */
    public static void myViewAllApp(Activity pActivity, int pType) {
        pActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:norvavel")));
    }
}
