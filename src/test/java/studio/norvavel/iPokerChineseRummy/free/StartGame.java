package studio.norvavel.iPokerChineseRummy.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The README's start command: starts mainProgram from the launcher entry as Android does, plays the
 * first run as a new user (the game-rule dialog's first-start button), lets the deal and the opening
 * play run, then prints the title and the player's hand and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        mainProgram game = Robolectric.buildActivity(mainProgram.class, launch).setup().get();

        AlertDialog rules = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        rules.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Frames.run(game, 6000);

        System.out.println("Title: " + game.getTitle());
        int[][] hands = ReflectionHelpers.getField(game, "gPageNum");
        String[] ranks = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
        String[] suits = {"clubs", "hearts", "diamonds", "spades"};
        StringBuilder hand = new StringBuilder("Hand:");
        for (int i = 0; i < hands[0].length; i++) {
            hand.append(' ').append(ranks[hands[0][i] % 13]).append(' ').append(suits[hands[0][i] / 13]).append(',');
        }
        System.out.println(hand);
        Bitmap screen = Frames.draw(game);
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
