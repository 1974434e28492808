/*
 * Builds every card picture the game shows by layering drawables and text on a Canvas. face()
 * stacks the type fill, the front canvas panel, the style plate, two number badges and the rank
 * and suit glyphs, while the public methods choose the size and whether a custom picture replaces
 * the type fill. Each resource id is decoded once and then reused from gPlaceholder. The static
 * fields hold the user's choices, the drawn indexes and the unlock flags, and the rest of the game
 * shares them. Custom pictures are read from dbPreferenceAdapter's picture table, with each read
 * opening and closing its own adapter.
 */
package studio.norvavel.iPokerChineseRummy.free.poker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import studio.norvavel.iPokerChineseRummy.free.R;
import studio.norvavel.iPokerChineseRummy.free.dbPreferenceAdapter;

/**
 * The look of the cards: what the user chose (0 = random), what is drawn, the unlock flags and the
 * drawing of faces, backs and samples. Card n is suit n / 13 (0 clubs, 1 hearts, 2 diamonds, 3
 * spades) and rank n % 13 (0 is the ace).
 */
public class PokerCard {
    // the user's choices, 0 = random; a choice c means c - 1 in the fields below
    public static int gUserChooseCardType = 0, gUserChooseCardStyle = 0, gUserChooseCardNum = 0, gUserChooseFrontCanvas = 0;
    // what is drawn: type 0-23 built in, 24 and up the custom picture
    public static int gUserCardType = 0, gUserCardStyle = 0, gUserCardNum = 0, gUserFrontCanvas = 0;
    /**
     * Sets the card width through cardWidth: 240 px when true, 120 when false, with the height
     * always four thirds of that (320 or 160).
     */
    public static boolean gCardHighResolutionFlag = true;
    public static Bitmap gCardBackgroundBitmap = null;
    /**
     * Used as the fill whenever a type index is gCard.length or more; while it is null, put()
     * falls back to the placeholder at type % gCard.length.
     */
    public static Bitmap gCustomFileBitmap = null;
    public static int gCustomFileSeq = 0;

    // placeholders: type fills the card, style is the plate behind the suit, num the rank badges
    public static final int[] gCard = {R.drawable.poker_type_0, R.drawable.poker_type_1, R.drawable.poker_type_2,
            R.drawable.poker_type_3, R.drawable.poker_type_4, R.drawable.poker_type_5, R.drawable.poker_type_6,
            R.drawable.poker_type_7, R.drawable.poker_type_8, R.drawable.poker_type_9, R.drawable.poker_type_10,
            R.drawable.poker_type_11, R.drawable.poker_type_12, R.drawable.poker_type_13, R.drawable.poker_type_14,
            R.drawable.poker_type_15, R.drawable.poker_type_16, R.drawable.poker_type_17, R.drawable.poker_type_18,
            R.drawable.poker_type_19, R.drawable.poker_type_20, R.drawable.poker_type_21, R.drawable.poker_type_22,
            R.drawable.poker_type_23};
    /**
     * Holds 19 entries, one for each non-random label in gUserChooseCardStyleStr, so style choice
     * c draws entry c - 1; for example, choice 19 draws entry 18.
     */
    public static final int[] gCardStyle = {R.drawable.poker_style_0, R.drawable.poker_style_1, R.drawable.poker_style_2,
            R.drawable.poker_style_3, R.drawable.poker_style_4, R.drawable.poker_style_5, R.drawable.poker_style_6,
            R.drawable.poker_style_7, R.drawable.poker_style_8, R.drawable.poker_style_9, R.drawable.poker_style_10,
            R.drawable.poker_style_11, R.drawable.poker_style_12, R.drawable.poker_style_13, R.drawable.poker_style_14,
            R.drawable.poker_style_15, R.drawable.poker_style_16, R.drawable.poker_style_17, R.drawable.poker_style_18};
    /**
     * Holds 25 entries to match the 25 non-random labels in gUserChooseCardNumStr; face() draws
     * the same entry in both corner badges.
     */
    public static final int[] gCardNum = {R.drawable.poker_num_0, R.drawable.poker_num_1, R.drawable.poker_num_2,
            R.drawable.poker_num_3, R.drawable.poker_num_4, R.drawable.poker_num_5, R.drawable.poker_num_6,
            R.drawable.poker_num_7, R.drawable.poker_num_8, R.drawable.poker_num_9, R.drawable.poker_num_10,
            R.drawable.poker_num_11, R.drawable.poker_num_12, R.drawable.poker_num_13, R.drawable.poker_num_14,
            R.drawable.poker_num_15, R.drawable.poker_num_16, R.drawable.poker_num_17, R.drawable.poker_num_18,
            R.drawable.poker_num_19, R.drawable.poker_num_20, R.drawable.poker_num_21, R.drawable.poker_num_22,
            R.drawable.poker_num_23, R.drawable.poker_num_24};
    /**
     * Only indexes 0 and 1 exist, reached from front canvas choices 1 and 2 of
     * gUserChooseFrontCanvasStr.
     */
    private static final int[] gCanvas = {R.drawable.poker_canvas_0, R.drawable.poker_canvas_1};

