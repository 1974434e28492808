// Replacement for the maker's library class studio.norvavel.model.Bitmap.DecodeImage, written from its callers in mainProgram.
package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecodeImage {
    /** The picture in that file at that size (0, 0 keeps the stored size), or null when unreadable. */
    public static Bitmap decodeFile(String pPath, int pWidth, int pHeight) {
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(pPath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null || pWidth <= 0 || pHeight <= 0) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, pWidth, pHeight, true);
    }
}
