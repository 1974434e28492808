// Replacement for the maker's library class studio.norvavel.model.anim.ImageViewAnimation, written from its callers in mainProgram.
package studio.norvavel.model.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

public class ImageViewAnimation {
    /**
     * Turns the view about pProperty (e.g. "rotationY") from pFrom towards pTo in pMillis. It shows
     * pFrontFace (null keeps the current picture) for the first half and pBackFace from half way,
     * each mirrored when its flag is set; the second half ends at pFrom so the new face reads the
     * right way round. pListener (may be null) hears the end.
     */
    public static void FlipAnimation(final ImageView pView, final String pProperty, Bitmap pFrontFace, boolean pFrontMirror,
            final Bitmap pBackFace, final boolean pBackMirror, final float pFrom, final float pTo, final long pMillis,
            final Animator.AnimatorListener pListener) {
        if (pFrontFace != null) pView.setImageBitmap(face(pFrontFace, pFrontMirror));
        final float mid = (pFrom + pTo) / 2;
        ObjectAnimator first = ObjectAnimator.ofFloat(pView, pProperty, pFrom, mid);
        first.setDuration(pMillis / 2);
        first.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pView.setImageBitmap(face(pBackFace, pBackMirror));
                ObjectAnimator second = ObjectAnimator.ofFloat(pView, pProperty, mid - (pTo - pFrom), pFrom);
                second.setDuration(pMillis - pMillis / 2);
                if (pListener != null) second.addListener(pListener);
                second.start();
            }
        });
        first.start();
    }

    private static Bitmap face(Bitmap pBitmap, boolean pMirror) {
        if (!pMirror) return pBitmap;
        Matrix m = new Matrix();
        m.preScale(-1, 1);
        return Bitmap.createBitmap(pBitmap, 0, 0, pBitmap.getWidth(), pBitmap.getHeight(), m, true);
    }
}
