// Replacement for the maker's library class studio.norvavel.library.item.IconItemWithDelete, written from its callers in mainProgram.
package studio.norvavel.library.item;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A row of IconListDialogWithDeleteAdapter; a row with onDelete gets a delete button. */
public class IconItemWithDelete {
    public String text;
    public Drawable icon;
    public View.OnClickListener onDelete;

    public IconItemWithDelete(String pText, Drawable pIcon, View.OnClickListener pOnDelete) {
        text = pText;
        icon = pIcon;
        onDelete = pOnDelete;
    }
}
