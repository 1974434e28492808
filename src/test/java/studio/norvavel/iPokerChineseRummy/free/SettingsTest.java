/*
 * Most tests start fresh with Game.firstStart. They open a drawer row by its position with
 * Game.sidebar, answer the dialog with clickRow, check or a button, then read the activity's
 * private fields by name. The settings for the next deal are checked after the refresh button
 * starts a new round. Auto prompt, click animation and throw speed are checked on the very next
 * card tap. The persistence test writes fields and static flags directly, leaves with the back
 * key, and compares what each fresh launch reads back. It also edits the stored row by hand to
 * check the one-time clearing of custom pictures.
 */
package studio.norvavel.iPokerChineseRummy.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.github.clans.fab.FloatingActionButton;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;

/**
 * The leaderboard, the dialogs of play settings (score type, who plays
 * first, card order, auto prompt, winner shows cards, click animation, throw speed, restart
 * dialog), the menu key and the settings that outlast a restart of the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void leaderboardShowsTheSubmittedScore() {
        mainProgram game = Game.firstStart();
        // No best score is set here, so both numbers the leaderboard message is checked against
        // are 345.
        Game.set(game, "gCurrentScore", 345);

        Game.sidebar(game, 7);

        assertEquals(game.getString(studio.norvavel.library.R.string.library_leaderboard, 345, 345),
                shadowOf(Game.dialog()).getMessage().toString());
    }

    @Test
    public void menuKeyTogglesTheDrawerWithFreshDescriptions() {
        mainProgram game = Game.firstStart();
        DrawerLayout drawer = game.findViewById(R.id.slideMenuLayout);
        ListView rows = game.findViewById(R.id.slideMenuList);

        // The menu key opens the drawer when it is closed and closes it when it is open.
        Game.key(game, KeyEvent.KEYCODE_MENU);
        assertTrue(drawer.isDrawerOpen(rows));
        // Row 9 shows the current score type as its description.
        assertTrue(rowText(rows, 9).contains(game.getString(R.string.label_score_type_0)));
        Game.key(game, KeyEvent.KEYCODE_MENU);
        assertFalse(drawer.isDrawerOpen(rows));

        // Score type: winner takes all
        Game.sidebar(game, 9);
        Game.clickRow(3);
        // Row 3 of the score type list sets gScoreType to 3.
        assertEquals(3, (int) Game.<Integer>get(game, "gScoreType"));

        Game.key(game, KeyEvent.KEYCODE_MENU);
        assertTrue(drawer.isDrawerOpen(rows));
        // Reopened, the row shows the new type, so its description is built again from the current
        // value.
        assertTrue(rowText(rows, 9).contains(game.getString(R.string.label_score_type_3)));
    }

    @Test
    public void dialogsForTheNextDealTakeEffectOnARestart() {
        mainProgram game = Game.firstStart();
        // Dialogs are opened during your own turn.
        Game.untilYourTurn(game);

        // Who plays first: player 3
        Game.sidebar(game, 10);
        Game.clickRow(3);
        assertEquals(3, (int) Game.<Integer>get(game, "gPlayFirst"));
        // The message says the choice applies from the next deal.
        assertEquals(game.getString(R.string.message_play_first_available_next), shadowOf(Game.dialog()).getMessage().toString());
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);

        // Card order: by suit, suit order 4; the hand in play is sorted again at once
        Game.sidebar(game, 11);
        AlertDialog order = Game.dialog();
        // Position 1 orders the hand by suit. Position 3 of the style list is suit order 4.
        check(order.findViewById(R.id.page_order_method), 1);
        check(order.findViewById(R.id.sort_method_style), 3);
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        // The hand in play is already in the new order before any new deal.
        assertSortedBySuitOrder4(game);

        // Winner shows cards: on
        Game.sidebar(game, 13);
        // OK in the winner-shows-cards dialog turns it on.
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);

        // Restart dialog: no vote
        Game.sidebar(game, 16);
        // The negative button means no restart vote. This is why gVoteDialogStatus is 0 after
        // refresh.
        Game.clickButton(AlertDialog.BUTTON_NEGATIVE);

        // As after a round you won, and past the first deals, which hand you an A of their own
        Game.set(game, "gOpaque", false);
        // g_time counts rounds, and it reaches 7 once the refresh has started the new round.
        Game.set(game, "g_time", 6);
        FloatingActionButton refresh = Game.get(game, "fabRefresh");
        refresh.performClick();
        assertEquals(0, (int) Game.<Integer>get(game, "gVoteDialogStatus"));
        Game.until(game, () -> (int) Game.<Integer>get(game, "g_time") == 7);
        Game.untilYourTurn(game);

        // Player 3 drew the ace, played first, then the turn came to you
        assertEquals(0, Game.<ImageView[]>get(game, "gGamePlaySequenceCard")[3].getId());
        // Players 0 to 2 still hold six cards (last place 5). Player 3 has played one card,
        // leaving five.
        assertArrayEquals(new int[]{5, 5, 5, 4}, Game.<int[]>get(game, "gPageOrder"));
        // The suit order chosen earlier is kept on the new deal.
        assertSortedBySuitOrder4(game);
        boolean[] faceUp = Game.get(game, "gPageDisplay");
        for (int card : Game.<int[][]>get(game, "gPageNum")[1]) {
            // Winner-shows-cards leaves every card in player 1's hand face up. gPageDisplay is
            // indexed by card number.
            assertTrue(faceUp[card]);
        }
    }

    @Test
    public void dialogsForYourTurnTakeEffectOnTheNextTap() {
        mainProgram game = Game.firstStart();
        Game.untilYourTurn(game);
        // A deal may leave you no card that pairs: throw one away until a turn has one
        for (int i = 0; i < 8 && fitting(game).isEmpty(); i++) {
            // Tapping the card at place 0 throws it. The loop is capped at 8 turns, so a run of
            // unlucky deals cannot hang the test.
            Game.<ImageView[]>get(game, "gPage")[Game.<int[][]>get(game, "gPageNum")[0][0]].performClick();
            Game.until(game, () -> (int) Game.<Integer>get(game, "gPlayer") != 0);
            Game.untilYourTurn(game);
        }
        List<Integer> pairing = fitting(game);
        assertFalse(pairing.isEmpty());

        // Auto prompt: off from the drawer, on again from the options menu
        Game.sidebar(game, 12);
        Game.clickButton(AlertDialog.BUTTON_NEGATIVE);
        // With auto prompt off, every card stays at rest height.
        assertRaised(game, new ArrayList<Integer>());
        // Options item 10 reopens the auto prompt question, and OK turns it on again.
        game.onOptionsItemSelected(new RoboMenuItem(10));
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        // Now exactly the pairing places are raised.
        assertRaised(game, pairing);

        // Click animation: fireworks
        Game.sidebar(game, 14);
        // Row 2 of the click animation list is fireworks.
        Game.clickRow(2);
        // Throw speed: the fastest, 0.1 second
        Game.sidebar(game, 15);
        ((SeekBar) Game.dialog().findViewById(R.id.seekBar1)).setProgress(0);
        // Throw speed is confirmed with the seek bar at its lowest position.
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);

        // pairing holds hand places, so the card number is looked up through your hand row.
        ImageView card = Game.<ImageView[]>get(game, "gPage")[Game.<int[][]>get(game, "gPageNum")[0][pairing.get(0)]];
        Rect cardRect = new Rect((int) card.getX(), (int) card.getY(), (int) card.getX() + card.getWidth(), (int) card.getY() + card.getHeight());
        ViewGroup table = game.findViewById(R.id.mainContent);
        List<View> before = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            before.add(table.getChildAt(i));
        }
        card.performClick();

        // The tap adds exactly one view to the table: the click effect.
        assertEquals(before.size() + 1, table.getChildCount());
        ImageView effect = null;
        for (int i = 0; i < table.getChildCount(); i++) {
            if (!before.contains(table.getChildAt(i))) {
                effect = (ImageView) table.getChildAt(i);
            }
        }
        assertEquals(R.drawable.click_anim_firework, (int) ReflectionHelpers.<Integer>getField(effect, "mResource"));
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) effect.getLayoutParams();
        // The effect is placed by its margins and size, and its rectangle must overlap the card it
        // was tapped on.
        assertTrue(Rect.intersects(cardRect, new Rect(at.leftMargin, at.topMargin, at.leftMargin + at.width, at.topMargin + at.height)));
        // A 100 ms throw matches the fastest speed set above.
        assertEquals(100, card.getAnimation().getDuration());
        Frames.run(game, 1200);
        // After 1200 ms of frames, the effect view has been removed from the table.
        assertEquals(-1, table.indexOfChild(effect));
    }

    @Test
    public void settingsOutlastRestartsOfTheActivity() {
        mainProgram first = Game.firstStart();
        Game.set(first, "gCurrentScore", 250);
        Game.set(first, "gMaxScore", 400);
        // The card look flags and choices are static fields, so they are set on the classes, not
        // on the activity.
        PokerCard.gCardTypeNightFlag[0] = 1;
        PokerCard.gCardStyleFireFlag[0] = 1;
        PokerCard.gCardNumBlackFlag[0] = 1;
        PokerCard.gUserChooseCardStyle = 2;
        // The unlock score is set below the current score of 250, so the next start finds the
        // players unlocked.
        GameRule.gDefinePlayerAutoUnlockScore = 200;
        GameRule.gAutoPrompt = 0;
        Game.set(first, "gScoreType", 3);
        Game.set(first, "gPlayFirst", 2);
        Game.set(first, "gPageOrderByMethod", 1);
        Game.set(first, "gSortMethodStyle", 4);
        Game.set(first, "gWinnerTransparentCard", 1);
        Game.set(first, "gUserChooseClickAnimationType", 0);
        Game.set(first, "gThrowSpeed", 1500);
        Game.set(first, "gVoteDialogStatus", 0);
        Game.set(first, "gPlayerName", new String[]{"", "Ann", "Bob", "Cy"});
        Game.set(first, "gPlayerVoiceType", new int[]{6, 3, 2, 0});
        Game.set(first, "gSpadeAScore", 0);
        Game.set(first, "gDoubleFiveScore", 1);
        Game.set(first, "gZeroWinner", 0);
        Game.set(first, "gMapOption", 1);
        // Leaving through the back key and OK is what stores the values.
        leave(first);

        // A later start deals at once with the saved settings
        mainProgram second = Game.launch();
        assertEquals(2, (int) Game.<Integer>get(second, "g_time"));
        assertEquals(250, (int) Game.<Integer>get(second, "gCurrentScore"));
        assertEquals(400, (int) Game.<Integer>get(second, "gMaxScore"));
        assertArrayEquals(new int[]{1, 1, 1}, new int[]{PokerCard.gCardTypeNightFlag[0], PokerCard.gCardStyleFireFlag[0], PokerCard.gCardNumBlackFlag[0]});
        assertEquals(2, PokerCard.gUserChooseCardStyle);
        // Unlocked, because the saved score of 250 reaches the unlock score of 200.
        assertEquals(1, GameRule.gDefinePlayerUnlocked);
        assertEquals(0, GameRule.gAutoPrompt);
        // The values are in the same order as the names below. gFlowerAScore is never set, so it
        // keeps its default of 1.
        assertArrayEquals(new int[]{3, 2, 1, 4, 1, 0, 1500, 0, 0, 1, 1, 0, 1},
                fields(second, "gScoreType", "gPlayFirst", "gPageOrderByMethod", "gSortMethodStyle", "gWinnerTransparentCard",
                        "gUserChooseClickAnimationType", "gThrowSpeed", "gVoteDialogStatus", "gSpadeAScore", "gFlowerAScore",
                        "gDoubleFiveScore", "gZeroWinner", "gMapOption"));
        // Only players 1 to 3 are compared, since the empty name at index 0 was not checked on
        // reload.
        assertArrayEquals(new String[]{"Ann", "Bob", "Cy"}, Arrays.copyOfRange(Game.<String[]>get(second, "gPlayerName"), 1, 4));
        // All four voice types were saved, including your own (index 0).
        assertArrayEquals(new int[]{6, 3, 2, 0}, Game.<int[]>get(second, "gPlayerVoiceType"));

        // The saved row is then updated in place
        Game.set(second, "gCurrentScore", 260);
        // The second start changes a few values, and the third start must see those changes.
        Game.set(second, "gThrowSpeed", 300);
        Game.<String[]>get(second, "gPlayerName")[2] = "Dee";
        leave(second);
        mainProgram third = Game.launch();
        assertEquals(260, (int) Game.<Integer>get(third, "gCurrentScore"));
        assertEquals(300, (int) Game.<Integer>get(third, "gThrowSpeed"));
        assertEquals("Dee", Game.<String[]>get(third, "gPlayerName")[2]);
        // Values that were not touched keep what the first start saved.
        assertEquals(3, (int) Game.<Integer>get(third, "gScoreType"));

        // A saved row that has not yet cleared the custom pictures clears them on one start only
        dbPreferenceAdapter db = new dbPreferenceAdapter(third, Game.get(third, "gPreferenceDB"), null, Game.get(third, "gVersion"));
        // Setting old_files_to_blob_save to 0 marks the row as not yet cleared, so the next start
        // deletes stored pictures.
        db.getWritableDatabase().execSQL("update preferenceSetup set old_files_to_blob_save = 0");
        db.insertCutomPic(1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        mainProgram fourth = Game.launch();
        // The fourth start clears picture 1 and marks the row.
        assertNull(CardLookTest.storedPicture(fourth, 1));
        db.insertCutomPic(2, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        db.close();
        // A picture stored after that clearing survives the next start, so the clearing happened
        // once only.
        assertNotNull(CardLookTest.storedPicture(Game.launch(), 2));
    }

    // ---- helpers

    /** Back key, then OK on the question to return home. */
    private static void leave(mainProgram game) {
        Game.key(game, KeyEvent.KEYCODE_BACK);
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        // OK on the leave question finishes the activity.
        assertTrue(game.isFinishing());
    }

    private static String rowText(ListView rows, int row) {
        StringBuilder text = new StringBuilder();
        // A fresh row view with no recycled view is built, so the text comes from the adapter's
        // current data.
        collectText(rows.getAdapter().getView(row, null, rows), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView) {
            // Each TextView's text is added with a newline. Groups are walked depth first in child
            // order.
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static void check(ListView list, int position) {
        // A fresh view for the position is passed with the click, as a real list tap would pass
        // one.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    /** Places in your hand of the cards that pair with a table card: ranks adding up to ten, or the same 10, J, Q or K. */
    private static List<Integer> fitting(mainProgram game) {
        int[] hand = Game.<int[][]>get(game, "gPageNum")[0];
        int last = Game.<int[]>get(game, "gPageOrder")[0];
        List<Integer> places = new ArrayList<>();
        for (int j = 0; j <= last; j++) {
            for (int table : Game.<int[]>get(game, "gLevelNum")) {
                // Ranks run from 1 (A) to 13 (K). For example, hearts 9 (21) gives 9 and spade A
                // (39) gives 1, and together they make ten.
                int a = hand[j] % 13 + 1;
                int b = table % 13 + 1;
                // Empty table places (-1) are skipped. A pair of 10s counts through the equal-rank
                // test even though the ranks add to 20.
                if (table != -1 && (a + b == 10 || (a >= 10 && a == b))) {
                    places.add(j);
                    // The loop stops at the first fitting table card, so each place is listed
                    // once.
                    break;
                }
            }
        }
        return places;
    }

    private static void assertRaised(mainProgram game, List<Integer> places) {
        int[] hand = Game.<int[][]>get(game, "gPageNum")[0];
        ImageView[] cards = Game.get(game, "gPage");
        int raisedY = Game.get(game, "gPersonStandInY");
        int restY = Game.get(game, "gPersonOriginalY");
        for (int j = 0; j <= Game.<int[]>get(game, "gPageOrder")[0]; j++) {
            int top = ((RelativeLayout.LayoutParams) cards[hand[j]].getLayoutParams()).topMargin;
            // A card must be at raised height only if its place is listed. An empty list therefore
            // means every card rests.
            assertEquals("card place " + j, places.contains(j) ? raisedY : restY, top);
        }
    }

    /** Suit order 4 is hearts, clubs, spades, diamonds (suit = card / 13), each by rank. */
    private static void assertSortedBySuitOrder4(mainProgram game) {
        // suitKey is indexed by suit, giving clubs 1, hearts 0, diamonds 3 and spades 2.
        int[] suitKey = {1, 0, 3, 2};
        int[] hand = Game.<int[][]>get(game, "gPageNum")[0];
        int last = Game.<int[]>get(game, "gPageOrder")[0];
        for (int j = 1; j <= last; j++) {
            // Each key is suitKey times 13 plus rank, and it must rise strictly along the hand.
            // For example, hearts K (25) keys 12 and club A (0) keys 13, so hearts K comes first.
            assertTrue(suitKey[hand[j - 1] / 13] * 13 + hand[j - 1] % 13 < suitKey[hand[j] / 13] * 13 + hand[j] % 13);
        }
    }

    private static int[] fields(mainProgram game, String... names) {
        int[] values = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each named field is unboxed in order, so callers must list the expected values in
            // the same order as the names.
            values[i] = Game.<Integer>get(game, names[i]);
        }
        return values;
    }
}
