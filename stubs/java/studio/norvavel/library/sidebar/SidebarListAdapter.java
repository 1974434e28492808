// Replacement for the maker's library class studio.norvavel.library.sidebar.SidebarListAdapter, written from its callers in mainProgram.
package studio.norvavel.library.sidebar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.List;

/** The drawer's rows: icon, title, description and right icon; an icon id of 0 shows none. */
public class SidebarListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mTitles, mDescriptions;
    private final List<Integer> mIcons, mRightIcons;

    public SidebarListAdapter(Context pContext, List<String> pTitles, List<String> pDescriptions, List<Integer> pIcons, List<Integer> pRightIcons) {
        mContext = pContext;
        mTitles = pTitles;
        mDescriptions = pDescriptions;
        mIcons = pIcons;
        mRightIcons = pRightIcons;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public Object getItem(int position) {
        return mTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float dp = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * dp);
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setMinimumHeight((int) (56 * dp));
        row.addView(icon(mIcons.get(position), (int) (40 * dp), pad));

        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(mContext);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(mTitles.get(position));
        texts.addView(title);
        String desc = mDescriptions.get(position);
        if (desc != null && desc.length() > 0) {
            TextView description = new TextView(mContext);
            description.setTextSize(14);
            description.setText(desc);
            texts.addView(description);
        }
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(icon(mRightIcons.get(position), (int) (24 * dp), pad));
        return row;
    }

    // A square icon with a margin after it; id 0 leaves the space empty
    private ImageView icon(int pId, int pSize, int pMargin) {
        ImageView iv = new ImageView(mContext);
        if (pId != 0) iv.setImageResource(pId);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pSize, pSize);
        lp.setMargins(0, 0, pMargin, 0);
        iv.setLayoutParams(lp);
        return iv;
    }
}
