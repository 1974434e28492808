/*
 * Stores the game settings in one SQLite table and the custom card pictures in a second, through
 * SQLiteOpenHelper. onCreate builds the settings table straight from COLUMNS, so that array fixes
 * both the column names and the order in which insert and update read their values; toValues pairs
 * the i-th value with the i-th column. Settings are read back through select, a raw query, and
 * written with insert for a new row and update for an existing one. Picture rows are keyed by
 * pic_seq and hold bitmaps compressed to PNG by toPng, which PokerCard later reads with its own
 * query on preferenceSetupCustomPic.
 */
package studio.norvavel.iPokerChineseRummy.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Holds the settings row (preferenceSetup) and the custom pictures (preferenceSetupCustomPic:
 * pic_seq >= 0 card pictures, -11 to -13 the faces of computer players 1 to 3).
 */
public class dbPreferenceAdapter extends SQLiteOpenHelper {
    private static final String TABLE = "preferenceSetup";
    /**
     * PokerCard queries this table by the literal string "preferenceSetupCustomPic", so renaming
     * it here needs that query changed as well.
     */
    private static final String TABLE_PIC = "preferenceSetupCustomPic";

    // The settings columns, in the order savePreference passes its values to insert and update.
    private static final String[] COLUMNS = {
            "time", "get_admob_date", "get_admob_keyword", "card_type",
            "background_type", "screen_orientation", "background_num", "background_alpha", "background_alpha_mark_color",
            "card_style", "card_front_canvas", "card_num",
            "music_type", "sound_enable", "switch_animator",
            "ads_cover_type", "max_score", "current_score",
            "anim_move_unlock", "anim_move",
            "card_resolution",
            // card types
            "card_type_newyear_unlock", "card_type_sea_unlock", "card_type_snow_unlock",
            "card_type_earth_unlock", "card_type_galaxy_unlock", "card_type_flower_unlock",
            "card_type_sunflower_unlock", "card_type_dandelion_unlock", "card_type_waterdroplet_unlock",
            "card_type_night_unlock", "card_type_light1_unlock", "card_type_light2_unlock",
            "card_type_taipei101_unlock", "card_type_tower_unlock", "card_type_balloon_unlock",
            "card_type_hot_balloon_unlock", "card_type_beach_wave_unlock", "card_type_dubai1_unlock",
            "card_type_dubai2_unlock", "card_type_dubai3_unlock", "card_type_custom_unlock",
            "card_type_custom_pic_seq",
            // card styles
            "card_style_fire_unlock", "card_style_snow_unlock", "card_style_marble_unlock",
            "card_style_paper_unlock", "card_style_metal_unlock", "card_style_big_flat_unlock",
            "card_style_light_unlock", "card_style_big_light_unlock", "card_style_bubble_unlock",
            "card_style_inlay_unlock", "card_style_small_inlay_unlock", "card_style_small_light_unlock",
            "card_style_beauty1_unlock", "card_style_beauty2_unlock", "card_style_beauty_big1_unlock",
            "card_style_beauty_big2_unlock",
            // card numbers
            "card_num_blue_light_roman_unlock", "card_num_pink_light_roman_unlock", "card_num_blue_light_bitmap_unlock",
            "card_num_pink_light_bitmap_unlock", "card_num_blue_light_candy_unlock", "card_num_pink_light_candy_unlock",
            "card_num_blue_light_sugar_unlock", "card_num_pink_light_sugar_unlock", "card_num_black_unlock",
            "card_num_blue_light_unlock", "card_num_pink_light_unlock", "card_num_red_light_unlock",
            "card_num_green_light_unlock", "card_num_blank_yellow_light_unlock", "card_num_black_cyan_light_unlock",
            "card_num_blank_green_light_unlock", "card_num_blue_pink_light_unlock", "card_num_blue_red_light_unlock",
            "card_num_blue_pink_roman_unlock", "card_num_blue_pink_candy_unlock", "card_num_blue_pink_sugar_unlock",
            "card_num_blue_pink_bitmap_unlock",
            "card_num_black_red_light_unlock", "card_num_white_unlock",
            // players
            "player1_name", "player2_name", "player3_name", "player0_voice", "player1_voice",
            "player2_voice", "player3_voice", "player_voice_flag",
            "auto_prompt_flag", "winner_transparent_card",
            "map_option", "spade_a_score", "flower_a_score", "double_five_score", "zero_winner",
            "page_order_method",
            "sort_method_style", "play_first", "score_type",
            "throw_method", "click_anim_type",
            "throw_speed",
            "snow_enable",
            "snow_auto_start_year",
            "chinese_new_year_auto_start_year",
            "vote_dialog_status",
            "ads_not_show_score",
            "ads_interstitial_show",
            "old_files_to_blob_save",
            // unlock scores
            "unlock_general_score",
            "unlock_define_pic_score",
            "unlock_define_user_score"
    };