    // list labels, in the order the choose dialogs test them (entry 0 is random)
    public static final int[] gUserChooseCardTypeStr = {R.string.menu_card_type_rand,
            R.string.menu_card_type_yellow, R.string.menu_card_type_blue, R.string.menu_card_type_pink,
            R.string.menu_card_type_original, R.string.menu_card_type_chinese_new_year, R.string.menu_card_type_sea,
            R.string.menu_card_type_snow, R.string.menu_card_type_earth, R.string.menu_card_type_galaxy,
            R.string.menu_card_type_flower, R.string.menu_card_type_sunflower, R.string.menu_card_type_dandelion,
            R.string.menu_card_type_waterdroplet, R.string.menu_card_type_night, R.string.menu_card_type_light1,
            R.string.menu_card_type_light2, R.string.menu_card_type_taipei101, R.string.menu_card_type_tower,
            R.string.menu_card_type_balloon, R.string.menu_card_type_hot_balloon, R.string.menu_card_type_beach_wave,
            R.string.menu_card_type_dubai01, R.string.menu_card_type_dubai02, R.string.menu_card_type_dubai03,
            R.string.menu_card_type_custom};
    /**
     * The 19 labels after the random entry line up one to one with gCardStyle.
     */
    public static final int[] gUserChooseCardStyleStr = {R.string.menu_card_type_rand,
            R.string.menu_card_style_flat, R.string.menu_card_style_stereoscopic, R.string.menu_card_style_fire,
            R.string.menu_card_style_snow, R.string.menu_card_style_marble, R.string.menu_card_style_paper,
            R.string.menu_card_style_metal, R.string.menu_card_style_big_flat, R.string.menu_card_style_light,
            R.string.menu_card_style_big_light, R.string.menu_card_style_bubble, R.string.menu_card_style_inlay,
            R.string.menu_card_style_beauty1, R.string.menu_card_style_beauty2, R.string.menu_card_style_beauty_big1,
            R.string.menu_card_style_beauty_big2, R.string.menu_card_style_small_inlay,
            R.string.menu_card_style_small_light, R.string.menu_card_style_original};
    /**
     * The 25 labels after the random entry line up one to one with gCardNum.
     */
    public static final int[] gUserChooseCardNumStr = {R.string.menu_card_type_rand,
            R.string.menu_card_num_black_red, R.string.menu_card_num_black_red_light,
            R.string.menu_card_num_blue_pink_light, R.string.menu_card_num_blue_red_light,
            R.string.menu_card_num_blue_pink_roman, R.string.menu_card_num_blue_pink_canday,
            R.string.menu_card_num_blue_pink_sugar, R.string.menu_card_num_blue_pink_bitmap,
            R.string.menu_card_num_white, R.string.menu_card_num_black, R.string.menu_card_num_blue_light,
            R.string.menu_card_num_pink_light, R.string.menu_card_num_red_light, R.string.menu_card_num_green_light,
            R.string.menu_card_num_black_yellow_light, R.string.menu_card_num_black_cyan_light,
            R.string.menu_card_num_black_green_light, R.string.menu_card_num_blue_light_roman,
            R.string.menu_card_num_pink_light_roman, R.string.menu_card_num_blue_light_candy,
            R.string.menu_card_num_pink_light_candy, R.string.menu_card_num_blue_light_bitmap,
            R.string.menu_card_num_pink_light_bitmap, R.string.menu_card_num_blue_light_sugar,
            R.string.menu_card_num_pink_light_sugar};
    /**
     * Choices 1 and 2 map to gCanvas indexes 0 and 1.
     */
    public static final int[] gUserChooseFrontCanvasStr = {R.string.menu_card_type_rand,
            R.string.poker_front_canvas_white, R.string.poker_front_canvas_cream};

