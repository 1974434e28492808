/*
 * Checks what the launch intent's extras change in mainProgram (sound, voice, music, snow and
 * sakura effects, background, ads cover and exit animation), the holiday text against today's
 * date, and the banner in free, paid and test-mode runs. Views are found by walking the decor view
 * breadth-first with views and counted by exact class. The game starts through Game.launch or
 * Game.firstStart, with extras given as key-value pairs. The @After hook clears the static
 * MyMusic.mp so a player made by one test is not seen by the next.
 */
package studio.norvavel.iPokerChineseRummy.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.music.MyMusic;

/**
 * The options of the starting intent, the holiday decoration and the ads of
 * the free build.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchOptionsTest {

    @After
    public void noMusicLeftOver() {
        MyMusic.mp = null;
    }

    @Test
    public void launchExtrasSetSoundVoiceMusicEffectsBackgroundCoverAndExitAnimation() {
        // A launch without extras gives the baseline face top margin that the ads cover is
        // measured against.
        mainProgram plain = Game.launch();
        int plainFaceTop = faceTop(plain);
        plain.finish();
        // Robolectric plays a sound file only when told its length
        for (int track : new int[]{studio.norvavel.library.R.raw.library_music_1, studio.norvavel.library.R.raw.library_music_2,
                studio.norvavel.library.R.raw.library_music_3}) {
            // Each library track's resource URI is registered as 60 s long so the music player can
            // start it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + plain.getPackageName() + "/" + track),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }

        mainProgram game = Game.firstStart("soundEnable", 1, "voiceEnable", 1, "musicType", 3, "snowEnable", 3,
                "backgroundType", 2, "backgroundAlpha", 90, "switchAnimator", 2, "coverAdsType", 3);

        assertTrue(shadowOf(Game.<SoundPool>get(game, "soundPool")).wasResourcePlayed(R.raw.card_throw));
        // musicType 3 plays library_music_2.
        assertEquals(studio.norvavel.library.R.raw.library_music_2, shadowOf(MyMusic.mp).getSourceResId());
        assertTrue(MyMusic.mp.isPlaying());
        List<View> content = views(game.getWindow().getDecorView());
        // snowEnable 3 adds both one snow view and one sakura view.
        assertEquals(1, count(content, SnowEffect.class));
        assertEquals(1, count(content, SakuraEffect.class));
        // Layer 1 of the main content background is the colour layer that carries backgroundAlpha.
        LayerDrawable background = (LayerDrawable) game.findViewById(R.id.mainContent).getBackground();
        assertTrue(background.getDrawable(1) instanceof ColorDrawable);
        // A colour drawable keeps the alpha to within 1/255
        assertEquals(90, background.getDrawable(1).getAlpha(), 1);
        // The ads cover takes another 60 dp off the table
        assertEquals(plainFaceTop - (int) (60 * game.getResources().getDisplayMetrics().density), faceTop(game));

        // Player voices: the first pair is called out
        for (int t = 0; t < 60000 && (int) Game.<Integer>get(game, "gThrowTol") == 0; t += 250) {
            int[][] hands = Game.get(game, "gPageNum");
            // Taps only on your turn with fabRefresh enabled and no animation running, the same
            // condition Game.untilYourTurn waits for.
            if ((int) Game.<Integer>get(game, "gPlayer") == 0 && Game.<View>get(game, "fabRefresh").isEnabled()
                    && !Game.<Boolean>get(game, "gAnimationRunningFlag")) {
                Game.<ImageView[]>get(game, "gPage")[hands[0][0]].performClick();
            }
            Frames.run(game, 250);
        }
        // A non-null gMp shows that a voice clip was started for the pair.
        assertNotNull(Game.get(game, "gMp"));

        game.finish();
        // switchAnimator 2 selects slide_right_alpha_out as the exit animation on finish.
        assertEquals(R.anim.slide_right_alpha_out, shadowOf(game).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void holidayDecorationShowsOnlyOnNewYearsDayAndChristmas() {
        // The game reads the device clock, which a test cannot set: it checks what a user sees today
        Date now = new Date();
        // MMdd of today is compared with 0101 and 1225 below.
        String today = new SimpleDateFormat("MMdd").format(now);
        mainProgram game = Game.launch();

        List<String> texts = new ArrayList<>();
        for (View view : views(game.getWindow().getDecorView())) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        // The New Year text is formatted with the current year, so it matches what the game shows.
        String newYear = game.getString(studio.norvavel.library.R.string.library_holiday_new_year,
                Integer.parseInt(new SimpleDateFormat("yyyy").format(now)));
        String christmas = game.getString(studio.norvavel.library.R.string.library_holiday_christmas);
        // Each holiday text must be shown on its own day and absent on any other.
        assertEquals(today.equals("0101"), texts.contains(newYear));
        assertEquals(today.equals("1225"), texts.contains(christmas));
    }

    @Test
    public void freeBuildShowsTheBannerButNotWhenPaidOrInTestMode() {
        mainProgram free = dealt("admobKeyword", "banner-unit");
        // A free run keeps one banner strip and one visible AdView.
        assertEquals(1, strips(free));
        assertEquals(1, count(views(free.getWindow().getDecorView()), AdView.class));
        assertEquals(View.VISIBLE, findAdView(free).getVisibility());

        mainProgram paid = dealt("admobKeyword", "banner-unit", "appPayment", true);
        // A paid run has neither strip nor AdView.
        assertEquals(0, strips(paid));
        assertEquals(0, count(views(paid.getWindow().getDecorView()), AdView.class));

        mainProgram testMode = dealt("admobKeyword", "banner-unit", "appTestMode", true);
        // Test mode keeps the strip but creates no AdView.
        assertEquals(1, strips(testMode));
        assertEquals(0, count(views(testMode.getWindow().getDecorView()), AdView.class));
    }

    /** A first start through the game-rule dialog, up to the deal. */
    private static mainProgram dealt(Object... extras) {
        mainProgram game = Game.launch(extras);
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        // Waits at most one second of frames for an AdView; paid and test-mode runs, which show
        // none, return after the full second.
        for (int t = 0; t < 1000 && findAdView(game) == null; t += 100) {
            Frames.run(game, 100);
        }
        return game;
    }

    /** The strips kept for the banner at the bottom of the screen. */
    private static int strips(mainProgram game) {
        int height = Game.get(game, "gAdMobHeight");
        int found = 0;
        for (View view : views(game.getWindow().getDecorView())) {
            // A strip is an ImageView inside a LinearLayout whose layout height equals
            // gAdMobHeight.
            if (view instanceof ImageView && view.getParent() instanceof LinearLayout && view.getLayoutParams().height == height) {
                found++;
            }
        }
        return found;
    }

    private static AdView findAdView(mainProgram game) {
        for (View view : views(game.getWindow().getDecorView())) {
            if (view instanceof AdView) {
                return (AdView) view;
            }
        }
        return null;
    }

    private static int faceTop(mainProgram game) {
        // The top margin of face 0 moves down when the ads cover takes space.
        return ((RelativeLayout.LayoutParams) Game.<ImageView[]>get(game, "gFace")[0].getLayoutParams()).topMargin;
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // The list grows while it is scanned, so every descendant, root included, is visited in
        // breadth-first order.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    all.add(group.getChildAt(j));
                }
            }
        }
        return all;
    }

    private static int count(List<View> views, Class<?> type) {
        int found = 0;
        for (View view : views) {
            // Exact class match: subclasses of type are not counted.
            if (view.getClass() == type) {
                found++;
            }
        }
        return found;
    }
}
