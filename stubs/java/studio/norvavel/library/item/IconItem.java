// Replacement for the maker's library class studio.norvavel.library.item.IconItem, written from its callers in mainProgram.
package studio.norvavel.library.item;

import android.graphics.drawable.Drawable;

/** A row of IconListDialogAdapter: its text, its icon and whether it is the current choice. */
public class IconItem {
    public String text;
    public Drawable icon;
    public int showIcon; // 1 shows the icon, 0 hides it
    public int selected; // 1 marks the current choice

    public IconItem(String pText, Drawable pIcon, int pShowIcon, int pSelected) {
        text = pText;
        icon = pIcon;
        showIcon = pShowIcon;
        selected = pSelected;
    }
}
