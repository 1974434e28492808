// Replacement for the maker's library class studio.norvavel.library.view.ViewProcess, written from its callers in mainProgram.
package studio.norvavel.library.view;

import android.widget.RelativeLayout;

public class ViewProcess {
    /** RelativeLayout params of that size, placed by left and top margins. */
    public static RelativeLayout.LayoutParams setRelativeLayoutParams(int pWidth, int pHeight, int pLeft, int pTop) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(pWidth, pHeight);
        lp.leftMargin = pLeft;
        lp.topMargin = pTop;
        return lp;
    }
}
