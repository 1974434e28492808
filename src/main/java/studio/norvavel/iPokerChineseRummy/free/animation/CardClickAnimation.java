package studio.norvavel.iPokerChineseRummy.free.animation;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import studio.norvavel.iPokerChineseRummy.free.R;
import studio.norvavel.library.effect.explosion.ExplosionField;

/**
 * Plays the chosen click animation over a clicked card and removes it after the given
 * milliseconds: type 0 none, 1 fire, 2 firework that bursts half way through.
 */
public class CardClickAnimation extends AsyncTask<Integer, Void, Integer> {
    private final Activity activity;
    private final RelativeLayout tableLayout;
    private final ExplosionField explosionField;
    private final int type;
    private final int left, top, width, height;
    private ImageView effect;
    private long startTime;

    public CardClickAnimation(Activity activity, RelativeLayout tableLayout, ImageView clickedCard,
                              ExplosionField explosionField, int tableWidth, int tableHeight, int type) {
        this.activity = activity;
        this.tableLayout = tableLayout;
        this.explosionField = explosionField;
        this.type = type;
        // The card is taken where it is now, as it moves away right after the click. The
        // firework is twice the card's size; both stay inside the table.
        int scale = (type == 2) ? 2 : 1;
        width = Math.min(clickedCard.getWidth() * scale, tableWidth);
        height = Math.min(clickedCard.getHeight() * scale, tableHeight);
        int x = (int) clickedCard.getX() - (width - clickedCard.getWidth()) / 2;
        int y = (int) clickedCard.getY() - (height - clickedCard.getHeight()) / 2;
        left = Math.max(0, Math.min(x, tableWidth - width));
        top = Math.max(0, Math.min(y, tableHeight - height));
    }

    @Override
    protected void onPreExecute() {
        startTime = SystemClock.uptimeMillis();
        if (type != 1 && type != 2) return;
        effect = new ImageView(activity);
        effect.setScaleType(ImageView.ScaleType.FIT_XY);
        effect.setImageResource(type == 1 ? R.drawable.gifa_005 : R.drawable.click_anim_firework);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.leftMargin = left;
        lp.topMargin = top;
        tableLayout.addView(effect, lp);
    }

    // The task only hands the time on: the waiting is done on the main thread, so it holds up
    // no other task of the shared serial executor.
    @Override
    protected Integer doInBackground(Integer... milliseconds) {
        return milliseconds[0];
    }

    @Override
    protected void onPostExecute(Integer milliseconds) {
        if (effect == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        if (type == 2) {
            // The firework shows for half the time, then bursts.
            handler.postAtTime(new Runnable() {
                public void run() {
                    explosionField.explode(effect);
                }
            }, startTime + milliseconds / 2);
        }
        handler.postAtTime(new Runnable() {
            public void run() {
                tableLayout.removeView(effect);
            }
        }, startTime + milliseconds);
    }
}
