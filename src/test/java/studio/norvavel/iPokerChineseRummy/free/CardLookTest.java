/*
 * Drives the card-look settings through the settings drawer and checks the static PokerCard fields
 * and the card ImageViews after each choice. Each test begins with Game.firstStart, which puts the
 * PokerCard and GameRule statics back to their load-time values. It then opens sidebar rows and
 * taps dialog rows or buttons. cardBitmap reads a card's shown bitmap from the game's gPage array
 * by reflection, so redraws are detected by bitmap identity. The custom-picture test chains the
 * chooser and crop screens with pickAndCrop and reads the saved blob back with storedPicture; it
 * needs SelfSetMatrix installed through @Config.
 */
package studio.norvavel.iPokerChineseRummy.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyMatrix;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.item.IconItemWithDelete;
import studio.norvavel.library.item.PrizeIconItem;

/**
 * Card resolution (sidebar 0), the custom card picture (sidebar 1) and card
 * type, style, number and front canvas (sidebar 2 to 5); then the prize exchange with enough and
 * with too little score.
 */
@RunWith(RobolectricTestRunner.class)
public class CardLookTest {

    @Test
    public void lowResolutionRedrawsEveryCard() {
        mainProgram game = Game.firstStart();
        Game.sidebar(game, 0);
        View view = shadowOf(Game.dialog()).getView();
        // The resolution dialog previews both sizes; their widths are the reference values for the
        // card bitmaps.
        int high = Game.bitmap(view.findViewById(R.id.resolutionHighImage)).getWidth();
        int low = Game.bitmap(view.findViewById(R.id.resolutionLowImage)).getWidth();
        assertTrue(low < high);
        // Before any choice, card 0 is drawn at the high preview's width.
        assertEquals(high, cardBitmap(game, 0).getWidth());

        // Tapping the low entry clears the static flag, closes the dialog and redraws all 52 cards
        // at the low width.
        view.findViewById(R.id.resolutionLow).performClick();
        assertFalse(PokerCard.gCardHighResolutionFlag);
        assertFalse(Game.dialog().isShowing());
        for (int card = 0; card < 52; card++) {
            assertEquals(low, cardBitmap(game, card).getWidth());
        }

        // a random style in the first round at low resolution, where the original style is out;
        // should the draw find no style, high resolution comes back after 20 s to end it
        Timer watchdog = new Timer(true);
        // The Timer was made as a daemon (true), so a pending task cannot keep the test JVM alive;
        // it runs on the timer's own thread.
        watchdog.schedule(new TimerTask() {
            @Override
            public void run() {
                PokerCard.gCardHighResolutionFlag = true;
            }
        }, 20000);
        Game.sidebar(game, 3);
        Game.clickRow(0);
        // Cancelled as soon as clickRow returns, so a late firing cannot switch resolution back
        // during the asserts.
        watchdog.cancel();
        // Row 0 is the random entry: the chosen value stays 0 while gUserCardStyle holds the drawn
        // style, which must be at most 1 here.
        assertEquals(0, PokerCard.gUserChooseCardStyle);
        assertTrue(PokerCard.gUserCardStyle <= 1);
    }

    @Test
    @Config(shadows = SelfSetMatrix.class)
    public void customPictureIsUnlockedPickedCroppedStoredAndDeleted() throws Exception {
        mainProgram game = Game.firstStart();
        // The score equals the unlock price exactly, so a single charge leaves 0, as checked
        // below.
        Game.set(game, "gCurrentScore", GameRule.gDefinePictureUnlockScore);
        Game.sidebar(game, 1);
        // OK on the unlock dialog charges the price and sets gCardTypeCustomFlag[0] to 1 before
        // the chooser opens.
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, (int) Game.<Integer>get(game, "gCurrentScore"));
        assertEquals(1, PokerCard.gCardTypeCustomFlag[0]);

        // Request code 1 must match the one the game used for the image chooser.
        Bitmap cropped = pickAndCrop(game, 1);

        assertEquals(game.getString(R.string.title_poker_define), shadowOf(Game.dialog()).getTitle().toString());
        // The card at gPageNum[0][0] is kept with its current bitmap so the redraw can be checked
        // by identity after confirming.
        int handCard = Game.<int[][]>get(game, "gPageNum")[0][0];
        Bitmap handFace = cardBitmap(game, handCard);
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        // Chosen entries sit one above the stored type: choice 25 is type 24, as choice 2 is type
        // 1 in the next test.
        assertEquals(25, PokerCard.gUserChooseCardType);
        assertEquals(24, PokerCard.gUserCardType);
        // The first stored picture gets sequence 1, which is also the key storedPicture reads
        // back.
        assertEquals(1, PokerCard.gCustomFileSeq);
        Bitmap stored = storedPicture(game, 1);
        assertEquals(cropped.getWidth(), stored.getWidth());
        assertEquals(cropped.getHeight(), stored.getHeight());
        // Face-up cards must get a new bitmap, while every face-down card keeps showing the one
        // shared background bitmap.
        boolean[] faceUp = Game.get(game, "gPageDisplay");
        assertTrue(faceUp[handCard]);
        assertNotSame(handFace, cardBitmap(game, handCard));
        for (int card = 0; card < 52; card++) {
            if (!faceUp[card]) {
                assertSame(PokerCard.gCardBackgroundBitmap, cardBitmap(game, card));
            }
        }
        assertTrue(PokerCard.gCardBackgroundBitmap.getWidth() > cropped.getWidth());

