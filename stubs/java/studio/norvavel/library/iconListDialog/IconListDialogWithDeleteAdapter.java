// Replacement for the maker's library class studio.norvavel.library.iconListDialog.IconListDialogWithDeleteAdapter, written from its callers in mainProgram.
package studio.norvavel.library.iconListDialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import java.util.HashMap;
import java.util.List;
import studio.norvavel.library.item.IconItemWithDelete;

/** List dialog rows with an icon and text; a row whose item has a listener gets a delete button. */
public class IconListDialogWithDeleteAdapter extends IconRowAdapter<IconItemWithDelete> {
    // pResource is the text row layout (a TextView); pIconSize the icon height in px, 0 for 48 dp
    public IconListDialogWithDeleteAdapter(Context pContext, int pResource, List<IconItemWithDelete> pItems, int pIconSize) {
        super(pContext, pResource, pItems, pIconSize);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconItemWithDelete item = getItem(position);
        LinearLayout row = newRow(item.text, item.icon);
        if (item.onDelete != null) {
            // the listener reads the button's tag: {"id": the item's text, "position": the row}
            HashMap<String, Object> tag = new HashMap<String, Object>();
            tag.put("id", item.text);
            tag.put("position", position);
            ImageButton delete = new ImageButton(getContext());
            delete.setImageResource(android.R.drawable.ic_menu_delete);
            delete.setFocusable(false); // keeps the row itself clickable
            delete.setTag(tag);
            delete.setOnClickListener(item.onDelete);
            row.addView(delete);
        }
        return row;
    }
}
