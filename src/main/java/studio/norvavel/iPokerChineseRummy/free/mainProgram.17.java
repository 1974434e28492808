package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.View;
import java.text.SimpleDateFormat;
import java.util.Date;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;

/**
 * Main menu activity. Launch settings come first from intent extras and are then replaced by
 * values stored in the preference database. Some of them are written into static fields shared
 * with PokerCard and GameRule.
 */
public class mainProgram extends Activity implements View.OnClickListener {

    //startup setting
    private String gAdMobKeyword = null;//AdMob interests setting
    private boolean gAppTestMode = false;//app test mode
    private boolean gAppPayment = false;//app payment mode
    private String gAppName = null;//app name
    /**
     * This is passed as the database version to dbPreferenceAdapter. It stays 1 when the package
     * info lookup fails.
     */
    private int gVersion = 1;//db version

    //share preferences
    private String gPreferenceDB = null;

    //-1:completely close Adview
    //>0:number of games not displayed ad
    private int gAdMobNotShowScore;

    //AdMob interstitial advertising
    private String gAdMobKeywordDate = null;
    /**
     * Starts at 0 and is replaced by the stored ads_interstitial_show value when a preference row
     * exists.
     */
    private int gAdMobInterstitialShowFlag = 0;

    //height of the advertising bar
    private int gTitleHeight;
    /**
     * This starts at 1 and is replaced by the screen's pixels per dp. On a screen with 2 pixels
     * per dp, the 25 dp bar becomes gTitleHeight = 50 px.
     */
    private float px = 1;

    //main menu
    private boolean gPlayerVoiceFlag;
    private int g_time = 0;
    private int gBackgroundType;
    /**
     * Only slot 0 is read or written here. It takes the intent default and is then overwritten by
     * the stored background_alpha.
     */
    private final int[] gBackgroundAlpha;
    private final int[] gBackgroundAlphaMarkColor;
    private int gMusicType;
    private int gSnowEnable;
    private int gSnowAutoStartYear;
    private int gChineseNewYearAutoStartYear;
    private int gSwitchAnimator;
    private int gAdsCoverType;
    private int gOldFilesToBlobAndSaveToDb;

    //Game start
    private int gStartScore;
    private int gMaxScore;
    /**
     * After readPreference() this is never below gStartScore.
     */
    private int gCurrentScore;
    private int gMapOption;
    private int gSpadeAScore;
    private int gFlowerAScore;
    private int gDoubleFiveScore;
    private int gZeroWinner;
    private int gWinnerTransparentCard;
    private int gScreenOrientation;
    private int gPlayFirst;
    private int gPageOrderByMethod;
    private int gSortMethodStyle;
    private int gScoreType;
    private String[] gPlayerName;
    private int[] gPlayerVoiceType;
    private int gVoteDialogStatus;

    //Defined animation
    private int gUserChooseClickAnimationType;
    private int gThrowSpeed;
    /**
     * Slot 0 holds anim_move_unlock and slot 1 holds anim_move.
     */
    private final int[] gAnimMoveFlag;

    //sound
    private int gSoundEnable;

