// Replacement for the maker's library class studio.norvavel.model.anim.ImageViewAlphaAnimation, written from its callers in mainProgram.
package studio.norvavel.model.anim;

import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/** execute(n) blinks the view n times. */
public class ImageViewAlphaAnimation extends AsyncTask<Integer, Void, Integer> {
    private final ImageView mView;

    public ImageViewAlphaAnimation(ImageView pView) {
        mView = pView;
    }

    @Override
    protected Integer doInBackground(Integer... pTimes) {
        return pTimes[0];
    }

    @Override
    protected void onPostExecute(Integer pTimes) {
        // each blink fades out and back in
        AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(200);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(pTimes * 2 - 1);
        mView.startAnimation(blink);
    }
}
