// Replacement for the maker's library class studio.norvavel.libraryDialog.WallpaperProcess, written from its callers in mainProgram.
package studio.norvavel.libraryDialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.RelativeLayout;
import studio.norvavel.library.R;

public class WallpaperProcess {
    /**
     * Lays the table's background: type 0 none, 1 the wallpaper picture, 2 a plain colour, drawn
     * with opacity pAlpha[0] (0-255) over a black (pMarkColor[0] 0) or white (1) shade. The two
     * flags make no difference here.
     */
    public static void changeBackgroundType(Activity pActivity, RelativeLayout pTable, int pType, int[] pAlpha, int[] pMarkColor, boolean pStartFlag, boolean pFlag) {
        if (pType != 1 && pType != 2) {
            pTable.setBackground(null);
            return;
        }
        Drawable top = pType == 1 ? pActivity.getResources().getDrawable(R.drawable.lib_wallpaper, null).mutate()
                : new ColorDrawable(Color.rgb(40, 53, 147));
        top.setAlpha(pAlpha[0]);
        Drawable shade = new ColorDrawable(pMarkColor[0] == 0 ? Color.BLACK : Color.rgb(240, 240, 240));
        pTable.setBackground(new LayerDrawable(new Drawable[] { shade, top }));
    }
}
