// Replacement for the maker's library class studio.norvavel.library.effect.explosion.ExplosionField, written from its callers in mainProgram.
package studio.norvavel.library.effect.explosion;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** A see-through view over the activity in which views burst into plain particles. */
public class ExplosionField extends View {

    private static final int PARTICLES = 60;
    private static final long DURATION_MS = 800;
    private static final int[] COLORS = {0xFFFFD54F, 0xFFFF7043, 0xFFFFFFFF, 0xFF4FC3F7};

    private static class Burst {
        long start, duration;
        // x, y, x speed, y speed and radius of each particle, in pixels and pixels per second
        float[] p = new float[PARTICLES * 5];
    }

    private final List<Burst> bursts = new ArrayList<Burst>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random rnd = new Random();

    public ExplosionField(Activity activity) {
        super(activity);
    }

    /** Lays a new field over the activity's content and returns it. */
    public static ExplosionField attach2Window(Activity activity) {
        ExplosionField field = new ExplosionField(activity);
        activity.addContentView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(View view) {
        explode(view, false, false);
    }

    /** Bursts the view; it is hidden unless keepView, and slow makes the burst last twice as long. */
    public void explode(View view, boolean keepView, boolean slow) {
        int[] at = new int[2], own = new int[2];
        view.getLocationInWindow(at);
        getLocationInWindow(own);
        float left = at[0] - own[0], top = at[1] - own[1];
        float w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        float unit = Math.max(2f, getResources().getDisplayMetrics().density * 2);
        Burst b = new Burst();
        b.start = SystemClock.uptimeMillis();
        b.duration = slow ? DURATION_MS * 2 : DURATION_MS;
        for (int i = 0; i < b.p.length; i += 5) {
            float fx = rnd.nextFloat(), fy = rnd.nextFloat();
            b.p[i] = left + fx * w;
            b.p[i + 1] = top + fy * h;
            b.p[i + 2] = (fx - 0.5f) * w * 2;
            b.p[i + 3] = (fy - 0.5f) * h * 2 - h;
            b.p[i + 4] = unit * (1 + rnd.nextFloat());
        }
        bursts.add(b);
        if (!keepView) view.setVisibility(View.INVISIBLE);
        invalidate();
    }

    /** Ends the bursts still running. */
    public void clear() {
        bursts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        for (int k = bursts.size() - 1; k >= 0; k--) {
            Burst b = bursts.get(k);
            float t = (now - b.start) / (float) b.duration;
            if (t >= 1) {
                bursts.remove(k);
                continue;
            }
            float s = t * b.duration / 1000f;
            for (int i = 0; i < b.p.length; i += 5) {
                paint.setColor(COLORS[(i / 5) % COLORS.length]);
                paint.setAlpha((int) (255 * (1 - t)));
                // particles fly out and fall back under a light gravity
                canvas.drawCircle(b.p[i] + b.p[i + 2] * s, b.p[i + 1] + b.p[i + 3] * s + 1000 * s * s,
                        b.p[i + 4], paint);
            }
        }
        if (!bursts.isEmpty()) postInvalidateDelayed(16);
    }
}
