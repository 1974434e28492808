// Replacement for the maker's library class studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter, written from its callers in mainProgram.
package studio.norvavel.library.iconListDialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.util.List;
import studio.norvavel.library.R;
import studio.norvavel.library.item.PrizeIconItem;

/** List dialog rows with an icon and text: state 1 shows a check mark, -1 a lock mark. */
public class PrizeIconListDialogAdapter extends IconRowAdapter<PrizeIconItem> {
    // pResource is the text row layout (a TextView); pIconSize the icon height in px, 0 for 48 dp
    public PrizeIconListDialogAdapter(Context pContext, int pResource, List<PrizeIconItem> pItems, int pIconSize) {
        super(pContext, pResource, pItems, pIconSize);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrizeIconItem item = getItem(position);
        LinearLayout row = newRow(item.text, item.showIcon == 0 ? null : item.icon);
        if (item.state == 1) addMark(row, R.drawable.lib_check);
        else if (item.state == -1) addMark(row, R.drawable.lib_lock);
        return row;
    }
}
