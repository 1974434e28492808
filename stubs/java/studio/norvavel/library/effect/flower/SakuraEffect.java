// Replacement for the maker's library class studio.norvavel.library.effect.flower.SakuraEffect, written from its callers in mainProgram.
package studio.norvavel.library.effect.flower;

import android.content.Context;
import android.graphics.Canvas;

import studio.norvavel.library.effect.SnowEffect;

/** A see-through view in which pink petals keep falling while it is enabled. */
public class SakuraEffect extends SnowEffect {

    public SakuraEffect(Context context, int width, int height, boolean enabled) {
        super(context, width, height, 30, enabled, true);
        paint.setColor(0xEEFFA0C8);
    }

    public void setSakuraDisabled() {
        setSnowDisabled();
    }

    @Override
    protected void drawFlake(Canvas canvas, float cx, float cy, float r) {
        // a tilted oval petal
        canvas.save();
        canvas.rotate((cx + cy) % 360, cx, cy);
        canvas.drawOval(cx - r * 2, cy - r, cx + r * 2, cy + r, paint);
        canvas.restore();
    }
}