        // the next visit lists the stored picture with a delete button
        Game.sidebar(game, 1);
        // Two rows: the "new picture" entry plus one row for the single stored picture, labelled
        // by its sequence.
        ListView list = Game.dialog().getListView();
        assertEquals(2, list.getCount());
        assertEquals(game.getString(R.string.label_select_pic_new), ((IconItemWithDelete) list.getItemAtPosition(0)).text);
        assertEquals("1", ((IconItemWithDelete) list.getItemAtPosition(1)).text);
        // getView builds a fresh row; its last child is the delete button, and clicking it removes
        // the entry from the adapter and the stored blob.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
        row.getChildAt(row.getChildCount() - 1).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertNull(storedPicture(game, 1));
    }

    @Test
    public void typeStyleNumberAndCanvasChoicesRedrawEveryCard() {
        mainProgram game = Game.firstStart();
        Game.sidebar(game, 2);
        // The type dialog has one row per entry of gUserChooseCardTypeStr.
        assertEquals(PokerCard.gUserChooseCardTypeStr.length, Game.dialog().getListView().getCount());
        assertRedrawn(game, 2);
        assertEquals(2, PokerCard.gUserChooseCardType);
        assertEquals(1, PokerCard.gUserCardType);
        // gPageNum[1][0] is face down, so it still shows the shared background after the type
        // redraw.
        assertSame(PokerCard.gCardBackgroundBitmap, cardBitmap(game, Game.<int[][]>get(game, "gPageNum")[1][0]));

        Game.sidebar(game, 3);
        assertRedrawn(game, 2);
        assertEquals(1, PokerCard.gUserCardStyle);
        Game.sidebar(game, 4);
        // Number row 9 stores 8, keeping the one-above rule that style, type and canvas rows also
        // follow.
        assertRedrawn(game, 9);
        assertEquals(8, PokerCard.gUserCardNum);
        Game.sidebar(game, 5);
        assertRedrawn(game, 2);
        assertEquals(1, PokerCard.gUserFrontCanvas);
        // The chosen indexes are kept apart from the drawn values, so both sets are checked after
        // all four choices.
        assertEquals(2, PokerCard.gUserChooseCardStyle);
        assertEquals(9, PokerCard.gUserChooseCardNum);
        assertEquals(2, PokerCard.gUserChooseFrontCanvas);
    }

    /**
     * A locked entry with too little score only explains the price; with enough, cancel keeps
     * everything and OK charges the price once, unlocks and picks it. Style, type and number
     * entries each have their own exchange.
     */
    @Test
    public void prizeExchangeNeedsEnoughScoreAndChargesOnce() {
        mainProgram game = Game.firstStart();
        int price = GameRule.gGeneralUnlockScore;
        Game.set(game, "gCurrentScore", price - 1);
        Game.sidebar(game, 3);
        // State -1 marks a locked prize row.
        assertEquals(-1, ((PrizeIconItem) Game.dialog().getListView().getItemAtPosition(3)).state);
        Game.clickRow(3);
        AlertDialog refusal = Game.dialog();
        assertEquals(game.getString(R.string.label_title_prize_exchange), shadowOf(refusal).getTitle().toString());
        // Only the first line of the refusal text is compared, after "yyy" is replaced by the
        // price.
        assertTrue(shadowOf(refusal).getMessage().toString().startsWith(
                game.getString(R.string.message_prize_can_not_unlock).replace("yyy", "" + price).split("\n")[0]));
        // The refusal hides the negative button, leaving OK alone.
        assertEquals(View.GONE, refusal.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        // With one point too few, OK neither unlocks the style nor changes the score.
        assertEquals(0, PokerCard.gCardStyleFireFlag[0]);
        assertEquals(price - 1, (int) Game.<Integer>get(game, "gCurrentScore"));

        Game.set(game, "gCurrentScore", price);
        Game.sidebar(game, 3);
        Game.clickRow(3);
        Game.clickButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, PokerCard.gCardStyleFireFlag[0]);
        assertEquals(price, (int) Game.<Integer>get(game, "gCurrentScore"));
        Game.sidebar(game, 3);
        Game.clickRow(3);
        // OK charges exactly the price: the score goes from price to 0, and row 3 becomes chosen
        // style 3, drawn style 2.
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, PokerCard.gCardStyleFireFlag[0]);
        assertEquals(3, PokerCard.gUserChooseCardStyle);
        assertEquals(2, PokerCard.gUserCardStyle);
        assertEquals(0, (int) Game.<Integer>get(game, "gCurrentScore"));
        // The activity title shows the score label followed by "0 ".
        assertTrue(game.getTitle().toString().contains(game.getString(R.string.label_title_score) + "0 "));

        // unlocked now: picking it again costs nothing and asks nothing
        Game.sidebar(game, 3);
        AlertDialog styles = Game.dialog();
        assertEquals(1, ((PrizeIconItem) styles.getListView().getItemAtPosition(3)).state);
        Game.clickRow(3);
        // The same dialog is still the latest, so no exchange dialog was opened for an unlocked
        // row.
        assertSame(styles, Game.dialog());
        assertEquals(0, (int) Game.<Integer>get(game, "gCurrentScore"));

        // Twice the price pays for two unlocks, the sea type at row 6 and the black number at row
        // 10, ending at exactly 0.
        Game.set(game, "gCurrentScore", 2 * price);
        Game.sidebar(game, 2);
        Game.clickRow(6);
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, PokerCard.gCardTypeSeaFlag[0]);
        assertEquals(5, PokerCard.gUserCardType);
        Game.sidebar(game, 4);
        Game.clickRow(10);
        Game.clickButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, PokerCard.gCardNumBlackFlag[0]);
        assertEquals(9, PokerCard.gUserCardNum);
        assertEquals(0, (int) Game.<Integer>get(game, "gCurrentScore"));
    }

    /** Taps row of the list dialog and checks that every card got a new picture. */
    private static void assertRedrawn(mainProgram game, int row) {
        // Bitmaps are captured before the tap so each card can be compared by identity afterwards.
        Bitmap[] before = new Bitmap[52];
        for (int card = 0; card < 52; card++) {
            before[card] = cardBitmap(game, card);
        }
        Game.clickRow(row);
        // Every choice dialog must close after the row tap.
        assertFalse(Game.dialog().isShowing());
        for (int card = 0; card < 52; card++) {
            assertNotSame("card " + card, before[card], cardBitmap(game, card));
        }
    }

    private static Bitmap cardBitmap(mainProgram game, int card) {
        // card indexes the game's gPage ImageView array, 0 to 51.
        return Game.bitmap(Game.<ImageView[]>get(game, "gPage")[card]);
    }

    /** The picture stored under pic_seq, read back as the game reads it, or null. */
    static Bitmap storedPicture(mainProgram game, int seq) {
        // Uses the game's own gPreferenceDB and gVersion so the blob is decoded from the pic_image
        // column exactly as the game does.
        return PokerCard.convertDbBlobToBitmap(game, Game.get(game, "gPreferenceDB"), Game.get(game, "gVersion"), seq, "pic_image");
    }

    /**
     * Answers the system's image chooser opened with requestCode with a picked photo, runs the crop
     * screen that the game then starts, taps its crop action and hands its result back to the game.
     * Returns the cropped picture.
     */
    static Bitmap pickAndCrop(mainProgram game, int requestCode) throws IOException {
        ShadowActivity screen = shadowOf(game);
        // Pops the next activity the game started for a result; it must be the system chooser.
        ShadowActivity.IntentForResult chooser = screen.getNextStartedActivityForResult();
        assertEquals(requestCode, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        File photo = new File(game.getCacheDir(), "photo.png");
        // A 300 by 300 black PNG in the cache directory stands as the picked photo, handed back as
        // a file URI.
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
        screen.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Handling the pick makes the game start the uCrop screen with REQUEST_CROP.
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The crop screen is built from the game's own intent, so it gets the source URI and
        // options the game set.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        GestureCropImageView picture = ((UCropView) cropScreen.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView();
        // Waits until the crop view has its bitmap and no pending layout before the crop action is
        // tapped.
        Game.until(cropScreen, () -> picture.getViewBitmap() != null && !picture.isLayoutRequested());
        shadowOf(cropScreen).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        // Cropping finishes the screen asynchronously, so frames are played until it is finishing.
        Game.until(cropScreen, cropScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Intent result = shadowOf(cropScreen).getResultIntent();
        screen.receiveResult(crop.intent, Activity.RESULT_OK, result);
        // Lets the main looper run so the game handles the crop result and shows its confirm
        // dialog.
        Frames.run(null, 0);
        // Decodes the file uCrop wrote, giving the sizes the stored picture is checked against.
        return BitmapFactory.decodeFile(UCrop.getOutput(result).getPath());
    }

    /** Robolectric's legacy Matrix empties itself when it is set to itself, as the crop view does. */
    @Implements(Matrix.class)
    public static class SelfSetMatrix extends ShadowLegacyMatrix {
        /**
         * Robolectric injects the Matrix this shadow belongs to, so a self-set can be recognised
         * by identity.
         */
        @RealObject
        private Matrix real;

        @Implementation
        @Override
        protected void set(Matrix src) {
            // Other sources are copied by the legacy shadow as usual; only set(itself) is skipped.
            if (src != real) {
                super.set(src);
            }
        }
    }
}