    /**
     * Fills settings from the launching intent's extras, each with a fallback when the extra is
     * absent. It also derives sizes and the database name. readPreference() later overrides
     * several of these from stored values.
     */
    private void getDefault() {
        //AdMob
        gAdMobKeyword = getIntent().getStringExtra("admobKeyword");
        //App test mode
        gAppTestMode = getIntent().getBooleanExtra("appTestMode", false);
        //App payment mode
        gAppPayment = getIntent().getBooleanExtra("appPayment", false);
        //AdMob not show ad screen Score
        gAdMobNotShowScore = getIntent().getIntExtra("admobNotShowScore", -1);
        //pixels per dp
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        //ad mob bar size
        gTitleHeight = (int) (25 * px);
        //get app title
        gAppName = getPackageName().substring(0, getPackageName().lastIndexOf("."));
        // The second cut keeps only the last remaining segment. For a package name such as
        // "studio.norvavel.iPokerChineseRummy.free", the first cut gives
        // "studio.norvavel.iPokerChineseRummy" and this gives "iPokerChineseRummy", so gPreferenceDB
        // becomes "devuser_iPokerChineseRummy".
        gAppName = gAppName.substring(gAppName.lastIndexOf(".") + 1);
        //db version
        try {
            // The package versionCode doubles as the preference database version. If the lookup
            // throws, gVersion keeps its initial value of 1.
            gVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        //db preferences (db name)
        gPreferenceDB = "devuser_" + gAppName;
        //music (itemSetting) 0:disabled 1:single track repeat 2:random 2tracks; two test modes 3: repeat track 2; 4: repeat track 3
        gMusicType = getIntent().getIntExtra("musicType", 2);
        //sound
        gSoundEnable = getIntent().getIntExtra("soundEnable", 0);//0:disabled 1:enabled
        //player voice
        gPlayerVoiceFlag = (getIntent().getIntExtra("voiceEnable", 0) == 1);//0:disabled 1:enabled
        //snow mode
        gSnowEnable = getIntent().getIntExtra("snowEnable", 0);//0:disabled 1:enabled 2:auto
        // If the intent carries no start year, 2012 is used. The same applies to the New Year
        // start year below.
        gSnowAutoStartYear = getIntent().getIntExtra("snowStartYear", 2012);//snow mode auto start year
        gChineseNewYearAutoStartYear = getIntent().getIntExtra("chNewYearStartYear", 2012);//Chinese New Year mode auto start year
        //switch menu animator
        gSwitchAnimator = getIntent().getIntExtra("switchAnimator", 0);//0:setting
        //ads cover type
        gAdsCoverType = getIntent().getIntExtra("coverAdsType", 0);//0:setting
        //Background (itemSetting) 0:disabled 1:file 2:color
        gBackgroundType = getIntent().getIntExtra("backgroundType", 1);
        //background transparency default value
        gBackgroundAlpha[0] = getIntent().getIntExtra("backgroundAlpha", 180);
        //Background transparency marker color
        gBackgroundAlphaMarkColor[0] = getIntent().getIntExtra("backgroundAlphaMarkColor", 1);//0:black 1:white
    }

    //read record settings
    private void readPreference() {
        // The database name and version come from getDefault(), so getDefault() must run before
        // this method. Otherwise gPreferenceDB is still null and gVersion is still 1.
        final dbPreferenceAdapter dbPreference = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
        int _count;
        String sql;
        Cursor cursor;

        //apply value
        sql = "select * from preferenceSetup";
        cursor = dbPreference.select(sql);
        // With no rows the loop is skipped, so every field keeps its value from getDefault() or
        // its initializer. With a row, the stored values replace the intent defaults for
        // background alpha and the ad score.
        _count = cursor.getCount();
        if (_count > 0) {
            cursor.moveToFirst();
            if (cursor != null) {
                // Every row overwrites the same fields, so if the table holds more than one row,
                // the last row read wins.
                do {
                    // getColumnIndexOrThrow throws if a column is absent, so the preferenceSetup
                    // table must contain every column named in this loop.
                    g_time = cursor.getInt(cursor.getColumnIndexOrThrow("time"));
                    gAdMobKeywordDate = cursor.getString(cursor.getColumnIndexOrThrow("get_admob_date"));
                    // These values go into static fields of PokerCard and GameRule, so every other
                    // user of those classes sees the loaded settings.
                    PokerCard.gUserChooseCardType = cursor.getInt(cursor.getColumnIndexOrThrow("card_type"));
                    gScreenOrientation = cursor.getInt(cursor.getColumnIndexOrThrow("screen_orientation"));
                    gBackgroundAlpha[0] = cursor.getInt(cursor.getColumnIndexOrThrow("background_alpha"));
                    PokerCard.gUserChooseCardStyle = cursor.getInt(cursor.getColumnIndexOrThrow("card_style"));
                    PokerCard.gUserChooseFrontCanvas = cursor.getInt(cursor.getColumnIndexOrThrow("card_front_canvas"));
                    PokerCard.gUserChooseCardNum = cursor.getInt(cursor.getColumnIndexOrThrow("card_num"));
                    gMaxScore = cursor.getInt(cursor.getColumnIndexOrThrow("max_score"));
                    gCurrentScore = cursor.getInt(cursor.getColumnIndexOrThrow("current_score"));
                    //defined animation
                    gAnimMoveFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("anim_move_unlock"));
                    // Slot 0 holds the unlock state read just above, and slot 1 holds the chosen
                    // move animation.
                    gAnimMoveFlag[1] = cursor.getInt(cursor.getColumnIndexOrThrow("anim_move"));
                    // A stored 1 turns on high resolution. Any other value turns it off.
                    PokerCard.gCardHighResolutionFlag = (cursor.getInt(cursor.getColumnIndexOrThrow("card_resolution")) == 1);
                    //card image include unlock
                    PokerCard.gCardTypeNewYearFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_newyear_unlock"));
                    // Each unlock flag lives in slot 0 of its array.
                    PokerCard.gCardTypeSeaFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_sea_unlock"));
                    PokerCard.gCardTypeSnowFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_snow_unlock"));
                    PokerCard.gCardTypeEarthFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_earth_unlock"));
                    PokerCard.gCardTypeGalaxyFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_galaxy_unlock"));
                    PokerCard.gCardTypeFlowerFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_flower_unlock"));
                    PokerCard.gCardTypeSunflowerFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_sunflower_unlock"));
                    PokerCard.gCardTypeDandelionFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_dandelion_unlock"));
                    PokerCard.gCardTypeWaterdropletFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_waterdroplet_unlock"));
                    PokerCard.gCardTypeNightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_night_unlock"));
                    PokerCard.gCardTypeLight1Flag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_light1_unlock"));
                    PokerCard.gCardTypeLight2Flag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_light2_unlock"));
                    PokerCard.gCardTypeTaipei101Flag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_taipei101_unlock"));
                    PokerCard.gCardTypeTowerFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_tower_unlock"));
                    PokerCard.gCardTypeBalloonFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_balloon_unlock"));
                    PokerCard.gCardTypeHotBalloonFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_hot_balloon_unlock"));
                    PokerCard.gCardTypeBeachWaveFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_beach_wave_unlock"));
                    PokerCard.gCardTypeDubai01Flag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_dubai1_unlock"));
                    PokerCard.gCardTypeDubai02Flag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_dubai2_unlock"));
                    PokerCard.gCardTypeDubai03Flag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_dubai3_unlock"));
                    PokerCard.gCardTypeCustomFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_custom_unlock"));
                    // This is a sequence value for the custom picture, not a 0/1 unlock flag like
                    // its neighbours.
                    PokerCard.gCustomFileSeq = cursor.getInt(cursor.getColumnIndexOrThrow("card_type_custom_pic_seq"));
                    //card style include unlock
                    PokerCard.gCardStyleFireFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_fire_unlock"));
                    PokerCard.gCardStyleSnowFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_snow_unlock"));
                    PokerCard.gCardStyleMarbleFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_marble_unlock"));
                    PokerCard.gCardStylePaperFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_paper_unlock"));
                    PokerCard.gCardStyleMetalFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_metal_unlock"));
                    PokerCard.gCardStyleBigFlatFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_big_flat_unlock"));
                    PokerCard.gCardStyleLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_light_unlock"));
                    PokerCard.gCardStyleBigLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_big_light_unlock"));
                    PokerCard.gCardStyleBubbleFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_bubble_unlock"));
                    PokerCard.gCardStyleInlayFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_inlay_unlock"));
                    PokerCard.gCardStyleSmallInlayFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_small_inlay_unlock"));
                    PokerCard.gCardStyleSmallLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_small_light_unlock"));
                    PokerCard.gCardStyleBeauty1Flag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_beauty1_unlock"));
                    PokerCard.gCardStyleBeauty2Flag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_beauty2_unlock"));
                    PokerCard.gCardStyleBeautyBig1Flag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_beauty_big1_unlock"));
                    PokerCard.gCardStyleBeautyBig2Flag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_style_beauty_big2_unlock"));
                    //card num include unlock
                    PokerCard.gCardNumBlueLightRomanFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blue_light_roman_unlock"));
                    PokerCard.gCardNumPinkLightRomanFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_pink_light_roman_unlock"));
                    PokerCard.gCardNumBlueLightBitmapFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blue_light_bitmap_unlock"));
                    PokerCard.gCardNumPinkLightBitmapFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_pink_light_bitmap_unlock"));
                    PokerCard.gCardNumBlueLightCandyFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blue_light_candy_unlock"));
                    PokerCard.gCardNumPinkLightCandyFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_pink_light_candy_unlock"));
                    PokerCard.gCardNumBlueLightSugarFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blue_light_sugar_unlock"));
                    PokerCard.gCardNumPinkLightSugarFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_pink_light_sugar_unlock"));
                    PokerCard.gCardNumBlackFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_black_unlock"));
                    PokerCard.gCardNumBlueLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blue_light_unlock"));
                    PokerCard.gCardNumPinkLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_pink_light_unlock"));
                    PokerCard.gCardNumRedLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_red_light_unlock"));
                    PokerCard.gCardNumGreenLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_green_light_unlock"));
                    // The column strings here spell "blank" while the field says Black. The string
                    // must match the table column, not the field name.
                    PokerCard.gCardNumBlackYellowLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blank_yellow_light_unlock"));
                    PokerCard.gCardNumBlackCyanLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_black_cyan_light_unlock"));
                    // Same as above: the column name uses "blank" and must stay as the table has
                    // it.
                    PokerCard.gCardNumBlackGreenLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blank_green_light_unlock"));
                    PokerCard.gCardNumBluePinkLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blue_pink_light_unlock"));
                    PokerCard.gCardNumBlueRedLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blue_red_light_unlock"));
                    PokerCard.gCardNumBluePinkRomanFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blue_pink_roman_unlock"));
                    PokerCard.gCardNumBluePinkCandyFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blue_pink_candy_unlock"));
                    PokerCard.gCardNumBluePinkSugarFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blue_pink_sugar_unlock"));
                    PokerCard.gCardNumBluePinkBitmapFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_blue_pink_bitmap_unlock"));
                    PokerCard.gCardNumBlackRedLightFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_black_red_light_unlock"));
                    PokerCard.gCardNumWhiteFlag[0] = cursor.getInt(cursor.getColumnIndexOrThrow("card_num_white_unlock"));
                    //player name
                    gPlayerName[1] = cursor.getString(cursor.getColumnIndexOrThrow("player1_name"));
                    gPlayerName[2] = cursor.getString(cursor.getColumnIndexOrThrow("player2_name"));
                    gPlayerName[3] = cursor.getString(cursor.getColumnIndexOrThrow("player3_name"));
                    //player voice type
                    gPlayerVoiceType[0] = cursor.getInt(cursor.getColumnIndexOrThrow("player0_voice"));
                    gPlayerVoiceType[1] = cursor.getInt(cursor.getColumnIndexOrThrow("player1_voice"));
                    gPlayerVoiceType[2] = cursor.getInt(cursor.getColumnIndexOrThrow("player2_voice"));
                    gPlayerVoiceType[3] = cursor.getInt(cursor.getColumnIndexOrThrow("player3_voice"));
                    //auto prompt
                    GameRule.gAutoPrompt = cursor.getInt(cursor.getColumnIndexOrThrow("auto_prompt_flag"));
                    //throw method setting
                    GameRule.gThrowMethod = cursor.getInt(cursor.getColumnIndexOrThrow("throw_method"));
                    //Whether the winner display hand card
                    gWinnerTransparentCard = cursor.getInt(cursor.getColumnIndexOrThrow("winner_transparent_card"));
                    //map_option setting
                    gMapOption = cursor.getInt(cursor.getColumnIndexOrThrow("map_option"));
                    //spade A score
                    gSpadeAScore = cursor.getInt(cursor.getColumnIndexOrThrow("spade_a_score"));
                    //plum A Score
                    gFlowerAScore = cursor.getInt(cursor.getColumnIndexOrThrow("flower_a_score"));
                    //double five score
                    gDoubleFiveScore = cursor.getInt(cursor.getColumnIndexOrThrow("double_five_score"));
                    //the game scores 0 is still the winner
                    gZeroWinner = cursor.getInt(cursor.getColumnIndexOrThrow("zero_winner"));
                    //main interface card sorting method
                    gPageOrderByMethod = cursor.getInt(cursor.getColumnIndexOrThrow("page_order_method"));
                    //sort by style
                    gSortMethodStyle = cursor.getInt(cursor.getColumnIndexOrThrow("sort_method_style"));
                    //play first
                    gPlayFirst = cursor.getInt(cursor.getColumnIndexOrThrow("play_first"));
                    //score type
                    gScoreType = cursor.getInt(cursor.getColumnIndexOrThrow("score_type"));
                    //defined click animation type
                    gUserChooseClickAnimationType = cursor.getInt(cursor.getColumnIndexOrThrow("click_anim_type"));
                    //throw speed
                    gThrowSpeed = cursor.getInt(cursor.getColumnIndexOrThrow("throw_speed"));
                    //vote dialog status
                    gVoteDialogStatus = cursor.getInt(cursor.getColumnIndexOrThrow("vote_dialog_status"));
                    //admob not show ad screen score
                    gAdMobNotShowScore = cursor.getInt(cursor.getColumnIndexOrThrow("ads_not_show_score"));
                    //ads_interstitial_show
                    gAdMobInterstitialShowFlag = cursor.getInt(cursor.getColumnIndexOrThrow("ads_interstitial_show"));
                    //old files to blob and save to db
                    gOldFilesToBlobAndSaveToDb = cursor.getInt(cursor.getColumnIndexOrThrow("old_files_to_blob_save"));
                    //unlock general Score
                    GameRule.gGeneralUnlockScore = cursor.getInt(cursor.getColumnIndexOrThrow("unlock_general_score"));
                    //unlock define picture score
                    GameRule.gDefinePictureUnlockScore = cursor.getInt(cursor.getColumnIndexOrThrow("unlock_define_pic_score"));
                    //unlock define player score
                    GameRule.gDefinePlayerAutoUnlockScore = cursor.getInt(cursor.getColumnIndexOrThrow("unlock_define_user_score"));

                } while (cursor.moveToNext());
            }
        }
        // The cursor is closed before the delete and the adapter close below, both of which use
        // the same database.
        cursor.close();
        //AdMob keyword updated date
        if ((gAdMobKeywordDate == null) || (gAdMobKeywordDate.equals(""))) {
            // An empty or missing stored date is replaced with today's date as eight digits, year
            // then month then day, so later date comparisons always have a value.
            gAdMobKeywordDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        }
        //current score is never below the start score
        if (gCurrentScore < gStartScore) {
            // This raises a stored score that is lower than gStartScore up to it. Higher scores
            // are left as they are.
            gCurrentScore = gStartScore;
        }

        //check it can unlock auto change to defined player
        if (gCurrentScore >= GameRule.gDefinePlayerAutoUnlockScore) {
            // The defined player unlocks once the current score reaches the threshold read above.
            // Equal counts as unlocked. With no row, the threshold is whatever GameRule already
            // holds.
            GameRule.gDefinePlayerUnlocked = 1;
        } else {
            GameRule.gDefinePlayerUnlocked = 0;
        }

        //double check click animation type
        if (gUserChooseClickAnimationType > 2) {
            // Only values above 2 are clamped. A negative stored value passes through unchanged.
            gUserChooseClickAnimationType = 2;
        }//0:alpha 1:rotate 2:rotate and scale

        //old files to blob and save to db (custom picture): clear custom pictures once
        if (gOldFilesToBlobAndSaveToDb == 0) {
            // The where clause "1 = 1" matches every row, so all stored custom pictures are
            // removed. This runs only while the flag is 0. The method sets the field to 1 but
            // writes nothing back to the table.
            dbPreference.deleteCutomPic("1 = 1");
            gOldFilesToBlobAndSaveToDb = 1;
        }

        // The adapter closes only after the custom picture delete, because that delete goes
        // through it.
        dbPreference.close();
    }

}
