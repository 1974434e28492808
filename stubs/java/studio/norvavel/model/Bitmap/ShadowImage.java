// Replacement for the maker's library class studio.norvavel.model.Bitmap.ShadowImage, written from its callers in mainProgram.
package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ShadowImage {
    /** The bitmap with a soft grey shadow pSize px down and right of it (pSize above 1). */
    public static Bitmap generateShadow(Bitmap pBitmap, int pSize) {
        int half = pSize / 2;
        Bitmap out = Bitmap.createBitmap(pBitmap.getWidth() + pSize, pBitmap.getHeight() + pSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(pBitmap.extractAlpha(), half, half, blur(0x80000000, half));
        canvas.drawBitmap(pBitmap, 0, 0, null);
        return out;
    }

    /** Puts the view's picture, with a glow of that colour pSize px wide around it, in the view. */
    public static void generateShadow(ImageView pView, int pSize, int pColor) {
        Drawable d = pView.getDrawable();
        Bitmap picture = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, picture.getWidth(), picture.getHeight());
        d.draw(new Canvas(picture));
        Bitmap out = Bitmap.createBitmap(picture.getWidth() + 2 * pSize, picture.getHeight() + 2 * pSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(picture.extractAlpha(), pSize, pSize, blur(pColor, pSize));
        canvas.drawBitmap(picture, pSize, pSize, null);
        pView.setImageBitmap(out);
    }

    private static Paint blur(int pColor, int pRadius) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(pColor);
        paint.setMaskFilter(new BlurMaskFilter(pRadius, BlurMaskFilter.Blur.NORMAL));
        return paint;
    }
}
