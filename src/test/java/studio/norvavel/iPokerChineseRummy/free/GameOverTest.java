package studio.norvavel.iPokerChineseRummy.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;

/**
 * The game over when the last cards pair, its reset and footer restarts, and the
 * reward after a loss; then the four score types, the zero-winner rule and the top-up to the
 * start score.
 */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    @Test
    public void lastPairEndsTheRoundAndResetDealsAnew() {
        mainProgram game = PlayTest.dealt();
        // the last turn: 48 cards paired, the player holds hearts 9 and the deck is diamonds A
        Game.<int[][]>get(game, "gPageNum")[0][0] = 21;
        Game.<int[]>get(game, "gPageOrder")[0] = 0;
        List<Integer> deck = Game.get(game, "gCardAssign");
        deck.clear();
        deck.add(26);
        Game.set(game, "gThrowTol", 48);
        int[] totals = Game.get(game, "gTolNum");
        totals[1] = 30;
        totals[2] = 20;
        totals[3] = 10;

        PlayTest.tap(game, 21);
        Game.until(game, () -> reset(game) != null);
        // hearts 9 + spade A = 40, diamonds A + diamonds 9 = 30; first place gains 70 - 10
        assertEquals(70, totals[0]);
        assertEquals(160, (int) Game.<Integer>get(game, "gCurrentScore"));
        assertEquals(160, (int) Game.<Integer>get(game, "gMaxScore"));
        assertEquals("160", Game.<TextView>get(game, "gTvNewScore").getText().toString());

        reset(game).performClick();
        Game.until(game, () -> Game.<Integer>get(game, "g_time") == 2);
        assertNull(reset(game));
        assertEquals(0, (int) Game.<Integer>get(game, "gThrowTol"));
        assertEquals(5, Game.<int[]>get(game, "gPageOrder")[0]);
        assertTrue(game.getTitle().toString().contains("160"));
    }

    @Test
    public void rewardAfterALossWinsThePointsBackAndSaves() {
        mainProgram game = Game.launch();
        // last place from 500: pays 40 + 30 + 20
        assertEquals(-90, settle(game, 0, 500, 20, 60, 50, 40));
        ImageView reward = Game.get(game, "gRewardImage");
        assertEquals(View.VISIBLE, reward.getVisibility());

        reward.performClick();
        Game.until(game, () -> Game.<Integer>get(game, "gCurrentScore") == 500);
        assertEquals(View.GONE, reward.getVisibility());
        assertEquals("0", Game.<TextView>get(game, "gTvAddScore").getText().toString());
        assertEquals("500", Game.<TextView>get(game, "gTvNewScore").getText().toString());

        // a tap on the footer restarts with the score won back
        ((View) reset(game).getParent()).performClick();
        Game.until(game, () -> reset(game) == null);
        assertTrue(game.getTitle().toString().contains("500"));
        assertEquals(500, (int) Game.<Integer>get(Game.launch(), "gCurrentScore"));
    }

    @Test
    public void eachScoreTypeSettlesTheRoundByRank() {
        mainProgram game = Game.launch();
        int[] first = {90, 80, 60, 50};
        int[] second = {60, 80, 50, 30};
        int[] third = {55, 80, 60, 50};
        int[] last = {30, 80, 60, 50};
        // 0: the last pays each other player the gap, any other gains its lead over the last
        assertEquals(40, settle(game, 0, 1000, first));
        assertEquals(-100, settle(game, 0, 1000, last));
        // 1: first and fourth settle with each other, second and third too
        assertEquals(40, settle(game, 1, 1000, first));
        assertEquals(10, settle(game, 1, 1000, second));
        assertEquals(-5, settle(game, 1, 1000, third));
        assertEquals(-50, settle(game, 1, 1000, last));
        // 2: only first and fourth settle
        assertEquals(40, settle(game, 2, 1000, first));
        assertEquals(0, settle(game, 2, 1000, second));
        assertEquals(-50, settle(game, 2, 1000, last));
        // 3: the winner takes the gap from every other player
        assertEquals(80, settle(game, 3, 1000, first));
        assertEquals(-25, settle(game, 3, 1000, third));
    }

    @Test
    public void zeroTotalCountsAsWinnerAndALowScoreIsToppedUpToTheStart() {
        mainProgram game = Game.launch();
        assertEquals(200, settle(game, 0, 1000, 0, 80, 60, 50));
        assertEquals(1200, (int) Game.<Integer>get(game, "gMaxScore"));
        assertEquals(1, GameRule.gDefinePlayerUnlocked);
        Game.set(game, "gZeroWinner", 0);
        assertEquals(-190, settle(game, 0, 1000, 0, 80, 60, 50));

        // 100 - 190 is topped up to the start score 100, with no reward offered
        Game.set(game, "gRewardImage", null);
        assertEquals(0, settle(game, 0, 100, 0, 80, 60, 50));
        assertNull(Game.get(game, "gRewardImage"));
        assertEquals(1200, (int) Game.<Integer>get(game, "gMaxScore"));
        assertEquals(0, GameRule.gDefinePlayerUnlocked);
    }

    @Test
    public void tiedTotalsAreRankedByPlayerIndexLowerFirst() {
        mainProgram game = Game.launch();
        // you tie with Player 2 for the last two places: you are 3rd and gain nothing
        assertEquals(0, settle(game, 0, 1000, 20, 60, 20, 40));
        List<String> rows = new ArrayList<>();
        texts(game.findViewById(android.R.id.content), rows);
        // rows are Player 1, 2, 3, then you
        assertEquals(Arrays.asList("60　(Place 1)", "20　(Place 4)", "40　(Place 2)", "20　(Place 3)"), rows);
    }

    /** The texts of the game-over screen's player rows. */
    private static void texts(View view, List<String> rows) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains("(Place ")) {
            rows.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    /** Ends a round with these totals (the player's first) from that score; returns the change. */
    private static int settle(mainProgram game, int scoreType, int score, int... totals) {
        Game.set(game, "gScoreType", scoreType);
        Game.set(game, "gCurrentScore", score);
        System.arraycopy(totals, 0, Game.get(game, "gTolNum"), 0, 4);
        ReflectionHelpers.callInstanceMethod(game, "gameOver");
        return Game.<Integer>get(game, "gCurrentScore") - score;
    }

    /** The game-over screen's reset button, or null. */
    private static Button reset(mainProgram game) {
        return find(game.findViewById(android.R.id.content), game.getString(R.string.button_reset));
    }

    private static Button find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
