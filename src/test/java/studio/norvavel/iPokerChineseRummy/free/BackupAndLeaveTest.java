/*
 * Robolectric tests that drive the main activity through the Game and Frames helpers. One saves a
 * backup, starts a fresh game and checks that reading the backup restores score and unlocks; one
 * checks the two routes that start a VIEW intent; one walks the back key through drawer, floating
 * menu, leave prompt and interstitial loading dialog. The PokerCard flags and
 * MyMusic.gAllowCheckMusicFlag are static and outlive an activity, so a fresh start must reset the
 * flags, which the first test checks.
 */
package studio.norvavel.iPokerChineseRummy.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.github.clans.fab.FloatingActionMenu;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.music.MyMusic;

/** Back up and read back the game data, other apps, leave the game. */
@RunWith(RobolectricTestRunner.class)
public class BackupAndLeaveTest {

    @After
    public void musicCheckBackOn() {
        // The leave test ends with this flag false, so it is set back here so that the next test
        // starts with it true.
        MyMusic.gAllowCheckMusicFlag = true;
    }

    @Test
    public void backupIsReadBackAndAppliedInAFreshStart() {
        mainProgram game = Game.firstStart();
        Game.set(game, "gCurrentScore", 700);
        // Three unlocks from different groups are turned on so that the read-back can be told
        // apart from the defaults; gCardTypeLight1Flag stays 0 as a control.
        PokerCard.gCardTypeNightFlag[0] = 1;
        PokerCard.gCardStyleFireFlag[0] = 1;
        PokerCard.gCardNumPinkLightSugarFlag[0] = 1;
        Game.sidebar(game, 17);
        AlertDialog backup = Game.dialog();
        backup.findViewById(R.id.gameBackupSave).performClick();
        assertFalse(backup.isShowing());
        game.finish();

        // A fresh start, as on a new device: the start score and everything locked
        mainProgram fresh = Game.firstStart();
        // 100 is the first-run starting score, which shows the fresh start did not carry the old
        // score over.
        assertEquals(100, (int) Game.<Integer>get(fresh, "gCurrentScore"));
        assertEquals(0, PokerCard.gCardTypeNightFlag[0]);
        Game.sidebar(fresh, 17);
        Game.dialog().findViewById(R.id.gameBackupRead).performClick();
        // The loop advances 100 ms of frames at a time, for up to 5000 ms, and stops as soon as
        // the score reaches 700, because the read-back may finish after some frames.
        for (int t = 0; t < 5000 && (int) Game.<Integer>get(fresh, "gCurrentScore") != 700; t += 100) {
            Frames.run(fresh, 100);
        }

        assertEquals(700, (int) Game.<Integer>get(fresh, "gCurrentScore"));
        // Reading back also raises the best score to the restored value.
        assertEquals(700, (int) Game.<Integer>get(fresh, "gMaxScore"));
        assertTrue(fresh.getTitle().toString().contains("700"));
        assertArrayEquals(new int[]{1, 1, 1, 0},
                new int[]{PokerCard.gCardTypeNightFlag[0], PokerCard.gCardStyleFireFlag[0], PokerCard.gCardNumPinkLightSugarFlag[0],
                        PokerCard.gCardTypeLight1Flag[0]});
    }

    @Test
    public void otherAppsOpensTheStoreFromTheDrawerAndTheOptionsMenu() {
        mainProgram game = Game.firstStart();

        Game.sidebar(game, 18);
        // getNextStartedActivity takes intents in the order they were started, so calling it right
        // after each action returns that action's intent.
        Intent fromDrawer = shadowOf(game).getNextStartedActivity();
        game.onOptionsItemSelected(new RoboMenuItem(990));
        Intent fromMenu = shadowOf(game).getNextStartedActivity();

        for (Intent store : new Intent[]{fromDrawer, fromMenu}) {
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // Only the action and a non-null URI are checked; the address itself is not.
            assertTrue(store.getData() != null);
        }
    }

    @Test
    public void backKeyClosesTheDrawerThenTheFabMenuThenAsksAndLeavesThroughTheInterstitial() {
        mainProgram game = Game.firstStart();
        AlertDialog rules = Game.dialog();
        DrawerLayout drawer = game.findViewById(R.id.slideMenuLayout);
        ListView rows = game.findViewById(R.id.slideMenuList);
        FloatingActionMenu fab = game.findViewById(R.id.fabMenu);

        Game.key(game, KeyEvent.KEYCODE_MENU);
        assertTrue(drawer.isDrawerOpen(rows));
        // The first back key only closes the drawer; the rules dialog from the start remains open.
        Game.key(game, KeyEvent.KEYCODE_BACK);
        assertFalse(drawer.isDrawerOpen(rows));

        ReflectionHelpers.<View>getField(fab, "mMenuButton").performClick();
        // 500 ms of frames lets the menu finish opening before isOpened is read.
        Frames.run(game, 500);
        assertTrue(fab.isOpened());
        Game.key(game, KeyEvent.KEYCODE_BACK);
        assertFalse(fab.isOpened());
        // Comparing by reference proves the back key closed the menu without opening another
        // dialog.
        assertTrue(Game.dialog() == rules);

        Game.key(game, KeyEvent.KEYCODE_BACK);
        AlertDialog ask = Game.dialog();
        assertEquals(game.getString(studio.norvavel.library.R.string.library_return_home), shadowOf(ask).getMessage().toString());
        // The prompt alone does not end the activity; only the positive button starts the exit.
        assertFalse(game.isFinishing());

        // The interstitial is on in the saved settings
        Game.set(game, "gAdMobInterstitialShowFlag", 1);
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);

        AlertDialog loading = Game.dialog();
        assertEquals(game.getString(R.string.label_interstitial_progress_title), shadowOf(loading).getTitle().toString());
        // The loading dialog is already closed when checked, and the music flag is left false
        // while the activity finishes.
        assertFalse(loading.isShowing());
        // Shown: it held the music back
        assertFalse(MyMusic.gAllowCheckMusicFlag);
        assertTrue(game.isFinishing());
    }
}
