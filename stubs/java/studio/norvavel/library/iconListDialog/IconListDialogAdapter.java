// Replacement for the maker's library class studio.norvavel.library.iconListDialog.IconListDialogAdapter, written from its callers in mainProgram.
package studio.norvavel.library.iconListDialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.util.List;
import studio.norvavel.library.R;
import studio.norvavel.library.item.IconItem;

/** List dialog rows with an icon and text; the current choice carries a check mark. */
public class IconListDialogAdapter extends IconRowAdapter<IconItem> {
    // pResource is the text row layout (a TextView); pIconSize the icon height in px, 0 for 48 dp
    public IconListDialogAdapter(Context pContext, int pResource, List<IconItem> pItems, int pIconSize) {
        super(pContext, pResource, pItems, pIconSize);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconItem item = getItem(position);
        LinearLayout row = newRow(item.text, item.showIcon == 0 ? null : item.icon);
        if (item.selected == 1) addMark(row, R.drawable.lib_check);
        return row;
    }
}
