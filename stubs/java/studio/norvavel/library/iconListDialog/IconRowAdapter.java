// Replacement for the maker's library list dialog rows, written from the callers of its adapters in mainProgram.
package studio.norvavel.library.iconListDialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.List;

/** The list dialog adapters' common part: a row with an icon, then text, then an optional end view. */
abstract class IconRowAdapter<T> extends ArrayAdapter<T> {
    private final int mResource, mIconSize;

    // pResource is the text row layout (a TextView); pIconSize the icon height in px, 0 for 48 dp
    IconRowAdapter(Context pContext, int pResource, List<T> pItems, int pIconSize) {
        super(pContext, pResource, pItems);
        mResource = pResource;
        mIconSize = pIconSize;
    }

    // A row: the icon (when there is one), then the text in the given layout
    LinearLayout newRow(String pText, Drawable pIcon) {
        Context c = getContext();
        float dp = c.getResources().getDisplayMetrics().density;
        int size = mIconSize > 0 ? mIconSize : (int) (48 * dp);
        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (8 * dp), 0, (int) (8 * dp), 0);
        if (pIcon != null) {
            ImageView iv = new ImageView(c);
            iv.setAdjustViewBounds(true);
            iv.setMaxWidth(size * 3);
            iv.setImageDrawable(pIcon);
            row.addView(iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
        }
        TextView tv = (TextView) LayoutInflater.from(c).inflate(mResource, row, false);
        tv.setText(pText);
        row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    // A 24 dp mark at the row's end
    static void addMark(LinearLayout pRow, int pDrawableId) {
        int size = (int) (24 * pRow.getResources().getDisplayMetrics().density);
        ImageView mark = new ImageView(pRow.getContext());
        mark.setImageResource(pDrawableId);
        pRow.addView(mark, new LinearLayout.LayoutParams(size, size));
    }
}
