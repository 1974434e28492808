/*
 * Each test starts the game with Game.firstStart, edits through the player dialogs by clicking
 * their views and buttons, then checks gPlayerName and gPlayerVoiceType. Both are indexed by
 * player, with 0 for you. The editing tests set GameRule.gDefinePlayerUnlocked to 1 first; in the
 * lock test, where it is left unset, a face tap shows only a message. Picture picking, cropping
 * and lookup of a stored picture come from CardLookTest. After player 1's picture is saved, the
 * picture is found under the key -11.
 */
package studio.norvavel.iPokerChineseRummy.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;

/**
 * The players, from a tap on a computer player's face (name, voice, picture, reset) and
 * from sidebar 6 (all players' names and voices, with a voice preview); then the lock of the free
 * build until the unlock score.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    @Test
    @Config(shadows = CardLookTest.SelfSetMatrix.class)
    public void faceTapEditsNameVoiceAndPictureAndDefaultResetsThem() throws Exception {
        mainProgram game = Game.firstStart();
        // Unlocking directly makes the face tap open the editor, not the lock message.
        GameRule.gDefinePlayerUnlocked = 1;
        ImageView[] faces = Game.get(game, "gFace");
        faces[1].performClick();
        // The editor is the dialog's custom view. Its name and voice are set before the picture is
        // chosen.
        View editor = shadowOf(Game.dialog()).getView();
        ((EditText) editor.findViewById(R.id.peopleName)).setText("Ada");
        ((Spinner) editor.findViewById(R.id.peopleVoice)).setSelection(6);

        // the picture: the system's image chooser, then the crop screen
        editor.findViewById(R.id.peopleImage).performClick();
        Bitmap cropped = CardLookTest.pickAndCrop(game, 3);
        // The image button now shows the cropped bitmap at its width.
        assertEquals(cropped.getWidth(), Game.bitmap(editor.findViewById(R.id.peopleImage)).getWidth());

        // OK saves the name, the voice selection and the picture together.
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Ada", Game.<String[]>get(game, "gPlayerName")[1]);
        assertEquals(6, Game.<int[]>get(game, "gPlayerVoiceType")[1]);
        assertNotNull(CardLookTest.storedPicture(game, -11));
        // the stored picture comes back with rounded corners and a shadow around it
        assertTrue(Game.bitmap(faces[1]).getWidth() > cropped.getWidth());

        faces[1].performClick();
        // The neutral button resets player 1 to defaults. The name becomes the player string plus
        // " 1" and the stored picture is removed.
        Game.clickButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(game.getString(R.string.player) + " 1", Game.<String[]>get(game, "gPlayerName")[1]);
        assertNull(CardLookTest.storedPicture(game, -11));
        // With no stored picture, the face falls back to the player1 drawable at its plain width.
        assertEquals(BitmapFactory.decodeResource(game.getResources(), R.drawable.player1).getWidth(),
                Game.bitmap(faces[1]).getWidth());
    }

    @Test
    public void drawerDialogSetsEveryPlayersNameAndVoiceAfterAPreview() {
        mainProgram game = Game.firstStart();
        // A media info of 1000 ms is given for any source, so the shadow player can prepare and
        // start the preview.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        GameRule.gDefinePlayerUnlocked = 1;
        Game.sidebar(game, 6);
        View view = shadowOf(Game.dialog()).getView();
        // Once unlocked, the lock image over the editor is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.lockPeopleEditImage).getVisibility());
        ((EditText) view.findViewById(R.id.peopleName2)).setText("Bo");
        ((EditText) view.findViewById(R.id.peopleName3)).setText("Cy");
        ((Spinner) view.findViewById(R.id.peopleVoice0)).setSelection(3);
        ((Spinner) view.findViewById(R.id.peopleVoice3)).setSelection(2);
        CheckBox voices = view.findViewById(R.id.peopleVoiceCheck);
        // The voice check is flipped from whatever it starts as, so the save is proven either way.
        voices.setChecked(!voices.isChecked());

        // The preview button for player 3 plays the voice chosen in that row's spinner, 2.
        view.findViewById(R.id.voicePlay3).performClick();
        assertEquals(2, (int) Game.<Integer>get(game, "gVoicePlayType"));
        MediaPlayer preview = Game.get(game, "gMp");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(preview).getState());

        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        String[] names = Game.get(game, "gPlayerName");
        int[] voiceTypes = Game.get(game, "gPlayerVoiceType");
        assertEquals("Bo", names[2]);
        assertEquals("Cy", names[3]);
        assertEquals(3, voiceTypes[0]);
        assertEquals(2, voiceTypes[3]);
        // The saved voice flag follows the check box.
        assertEquals(voices.isChecked(), Game.<Boolean>get(game, "gPlayerVoiceFlag"));
    }

    /**
     * Under the unlock score a face tap only tells the score to reach and the drawer dialog can't
     * edit; a later start with that score saved opens the editor.
     */
    @Test
    public void playersStayLockedUntilTheUnlockScore() {
        mainProgram game = Game.firstStart();
        ImageView[] faces = Game.get(game, "gFace");
        // Face 2 is a computer player. Before the unlock score, the tap gives a plain message
        // dialog with no custom view.
        faces[2].performClick();
        assertNull(shadowOf(Game.dialog()).getView());
        // The message includes the score needed to unlock.
        assertTrue(shadowOf(Game.dialog()).getMessage().toString().contains("" + GameRule.gDefinePlayerAutoUnlockScore));

        Game.sidebar(game, 6);
        View view = shadowOf(Game.dialog()).getView();
        assertFalse(view.findViewById(R.id.peopleName2).isEnabled());
        assertFalse(view.findViewById(R.id.peopleVoice2).isEnabled());
        // In the locked drawer dialog, the fields are disabled and OK is hidden, so only the
        // negative button closes it.
        assertEquals(View.GONE, Game.dialog().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        Game.clickButton(AlertDialog.BUTTON_NEGATIVE);

        // Setting the score to exactly the unlock score is enough: reaching it counts.
        Game.set(game, "gCurrentScore", GameRule.gDefinePlayerAutoUnlockScore);
        game.onBackPressed();
        // The new launch reads the saved score back, and the face tap then opens the editor filled
        // with that player's name.
        mainProgram later = Game.launch();
        Game.<ImageView[]>get(later, "gFace")[2].performClick();
        View editor = shadowOf(Game.dialog()).getView();
        assertNotNull(editor);
        assertEquals(Game.<String[]>get(later, "gPlayerName")[2],
                ((EditText) editor.findViewById(R.id.peopleName)).getText().toString());
    }
}
