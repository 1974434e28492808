// Replacement for the maker's library class studio.norvavel.model.Bitmap.ImageChooseStyle, written from its callers in mainProgram.
package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;

public class ImageChooseStyle {
    /** The bitmap scaled to that size; style 1, the only one used, fills it. */
    public static Bitmap Adjust(Bitmap pBitmap, int pStyle, int pWidth, int pHeight) {
        return Bitmap.createScaledBitmap(pBitmap, pWidth, pHeight, true);
    }
}
