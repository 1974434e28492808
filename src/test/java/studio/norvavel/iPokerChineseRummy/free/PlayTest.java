/*
 * Each test builds a game with dealt, or for the direct scoring and computer checks with a plain
 * Game.launch. It then drives play by clicking the card view for a card number, and reads or
 * writes the activity's private fields by name through Game.get and Game.set. The hands sit in
 * gPageNum, one row per player, with gPageOrder holding each row's last used place. The table is
 * gLevelNum, where -1 marks an empty place, and the undrawn cards are the gCardAssign list. dealt
 * and swap move known cards into place while keeping these three stores and the screen layout in
 * step, so each assertion rests on fixed cards rather than on the shuffle.
 */
package studio.norvavel.iPokerChineseRummy.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;

/**
 * Playing a card, the computer turns and scoring; then the score rules under
 * each switch, the map rule's refusal of a discard and the computer's choice by AI level. Cards
 * are numbered 0-51: suit (clubs, hearts, diamonds, spades) times 13 plus rank index (0 is A).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void tappedCardPairsWithTheTableThenADeckCardIsTurned() {
        mainProgram game = dealt();
        List<Integer> deck = Game.get(game, "gCardAssign");
        // 52 cards, less four hands of six and four table cards, leaves 24 in the deck.
        assertEquals(24, deck.size());

        // Card 21 is hearts 9 (suit 1 times 13, plus rank index 8), and it pairs with spade A (39)
        // on the table because the ranks add up to ten.
        tap(game, 21);
        ImageView prompt = Game.get(game, "gGamePromptImage");
        Game.until(game, () -> prompt.getVisibility() == View.VISIBLE);
        // Hearts 9 scores 10 and spade A scores 30, so the pair is worth 40 and the 40 prompt
        // image is shown. The resource id is read by reflection from the view's field.
        assertEquals(R.drawable.wow_score_40, (int) ReflectionHelpers.<Integer>getField(prompt, "mResource"));
        // A count of 2 means both cards of the pair have been thrown.
        Game.until(game, () -> Game.<Integer>get(game, "gThrowTol") == 2);

        int[][] thrown = Game.get(game, "gThrowPage");
        // Row 0 of the thrown pages holds the card you played first, then the table card it took.
        assertEquals(21, thrown[0][0]);
        assertEquals(39, thrown[0][1]);
        assertFalse(contains(Game.get(game, "gLevelNum"), 39));
        // Last used place 4 means five cards are left in your hand.
        assertEquals(4, (int) Game.<int[]>get(game, "gPageOrder")[0]);
        // Only places 0 to 4 are still in use after the play, so place 5 is cut off before the
        // check.
        assertFalse(contains(Arrays.copyOf(Game.<int[][]>get(game, "gPageNum")[0], 5), 21));
        Game.until(game, () -> Game.<Integer>get(game, "gPlayer") == 1);
        // Player 1's turn comes only after a deck card is turned, which is why the deck is one
        // card shorter.
        assertEquals(23, deck.size());
    }

    @Test
    public void computersPlayTheirTurnsAndHandBackToThePlayer() {
        mainProgram game = dealt();
        tap(game, 21);
        // The test waits for player 3 before waiting for player 0. Waiting only for player 0 could
        // pass at once, before any computer had played.
        Game.until(game, () -> Game.<Integer>get(game, "gPlayer") == 3);
        Game.until(game, () -> Game.<Integer>get(game, "gPlayer") == 0);

        int[] lastIndex = Game.get(game, "gPageOrder");
        for (int player = 1; player <= 3; player++) {
            // Each computer holds five cards after one play.
            assertEquals(4, lastIndex[player]);
        }
        // The player and the three computers each turned one deck card: 24 - 4 = 20.
        assertEquals(20, Game.<List<Integer>>get(game, "gCardAssign").size());
        assertTrue(game.findViewById(R.id.fabRefresh).isEnabled());
    }

    @Test
    public void pairScoreFollowsTheRuleSwitchOnTheFaceBadge() {
        // Clicking switch_spade_a on the rule dialog turns the spade A score off, from its default
        // of on.
        mainProgram game = dealt(R.id.switch_spade_a);

        tap(game, 21);
        Game.until(game, () -> Game.<Integer>get(game, "gThrowTol") == 2);
        // hearts 9 scores 10, and spade A nothing with its switch off
        assertEquals(10, Game.<int[]>get(game, "gTolNum")[0]);
        // The score is also shown as text on player 0's face badge.
        assertEquals("10", Game.<TextView[]>get(game, "gFaceThrowNum")[0].getText().toString());
    }

    @Test
    public void cardAndPairScoresFollowTheRuleSwitches() {
        mainProgram game = Game.launch();
        // defaults: spade A and club A on, double five off
        assertEquals(40, score(game, 0));
        // Each expected number below is traced from a card number: 39 is spade A, 13 is hearts A,
        // 22 is hearts 10, 25 is hearts K, 20 is hearts 8, 27 is diamonds 2, 12 is club K and 43
        // is spades 5.
        assertEquals(30, score(game, 39));
        assertEquals(20, score(game, 13));
        assertEquals(10, score(game, 21));
        assertEquals(10, score(game, 22));
        assertEquals(10, score(game, 25));
        assertEquals(8, score(game, 20));
        // Diamonds 2 scores its rank, 2. Club K and spades 5 score nothing.
        assertEquals(2, score(game, 27));
        assertEquals(0, score(game, 12));
        assertEquals(0, score(game, 43));
        // Hearts 5 (17) and diamonds 5 (30) score 5 each, which adds up to 10 while the double
        // five rule is off.
        assertEquals(10, pair(game, 17, 30));
        // -1 stands for no second card, so only hearts A's 20 is counted.
        assertEquals(20, pair(game, 13, -1));

        Game.set(game, "gDoubleFiveScore", 1);
        // With double five on, the same two red fives score 40.
        assertEquals(40, pair(game, 17, 30));
        // Club 5 (4) with hearts 5 still scores only 5.
        assertEquals(5, pair(game, 4, 17));
        Game.set(game, "gSpadeAScore", 0);
        Game.set(game, "gFlowerAScore", 0);
        assertEquals(0, score(game, 39));
        // gFlowerAScore set to 0 takes club A's 40 away.
        assertEquals(0, score(game, 0));
    }

    @Test
    public void mapRuleRefusesADiscardWhileAnotherCardFits() {
        // dealt turns the map rule on by clicking switch_map.
        mainProgram game = dealt(R.id.switch_map);

        // a deck card that fits no table card takes the place of a hand card other than 21 and 26
        int[] hand = Game.<int[][]>get(game, "gPageNum")[0];
        int[] table = Game.get(game, "gLevelNum");
        List<Integer> deck = Game.get(game, "gCardAssign");
        int odd = -1;
        for (int card : deck) {
            if (!fits(game, card, table)) {
                odd = card;
                break;
            }
        }
        // The deck card replaces a hand card at the first place not holding 21 or 26. The two
        // fitting cards stay in the hand, so the discard is refused. For example, a hand starting
        // 26, 21 uses place 2.
        int slot = (hand[0] == 21 || hand[0] == 26) ? ((hand[1] == 21 || hand[1] == 26) ? 2 : 1) : 0;
        // The replaced hand card goes into the odd card's deck place, so every card is still held
        // exactly once.
        deck.set(deck.indexOf(odd), hand[slot]);
        hand[slot] = odd;

        tap(game, odd);
        AlertDialog refusal = Game.dialog();
        assertTrue(refusal.isShowing());
        assertEquals(game.getString(R.string.info_can_not_throw),
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        // After the refusal, the odd card is still off the table.
        assertFalse(contains(table, odd));
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);

        int[] raised = Game.get(game, "gPersonPageStandIn");
        ImageView[] cards = Game.get(game, "gPage");
        // The frames run after the dialog closes, so the hint animations are in place before they
        // are read.
        Frames.run(game, 100);
        for (int i = 0; i < 6; i++) {
            // A card counts as raised (1) and fading in with an alpha animation exactly when it
            // fits a table card.
            boolean legal = fits(game, hand[i], table);
            assertEquals(legal ? 1 : 0, raised[i]);
            assertEquals(legal, shadowOf(cards[hand[i]]).getAnimations().stream().anyMatch(a -> a instanceof AlphaAnimation));
        }

        // with the rule off the same tap discards the card onto the table
        Game.set(game, "gMapOption", 0);
        tap(game, odd);
        // Turning the map option off lets the same odd card be thrown to the table.
        assertTrue(contains(table, odd));
    }

    @Test
    public void computerPicksTheLowestPairAtLevelOneTheHighestAboveAndDiscardsBlackCardsFirst() {
        mainProgram game = Game.launch();
        Game.set(game, "gPlayer", 1);
        int[] hand = Game.<int[][]>get(game, "gPageNum")[1];
        int[] table = Game.get(game, "gLevelNum");
        int[] lastIndex = Game.get(game, "gPageOrder");
        // The table is emptied to -1 so that only the cards set below can pair.
        Arrays.fill(table, -1);
        // club 9 (0 points) on the table; club A pairs for 40, hearts A for 20
        table[0] = 8;
        hand[0] = 0;
        hand[1] = 13;
        // Last used place 1 gives computer 1 a two-card hand.
        lastIndex[1] = 1;

        Game.set(game, "gAILevel", 1);
        computerPlay(game);
        // Level 1 takes the lower pair: hearts A (13) for 20 points, together with table card 8.
        assertEquals(13, (int) Game.<Integer>get(game, "gPlayerVoiceNum"));
        assertEquals(8, (int) Game.<Integer>get(game, "gPlayerVoiceNum2"));
        Game.set(game, "gAILevel", 2);
        computerPlay(game);
        // Level 2 takes club A (0) for 40 points instead.
        assertEquals(0, (int) Game.<Integer>get(game, "gPlayerVoiceNum"));

        // nothing fits hearts K: clubs and spades 2-8 go first, the highest of them
        table[0] = 25;
        hand[0] = 14;
        hand[1] = 2;
        hand[2] = 5;
        // The hand is now hearts 2 (14), club 3 (2) and club 6 (5), all in places 0 to 2.
        lastIndex[1] = 2;
        computerPlay(game);
        // Club 6 is the highest of the black cards from 2 to 8, so it is thrown before club 3.
        // Hearts 2 is kept.
        assertEquals(5, (int) Game.<Integer>get(game, "gPlayerVoiceNum"));
        // -1 means no table card was taken.
        assertEquals(-1, (int) Game.<Integer>get(game, "gPlayerVoiceNum2"));
        assertTrue(contains(table, 5));
    }

    /**
     * A first run with the given switches of the game-rule dialog tapped, the player first (who
     * holds hearts 9 and diamonds A on a first deal) and auto prompt off; the table is then set to
     * spade A, diamonds 9, hearts K and clubs K.
     */
    static mainProgram dealt(int... switches) {
        mainProgram game = Game.launch();
        // gPlayFirst is set to 0 before the dialog is confirmed, so the first deal starts with
        // you.
        Game.set(game, "gPlayFirst", 0);
        GameRule.gAutoPrompt = 0;
        for (int id : switches) {
            Game.dialog().findViewById(id).performClick();
        }
        // OK on the rule dialog starts the deal. The frames then run so the hands and table are
        // filled before they are read.
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        Frames.run(game, 6000);
        int[] table = Game.get(game, "gLevelNum");
        int[] wanted = {39, 34, 25, 12};
        for (int i = 0; i < wanted.length; i++) {
            // Swapping each wanted card with whatever is at table place i puts it there. A card
            // already placed is never moved again, because later swaps only touch wanted[i] and
            // the card at place i. If the wanted card is already at place i, the swap changes
            // nothing.
            swap(game, wanted[i], table[i]);
        }
        return game;
    }

    /** Swaps two cards wherever they lie (a hand, the table or the deck) and their places on screen. */
    private static void swap(mainProgram game, int a, int b) {
        for (int[] cards : Game.<int[][]>get(game, "gPageNum")) {
            // Each card is exchanged in every hand row, so it does not matter which hand holds it.
            swapIn(cards, a, b);
        }
        swapIn(Game.get(game, "gLevelNum"), a, b);
        List<Integer> deck = Game.get(game, "gCardAssign");
        for (int i = 0; i < deck.size(); i++) {
            // A single pass exchanges a and b at each deck place without a temporary list.
            deck.set(i, deck.get(i) == a ? b : deck.get(i) == b ? a : deck.get(i));
        }
        ImageView[] views = Game.get(game, "gPage");
        ViewGroup.LayoutParams place = views[a].getLayoutParams();
        views[a].setLayoutParams(views[b].getLayoutParams());
        // The two views trade layout params, so each card is drawn where the other one was.
        views[b].setLayoutParams(place);
    }

    private static void swapIn(int[] cards, int a, int b) {
        for (int i = 0; i < cards.length; i++) {
            // The ternary exchanges a and b in one pass. Places holding other cards keep their
            // value.
            cards[i] = cards[i] == a ? b : cards[i] == b ? a : cards[i];
        }
    }

    static void tap(mainProgram game, int card) {
        // Views in gPage are indexed by card number, so a card is tapped wherever it lies.
        Game.<ImageView[]>get(game, "gPage")[card].performClick();
        Frames.run(null, 0);
    }

    private static boolean contains(int[] cards, int card) {
        for (int c : cards) {
            if (c == card) {
                return true;
            }
        }
        return false;
    }

    private static boolean fits(mainProgram game, int card, int[] table) {
        int[] map = Game.get(game, "gLevelNumMap");
        for (int t : table) {
            // A card fits when its rank index equals the gLevelNumMap entry for a table card's
            // rank. Empty places (-1) are skipped.
            if (t != -1 && card % 13 == map[t % 13]) {
                return true;
            }
        }
        return false;
    }

    private static int score(mainProgram game, int card) {
        // GetCardScore is private, so it is called by reflection with the card number.
        return ReflectionHelpers.callInstanceMethod(game, "GetCardScore", ClassParameter.from(int.class, card));
    }

    private static int pair(mainProgram game, int card1, int card2) {
        // GetCardsMapScore is called the same way. The tests pass -1 as the second card for a
        // single card.
        return ReflectionHelpers.callInstanceMethod(game, "GetCardsMapScore",
                ClassParameter.from(int.class, card1), ClassParameter.from(int.class, card2));
    }

    private static void computerPlay(mainProgram game) {
        // The computer play is run for player 1, whose hand and last place the test set.
        ReflectionHelpers.callInstanceMethod(game, "computerPlay", ClassParameter.from(int.class, 1));
    }
}