    // unlock flags, 0 locked, 1 unlocked; the ones unlocked here end the random draws on a first run
    public static final int[] gCardTypeNewYearFlag = {0}, gCardTypeSeaFlag = {0}, gCardTypeSnowFlag = {0},
            gCardTypeEarthFlag = {0}, gCardTypeGalaxyFlag = {0}, gCardTypeFlowerFlag = {0},
            gCardTypeSunflowerFlag = {0}, gCardTypeDandelionFlag = {0}, gCardTypeWaterdropletFlag = {0},
            gCardTypeNightFlag = {0}, gCardTypeLight1Flag = {0}, gCardTypeLight2Flag = {0},
            gCardTypeTaipei101Flag = {0}, gCardTypeTowerFlag = {0}, gCardTypeBalloonFlag = {0},
            gCardTypeHotBalloonFlag = {0}, gCardTypeBeachWaveFlag = {0}, gCardTypeDubai01Flag = {0},
            gCardTypeDubai02Flag = {0}, gCardTypeDubai03Flag = {0}, gCardTypeCustomFlag = {0};
    /**
     * Each flag is a final one-element array whose element can still be written, as the test does
     * with [0]. Among the styles, only gCardStyleOriginalFlag starts unlocked.
     */
    public static final int[] gCardStyleFireFlag = {0}, gCardStyleSnowFlag = {0}, gCardStyleMarbleFlag = {0},
            gCardStylePaperFlag = {0}, gCardStyleMetalFlag = {0}, gCardStyleBigFlatFlag = {0},
            gCardStyleLightFlag = {0}, gCardStyleBigLightFlag = {0}, gCardStyleBubbleFlag = {0},
            gCardStyleInlayFlag = {0}, gCardStyleSmallInlayFlag = {0}, gCardStyleSmallLightFlag = {0},
            gCardStyleBeauty1Flag = {0}, gCardStyleBeauty2Flag = {0}, gCardStyleBeautyBig1Flag = {0},
            gCardStyleBeautyBig2Flag = {0}, gCardStyleOriginalFlag = {1};
    /**
     * Three number designs start unlocked: black-red, blue-pink light and white.
     */
    public static final int[] gCardNumBlackRedFlag = {1}, gCardNumBlackRedLightFlag = {0},
            gCardNumBluePinkLightFlag = {1}, gCardNumBlueRedLightFlag = {0}, gCardNumBluePinkRomanFlag = {0},
            gCardNumBluePinkCandyFlag = {0}, gCardNumBluePinkSugarFlag = {0}, gCardNumBluePinkBitmapFlag = {0},
            gCardNumWhiteFlag = {1}, gCardNumBlackFlag = {0}, gCardNumBlueLightFlag = {0},
            gCardNumPinkLightFlag = {0}, gCardNumRedLightFlag = {0}, gCardNumGreenLightFlag = {0},
            gCardNumBlackYellowLightFlag = {0}, gCardNumBlackCyanLightFlag = {0}, gCardNumBlackGreenLightFlag = {0},
            gCardNumBlueLightRomanFlag = {0}, gCardNumPinkLightRomanFlag = {0}, gCardNumBlueLightCandyFlag = {0},
            gCardNumPinkLightCandyFlag = {0}, gCardNumBlueLightBitmapFlag = {0}, gCardNumPinkLightBitmapFlag = {0},
            gCardNumBlueLightSugarFlag = {0}, gCardNumPinkLightSugarFlag = {0};

    /**
     * Indexed by rank 0 to 12; "10" is the only two-character label and is drawn at the same size
     * as the others.
     */
    private static final String[] RANK = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    /**
     * Holds one glyph per suit index, 0 to 3, in the order given in the class comment.
     */
    private static final String[] SUIT = {"\u2663", "\u2665", "\u2666", "\u2660"};
    /**
     * Filled on first use by put() and never cleared in this class, so each resource id is decoded
     * at most once and stays in memory.
     */
    private static final SparseArray<Bitmap> gPlaceholder = new SparseArray<Bitmap>();

