package studio.norvavel.iPokerChineseRummy.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import java.time.Duration;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: does what a device's screen does. Legacy view animations only advance when a frame
 * is drawn, so each step idles the main looper, gives AsyncTasks a moment of real time, sets the
 * decor view's AttachInfo.mDrawingTime and draws the decor view.
 */
final class Frames {

    private Frames() {
    }

    /** Plays frames for that long; a null activity only lets the main looper run. */
    static void run(Activity activity, long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (activity != null) {
                draw(activity);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
        if (attachInfo != null) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        }
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }
}