    /**
     * name is the database file and version the number SQLiteOpenHelper compares with the stored
     * one to choose between onCreate and onUpgrade; PokerCard opens a fresh adapter for each
     * picture read and closes it afterwards.
     */
    public dbPreferenceAdapter(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The settings table starts empty: readPreference keeps its defaults until savePreference
        // inserts the row.
        StringBuilder sql = new StringBuilder("create table " + TABLE + " (");
        // Each column's SQL type comes from its name: the two get_admob_ columns and the three
        // player names ending in _name become TEXT, and every other column becomes INTEGER.
        for (int i = 0; i < COLUMNS.length; i++) {
            String col = COLUMNS[i];
            boolean text = col.startsWith("get_admob_") || col.endsWith("_name");
            // The comma goes before every column except the first, giving "time INTEGER,
            // get_admob_date TEXT, get_admob_keyword TEXT, card_type INTEGER, ...".
            sql.append(i == 0 ? "" : ", ").append(col).append(text ? " TEXT" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
        // pic_image holds the face picture and pic_image2 the back picture. The table has no key,
        // so each insertCutomPic call adds a row even when its pic_seq is already present.
        db.execSQL("create table " + TABLE_PIC + " (pic_seq INTEGER, pic_image BLOB, pic_image2 BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The version is the app's version code; the tables stay the same across versions.
    }

    /**
     * sql runs exactly as given, with no bind arguments, so any values must already be written
     * into the string; the caller owns the returned cursor and must close it.
     */
    public Cursor select(String sql) {
        return getWritableDatabase().rawQuery(sql, null);
    }

    // Values in the order of COLUMNS: Integer or String (null for an unset String).
    public void insert(Object... values) {
        // Each call adds a new row, while update rewrites rows already present, so a later save
        // that still calls insert leaves a second settings row.
        getWritableDatabase().insert(TABLE, null, toValues(values));
    }

    // An empty where updates the row whatever it holds.
    public void update(String where, Object... values) {
        // where is passed with no bind arguments, and every row that matches it gets all the
        // COLUMNS values.
        getWritableDatabase().update(TABLE, toValues(values), where, null);
    }

    /**
     * values must hold at least COLUMNS.length entries or the loop throws
     * ArrayIndexOutOfBoundsException; extra entries are ignored. Anything other than an Integer is
     * cast to String, so a Long would throw ClassCastException, while null is stored as NULL.
     */
    private static ContentValues toValues(Object[] values) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            if (values[i] instanceof Integer) cv.put(COLUMNS[i], (Integer) values[i]);
            else cv.put(COLUMNS[i], (String) values[i]);
        }
        return cv;
    }

    /**
     * Only the face picture is written; pic_image2 stays NULL until updateCutomPic supplies a back
     * picture, and until then getPokerCustomPicBackBitmap returns null.
     */
    public void insertCutomPic(int seq, Bitmap bitmap) {
        ContentValues cv = new ContentValues();
        cv.put("pic_seq", seq);
        cv.put("pic_image", toPng(bitmap));
        getWritableDatabase().insert(TABLE_PIC, null, cv);
    }

    // A null picture leaves its column as it is.
    public void updateCutomPic(String where, Bitmap picture, Bitmap backPicture) {
        ContentValues cv = new ContentValues();
        if (picture != null) cv.put("pic_image", toPng(picture));
        if (backPicture != null) cv.put("pic_image2", toPng(backPicture));
        // With both pictures null no update runs at all, because SQLiteDatabase.update throws on
        // empty ContentValues.
        if (cv.size() > 0) getWritableDatabase().update(TABLE_PIC, cv, where, null);
    }

    public void deleteCutomPic(String where) {
        // A null where deletes every picture row.
        getWritableDatabase().delete(TABLE_PIC, where, null);
    }

    private static byte[] toPng(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value of 100; the bytes decode back
        // through BitmapFactory.decodeByteArray in PokerCard.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
