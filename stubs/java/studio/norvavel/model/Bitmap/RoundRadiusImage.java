// Replacement for the maker's library class studio.norvavel.model.Bitmap.RoundRadiusImage, written from its callers in mainProgram.
package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class RoundRadiusImage {
    /** A copy of the bitmap with its corners rounded to that radius. */
    public static Bitmap generateRoundRadius(Bitmap pBitmap, int pRadius) {
        Bitmap out = Bitmap.createBitmap(pBitmap.getWidth(), pBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, out.getWidth(), out.getHeight()), pRadius, pRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(pBitmap, 0, 0, paint);
        return out;
    }
}
