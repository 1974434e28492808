package studio.norvavel.iPokerChineseRummy.free;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;

/**
 * Test helper: starts mainProgram from its launcher entry as Android does and works it as a user
 * would. The game's choices live in static fields that outlast one test in the same JVM, so each
 * start first puts them back to the values they had when the JVM loaded them.
 */
final class Game {

    private static final Class<?>[] STATIC_STATE = {PokerCard.class, GameRule.class};
    private static final Map<Field, Object> FIRST_VALUES = new HashMap<>();

    private Game() {
    }

    /** The launcher intent, with the given extras (key, value, key, value...). */
    static Intent launcher(Object... extras) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) value);
            } else {
                intent.putExtra((String) extras[i], (String) value);
            }
        }
        return intent;
    }

    static ActivityController<mainProgram> controller(Intent intent) {
        resetStaticState();
        return Robolectric.buildActivity(mainProgram.class, intent).setup();
    }

    /** Starts from the launcher; a first run shows the game-rule dialog. */
    static mainProgram launch(Object... extras) {
        return controller(launcher(extras)).get();
    }

    /** A first run as a new user: the game-rule dialog's first-start button, then the deal. */
    static mainProgram firstStart(Object... extras) {
        mainProgram game = launch(extras);
        clickButton(AlertDialog.BUTTON_POSITIVE);
        Frames.run(game, 6000);
        return game;
    }

    static void resetStaticState() {
        try {
            for (Class<?> type : STATIC_STATE) {
                for (Field f : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (!FIRST_VALUES.containsKey(f)) {
                        FIRST_VALUES.put(f, copy(f.get(null)));
                    } else if (f.get(null) instanceof int[]) {
                        int[] first = (int[]) FIRST_VALUES.get(f);
                        System.arraycopy(first, 0, (int[]) f.get(null), 0, first.length);
                    } else if (!Modifier.isFinal(f.getModifiers())) {
                        f.set(null, FIRST_VALUES.get(f));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Object copy(Object value) {
        return value instanceof int[] ? ((int[]) value).clone() : value;
    }

    static <T> T get(Object game, String field) {
        return ReflectionHelpers.getField(game, field);
    }

    static void set(Object game, String field, Object value) {
        ReflectionHelpers.setField(game, field, value);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static Dialog anyDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the latest AlertDialog and lets the main looper run. */
    static void clickButton(int which) {
        dialog().getButton(which).performClick();
        Frames.run(null, 0);
    }

    /** Taps row position of the latest AlertDialog's list. */
    static void clickRow(int position) {
        ListView list = dialog().getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        Frames.run(null, 0);
    }

    /** Presses and releases a key, then plays frames. */
    static void key(mainProgram game, int code) {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        Frames.run(game, 500);
    }

    /** Plays frames until done holds, for at most a minute of real time (the game's tasks sleep). */
    static void until(Activity screen, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Frames.run(screen, 100);
        }
    }

    /** Frames until it is your turn and nothing moves: the fab buttons are enabled only then. */
    static void untilYourTurn(mainProgram game) {
        View refresh = get(game, "fabRefresh");
        until(game, () -> (int) Game.<Integer>get(game, "gPlayer") == 0 && refresh.isEnabled()
                && !Game.<Boolean>get(game, "gAnimationRunningFlag"));
    }

    /** The bitmap an ImageView shows. */
    static Bitmap bitmap(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    /** Opens the settings drawer with the menu key and taps its row. */
    static void sidebar(mainProgram game, int row) {
        game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Frames.run(game, 300);
        ListView list = game.findViewById(R.id.slideMenuList);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
        Frames.run(game, 300);
    }
}