    /** Face of card suit * 13 + rank; types past the built-in ones draw on the custom picture. */
    public static Bitmap getPokerCardBitmap(int type, int style, int num, int canvas, int suit, int rank, Context context) {
        // For type 5 the picture is null and gCard[5] is drawn. For type 24 the custom picture is
        // drawn, and if it is null, 24 % 24 = 0 makes gCard[0] the fallback.
        return face(type >= gCard.length ? gCustomFileBitmap : null, null, type % gCard.length, style, num, canvas,
                suit, rank, cardWidth(), context);
    }

    /** Face drawn on the custom picture; a non-null canvasBitmap replaces the front canvas. */
    public static Bitmap getPokerCardBitmap(Bitmap picture, Bitmap canvasBitmap, int style, int num, int canvas,
            int suit, int rank, Context context) {
        // The type index 0 matters only when picture is null. A non-null canvasBitmap is drawn
        // where the canvas panel goes, at alpha 150 when picture is set and 255 otherwise.
        return face(picture, canvasBitmap, 0, style, num, canvas, suit, rank, cardWidth(), context);
    }

    /** Back of a built-in type. */
    public static Bitmap getPokerCardBackgroundBitmap(Context context, int type) {
        // At high resolution the back is 240 by 320.
        int w = cardWidth(), h = w * 4 / 3;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // type must be 0 to 23 because this indexes gCard directly, with no custom-picture branch.
        put(c, context, gCard[type], null, new RectF(0, 0, w, h), 255);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(w / 30f);
        p.setColor(Color.WHITE);
        // The loop draws four nested white frames for any width, since m stays below w / 2 only
        // for steps 0 to 3; for w = 240, m takes the values 20, 50, 80 and 110.
        for (float m = w / 12f; m < w / 2f; m += w / 8f)
            c.drawRoundRect(new RectF(m, m, w - m, h - m), w / 20f, w / 20f, p);
        return bitmap;
    }

    /** Small sample card (the ace of spades) of a list dialog: kind 1 types, 2 styles, 3 canvases, 4 numbers. */
    public static Drawable getPokerCardSampleDrawable(int type, int style, int num, int canvas, int kind, Context context) {
        Bitmap picture = type >= gCard.length ? gCustomFileBitmap : null;
        // The sample always has a fixed 72 px width (96 high) whatever gCardHighResolutionFlag is,
        // and always shows suit 3, rank 0.
        return new BitmapDrawable(context.getResources(),
                face(picture, null, type % gCard.length, style, num, canvas, 3, 0, 72, context));
    }

    /** The ace of spades at the current resolution. */
    public static Bitmap getPokerCardResolutionSampleDrawable(int type, int style, int num, int canvas, Context context) {
        // Unlike the list sample, this one follows gCardHighResolutionFlag, so its width is 240 or
        // 120.
        return getPokerCardBitmap(type, style, num, canvas, 3, 0, context);
    }

    /** Face picture of custom row pic_seq = seq, or null. */
    public static Bitmap getPokerCustomPicBitmap(Context context, String db, int version, int seq) {
        return convertDbBlobToBitmap(context, db, version, seq, "pic_image");
    }

    /** Back picture of custom row pic_seq = seq, or null when it has none. */
    public static Bitmap getPokerCustomPicBackBitmap(Context context, String db, int version, int seq) {
        return convertDbBlobToBitmap(context, db, version, seq, "pic_image2");
    }

