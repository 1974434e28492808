// Replacement for the maker's library class studio.norvavel.library.holiday.HolidayLayout, written from its callers in mainProgram.
package studio.norvavel.library.holiday;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import studio.norvavel.library.R;

public class HolidayLayout {

    private static final long SHOW_MS = 6000;

    /**
     * On a holiday (monthDay 101 New Year's Day, 1225 Christmas) lays a plain banner with its word
     * across the top of the screen for a few seconds; on other days does nothing.
     */
    public static void showLayout(Activity activity, int year, int monthDay, int width, int height) {
        String word;
        int color;
        if (monthDay == 101) {
            word = activity.getString(R.string.library_holiday_new_year, year);
            color = 0xCCC62828;
        } else if (monthDay == 1225) {
            word = activity.getString(R.string.library_holiday_christmas);
            color = 0xCC2E7D32;
        } else {
            return;
        }
        final TextView banner = new TextView(activity);
        banner.setText(word);
        banner.setTextColor(0xFFFFFFFF);
        banner.setTextSize(24);
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(color);
        activity.addContentView(banner, new FrameLayout.LayoutParams(width, height / 8, Gravity.TOP));
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (banner.getParent() != null) ((ViewGroup) banner.getParent()).removeView(banner);
            }
        }, SHOW_MS);
    }
}
