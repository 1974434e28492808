// Replacement for the maker's library class studio.norvavel.library.item.PrizeIconItem, written from its callers in mainProgram.
package studio.norvavel.library.item;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** A row of PrizeIconListDialogAdapter; state 1 is the current choice, 0 selectable, -1 locked. */
public class PrizeIconItem {
    public String text;
    public Drawable icon;
    public int showIcon; // 1 shows the icon, 0 hides it
    public int state;

    public PrizeIconItem(String pText, Drawable pIcon, int pShowIcon, int pState) {
        text = pText;
        icon = pIcon;
        showIcon = pShowIcon;
        state = pState;
    }

    public PrizeIconItem(String pText, Integer pDrawableId, Resources pRes, int pShowIcon, int pState) {
        this(pText, pRes.getDrawable(pDrawableId, null), pShowIcon, pState);
    }
}
