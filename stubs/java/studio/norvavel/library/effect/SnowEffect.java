// Replacement for the maker's library class studio.norvavel.library.effect.SnowEffect, written from its callers in mainProgram.
package studio.norvavel.library.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

/** A see-through view in which count white flakes keep falling while it is enabled. */
public class SnowEffect extends View {

    private static final int FRAME_MS = 40;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random rnd = new Random();
    private final int width, height;
    // x, y, size and speed of each flake
    private final float[] x, y, size, speed;
    private boolean enabled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!enabled) return;
            for (int i = 0; i < x.length; i++) {
                y[i] += speed[i];
                x[i] += rnd.nextFloat() - 0.5f;
                if (y[i] > height + size[i]) {
                    y[i] = -size[i];
                    x[i] = rnd.nextFloat() * width;
                }
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    /** randomSize gives each flake its own size; otherwise all are the same. */
    public SnowEffect(Context context, int width, int height, int count, boolean enabled, boolean randomSize) {
        super(context);
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        float unit = Math.max(2f, width / 200f);
        x = new float[count];
        y = new float[count];
        size = new float[count];
        speed = new float[count];
        for (int i = 0; i < count; i++) {
            x[i] = rnd.nextFloat() * width;
            y[i] = rnd.nextFloat() * height;
            size[i] = randomSize ? unit * (1 + rnd.nextFloat() * 2) : unit * 2;
            speed[i] = unit * (0.5f + rnd.nextFloat());
        }
        paint.setColor(0xDDFFFFFF);
        if (enabled) postDelayed(tick, FRAME_MS);
    }

    /** Stops the falling and clears the view. */
    public void setSnowDisabled() {
        enabled = false;
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!enabled) return;
        for (int i = 0; i < x.length; i++) {
            drawFlake(canvas, x[i], y[i], size[i]);
        }
    }

    protected void drawFlake(Canvas canvas, float cx, float cy, float r) {
        canvas.drawCircle(cx, cy, r, paint);
    }
}
