/*
 * Checks a first run through the Game and Frames helpers: the launch shows the rules dialog while
 * g_time is still 0, and its positive button starts the deal. After Frames.run(game, 6000), g_time
 * is 1, every card of all four players lies in 0..51 with its image view visible, and the title
 * holds "100".
 */
package studio.norvavel.iPokerChineseRummy.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start from the launcher and the opening deal. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsTheRulesAndItsFirstStartButtonDeals() {
        mainProgram game = Game.launch();
        AlertDialog rules = Game.dialog();
        assertTrue(rules.isShowing());
        assertEquals(0, (int) Game.<Integer>get(game, "g_time"));

        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        Frames.run(game, 6000);

        assertEquals(1, (int) Game.<Integer>get(game, "g_time"));
        int[][] hands = Game.get(game, "gPageNum");
        ImageView[] cards = Game.get(game, "gPage");
        for (int player = 0; player < 4; player++) {
            for (int card : hands[player]) {
                // The range check comes first because the card value itself indexes the gPage
                // array of image views.
                assertTrue(card >= 0 && card < 52);
                assertEquals(View.VISIBLE, cards[card].getVisibility());
            }
        }
        assertNotNull(game.getTitle());
        assertTrue(game.getTitle().toString().contains("100"));
    }
}
