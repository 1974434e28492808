// Replacement for the maker's library class studio.norvavel.library.data.StartAppProcess, written from its callers in mainProgram.
package studio.norvavel.library.data;

import android.widget.ImageView;

public class StartAppProcess {

    /** Gives the strip kept for the banner a plain dark background. */
    public static void setAdMobBackground(ImageView img) {
        img.setBackgroundColor(0xFF303030);
    }
}
