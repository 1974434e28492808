// Replacement for the maker's library class studio.norvavel.library.file.FileInfo, written from its callers in mainProgram.
package studio.norvavel.library.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class FileInfo {

    /** Opens the system's image chooser; the picture comes back to onActivityResult with requestCode. */
    public static void OpenChooseImageActivity(Activity activity, String title, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, title), requestCode);
    }

    /** The app's external files folder, or null where there is none. */
    public static File getExternalAccessDir(Context context) {
        return context.getExternalFilesDir(null);
    }
}
