package studio.norvavel.iPokerChineseRummy.free;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The rule under the card order setting: SortUserPokerCards under each order method (by rank, by
 * suit) and each of the four suit orders. A card is suit * 13 + rank, suits 0-3, rank 0 the ace.
 */
@RunWith(RobolectricTestRunner.class)
public class SortTest {

    // 6 spades, K clubs, A hearts, 2 spades, A clubs, 6 diamonds
    private static final int[] HAND = {44, 12, 13, 40, 0, 31};

    @Test
    public void handsSortByRankOrSuitInEachSuitOrder() {
        mainProgram game = Game.launch();
        // By rank: equal ranks follow the suit order (1: 0123, 2: 1023, 3: 0132, 4: 1032)
        assertArrayEquals(new int[]{0, 13, 40, 31, 44, 12}, sorted(game, 0, 1, 5));
        assertArrayEquals(new int[]{13, 0, 40, 31, 44, 12}, sorted(game, 0, 2, 5));
        assertArrayEquals(new int[]{0, 13, 40, 44, 31, 12}, sorted(game, 0, 3, 5));
        assertArrayEquals(new int[]{13, 0, 40, 44, 31, 12}, sorted(game, 0, 4, 5));
        // By suit, then rank
        assertArrayEquals(new int[]{0, 12, 13, 31, 40, 44}, sorted(game, 1, 1, 5));
        assertArrayEquals(new int[]{13, 0, 12, 31, 40, 44}, sorted(game, 1, 2, 5));
        assertArrayEquals(new int[]{0, 12, 13, 40, 44, 31}, sorted(game, 1, 3, 5));
        assertArrayEquals(new int[]{13, 0, 12, 40, 44, 31}, sorted(game, 1, 4, 5));
        // A hand down to four cards: the places after its last card stay as they are
        assertArrayEquals(new int[]{12, 13, 40, 44, 0, 31}, sorted(game, 1, 1, 3));
    }

    private static int[] sorted(mainProgram game, int method, int suitOrder, int lastPlace) {
        Game.set(game, "gPageOrderByMethod", method);
        Game.set(game, "gSortMethodStyle", suitOrder);
        Game.<int[]>get(game, "gPageOrder")[1] = lastPlace;
        int[] hand = Game.<int[][]>get(game, "gPageNum")[1];
        System.arraycopy(HAND, 0, hand, 0, HAND.length);
        ReflectionHelpers.callInstanceMethod(game, "SortUserPokerCards", ClassParameter.from(int.class, 1));
        return hand.clone();
    }
}