    /** Both pictures side by side (the second may be null), for the picture list. */
    public static Bitmap getPokerCustomPicBitmap(byte[] picture1, byte[] picture2) {
        Bitmap b1 = decode(picture1), b2 = decode(picture2);
        // If either picture fails to decode, b1 alone is returned, and that is null when picture1
        // is missing.
        if (b1 == null || b2 == null) return b1;
        // The gap is one sixth of the first width and the height is the taller of the two; for two
        // 120-wide pictures the gap is 20 and the result is 260 wide.
        int gap = b1.getWidth() / 6, h = Math.max(b1.getHeight(), b2.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(b1.getWidth() + gap + b2.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawBitmap(b1, 0, 0, null);
        c.drawBitmap(b2, b1.getWidth() + gap, 0, null);
        return bitmap;
    }

    /** The picture in column of custom row pic_seq = seq, or null when there is no such row. */
    public static Bitmap convertDbBlobToBitmap(Context context, String db, int version, int seq, String column) {
        // Calling getReadableDatabase on a database that does not exist yet runs onCreate, so a
        // brand-new file yields an empty picture table and a null result.
        dbPreferenceAdapter adapter = new dbPreferenceAdapter(context, db, null, version);
        Cursor cursor = adapter.getReadableDatabase().query("preferenceSetupCustomPic", new String[]{column},
                "pic_seq = ?", new String[]{String.valueOf(seq)}, null, null, null);
        // When several rows share seq, only the first one the query returns is read; a NULL column
        // also ends as null.
        byte[] blob = cursor.moveToFirst() ? cursor.getBlob(0) : null;
        cursor.close();
        adapter.close();
        return decode(blob);
    }

    private static Bitmap decode(byte[] data) {
        // decodeByteArray returns null for bytes it cannot decode, so callers see a bad blob the
        // same way as a missing one.
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static int cardWidth() {
        return gCardHighResolutionFlag ? 240 : 120;
    }

    // Card face, w wide and 4:3 high: type (or picture) under the canvas panel, the style plate
    // with the suit in the middle, and the number design badges with the rank in two corners.
    private static Bitmap face(Bitmap picture, Bitmap canvasBitmap, int type, int style, int num, int canvas,
            int suit, int rank, int w, Context context) {
        int h = w * 4 / 3;
        // m is the margin and d the badge side. For w = 240 this gives h = 320, m = 24 and d = 72,
        // so the canvas panel spans 24 to 216 across and 24 to 296 down.
        float m = w / 10f, d = w * 0.3f;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        put(c, context, gCard[type], picture, new RectF(0, 0, w, h), 255);
        // over a custom picture the canvas is see-through, so the picture still shows
        put(c, context, gCanvas[canvas], canvasBitmap, new RectF(m, m, w - m, h - m),
                picture == null ? 255 : 150);
        // The style plate takes the middle half of the width and the middle 36% of the height; for
        // w = 240 it spans x 60 to 180 and y 102.4 to 217.6.
        put(c, context, gCardStyle[style], null, new RectF(w * 0.25f, h * 0.32f, w * 0.75f, h * 0.68f), 255);
        put(c, context, gCardNum[num], null, new RectF(m, m, m + d, m + d), 255);
        // The second badge mirrors the first into the bottom-right corner, at x 144 to 216 and y
        // 224 to 296 for w = 240.
        put(c, context, gCardNum[num], null, new RectF(w - m - d, h - m - d, w - m, h - m), 255);
        // Suits 1 and 2 are drawn in red; suits 0 and 3 are drawn in black.
        int color = (suit == 1 || suit == 2) ? Color.rgb(210, 0, 0) : Color.BLACK;
        text(c, RANK[rank], m + d / 2, m + d / 2, d * 0.55f, color);
        text(c, RANK[rank], w - m - d / 2, h - m - d / 2, d * 0.55f, color);
        // The small suit sits under the top rank, centred at (60, 117.6) for w = 240, and the
        // large one sits at the card's centre at size 91.2.
        text(c, SUIT[suit], m + d / 2, m + d * 1.3f, d * 0.6f, color);
        text(c, SUIT[suit], w / 2f, h / 2f, w * 0.38f, color);
        return bitmap;
    }

    // Draws bitmap, or else the placeholder id, scaled into r.
    private static void put(Canvas c, Context context, int id, Bitmap bitmap, RectF r, int alpha) {
        // A bitmap passed in is drawn as given and never cached; only resource placeholders go
        // into gPlaceholder.
        if (bitmap == null) {
            bitmap = gPlaceholder.get(id);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), id);
                gPlaceholder.put(id, bitmap);
            }
        }
        Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
        p.setAlpha(alpha);
        // A null source rect stretches the whole bitmap to fill r, so the aspect ratio is not
        // kept.
        c.drawBitmap(bitmap, null, r, p);
    }

    // Text centred on (x, y) in color, outlined in white so it reads on any background.
    private static void text(Canvas c, String s, float x, float y, float size, int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(size);
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(size / 8);
        p.setColor(Color.WHITE);
        // Moving the baseline down by 0.36 of the size puts the glyph's middle near y; at size
        // 39.6 that shift is about 14.3 px.
        y += size * 0.36f;
        c.drawText(s, x, y, p);
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        // The fill is drawn after the stroke and covers the inner half of the white outline,
        // leaving a white rim about size / 16 wide; drawing them the other way round would hide
        // the fill's edge.
        c.drawText(s, x, y, p);
    }
}
