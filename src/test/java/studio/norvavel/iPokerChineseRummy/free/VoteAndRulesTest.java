/*
 * Drives the floating buttons, the drawer and the options menu through the Game and Frames
 * helpers, then reads the game's private fields to see what each action changed. g_time counts
 * deals: 1 after the first start and one more per restart. gVoteDialogStatus reads 1 after a vote
 * is turned down, 3 from continue until the restart, and 0 once the vote is hidden. tap follows
 * each click with Frames.run(null, 0) before any check reads state.
 */
package studio.norvavel.iPokerChineseRummy.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import studio.norvavel.library.music.MyMusic;

/**
 * The restart with a vote (fab refresh), the game rules (fab game-ruler, sidebar
 * 8) and the music (fab music, options menu); then the vote's rules: passing and continuing.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteAndRulesTest {

    @Test
    public void refreshAsksTheComputerPlayersAndHiddenVoteRestartsAtOnce() {
        mainProgram game = startOnYourTurn();
        tap(game, "fabRefresh");

        AlertDialog vote = Game.dialog();
        View view = Game.get(game, "gVoteDialogView");
        assertTrue(vote.isShowing());
        // The vote dialog's title is the refresh label followed by " ?".
        assertEquals(game.getString(R.string.label_refresh) + " ?", shadowOf(vote).getTitle().toString());
        String[] names = Game.get(game, "gPlayerName");
        // The dialog names the players from gPlayerName, and each of the three computer players'
        // say lines must carry some text.
        assertEquals(names[3], ((TextView) view.findViewById(R.id.player3_name)).getText().toString());
        for (int id : new int[] {R.id.player1_say, R.id.player2_say, R.id.player3_say}) {
            assertFalse(((TextView) view.findViewById(id)).getText().toString().isEmpty());
        }

        ((CheckBox) view.findViewById(R.id.vote_dialog_hide)).setChecked(true);
        // With hide checked, continue restarts the round; the loop polls in steps of 50 for at
        // most 100 rounds, so a dialog that never closes fails the next assert.
        view.findViewById(R.id.refresh_continue_button).performClick();
        // the dialog closes after the restart, once its task has slept a quarter second
        for (int i = 0; i < 100 && vote.isShowing(); i++) {
            Frames.run(game, 50);
        }
        assertFalse(vote.isShowing());
        // g_time 2 is the first deal plus this restart; status 0 records that the vote is now
        // hidden.
        assertEquals(2, (int) Game.<Integer>get(game, "g_time"));
        assertEquals(0, (int) Game.<Integer>get(game, "gVoteDialogStatus"));

        // the vote is off now: the next refresh deals again without a dialog
        Game.untilYourTurn(game);
        tap(game, "fabRefresh");
        Frames.run(game, 1500);
        // The same view object shows that no new vote dialog was built, while g_time 3 confirms
        // the deal still happened.
        assertSame(view, Game.get(game, "gVoteDialogView"));
        assertEquals(3, (int) Game.<Integer>get(game, "g_time"));
    }

    @Test
    public void gameRuleSwitchesChangeOnYourTurnAndAreRefusedOnAnother() {
        mainProgram game = startOnYourTurn();
        // fields and ids pair by index; a field holds 1 when its switch is on, so flipping each
        // switch must turn it into 1 - before, e.g. gMapOption 0, then unchecked, toggled, saved
        // as 1.
        String[] fields = {"gSpadeAScore", "gFlowerAScore", "gDoubleFiveScore", "gZeroWinner", "gMapOption"};
        int[] ids = {R.id.switch_spade_a, R.id.switch_flower_a, R.id.switch_double_five, R.id.switch_zero_winner, R.id.switch_map};
        int[] before = new int[5];
        tap(game, "fabGameRuler");
        View rules = shadowOf(Game.dialog()).getView();
        for (int i = 0; i < 5; i++) {
            before[i] = Game.<Integer>get(game, fields[i]);
            Switch s = rules.findViewById(ids[i]);
            assertEquals(fields[i], before[i] == 1, s.isChecked());
            s.setChecked(!s.isChecked());
        }
        // The changes are only read back after the positive button, which stores all five
        // switches.
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        for (int i = 0; i < 5; i++) {
            assertEquals(fields[i], 1 - before[i], (int) Game.<Integer>get(game, fields[i]));
        }

        // a computer player's turn: the drawer row only explains why it can't open
        Game.set(game, "gPlayer", 2);
        Game.sidebar(game, 8);
        assertEquals(game.getString(R.string.message_game_rule_can_not_open, game.getString(R.string.func_game_ruler)),
                shadowOf(Game.dialog()).getMessage().toString());
        assertNull(shadowOf(Game.dialog()).getView());
    }

    @Test
    public void musicFromTheFabAndTheMenuPlaysTheChoice() {
        // Every media source reports a 60000 duration and no preparation delay, so the chosen
        // track can start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        mainProgram game = Game.firstStart();
        tap(game, "fabMusic");
        // Row 2 is checked at a first start; the row index chosen becomes gMusicType, so row 3
        // gives 3, plays, and closes the list.
        assertEquals(2, Game.dialog().getListView().getCheckedItemPosition());
        Game.clickRow(3);
        assertEquals(3, (int) Game.<Integer>get(game, "gMusicType"));
        assertNotNull(MyMusic.mp);
        assertTrue(MyMusic.mp.isPlaying());
        assertFalse(Game.dialog().isShowing());

        // Menu item 20 opens the same list with the current type checked; row 0 stops the music
        // and leaves MyMusic.mp null.
        game.onOptionsItemSelected(new RoboMenuItem(20));
        assertEquals(3, Game.dialog().getListView().getCheckedItemPosition());
        Game.clickRow(0);
        assertEquals(0, (int) Game.<Integer>get(game, "gMusicType"));
        assertNull(MyMusic.mp);
    }

    /**
     * Two or more yes votes pass: only the continue button, labelled as passed. Fewer offer cancel
     * too, which keeps the round and asks again next time; continue deals again and the next
     * refresh asks again. The votes are random, so the dialog is opened until both cases showed.
     */
    @Test
    public void twoYesVotesPassAndFewerOfferCancelOrContinue() {
        mainProgram game = startOnYourTurn();
        boolean passSeen = false;
        boolean failSeen = false;
        // The votes are random, so the loop gives them up to 40 refreshes and stops as soon as
        // both a pass and a fail were seen.
        for (int i = 0; i < 40 && !(passSeen && failSeen); i++) {
            tap(game, "fabRefresh");
            View view = Game.get(game, "gVoteDialogView");
            boolean[] votes = Game.get(game, "gVote");
            // yes counts the three computer players' votes in gVote.
            int yes = (votes[0] ? 1 : 0) + (votes[1] ? 1 : 0) + (votes[2] ? 1 : 0);
            View cancel = view.findViewById(R.id.refresh_cancel_button);
            String continueText = ((TextView) view.findViewById(R.id.refresh_continue_button)).getText().toString();
            if (yes >= 2) {
                passSeen = true;
                assertEquals(View.GONE, cancel.getVisibility());
                assertEquals(game.getString(R.string.label_refresh_pass), continueText);
                // A passed vote has no cancel button, so the dialog is cancelled directly; either
                // way the round must stay, with status 1 and g_time 1.
                Game.dialog().cancel();
            } else {
                failSeen = true;
                assertEquals(View.VISIBLE, cancel.getVisibility());
                assertEquals(game.getString(R.string.label_refresh_continue), continueText);
                cancel.performClick();
            }
            Frames.run(null, 0);
            assertFalse(Game.dialog().isShowing());
            assertEquals(1, (int) Game.<Integer>get(game, "gVoteDialogStatus"));
            assertEquals(1, (int) Game.<Integer>get(game, "g_time"));
        }
        assertTrue(passSeen && failSeen);

        // Continue sets status 3 at once; the restart then brings g_time to 2 and status back to
        // 1.
        tap(game, "fabRefresh");
        View view = Game.get(game, "gVoteDialogView");
        view.findViewById(R.id.refresh_continue_button).performClick();
        assertEquals(3, (int) Game.<Integer>get(game, "gVoteDialogStatus"));
        Frames.run(game, 1500);
        assertEquals(2, (int) Game.<Integer>get(game, "g_time"));
        assertEquals(1, (int) Game.<Integer>get(game, "gVoteDialogStatus"));
        Game.untilYourTurn(game);
        tap(game, "fabRefresh");
        assertTrue(Game.dialog().isShowing());
        // A new vote view is built each time the vote is asked, unlike the hidden case where the
        // view stayed the same.
        assertTrue(Game.get(game, "gVoteDialogView") != view);
    }

    /**
     * A first start, then play runs on until it is the user's turn, where refresh and the rule
     * switches apply.
     */
    private static mainProgram startOnYourTurn() {
        mainProgram game = Game.firstStart();
        Game.untilYourTurn(game);
        return game;
    }

    private static void tap(mainProgram game, String fab) {
        Game.<View>get(game, fab).performClick();
        Frames.run(null, 0);
    }
}
