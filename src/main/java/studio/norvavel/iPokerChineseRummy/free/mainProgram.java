package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import studio.norvavel.iPokerChineseRummy.free.animation.CardClickAnimation;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.data.StartAppProcess;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.effect.FireworkLayout;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.holiday.HolidayLayout;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.iconListDialog.IconListDialogAdapter;
import studio.norvavel.library.iconListDialog.IconListDialogWithDeleteAdapter;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.IconItem;
import studio.norvavel.library.item.IconItemWithDelete;
import studio.norvavel.library.item.PrizeIconItem;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;
import studio.norvavel.library.sidebar.SidebarListAdapter;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.Bitmap.DecodeImage;
import studio.norvavel.model.Bitmap.ImageChooseStyle;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;
import studio.norvavel.model.anim.ImageViewAlphaAnimation;
import studio.norvavel.model.anim.ImageViewAnimation;
import studio.norvavel.model.anim.ImagesPlayAnimation;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {

    // popup menu of fab
    private RelativeLayout fabLayout;
    /* float menu */
    private FloatingActionMenu fabMenu;
    private FloatingActionButton fabGameRuler;
    private FloatingActionButton fabSetup;
    private FloatingActionButton fabRefresh;
    private FloatingActionButton fabMusic;

    // setting xml has used
    private Handler handler = new Handler();
    /**
     * At most three background tasks run at once, and further tasks wait in the queue.
     */
    private ExecutorService TASK_EXECUTOR = Executors.newFixedThreadPool(3);
    //聲音
    // 聲明一個SoundPool
    // SOUND POOL FUNCTION
    /* music & background */
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private static final int SOUND_COUNT = 5;

    // my external library
    public FireworkLayout fl = null;                                // Animation
    // 下雪效果
    private SnowEffect se = null;
    // 櫻花效果
    private SakuraEffect sakuraView = null;
    // 特效動畫
    private ExplosionField gExplosionField;

    // service and admob and purchase for library
    // app test mode
    private boolean gAppTestMode = false;                           // Test Mode, Don't use real payment, admob
    // User is Payment or not
    //付費用戶
    /**
     * Starts false. When true, the custom entry (type 25) is listed as selectable whatever its own
     * flag holds.
     */
    // app payment mode
    // gAppPayment, gAppTestMode: 付費版與測試模式旗標.
    private boolean gAppPayment = false;
    // app name
    private String gAppName = null;
    // This program Version
    //版本
    // 資料庫版本
    /**
     * This is passed as the database version to dbPreferenceAdapter. It stays 1 when the package
     * info lookup fails.
     */
    // db version
    /**
     * This is passed to the preference adapter as its database version.
     */
    private int gVersion = 1;
    // share preference data base file name
    // Preference SQLite DB
    //share preferences
    private String gPreferenceDB = null;
    private RewardedAd mRewardedAd;
    private InterstitialAd mInterstitialAd;
    //startup setting
    // AdMob interests setting
    // AdMob 關鍵字.
    /* about ad */
    private String gAdMobKeyword = null;
    //AdMob interstitial advertising
    // AdMob 關鍵字日期.
    private String gAdMobKeywordDate = null;
    private String gAdMobKeywordUrl = "";
    /**
     * Starts at 0 and is replaced by the stored ads_interstitial_show value when a preference row
     * exists.
     */
    // AdMob 首頁是否顯示全螢幕廣告.
    private int gAdMobInterstitialShowFlag = 0;                     // 1:ON,0:OFF
    private int gAdMobHeight;
    //-1:completely close Adview
    //>0:number of games not displayed ad
    private int gAdMobNotShowScore;
    // 座標及大小的縮放比例
    // UI
    /**
     * This starts at 1 and is replaced by the screen's pixels per dp. On a screen with 2 pixels
     * per dp, the 25 dp bar becomes gTitleHeight = 50 px.
     */
    /**
     * This scales the fixed pixel margins used in the layout math. It defaults to 1 until it is
     * set.
     */
    private float px = 1;                                           // New pixel = original pixel * px
    // Number of game restarts
    private int g_time = 0;
    private boolean gShowAdsAfterLoadedFlag;

    // control main program menu show flag
    private final int gFreeLimitTime = 99999;
    // 記錄玩家那些撲克牌在桌面上
    //已顯示的牌
    // 持牌是否顯現
    private boolean[] gPageDisplay;
    // 是否玩家動作有聲音提示
    //main menu
    // 聲音旗標.
    private boolean gPlayerVoiceFlag;
    /**
     * This is a one-element array so that CommonDialog, which receives it, can change the flag and
     * this activity sees the new value.
     */
    private final boolean[] gAskCloseFlag = new boolean[]{true};
    private int gBackgroundType = 1;

    // =================- Global
    // Variable-====================================================================================================================
    private DrawerLayout slideMenuLayout;
    private ListView slideMenuList;
    // 目前行動方的箭頭符號
    private ImageView gCurrentPlayerArrow;
    // gFaceLoc, gFaceSize: 四個位置的大頭貼座標及大小
    private int[][] gFaceLoc;
    // 四個位置大頭貼的圖案
    // 四個頭像
    private Bitmap[] gFaceBitmap;
    // gFace, gPage: 四個位置的大頭貼及玩家的撲克牌
    // 電腦人臉影像
    private ImageView[] gFace;
    // 四個位置出牌的次數顯示
    private TextView[] gFaceThrowNum;
    private int[][] gFaceSize;
    private ImageView peopleImage;
    // 提示圖示
    private ImageView gGamePromptImage;
    // 分數圖示
    // 記分板
    private ImageView gScoreImage;
    // 廢牌及廢牌供選顯示之用
    // 各家先翻開的牌
    private ImageView[] gGamePlaySequenceCard;
    //自訂電腦玩家
    private int gClickPlayerId;
    // 電腦出牌發出之聲音別
    private int gVoicePlayType;
    /**
     * Only slot 0 is read or written here. It takes the intent default and is then overwritten by
     * the stored background_alpha.
     */
    private final int[] gBackgroundAlpha = new int[]{180};
    private final int[] gBackgroundAlphaMarkColor = new int[]{1};

    // Music resource
    private int gMusicType = 2;
    // 1: 白色雪花, 2: 櫻花, 3: 白色雪花及櫻花
    // 雪花開關.
    private int gSnowEnable = 0;
    // 自動開啟雪花的年份.
    private int gSnowAutoStartYear = 2012;
    // 自動開啟農曆新年的年份.
    private int gChineseNewYearAutoStartYear = 2012;
    // 動畫切換.
    private int gSwitchAnimator = 1;
    // 全版廣告蓋子.
    private int gAdsCoverType = 0;
    // 舊檔案灌入資料庫.
    private int gOldFilesToBlobAndSaveToDb = 1;
    /**
     * Themed context passed to AlertDialog.Builder, so the chooser takes its look from this
     * wrapper rather than from the activity.
     */
    // Bring theme out of define
    /* new variable */
    private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
    private String gAdMobRewardKeyword = null;
    private int gAdMobRewardNum = 0;
    private int gAdMobRewardTotalCnt = 0;
    private ImagesPlayAnimation newAni = null;
    private ProgressDialog gAdsLoadingProgressDialog = null;
    // Score
    //Game start
    private int gStartScore = 100;
    //最高分數與目前分數
    // gMaxScore, gCurrentScore: 最高與目前分數.
    /* score */
    private int gMaxScore = 100;
    // Record this round game score
    /**
     * After readPreference() this is never below gStartScore.
     */
    private int gCurrentScore = 100;
    private int gAddScore = 0;
    private TextView gTvAddScore = null, gTvNewScore = null;
    private ImageView gRewardImage = null;
    private int gMapOption = 0;
    // 3個分數設定
    /**
     * When 1, a player finishing on a total of 0 is scored as 250.
     */
    private int gSpadeAScore = 1, gFlowerAScore = 1, gDoubleFiveScore = 0, gZeroWinner = 1;
    // 第一列自行排序列
    private List<Integer> gPageCustomSeqList = new ArrayList<>();
    private int gPageCustomType = 0;
    // The custom picture sequence in use before a new picture's crop took the next one
    private int gCustomFileSeqBeforeCut;
    private boolean gFirstOomError = true;
    /**
     * The first dimension of 4 matches the four players in gPlayerName.
     */
    //玩家用牌
    // 各家持牌
    private final int[][] gPageNum = new int[4][6];
    /**
     * Last used card index per player, not a count.
     */
    // 各家持牌的最後索引
    // ORDER - 1 ; 總共牌數 其值
    // gPageOrder[0] is the last page index of the user's cards
    private final int[] gPageOrder = new int[4];
    // 4家得分
    /**
     * Round totals per player; index 0 is the user. gameOver may rewrite entries.
     */
    private final int[] gTolNum = new int[4];
    // 4家丟出去的牌數
    private final int[] gThrowNum = new int[4];
    private int gThrowKind;
    private int gThrowTol;
    // 4家丟出去的牌
    private final int[][] gThrowPage = new int[4][24];
    // 0 表示不可出 牌;1 表示可出牌
    private final int[] gPersonPageStandIn = new int[6];
    // 显示扑克牌
    private ImageView[] gPage;
    //初始牌位置
    // 桌面上可配對的牌
    /**
     * An entry of -1 means no level in that slot. The others are reduced % 13 before indexing
     * gLevelNumMap.
     */
    private final int[] gLevelNum = new int[10];
    private final float[][] gLevelLocIndex = new float[][]{
            {0, 1}, {0, 2}, {1, 1}, {1, 2}, {0, 0}, {0, 3}, {1, 0}, {1, 3}, {0.5F, 0.5F}, {0.5F, 2.5F}
    };
    // Maps an AI level number to a card rank
    // 點數配對對照
    private final int[] gLevelNumMap = new int[]{8, 7, 6, 5, 4, 3, 2, 1, 0, 9, 10, 11, 12};
    // gScreenWidth, gScreenHeight: 螢幕寬高
    // gComputerCardHeight, gComputerCardWidth, gPersonCardWidth, gPersonStandInY, gComputerCardDistV, gComputerCardDistH: 各種撲克牌的大小及位置
    // gAvailableHeight: 可使用區域的高度
    // Computer Cards Space Height for other player add card use
    // Screen Height , Width
    // The Game Layout Width Height
    // person stand in location
    //Calculate remain available height.
    //height of the advertising bar
    private int gScreenWidth, gScreenHeight, gTitleHeight, gAvailableWidth, gAvailableHeight, gComputerCardDistH, gComputerCardDistV, gComputerCardHeight, gComputerCardWidth, gPersonCardWidth, gPersonCardHeight, gPersonStandInY, gPersonOriginalY;
    // 待翻開的蓋牌
    private List<Integer> gCardAssign = new ArrayList<>();
    private int gPlayer;
    /**
     * This array is parallel to gScoreImageResource. Both hold 13 entries in the same order, so an
     * edit to one must be mirrored in the other.
     */
    private final int[] gScoreImageIndex = new int[]{0, 2, 3, 4, 5, 6, 7, 8, 10, 20, 30, 40, 50};
    private final int[] gScoreImageResource = new int[]{
            R.drawable.score_0, R.drawable.score_2, R.drawable.score_3, R.drawable.score_4, R.drawable.score_5, R.drawable.score_6, R.drawable.score_7, R.drawable.score_8, R.drawable.score_10, R.drawable.score_20, R.drawable.score_30, R.drawable.score_40, R.drawable.score_50
    };
    // Winner Transparent Card
    // winner transparent some cards
    private int gWinnerTransparentCard = 0;
    // not transparent
    private boolean gOpaque = true;
    private int gScreenOrientation = 0;
    private int uCropType;
    // 0->Player1;1->Player2;2->Player3;3->Player4, 4->Random
    private int gPlayFirst = 4;
    // Set MAX Level
    private int gAILevel = 1;
    // Show Interval Level
    private int gAILevelShow = 1;
    private int gAILevelInterval = 1000;
    // Page order method
    //自動排序
    private int gPageOrderByMethod = 0;
    //排序由程式自行排列
    // 1..4
    private int gSortMethodStyle = 1;
    /**
     * Each row is an ordering of 0 to 3, and gSortMethodStyle selects the row.
     */
    //排序樣式
    private int[][] gSortMethodStyleIndex = {{0, 1, 2, 3}, {1, 0, 2, 3}, {0, 1, 3, 2}, {1, 0, 3, 2}};
    private int gScoreType = 0;
    private int[] gScoreTypeDesc = {R.string.label_score_type_0, R.string.label_score_type_1, R.string.label_score_type_2, R.string.label_score_type_3};
    //自訂電腦玩家名稱
    // 四個牌局上的名稱
    private String[] gPlayerName = {"", "", "", ""};
    //是否自訂電腦玩家頭像
    private boolean[] gPlayerCustomImageFlag = {false, false, false, false};
    //玩家名稱語音類型
    // 四家聲音別
    private int[] gPlayerVoiceType = {0, 5, 1, 4};
    private String[] gPlayerVoicePrefix = {"m1508", "m1204", "m1011", "m345", "w1513", "w204", "w1501"};
    private int gPlayerVoiceWhichScene = 0;
    private int gPlayerVoiceNum = 0;
    private int gPlayerVoiceNum2 = 0;
    private int gPlayerVoiceRunType = 0;
    private MediaPlayer gMp = null;
    //刷牌
    /* vote */
    private View gVoteDialogView = null;
    // 是否再來一局 ... 1 表示是; 0 表示否
    private int gVoteDialogStatus = 1;
    //玩家發言欄位
    private int[] gPlayerSayId = {R.id.player1_say, R.id.player2_say, R.id.player3_say};
    //贊成刷牌
    private boolean[] gVote = new boolean[3];
    // Click animation type chosen by the user
    //Defined animation
    private int gUserChooseClickAnimationType = 1;
    public final int[] gUserChooseClickAnimationTypeStr = new int[]{R.string.menu_click_anim_none, R.string.menu_click_anim_fire, R.string.menu_click_anim_firework};
    public ImageView aniImageView = null;
    // 電腦出牌速度
    private int gThrowSpeed = 750;
    //移動動畫
    /**
     * Slot 0 holds anim_move_unlock and slot 1 holds anim_move.
     */
    private final int[] gAnimMoveFlag = new int[]{1, 1};
    private Animation am = null;
    private boolean gAnimationRunningFlag = false;
    // If true , must not refresh screen
    private boolean gGameRefreshing = false;
    //sound
    private int gSoundEnable = 1;
    /**
     * Holds the most recently built chooser; each call to myChooseCardType replaces it.
     */
    private AlertDialog ad = null;
    // ll: 主螢幕使用之版面配置
    private RelativeLayout mainLayout = null, ll = null;


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The order matters here. setupOrientation and initialData read fields such as
        // gAppPayment, gAdsCoverType and px, so they must run after the default and preference
        // reads. initialData also needs the screen sizes set by setupOrientation.
        getDefault();

        readPreference();

        // Disable the notification bar of mobile phone
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // set orientation after read game status
        setupOrientation();

        // initial data
        initial();

        // refresh background
        changeBackgroundType(gBackgroundType, false);

        // Judge first run to show
        if (g_time != 0) {
            pokerRestart(false);
            // Variety of Adsense
            addAdMobLayout();
        } else {
            gameRuleSetup(true);
        }

        addAdMobRewardedVideoAd();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {

        // MyMusic.mp is shared and static, so it is restarted whenever this activity becomes
        // visible again.
        if (MyMusic.mp != null) {
            MyMusic.mp.start();
        }

        super.onStart();
    }

    @Override
    protected void onStop() {

        // use the value of the gAskCloseFlag as the control flag
        // let the music not to destroy when press the home key, but it will click the back key
        if (gAskCloseFlag[0]) {
            if (MyMusic.mp != null && MyMusic.mp.isPlaying()) {
                MyMusic.mp.pause();
            }
        }

        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The menu key toggles the drawer and returns true so the system does not also handle it.
        // The adapter is rebuilt on every opening.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (slideMenuLayout.isDrawerOpen(slideMenuList)) {
                slideMenuLayout.closeDrawer(slideMenuList);
            } else {
                setSidebarAdapter();
                slideMenuLayout.openDrawer(slideMenuList);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

        // Back closes the drawer first, then the fab menu, and only then offers to leave. Each
        // step consumes the press.
        if (slideMenuLayout.isDrawerOpen(slideMenuList)) {
            slideMenuLayout.closeDrawer(slideMenuList);
            return;
        }

        if (fabMenu.isOpened()) {
            fabMenu.close(true);
            return;
        }

        if (gAskCloseFlag[0]) {

            // Record Status before AD Show
            savePreference();

            // Show AD and other process
            DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Show the interstitial ad when it is enabled and the network is available
                    if (gAdMobInterstitialShowFlag != 0 && Network.checkNetworkStatus((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
                        loadInterstitialAd(true);
                    } else {
                        GameOverProcessAfterShowAds();
                    }

                }
            };

            CommonDialog.AppWillBeReturnHome(this, gAskCloseFlag, null, ocl);

        } else {
            // The flag is already cleared here, so back behaves normally. gSwitchAnimator 1 or 2
            // picks an exit animation, and any other value keeps the system default.
            super.onBackPressed();
            if (gSwitchAnimator == 1) {
                overridePendingTransition(R.anim.no_animation, R.anim.scale_zoom_alpha_out);
            } else if (gSwitchAnimator == 2) {
                overridePendingTransition(R.anim.no_animation, R.anim.slide_right_alpha_out);
            }
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition takes effect only when called right after finish, so it must
        // stay after super.finish().
        super.finish();
        if (gSwitchAnimator == 1) {
            overridePendingTransition(R.anim.no_animation, R.anim.scale_zoom_alpha_out);
        } else if (gSwitchAnimator == 2) {
            overridePendingTransition(R.anim.no_animation, R.anim.slide_right_alpha_out);
        }
    }

    @Override
    protected void onDestroy() {
        if (se != null) {
            se.setSnowDisabled();
        }
        if (sakuraView != null) {
            sakuraView.setSakuraDisabled();
        }
        if (am != null) {
            am.reset();
        }
        if (newAni != null) {
            newAni.stopPlay();
        }
        // The sound pool is paused and released here, so it cannot be used after destruction.
        if (soundPool != null) {
            soundPool.autoPause();
            soundPool.release();
        }
        if (gMp != null) {
            // The player is stopped and then reset, which returns it to the idle state.
            gMp.stop();
            gMp.reset();
        }
        MyGameServices.disconnect();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // These item ids 10, 20 and 990 must match the cases in onOptionsItemSelected.
        SubMenu smu = menu.addSubMenu(Menu.NONE, 10, Menu.NONE, getString(R.string.menu_auto_prompt));
        smu.setIcon(R.drawable.auto_prompt_icon);
        SubMenu smu2 = menu.addSubMenu(Menu.NONE, 20, Menu.NONE, getString(R.string.title_change_music));
        smu2.setIcon(R.drawable.menu_music_icon);
        SubMenu smu3 = menu.addSubMenu(Menu.NONE, 990, Menu.NONE, getString(R.string.menu_view_all_app));
        smu3.setIcon(android.R.drawable.sym_def_app_icon);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 10:
                myAutoPrompt();
                break;
            case 20:
                changeMusicDialog();
                break;
            case 990:
                baseModel.myViewAllApp(this, 0);
                break;
        }
        // The super result is returned even after an item is handled here.
        return super.onOptionsItemSelected(item);
    }

    /*
        -------------------------------------------------------------+
                        設定遊戲螢幕長寬及方向                                |
        -------------------------------------------------------------+
    */
    private void setupOrientation() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        gScreenWidth = dm.widthPixels;
        gScreenHeight = dm.heightPixels;
        int tmp_int = 0;

        // Portrait: the width is always the shorter side
        if (gScreenWidth > gScreenHeight) {
            tmp_int = gScreenWidth;
            gScreenWidth = gScreenHeight;
            gScreenHeight = tmp_int;
        }

        // An ad strip of 60 * px is reserved only in the unpaid build; a paid build reserves
        // nothing. With px at 1 that is 60 pixels.
        int admob_height = (int) ((gAppPayment) ? 0 * px : 60 * px);
        gAdMobHeight = admob_height;

        gAvailableWidth = gScreenWidth;
        // The play area is the portrait height less the title and the ad strip. For example, 1920
        // - 0 - 60 leaves 1860.
        gAvailableHeight = gScreenHeight - gTitleHeight - admob_height;

        // The cover type trims a further 20, 40 or 60 * px for types 1, 2 and 3. Any other value
        // trims nothing.
        switch (gAdsCoverType) {
            case 3:
                gAvailableHeight -= (int) (60 * px);
                break;
            case 2:
                gAvailableHeight -= (int) (40 * px);
                break;
            case 1:
                gAvailableHeight -= (int) (20 * px);
                break;
            default:
        }
    }

    /*
   -------------------------------------------------------------+
                        程式主畫面初始化                          |
   -------------------------------------------------------------+
    */
    private void initial() {
        // set Main XML View
        setMainView();

        // Initial sounds, card sizes and player names
        initialData();

        // set Listener
        initialView();

        // Set hardware volume control stream for music
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Connect Google Game Service
        MyGameServices.initialGameService(this);

    }

    /*
    -------------------------------------------------------------+
                        設定 XML 顯示主畫面                         |
    -------------------------------------------------------------+
     */
    private void setMainView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a null parent drops the root's layout_ attributes, and setContentView
        // supplies full-screen parameters instead.
        mainLayout = (RelativeLayout) inflater.inflate(R.layout.main, null);

        setContentView(mainLayout);
    }

    /*
    -------------------------------------------------------------+
                        玩遊戲前初始資料設定                       |
    -------------------------------------------------------------+
     */
    private void initialData() {

        // At most SOUND_COUNT (5) effects can play at the same time.
        soundPool = new SoundPool(SOUND_COUNT, AudioManager.STREAM_MUSIC, 0);

        soundPoolMap = new HashMap<>();
        // Keys 0 to 4 are the indexes used to play each effect. Loading is asynchronous, so an id
        // may not be playable immediately.
        soundPoolMap.put(0, soundPool.load(this, R.raw.refresh_blackout_harp1, 1));
        soundPoolMap.put(1, soundPool.load(this, R.raw.card_throw, 1));
        soundPoolMap.put(2, soundPool.load(this, R.raw.blackout5, 1));
        soundPoolMap.put(3, soundPool.load(this, R.raw.game_over, 1));
        soundPoolMap.put(4, soundPool.load(this, R.raw.explosion_sound, 1));

        // Card sizes come from screen width alone, at 3/20 by 4/20, giving a 3:4 card. The integer
        // division truncates. A width of 1080 gives 162 x 216.
        gPersonCardWidth = gScreenWidth * 3 / 20;
        gPersonCardHeight = gScreenWidth * 4 / 20;
        // Computer cards are half the player's size. From 162 x 216 that is 81 x 108.
        gComputerCardWidth = (int) (gPersonCardWidth * 0.5F);
        gComputerCardHeight = (int) (gPersonCardHeight * 0.5F);

        // Interval of Computer Card
        gComputerCardDistH = (int) (gComputerCardWidth + 3 * px);
        // Each computer card steps by its own size plus a 3 * px gap, so neighbours never overlap.
        gComputerCardDistV = (int) (gComputerCardHeight + 3 * px);

        // Starting position of person's card, and the raised position of a chosen card
        gPersonOriginalY = gAvailableHeight - 5 - gPersonCardHeight;
        // A chosen card rises by about a third of its height. With an available height of 1860 it
        // rests at 1860 - 5 - 216 = 1639 and rises to 1639 - 66 = 1573.
        gPersonStandInY = gPersonOriginalY - (int) (gPersonCardHeight / 3.25F);

        // Assign Myself as Player1
        if (gPlayerName[0].equals("")) {
            gPlayerName[0] = getString(R.string.me);
        }

        // Default names of Player2, Player3 and Player4
        if (gPlayerName[1].equals("")) {
            gPlayerName[1] = getString(R.string.player) + " 1";
        }
        if (gPlayerName[2].equals("")) {
            gPlayerName[2] = getString(R.string.player) + " 2";
        }
        if (gPlayerName[3].equals("")) {
            gPlayerName[3] = getString(R.string.player) + " 3";
        }

    }
	
	/**
	 * 初使化
	 */
	private void initialView(){
		ll=(RelativeLayout)findViewById(R.id.mainContent);
		fabLayout = (RelativeLayout)findViewById(R.id.fabLayout);

		//假日圖片展示,參數為主頁面,當前年份,當前月日,螢幕的寬,螢幕的高
		String dateString = new SimpleDateFormat("yyyyMMdd").format(new Date());
		int yearval = Integer.parseInt(dateString.substring(0, 4));
		// A device clock set before 2015 is passed on as 2015, so HolidayLayout never receives an
		// earlier year.
		if(yearval < 2015){yearval = 2015;}
		// daily is month and day as one number, so the leading zero of the month is lost:
		// "20240105" gives 105 and "20241225" gives 1225.
		int daily = Integer.parseInt(dateString.substring(4));
		if (gSnowEnable == 1 || gSnowEnable == 3) {
			// The flag argument is always true here, because the surrounding check has already
			// matched 1 or 3.
			se = new SnowEffect(this, gScreenWidth, gAvailableHeight, 100,
					(gSnowEnable == 1 || gSnowEnable == 3), true);
		}
		if(gSnowEnable == 2 || gSnowEnable == 3) {
			sakuraView = new SakuraEffect(this, gScreenWidth, gAvailableHeight,
					(gSnowEnable == 2 || gSnowEnable == 3));
		}
		HolidayLayout.showLayout(this,yearval, daily, gScreenWidth, gScreenHeight);

		//初始化側邊欄
		sidebarInitial();

		// 四個位置
		gFace = new ImageView[4];
		gFaceBitmap = new Bitmap[4];
		gFaceSize = new int[4][2];
		gFaceLoc = new int[4][2];
		gFaceThrowNum = new TextView[4];

		//第一位置大頭貼
		gFace[0] = new ImageView(this);
		gFace[0].setImageResource(R.drawable.person_face1);
		// This cast only works if person_face1 loads as a BitmapDrawable; any other drawable type
		// throws ClassCastException.
		gFaceBitmap[0] = ((BitmapDrawable)gFace[0].getDrawable()).getBitmap();
		gFaceSize[0][0] = gPersonCardWidth;
		gFaceSize[0][1] = gPersonCardWidth;
		gFaceLoc[0][0] = (int) (5 * px);
		// The face's bottom edge sits exactly on gPersonStandInY, just above the player's cards.
		gFaceLoc[0][1] = gPersonStandInY - gFaceSize[0][1];
		ll.addView(gFace[0], ViewProcess.setRelativeLayoutParams(
				gFaceSize[0][0], gFaceSize[0][1], gFaceLoc[0][0], gFaceLoc[0][1]));

		//第二位置大頭貼
		gFace[1] = new ImageView(this);
		gFace[1].setId(1);
		gFaceSize[1][0] = gComputerCardHeight; //大頭貼的寬高＝豎直牌的寬高
		gFaceSize[1][1] = gComputerCardHeight;
		gFaceLoc[1][0] = gScreenWidth - gComputerCardWidth;
		// This places the face on the right edge, eight vertical card gaps below the top row; with
		// height 60 and gap 20 that is y = 10 + 60 + 160 = 230.
		gFaceLoc[1][1] = 10 + gComputerCardHeight + gComputerCardDistV * 8;

		gFaceBitmap[1] = getComputerPlayerCustomImage(1);
		gFace[1].setImageBitmap(gFaceBitmap[1]);

		ll.addView(gFace[1], ViewProcess.setRelativeLayoutParams(
				gFaceSize[1][0], gFaceSize[1][1], gFaceLoc[1][0], gFaceLoc[1][1]));

		//第三位置大頭貼
		gFace[2] = new ImageView(this);
		gFace[2].setId(2);
		gFaceSize[2][0] = gFaceSize[2][1]  = gComputerCardHeight;
		// This places the face at the top, two computer card widths plus the horizontal gap and a
		// 10 px margin in from the right edge.
		gFaceLoc[2][0] = gScreenWidth - gComputerCardWidth * 2 - 10 - gComputerCardDistH;
		gFaceLoc[2][1] = 5;

		gFaceBitmap[2] = getComputerPlayerCustomImage(2);
		gFace[2].setImageBitmap(gFaceBitmap[2]);
		ll.addView(gFace[2], ViewProcess.setRelativeLayoutParams(
				gFaceSize[2][0], gFaceSize[2][1], gFaceLoc[2][0], gFaceLoc[2][1]));

		//第四位置大頭貼
		gFace[3] = new ImageView(this);
		gFace[3].setId(3);
		gFaceSize[3][0] = gComputerCardHeight;
		gFaceSize[3][1] = gComputerCardHeight;
		gFaceLoc[3][0] = 5;
		// This places the face on the left edge, one vertical card gap below the top row.
		gFaceLoc[3][1] = 10 + gComputerCardHeight + gComputerCardDistV;

		gFaceBitmap[3] = getComputerPlayerCustomImage(3);
		gFace[3].setImageBitmap(gFaceBitmap[3]);

		ll.addView(gFace[3], ViewProcess.setRelativeLayoutParams(
				gFaceSize[3][0], gFaceSize[3][1], gFaceLoc[3][0], gFaceLoc[3][1]));

		//丟牌的次數,放置於大頭貼的角落,調整顯示內容及大小
		int faceThrowNumWidth = (int)(20 * px);
		int faceThrowNumHeight = (int)(20 * px);

		//第一位置
		gFaceThrowNum[0] = new TextView(this);
		gFaceThrowNum[0].setBackgroundResource(R.drawable.layout_border);
		gFaceThrowNum[0].setPadding(0,0,0,0);
		gFaceThrowNum[0].setGravity(Gravity.CENTER); //文字置中
		gFaceThrowNum[0].setTextColor(0xff000000);
		// The size is in raw pixels, so text scales with px and ignores the user's font-size
		// setting.
		gFaceThrowNum[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);
		// This badge is bottom-aligned with face 1 and sticks out past its right edge by a third
		// of its width.
		ll.addView(gFaceThrowNum[0],
				ViewProcess.setRelativeLayoutParams(faceThrowNumWidth, faceThrowNumHeight,
				gFaceLoc[0][0] + gFaceSize[0][0] - faceThrowNumWidth / 3, gFaceLoc[0][1] + gFaceSize[0][1] - faceThrowNumHeight));

		//第二位置
		gFaceThrowNum[1] = new TextView(this);
		gFaceThrowNum[1].setBackgroundResource(R.drawable.layout_border);
		gFaceThrowNum[1].setPadding(0,0,0,0);
		gFaceThrowNum[1].setGravity(Gravity.CENTER); //文字置中
		gFaceThrowNum[1].setTextColor(0xff000000);
		gFaceThrowNum[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);

		// This badge is centred on the face's left edge, hangs half its height below the face and
		// is raised 4*px.
		ll.addView(gFaceThrowNum[1], ViewProcess.setRelativeLayoutParams(
				faceThrowNumWidth, faceThrowNumHeight,
				gFaceLoc[1][0] - faceThrowNumWidth / 2, gFaceLoc[1][1] + gFaceSize[1][1] - faceThrowNumHeight / 2 - (int)(4 * px)));

		//第三位置
		gFaceThrowNum[2] = new TextView(this);
		gFaceThrowNum[2].setBackgroundResource(R.drawable.layout_border);
		gFaceThrowNum[2].setPadding(0,0,0,0);
		gFaceThrowNum[2].setGravity(Gravity.CENTER); //文字置中
		gFaceThrowNum[2].setTextColor(0xff000000);
		gFaceThrowNum[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);

		ll.addView(gFaceThrowNum[2], ViewProcess.setRelativeLayoutParams(
				faceThrowNumWidth, faceThrowNumHeight,
				gFaceLoc[2][0] - faceThrowNumWidth / 2, gFaceLoc[2][1] + gFaceSize[2][1] - faceThrowNumHeight / 2 - (int)(4 * px)));

		//第四位置
		gFaceThrowNum[3] = new TextView(this);
		gFaceThrowNum[3].setBackgroundResource(R.drawable.layout_border);
		gFaceThrowNum[3].setPadding(0,0,0,0);
		gFaceThrowNum[3].setGravity(Gravity.CENTER); //文字置中
		gFaceThrowNum[3].setTextColor(0xff000000);
		gFaceThrowNum[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);
		ll.addView(gFaceThrowNum[3],
				ViewProcess.setRelativeLayoutParams(faceThrowNumWidth, faceThrowNumHeight,
				gFaceLoc[3][0] + gFaceSize[3][0] - faceThrowNumWidth / 2, gFaceLoc[3][1] + gFaceSize[3][1] - faceThrowNumHeight / 2 - (int)(4 * px)));

		// 增加 toolbar
		addToolbarLayout();
		addToolbarEvent();

		// 玩家撲克牌之點選處理
		PlayerOnClickEvent();

		// 電腦各位置之點選處理
		ComputerPlayerOnClickEvent();

		//初宣告
		//4種花色,每種色13種數值,共52種撲克牌
		gPage = new ImageView[52];
		//每種撲克牌是否顯示於桌面?
		gPageDisplay = new boolean[52];

		//建立撲克牌元件
		for (int i = 0; i < 52; i++) {
			gPage[i] = new ImageView(this);
			// Each card's view id equals its index in gPage, so a clicked view's id leads back to
			// its slot in gPage and gPageDisplay.
			gPage[i].setId(i);
			gPage[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					personPlay((ImageView) v);
				}
			});
			ll.addView(gPage[i]);
			// Every card starts off the table until a deal marks it shown.
			gPageDisplay[i] = false;
		}

		//取得自訂的撲克牌排序
		getCustomPictureSequenceList(gPageCustomSeqList);

		// 廢牌或廢牌供選牌面之顯示
		gGamePlaySequenceCard = new ImageView[4];
		for (int i = 0; i < gGamePlaySequenceCard.length; i++) {
			gGamePlaySequenceCard[i] = new ImageView(this);
			ll.addView(gGamePlaySequenceCard[i]);
		}

		// 提示圖示,預設隱藏
		gGamePromptImage = new ImageView(this);
		// The view is added now and only its visibility is switched later.
		gGamePromptImage.setVisibility(View.INVISIBLE);
		ll.addView(gGamePromptImage);

		gScoreImage = new ImageView(this);
		gScoreImage.setVisibility(View.INVISIBLE);
		ll.addView(gScoreImage);

		// 加入箭頭提示點選行動方
		gCurrentPlayerArrow = new ImageView(this);
		gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
		ll.addView(gCurrentPlayerArrow);
	}

	// ===================Method========================================================================================================
	private void pokerRestart(boolean pDelay) {
		g_time = g_time + 1;
		gFirstOomError = true;

		// A choice of 0 means pick at random. Any other value is stored as choice - 1.
		if (PokerCard.gUserChooseCardStyle == 0)
			prizeCardStyleSingleProcess(null, 0, 0, false);
		else
			// User Choose Card Style
			PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;

		if (PokerCard.gUserChooseCardNum == 0)
			prizeCardNumSingleProcess(null, 0, 0, false);
		else
			// User Choose Card Number
			PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;

		if (PokerCard.gUserChooseCardType == 0)
			prizeCardTypeSingleProcess(null, 0, 0, false);
		else {
			// User Choose Diff Background Color
			PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;

			// Set Card Style Traditional or Modern
			CardTypeTraditionStyleNumSetup();
		}

		// Card types 24 and above use the custom picture. Lower types use a built-in background.
		if (PokerCard.gUserCardType >= 24) {
			// The custom bitmap is loaded once and kept across restarts while it is not null.
			if (PokerCard.gCustomFileBitmap == null) {
				// User Choose Custom Card background
				PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(
						mainProgram.this.getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);

				// Custom file could not be read
				if (PokerCard.gCustomFileBitmap == null) {
					// Resetting the choice to 0 lets the random pick choose a built-in type
					// instead of the custom file that could not be read.
					PokerCard.gUserChooseCardType = 0;
					prizeCardTypeSingleProcess(null, 0, 0, false);
					// A built-in pick needs its own background; a custom pick has loaded its back.
					if (PokerCard.gUserCardType < 24)
						PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(this.getBaseContext(), PokerCard.gUserCardType);

					// Show Message box, Custom file not found
					baseModel.showDialog(mainProgram.this, null, getString(R.string.message_custom_not_found));
				}
			}

			if (PokerCard.gCustomFileBitmap != null) {
				// Set back bitmap to custom card background
				if (PokerCard.gCardBackgroundBitmap == null)
					PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(
							mainProgram.this.getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
			}
		} else
			// Set Traditional Card Background
			PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(this.getBaseContext(),
					PokerCard.gUserCardType);

		// Choose Front Canvas
		if (PokerCard.gUserChooseFrontCanvas == 0)
			PokerCard.gUserFrontCanvas = (int) (Math.random() * 2);
		else
			// User Choose Front Canvas
			PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas - 1;

		// Check Score is safe
		if (this.gCurrentScore < 0)
			this.gCurrentScore = 0;

		// calc AI Level
		gAILevel = gCurrentScore / gAILevelInterval + 1;
		// Worked example: score 250 with interval 100 gives level 3. Because the score is clamped
		// to 0 above, a positive interval always gives a level of at least 1.
		gAILevelShow = gAILevel;

		// Assign Card to player hold, each player holds 6 cards
		gCardAssign.clear();

		// Init all page image , margin top and left
		int dHeight = gPersonCardHeight;
		int dWidth = gPersonCardWidth;
		int marginLeft = gAvailableWidth / 2 - dWidth / 2;
		// Centres the card in the space above the computer cards. Example: height 1000, card 150
		// and computer area 200 give (1000-150-200)/2 - 75 = 250.
		int marginTop = (int) ((gAvailableHeight - dHeight - gComputerCardHeight) / 2.0f - dHeight / 2.0f);

		for (int i = 0; i < 52; i++) {
			// for PokerCard Assign
			gCardAssign.add(i);

			// Choose Background Color
			if (PokerCard.gUserCardType < 24)
				gPage[i].setImageBitmap(PokerCard.gCardBackgroundBitmap);
			else {
				// If there is no custom back bitmap, the card shows the custom front picture.
				if (PokerCard.gCardBackgroundBitmap != null)
					gPage[i].setImageBitmap(PokerCard.gCardBackgroundBitmap);
				else if (PokerCard.gCustomFileBitmap != null)
					gPage[i].setImageBitmap(PokerCard.gCustomFileBitmap);
			}

			// Card ImageView Layout
			gPage[i].setLayoutParams(ViewProcess.setRelativeLayoutParams(dWidth, dHeight, marginLeft, marginTop));

			// Page Display Flag
			gPageDisplay[i] = false;
		}

		// Assign Each Player Hold Card
		// Prize Card to Each Player , 0 ~ 3 position
		int i = 0;

		// 4 players × 6 cards deals 24 of the 52 cards.
		for (int k = 0; k <= 3; k++) {
			// Card Number 0~51 integer , 0,13,26,39 is A be Abandon
			int aSeqAbandon = 0;
			// Card Number 8,21,34,47 is 8 be Abandon
			int eSeqAbandon = 0;

			for (int j = 0; j < 6; j++) {
				// On the first deal only, the bottom player's first two cards are fixed to 26 and
				// 21, which are ranks 0 and 8 under the numbering above.
				if ((g_time <= 1) && (k == 0) && (j <= 1)) {
					int cardNum = -1;

					if (j == 0)
						cardNum = 26;
					else if (j == 1)
						cardNum = 21;

					// not found yet
					i = -1;

					for (int m = 0; m < gCardAssign.size(); m++)
						if (gCardAssign.get(m) == cardNum) {
							i = m;
							break;
						}

					// Falls back to a random remaining card if the fixed card is no longer in the
					// deck.
					if (i == -1)
						i = (int) (Math.random() * gCardAssign.size());
				} else if (k != 0) {
					// Other players: once A or 8 has been drawn 3 times, draw again on A or 8
					int cardRank;

					// The A and 8 counters count every draw of rank 0 or 8 for this player,
					// rejected ones included. The first two such cards are kept; from the third
					// on, every A or 8 is drawn again. So each non-bottom player holds at most two
					// of them. The loop always ends because at most 24 of the 52 cards are dealt.
					do {
						i = (int) (Math.random() * gCardAssign.size());
						cardRank = gCardAssign.get(i) % 13;

						if (cardRank == 0)
							aSeqAbandon++;

						if (cardRank == 8)
							eSeqAbandon++;
					} while ((k != 0) && ((cardRank == 0) || (cardRank == 8)) && ((aSeqAbandon + eSeqAbandon) >= 3));
				} else
					// Bottom player
					i = (int) (Math.random() * gCardAssign.size());

				// remove(i) takes an int, so it removes by position in the remaining list, not by
				// card value. Reading the card at i first and then removing it keeps each card
				// dealt exactly once.
				gPageNum[k][j] = gCardAssign.get(i);

				// Card is assigned , remove it
				gCardAssign.remove(i);
			}
		}

		// page record init
		gThrowTol = 0;

		// gPageOrder holds the last index of a 6-card hand, so 5 here.
		for (int player = 0; player < 4; player++) {
			// Last card index of the hand
			gPageOrder[player] = 5;
			// User Hold Card Number
			gTolNum[player] = 0;
			// User throw card number
			gThrowNum[player] = 0;

			// Each player , Throw Card page Array Init
			for (int j = 0; j < gThrowPage[player].length; j++)
				gThrowPage[player][j] = -1;
		}

		// Arrange Each Player Hold Cards
		for (int player = 0; player < 4; player++)
			SortUserPokerCards(player);

		// Bottom Player Picture
		gFace[0].setImageResource(R.drawable.person_face1);
		// Refresh Game , All other player image is gone
		for (int player = 1; player <= 3; player++)
			showOrHidePlayer(player, false);

		// Page Location Animation
		for (int player = 0; player < 4; player++)
			for (int j = 0; j < 6; j++)
				pageInitLocation(player, j);

		// Each Player Throw Stand-in page, if no throw card
		for (int j = 0; j < gPersonPageStandIn.length; j++)
			gPersonPageStandIn[j] = 0;

		// Player Throw Number Text Reset
		for (int player = 0; player < 4; player++) {
			// bringToFront keeps the counters above card views that were just laid out.
			gFaceThrowNum[player].setText("0");
			gFaceThrowNum[player].bringToFront();
		}

		// AI Level Card reset
		for (int j = 0; j < gLevelNum.length; j++)
			gLevelNum[j] = -1;

		// Get start location
		getStartLocation();

		// Game Title
		showTitle();

		// reInit, some process can't Click while game initial, or sequence
		// error
		fabRefresh.setEnabled(false);
		fabGameRuler.setEnabled(false);

		// Any non-zero vote dialog status goes back to 1 on each restart.
		if (gVoteDialogStatus != 0)
			gVoteDialogStatus = 1;

		// Play Music
		playMusic(gMusicType);

		// Effect views are added again on every restart. Any exception, such as a view that
		// already has a parent, is ignored so the restart carries on.
		try {
			// Snow Effect
			if (se != null)
				this.addContentView(se, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		} catch (Exception e) {
		}

		try {
			// Sakura Effect
			if (sakuraView != null)
				this.addContentView(sakuraView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		} catch (Exception e) {
		}

		// ============ Set 4 Cards to GamePlay Space
		boolean[] aPokerSeq = new boolean[13];
		// Keeps the last value when no play-first rule applies
		int aSeq = i;

		// aPokerSeq marks ranks already shown so the play slots get different ranks. With
		// gPlayFirst 0 to 3, that player's slot gets rank 0 and the others get non-A ranks. With
		// 4, all ranks are random.
		for (int player = 0; player < gGamePlaySequenceCard.length; player++) {
			if (gPlayFirst <= 3) {
				if (player == gPlayFirst)
					// User First play choosed card seq number
					aSeq = 0;
				else {
					// Card Number 0~12 integer , 0 is A
					aSeq = (int) (Math.random() * 13);

					// This always ends, because at most 4 slots take ranks out of 13.
					while (aPokerSeq[aSeq])
						aSeq = (int) (Math.random() * 13);

					// don't prize A
					if (aSeq == 0)
						while (aPokerSeq[aSeq] || (aSeq == 0))
							aSeq = (int) (Math.random() * 13);
				}
			} else if (gPlayFirst == 4) {
				// Random Choose
				// Card Number 0~12 integer , 0 is A
				aSeq = (int) (Math.random() * 13);

				while (aPokerSeq[aSeq])
					aSeq = (int) (Math.random() * 13);
			}

			// Only slot 0 is checked, and only while g_time is at most 5 or a multiple of 3.
			// Setting j to 999 ends the outer scan once a matching card is found.
			if (player == 0)
				// Bottom player gets A when holding an A or 8 that matches an AI level card
				if ((g_time <= 5) || ((g_time % 3) == 0))
					for (int j = 0; j <= gPageOrder[player]; j++) {
						for (int m = 0; m < gLevelNum.length; m++)
							if ((gLevelNum[m] != -1)
									&& ((((gPageNum[player][j] % 13) == 0) || ((gPageNum[player][j] % 13) == 8)) && ((gPageNum[player][j] % 13) == gLevelNumMap[gLevelNum[m] % 13]))) {
								aSeq = 0;
								j = 999;

								break;
							}
					}

			// Mark this rank as used only after the slot-0 override, so later slots avoid the
			// final rank.
			aPokerSeq[aSeq] = true;
			// Poker Card Picture
			setViewPokerCardBitmap(gGamePlaySequenceCard[player], 2, aSeq, false);
			// Player Number.
			gGamePlaySequenceCard[player].setId(aSeq);

			// Set Card position
			dHeight = gPersonCardHeight;
			dWidth = gPersonCardWidth;
			marginLeft = gAvailableWidth / 2 - dWidth / 2;
			marginTop = (int) ((gAvailableHeight - dHeight - gComputerCardHeight) / 2.0f - dHeight / 2.0f);
			gGamePlaySequenceCard[player].setLayoutParams(ViewProcess.setRelativeLayoutParams(dWidth, dHeight, marginLeft,
					marginTop));
			gGamePlaySequenceCard[player].setVisibility(View.INVISIBLE);
		}

		// The explosion field is attached again on each restart.
		gExplosionField = ExplosionField.attach2Window(this);
		fabLayout.bringToFront();

		// Cleared before the delayed start, so screen refreshes are allowed again.
		gGameRefreshing = false;

		// Start Game !
		Handler mHandler;
		mHandler = new Handler();
		// The first throw runs after 1300 ms when pDelay is set, and 500 ms otherwise. That gives
		// the dealing animation time to run. Values of gPlayFirst above 4 never auto-start.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Auto First play opening
				if (gPlayFirst <= 4)
					throwPage(0, -1, 0);
			}
		}, (pDelay ? 1300 : 500));
	}

	// ============================= gSlideMenu
	// Initialization===================================
	private void sidebarInitial() {
		slideMenuLayout = (DrawerLayout) findViewById(R.id.slideMenuLayout);
		// When a drag starts on a closed drawer, the adapter is rebuilt so the descriptions show
		// the current settings.
		slideMenuLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
			}

			@Override
			public void onDrawerClosed(View drawerView) {
			}

			@Override
			public void onDrawerStateChanged(int newState) {
				if (newState == DrawerLayout.STATE_DRAGGING) {
					if (!slideMenuLayout.isDrawerOpen(slideMenuList))
						setSidebarAdapter();
				}
			}
		});

		slideMenuList = (ListView) findViewById(R.id.slideMenuList);
		// Example: a 1080 px wide screen gives a 950 px menu.
		slideMenuList.getLayoutParams().width = (int) (gScreenWidth * 0.88f);
		slideMenuList.setBackgroundResource(R.drawable.slide_menu_bg);

		setSidebarAdapter();

		slideMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> gParent, View gView, int gPosition, long gId) {
				if (slideMenuLayout.isDrawerOpen(slideMenuList))
					slideMenuLayout.closeDrawer(slideMenuList);

				// Positions must follow the row order built in setSidebarAdapter. Any row past 18,
				// such as the blank row, does nothing.
				switch (gPosition) {
				case 0:
					// Check Card Resolution
					myChooseCardResolution();
					break;
				case 1:
					// Custom card picture
					prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag, 25, GameRule.gDefinePictureUnlockScore, true);
					break;
				case 2:
					// Card Background Type
					myChooseCardType();
					break;
				case 3:
					// Card Style
					myChooseCardStyle();
					break;
				case 4:
					// Card Number in each page
					myChooseCardNum();
					break;
				case 5:
					// Card Front Canvas
					myChooseCardStyleFrontCanvas();
					break;
				case 6:
					// Change Name , Play All Game Player
					myDefinePlayer();
					break;
				case 7:
					// World Leaderboard
					ShowLeaderboard();
					break;
				case 8:
					// Game Rule
					gameRuleSetup(false);
					break;
				case 9:
					// Score Type
					myScoreType();
					break;
				case 10:
					// Who plays first
					myPlayerFirtDialog();
					break;
				case 11:
					// Page Order By Method
					myPageOrderByMethod();
					break;
				case 12:
					// Auto Prompt Display
					myAutoPrompt();
					break;
				case 13:
					// User Set Winner Display transparent card
					myWinnerTransparentCard();
					break;
				case 14:
					// Click animation
					myChooseClickAnimation();
					break;
				case 15:
					// User Choose Throw Speed
					myThrowSpeed();
					break;
				case 16:
					// Change gVoteDialogStatus
					myShowRefreshDialog();
					break;
				case 17:
					// Backup Game Data
					myBackupGameInfo();
					break;
				case 18:
					// Other Application's
					baseModel.myViewAllApp(mainProgram.this, 0);
					break;
				default:
					break;
				}
			}
		});
	}

	// ============================= Set gSlideMenu
	// Adapter===================================
	// Get gSliderAdapter data
	private void setSidebarAdapter() {
		// These four lists are parallel. Every menu row must add exactly one entry to each list,
		// or the rows shift.
		List<String> gListData = new ArrayList<String>();

		List<String> gListDesc = new ArrayList<String>();

		List<Integer> gListImageId = new ArrayList<Integer>();

		List<Integer> gListRightId = new ArrayList<Integer>();

		gListData.add(getString(R.string.menu_card_resolution));
		gListImageId.add(R.drawable.menu_card_resolution);
		gListRightId.add(R.drawable.favorites_hot);

		gListDesc.add(PokerCard.gCardHighResolutionFlag
				? getString(R.string.label_card_resolution_high) + "\n" + getString(R.string.message_card_resolution_desc) : getString(R.string.label_card_resolution_low));

		gListData.add(getString(R.string.menu_card_type_custom_menu));
		gListImageId.add(R.drawable.background_type_custom);
		// The custom row shows as unlocked when the first custom flag is 1 or the app is paid.
		// Otherwise it shows a lock.
		if ((PokerCard.gCardTypeCustomFlag[0] == 1) || gAppPayment)
			gListRightId.add(R.drawable.favorites_hot);
		else
			gListRightId.add(R.drawable.lock);

		gListDesc.add(getString(R.string.label_pic_custom_desc));

		gListData.add(getString(R.string.menu_card_type));
		gListImageId.add(R.drawable.menu_card_type);
		gListRightId.add(R.drawable.favorites_hot);

		// The current choice value indexes the label array directly, so the arrays must cover
		// every choice value.
		gListDesc.add(getString(PokerCard.gUserChooseCardTypeStr[PokerCard.gUserChooseCardType]));

		gListData.add(getString(R.string.menu_card_style));
		gListImageId.add(R.drawable.menu_card_style);
		gListRightId.add(R.drawable.favorites_hot);

		gListDesc.add(getString(PokerCard.gUserChooseCardStyleStr[PokerCard.gUserChooseCardStyle]));

		gListData.add(getString(R.string.menu_card_num));
		gListImageId.add(R.drawable.menu_card_num);
		gListRightId.add(R.drawable.favorites_hot);

		gListDesc.add(getString(PokerCard.gUserChooseCardNumStr[PokerCard.gUserChooseCardNum]));

		gListData.add(getString(R.string.menu_card_front));
		gListImageId.add(R.drawable.menu_card_front_canvas);
		gListRightId.add(0);

		gListDesc.add(getString(PokerCard.gUserChooseFrontCanvasStr[PokerCard.gUserChooseFrontCanvas]));

		gListData.add(getString(R.string.title_change_pepple));
		gListImageId.add(R.drawable.play_icon);
		gListRightId.add(R.drawable.favorites_hot);

		gListDesc.add(getString(R.string.title_change_pepple_desc_v));

		gListData.add(getString(R.string.label_world_leaderboard));
		gListImageId.add(R.drawable.ic_insert_chart_red);
		gListRightId.add(0);

		gListDesc.add(getString(R.string.message_play_services_connecting_desc));

		gListData.add(getString(R.string.menu_game_rule));
		gListImageId.add(R.drawable.kservices);
		gListRightId.add(R.drawable.favorites_hot);

		gListDesc.add("");

		gListData.add(getString(R.string.menu_score_type));
		gListImageId.add(R.drawable.menu_chart);
		gListRightId.add(R.drawable.favorites_hot);

		gListDesc.add(getString(gScoreTypeDesc[gScoreType]));

		gListData.add(getString(R.string.menu_play_first));
		gListImageId.add(R.drawable.menu_play_first);
		gListRightId.add(R.drawable.favorites_hot);

		// Values 0 to 3 name a player. 4 shows the random label.
		gListDesc.add(gPlayFirst <= 3 ? gPlayerName[gPlayFirst] : getString(R.string.label_play_first_random));

		gListData.add(getString(R.string.label_page_order_method));
		gListImageId.add(R.drawable.page_order_by);
		gListRightId.add(0);

		String bSortMethodStyle = "";

		if (gSortMethodStyle == 1)
			bSortMethodStyle = getString(R.string.label_sort_method_style_1);
		else if (gSortMethodStyle == 2)
			bSortMethodStyle = getString(R.string.label_sort_method_style_2);
		else if (gSortMethodStyle == 3)
			bSortMethodStyle = getString(R.string.label_sort_method_style_3);
		else if (gSortMethodStyle == 4)
			bSortMethodStyle = getString(R.string.label_sort_method_style_4);

		gListDesc.add(getString((gPageOrderByMethod == 0 ? R.string.label_page_order_method_0 : R.string.label_page_order_method_1)) + "\n"
				+ getString(R.string.menu_sort_method) + "\uff1a" + bSortMethodStyle);

		gListData.add(getString(R.string.menu_auto_prompt));
		gListImageId.add(R.drawable.auto_prompt);
		gListRightId.add(0);

		gListDesc.add(getString(R.string.lable_auto_prompt_desc) + ": "
				+ getString((GameRule.gAutoPrompt == 1 ? R.string.button_enable : R.string.button_disable)));

		gListData.add(getString(R.string.winner_transparent_card));
		gListImageId.add(R.drawable.winner_transparent_card);
		gListRightId.add(0);

		gListDesc.add(getString((gWinnerTransparentCard == 1 ? R.string.button_enable : R.string.button_disable)));

		gListData.add(getString(R.string.menu_click_anim));
		gListImageId.add(R.drawable.hand_smudge);
		gListRightId.add(0);

		gListDesc.add(getString(gUserChooseClickAnimationTypeStr[gUserChooseClickAnimationType]));

		gListData.add(getString(R.string.menu_speed));
		gListImageId.add(R.drawable.throw_speed);
		gListRightId.add(0);

		// gThrowSpeed is in milliseconds. For example, 1500 is shown as 1.5 seconds.
		gListDesc.add(((float) gThrowSpeed / 1000) + " " + getString(R.string.label_speed_second));

		gListData.add(getString(R.string.label_restart_dialog));
		gListImageId.add(R.drawable.menu_show_refresh_dialog);
		gListRightId.add(0);

		gListDesc.add(getString((gVoteDialogStatus != 0 ? R.string.label_restart_dialog_yes : R.string.label_restart_dialog_no)));

		gListData.add(getString(R.string.label_backup_game));
		gListImageId.add(R.drawable.ic_save_blue);
		gListRightId.add(0);

		gListDesc.add(getString(R.string.label_backup_game_desc2));

		gListData.add(getString(R.string.menu_view_all_app));
		gListImageId.add(android.R.drawable.sym_def_app_icon);
		gListRightId.add(0);

		gListDesc.add("");

		// Unpaid users get one extra blank row at the end of the menu.
		if (gAppPayment == false) {
			gListData.add("");
			gListImageId.add(0);
			gListRightId.add(0);

			gListDesc.add("");
		}

		// Set Adapter to ListView
		slideMenuList.setAdapter(new SidebarListAdapter(this, gListData, gListDesc, gListImageId, gListRightId));
	}


    /**
     * Sorts indices 0 through gPageOrder[userGroup] inclusive, so gPageOrder holds the last used
     * index, not a count. Each card value is suit*13+rank. gSortMethodStyle is 1-based into
     * gSortMethodStyleIndex.
     */
    private void SortUserPokerCards(int userGroup){
        for(int i=0;i<=gPageOrder[userGroup];i++){
            for(int j=i;j<=gPageOrder[userGroup];j++){
                if(gPageOrderByMethod == 1){
                    //由程式自行排列
                    if(gPageNum[userGroup][j]%13+gSortMethodStyleIndex[gSortMethodStyle-1][gPageNum[userGroup][j]/13]*13<gPageNum[userGroup][i]%13+gSortMethodStyleIndex[gSortMethodStyle-1][gPageNum[userGroup][i]/13]*13){

                        int nTemp=gPageNum[userGroup][i];
                        gPageNum[userGroup][i]=gPageNum[userGroup][j];
                        gPageNum[userGroup][j]=nTemp;
                    }
                }else {
                    // Default order sorts by rank first. Equal ranks fall back to the suit-style
                    // key below.
                    if (gPageNum[userGroup][j]%13 < gPageNum[userGroup][i]%13) {
                        int nTemp = gPageNum[userGroup][i];
                        gPageNum[userGroup][i] = gPageNum[userGroup][j];
                        gPageNum[userGroup][j] = nTemp;
                    }else if(gPageNum[userGroup][j]%13 == gPageNum[userGroup][i]%13) {
                        //依照花色排列
                        if (gPageNum[userGroup][j]%13+gSortMethodStyleIndex[gSortMethodStyle-1][gPageNum[userGroup][j]/13]*13<gPageNum[userGroup][i]%13+gSortMethodStyleIndex[gSortMethodStyle-1][gPageNum[userGroup][i]/13]*13) {
                            int nTemp=gPageNum[userGroup][i];
                            gPageNum[userGroup][i]=gPageNum[userGroup][j];
                            gPageNum[userGroup][j]=nTemp;
                        }
                    }
                }
            }
        }

    }

    private void AnimationInitial(int duration,float fx,float fy,float tx,float ty){
        // A new TranslateAnimation is built only when gAnimMoveFlag[1] is 1. Otherwise the
        // previous am is reused and only its duration and repeat count change. Arguments go in
        // TranslateAnimation's fromX, toX, fromY, toY order.
        if(gAnimMoveFlag[1] == 1){
            am =new TranslateAnimation(fx,tx,fy,ty);
        }

        am.setDuration(duration);//动画的执行时间
        am.setRepeatCount(0);//动画的重复次数
    }

    private void ComputerPlayerOnClickEvent(){

        // Only faces 1 to 3 get this handler; index 0 is not wired here.
        for(int i=1;i<=3;i++){
            gFace[i].setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Free users see the unlock hint until GameRule.gDefinePlayerUnlocked is set.
                    // yyy and xxx are placeholders for the unlock score and the current score.
                    // Newlines become <br> because Html.fromHtml ignores them.
                    if(gAppPayment == false && GameRule.gDefinePlayerUnlocked == 0){
                        AlertDialog ad =new AlertDialog.Builder(cts).setTitle(getString(R.string.title_change_pepple))
                                .setMessage(Html.fromHtml(getString(R.string.message_auto_unlock).replaceAll("yyy","<font color='#FF0000'>"+GameRule.gDefinePlayerAutoUnlockScore+"</font>").replaceAll("\n", "<br>") +" \"" +getString(R.string.title_change_pepple)+"\""+ getString(R.string.message_auto_unlock2).replaceAll("xxx","<font color='#0000FF'>"+gCurrentScore+"</font>").replaceAll("\n", "<br>"))).setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) { }
                        }).create();
                        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                        ad.show();
                    }else{
                        // The clicked view's id is used as the player index, so the face views
                        // must carry ids 1 to 3.
                        ComputerPlayerEditor(v.getId());
                    }
                }

            });

        }
    }


    private void ComputerPlayerEditor(int playerId){
        gClickPlayerId = playerId;
        final View view=LayoutInflater.from(this).inflate(R.layout.change_player_info, null);
        // Cleared when the editor opens. The OK handler saves a picture only if this flag is true
        // by then.
        gPlayerCustomImageFlag[gClickPlayerId] = false;

        peopleImage=((ImageView)(view.findViewById(R.id.peopleImage)));
        peopleImage.setImageDrawable(gFace[gClickPlayerId].getDrawable());
        peopleImage.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // 3 is the request code for the image chooser result.
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
                return;
            }
        });

        final EditText peopleName=((EditText)(view.findViewById(R.id.peopleName)));
        peopleName.setText(gPlayerName[gClickPlayerId]);

        final Spinner peopleVoice = ((Spinner)(view.findViewById(R.id.peopleVoice)));
        peopleVoice.setSelection(gPlayerVoiceType[gClickPlayerId]);


        ((ImageView)view.findViewById(R.id.voicePlay)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gVoicePlayType = peopleVoice.getSelectedItemPosition();
                PersonVoicePlay(-1);
            }
        });

        new AlertDialog.Builder(cts).setTitle(getString(R.string.title_change_pepple))
                .setView(view).setPositiveButton(getString(R.string.button_ok),
                new DialogInterface.OnClickListener() {



                    public void onClick(DialogInterface dialog,int which){
                        gPlayerName[gClickPlayerId] = peopleName.getText().toString();
                        gPlayerVoiceType[gClickPlayerId] = peopleVoice.getSelectedItemPosition();
                        if(gPlayerCustomImageFlag[gClickPlayerId] == true){
                            Bitmap bmp = ((BitmapDrawable)peopleImage.getDrawable()).getBitmap();
                            if(bmp != null){
                                // Picture rows are keyed -11, -12 and -13 for players 1, 2 and 3,
                                // and any other id falls back to -11. Deleting before inserting
                                // keeps one row per player.
                                int pic_seq=-11;
                                if(gClickPlayerId == 2){
                                    pic_seq = -12;
                                }else if(gClickPlayerId == 3){
                                    pic_seq = -13;
                                }
                                dbPreferenceAdapter dbpa=new dbPreferenceAdapter(getBaseContext(),gPreferenceDB,null,gVersion);
                                dbpa.deleteCutomPic("pic_seq = " + pic_seq);
                                dbpa.insertCutomPic(pic_seq, bmp);
                                dbpa.close();
                                // Reloaded from the database so the saved picture gets rounded
                                // corners and a shadow.
                                gFaceBitmap[gClickPlayerId] = getComputerPlayerCustomImage(gClickPlayerId);
                                gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);
                            }
                        }
                    }
                }
        ).setNeutralButton(getString(R.string.label_player_info_init), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Resets the name, face and stored picture, so getComputerPlayerCustomImage falls
                // back to the built-in drawable.
                gPlayerName[gClickPlayerId] = getString(R.string.player)+" "+gClickPlayerId;
                if(gClickPlayerId == 1){
                    gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
                }else if(gClickPlayerId == 2){
                    gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
                }else if(gClickPlayerId == 3){
                    gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);
                }
                gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);
                int pic_seq = -11;
                if(gClickPlayerId == 2){
                    pic_seq=-12;
                }else if(gClickPlayerId == 3){
                    pic_seq=-13;
                }
                dbPreferenceAdapter dbpa = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
                dbpa.deleteCutomPic("pic_seq = " + pic_seq);
                dbpa.close();
            }
        }).setNegativeButton(getString(R.string.button_cancel),new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
            }})
                .show();

    }

    private void refreshVoteProcess() {
        // gVoteDialogStatus: 0 restarts without asking, 1 opens the vote dialog, 2 means it is
        // open, and 3 follows a continue without hiding it.
        if(gVoteDialogStatus == 0){

            gGamePromptImage.setVisibility(View.INVISIBLE);
            gScoreImage.setVisibility(View.INVISIBLE);

            gCurrentPlayerArrow.setVisibility(ImageView.INVISIBLE);
            System.gc();
            if(gSoundEnable == 1){
                soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
            }

            // This guard makes repeated calls start only one restart task.
            if(gGameRefreshing == false){
                gGameRefreshing = true;
                new myRestartAsyncTask(mainProgram.this,getString(R.string.label_restart)).execute(new String[] {});
            }

        }else if(gVoteDialogStatus == 1){

            // Set to 2 before showing, so a second call while the dialog is up does nothing.
            gVoteDialogStatus = 2;
            gVoteDialogView=LayoutInflater.from(mainProgram.this).inflate((gScreenOrientation==0?R.layout.refresh_vote_v:R.layout.refresh_vote_h), null);
            final ImageView peopleImage1=((ImageView)gVoteDialogView.findViewById(R.id.player1_img));
            peopleImage1.setImageDrawable(gFace[1].getDrawable());
            final ImageView peopleImage2=((ImageView)gVoteDialogView.findViewById(R.id.player2_img));
            peopleImage2.setImageDrawable(gFace[2].getDrawable());
            final ImageView peopleImage3=((ImageView)gVoteDialogView.findViewById(R.id.player3_img));
            peopleImage3.setImageDrawable(gFace[3].getDrawable());

            TextView mPlayer1Name=((TextView)gVoteDialogView.findViewById(R.id.player1_name));
            mPlayer1Name.setText(gPlayerName[1]);
            TextView mPlayer2Name=((TextView)gVoteDialogView.findViewById(R.id.player2_name));
            mPlayer2Name.setText(gPlayerName[2]);
            TextView mPlayer3Name=((TextView)gVoteDialogView.findViewById(R.id.player3_name));
            mPlayer3Name.setText(gPlayerName[3]);

            ad =new AlertDialog.Builder(cts).setTitle(getString(R.string.label_refresh)+" ?")
                    .setView(gVoteDialogView).setOnCancelListener(new DialogInterface.OnCancelListener(){

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Back to 1, so the next request opens the dialog again.
                            gVoteDialogStatus = 1;
                        }
                    }).show();

            // Posted so the vote texts are filled in after the dialog view is attached.
            gVoteDialogView.post(new Runnable() {
                @Override
                public void run() {


                    int []okStrNum={R.string.label_refresh_ok1,R.string.label_refresh_ok2,R.string.label_refresh_ok3};
                    int []noStrNum={R.string.label_refresh_no1,R.string.label_refresh_no2,R.string.label_refresh_no3};

                    // Counts agreeing votes. Two or more pass the refresh, which hides cancel and
                    // sets weightSum to 1 so continue fills the row. Fewer than two shows both
                    // buttons with weightSum 2.
                    int voteAgree = 0;
                    for(int i=0;i<gVote.length;i++){
                        String playerSaySomething="";
                        // (int)(random*10) gives 0 to 9, and 5 to 9 is half of those outcomes.
                        gVote[i] = ((int)(Math.random()*10)>=5);//50%機率贊成刷牌
                        if(gVote[i] == true){
                            playerSaySomething = getString(okStrNum[((int)(Math.random()*3))]);
                            TextView showPlayerSay=((TextView)gVoteDialogView.findViewById(gPlayerSayId[i]));
                            showPlayerSay.setTextColor(Color.BLACK);
                        }else{
                            playerSaySomething = getString(noStrNum[((int)(Math.random()*3))]);
                            TextView showPlayerSay=((TextView)gVoteDialogView.findViewById(gPlayerSayId[i]));
                            showPlayerSay.setTextColor(Color.RED);
                        }
                        TextView showPlayerSay=((TextView)gVoteDialogView.findViewById(gPlayerSayId[i]));
                        showPlayerSay.setText(playerSaySomething);
                        if(gVote[i] == true){
                            voteAgree++;
                        }

                    }

                    //刷牌
                    if(voteAgree >= 2){

                        ((LinearLayout)gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum(1);
                        ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(TextView.GONE);
                        ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_pass));

                    }else{

                        ((LinearLayout)gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum(2);
                        ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(TextView.VISIBLE);
                        ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_continue));

                    }


                    // Listeners are attached only when none exist, so handlers do not stack on the
                    // same view.
                    if(((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).hasOnClickListeners() == false){
                        ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                // Acts only while the dialog is open. The status changes below, so
                                // a second tap is ignored.
                                if(gVoteDialogStatus == 2){

                                    // A checked hide box moves to 0, so later refreshes skip the
                                    // vote and restart at once.
                                    if(((CheckBox)gVoteDialogView.findViewById(R.id.vote_dialog_hide)).isChecked() == true){
                                        gVoteDialogStatus = 0;
                                    }else{
                                        gVoteDialogStatus = 3;
                                    }

                                    gGamePromptImage.setVisibility(View.INVISIBLE);
                                    gScoreImage.setVisibility(View.INVISIBLE);

                                    gCurrentPlayerArrow.setVisibility(ImageView.INVISIBLE);
                                    new refreshVoteProcessAsyncTask().execute(0);
                                }

                            }
                        });
                    }
                    if(((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).hasOnClickListeners() == false){
                        ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                gVoteDialogStatus = 1;
                                // Back to 1, so the vote can be asked again later.
                                ad.dismiss();

                            }
                        });
                    }
                }});


        }
    }


    /**
     * Returns the stored custom face with radius-20 corners and a size-10 shadow, or the built-in
     * drawable when none is stored. Also writes the result into gFaceBitmap.
     */
    private Bitmap getComputerPlayerCustomImage(int computerplayerid){
        int pic_seq=-11;
        if(computerplayerid == 2){
            pic_seq = -12;
        }else if(computerplayerid == 3){
            pic_seq = -13;
        }
        gFaceBitmap[computerplayerid] = PokerCard.convertDbBlobToBitmap(this, gPreferenceDB, gVersion, pic_seq,  "pic_image");//取出圖片
        if(gFaceBitmap[computerplayerid]!=null){
            gFaceBitmap[computerplayerid] = RoundRadiusImage.generateRoundRadius(gFaceBitmap[computerplayerid], 20);
            gFaceBitmap[computerplayerid] = ShadowImage.generateShadow(gFaceBitmap[computerplayerid], 10);
        }else{
            if(computerplayerid == 1){
                gFaceBitmap[computerplayerid] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
            }else if(computerplayerid == 2){
                gFaceBitmap[computerplayerid] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
            }else if(computerplayerid == 3){
                gFaceBitmap[computerplayerid] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);
            }
        }
        return gFaceBitmap[computerplayerid];
    }






    private void showTitle(){
        // Relies on the default window title bar, whose parent view gets the background.
        View title = (View) getWindow().findViewById(android.R.id.title).getParent();
        title.setBackgroundResource(R.drawable.title_bg);
        String paintTitle = "";
        paintTitle += "<font color='#000000'>"+getString(R.string.label_title_score)+"</font>";
        paintTitle += "<font color='#0000FF'>"+gCurrentScore+"</font> ";
        paintTitle += "<font color='#000000'>"+getString(R.string.label_title_max_score)+"</font>";
        paintTitle += "<font color='#FF0000'>"+gMaxScore+"</font> ";
        paintTitle += "<font color='#000000'>"+getString(R.string.label_title_ai_level)+"</font>";
        // gAILevelShow 1 shows the beginner label; any other value shows the advanced one.
        paintTitle += "<font color='#0000FF'>"+(gAILevelShow==1?"初級":"高級")+"</font>";
        setTitle(Html.fromHtml(paintTitle));
    }
    private void getStartLocation(){
        int getLocation = 0;
        // Only the first four slots get a card. The rest stay -1 and are skipped by
        // showStartLocation.
        for(int i=0;i<gLevelNum.length;i++){
            gLevelNum[i] = -1;
            if(i < 4) {
                int cardOrder = -1;
                // On the first deals (g_time up to 1), slots 0 and 1 take the fixed cards 39 and
                // 34 if they are still in the pool. Later slots and later deals draw at random.
                if (g_time > 1 || i > 1) {
                    //隨機取牌，同點數最多兩張
                    do {
                        cardOrder = (int) (Math.random() * gCardAssign.size());
                        getLocation = gCardAssign.get(cardOrder);
                        int acount = 0;
                        for (int j = 0; j < gLevelNum.length; j++) {
                            if (gLevelNum[j] != -1)
                                if (gLevelNum[j] % 13 == getLocation % 13)
                                    acount++;
                        }
                        if (acount >= 2)
                            continue;
                        else
                            break;
                    } while (true);
                } else {
                    if (i == 0) {
                        getLocation = 39;
                    } else if (i == 1) {
                        getLocation = 34;
                    }
                    cardOrder = -1;
                    for (int j = 0; j < gCardAssign.size(); j++) {
                        if (gCardAssign.get(j) == getLocation) {
                            cardOrder = j;
                            break;
                        }
                    }
                    // The fixed card is already gone, so take a random card from the pool instead.
                    if (cardOrder == -1) {
                        cardOrder = (int) (Math.random() * gCardAssign.size());
                        getLocation = gCardAssign.get(cardOrder);
                    }
                }
                gLevelNum[i] = getLocation;
                // remove(int) drops by position, not by value, so the chosen card leaves the pool
                // and cannot be dealt twice.
                gCardAssign.remove(cardOrder);
            }
        }
    }
    private void showStartLocation(){
        for(int i=0;i<gLevelNum.length;i++){
            int getLocation = gLevelNum[i];
            if(getLocation != -1){
                // The slot is cleared once shown, so calling this again does not show the same
                // card twice.
                gLevelNum[i] = -1;
                gPageDisplay[getLocation] = true;
                // Suit is value / 13 and rank is value % 13, so 34 gives suit 2, rank 8.
                setViewPokerCardBitmap(gPage[getLocation], getLocation/13, getLocation%13, false);
                pageThrowLocation(gPage[getLocation],getLocation);
            }
        }
    }

	private void pageInitLocation(int pNum, int pOrder) {
		 int Space;
		 switch (pNum) {
			case 0:
				 // Gap between the player's cards shrinks as the hand grows but never exceeds a
				 // card width plus 2*px. For example, a 480 wide screen with 13 cards gives 470/14
				 // = 33.
				 Space = (int) ((gScreenWidth - 10) / (gPageOrder[pNum] + 1f));
				 Space = (Space > gPersonCardWidth + 2 * px) ? (int) (gPersonCardWidth + 2 * px) : Space;
				 gPage[gPageNum[pNum][pOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, Space * pOrder, gPersonOriginalY));
				 break;
			case 1:
				 // The right-hand player's cards stack downward in reverse order: order 0 sits
				 // lowest and order 7 sits highest.
				 gPage[gPageNum[pNum][pOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth, gComputerCardHeight, gScreenWidth - gComputerCardWidth, gComputerCardHeight + 10 + gComputerCardDistV * (7 - pOrder)));
				 break;
			case 2:
				 // The top player's cards run leftward from just left of the top face image.
				 gPage[gPageNum[pNum][pOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth, gComputerCardHeight, gFaceLoc[2][0] - (int) (10 * px) - gComputerCardWidth - gComputerCardDistH * pOrder, 5));
				 break;
			case 3:
				 gPage[gPageNum[pNum][pOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth, gComputerCardHeight, 5, gComputerCardHeight + 10 + gComputerCardDistV * (pOrder + 2)));
				 break;
		}
	}

	public int[] pageThrowLocation(View thispage, int thisnum) {
		int[] PageLoc = { 0, 0 };
		// Splits the width left over after two computer columns and four card widths into five
		// equal gaps. For example, 800 - 2*50 - 4*100 = 300, so each gap is 60.
		int ScreenSpaceWidth = (int) ((gAvailableWidth - gComputerCardWidth * 2 - gPersonCardWidth * 4)/5f);
		int i;
		// The first slot still holding -1 is the free one, and claiming it records which card sits
		// there.
		for ( i = 0; i < gLevelNum.length; i++ ) {
			if (gLevelNum[i] == -1) break;
		}
		// No free slot left: nothing is placed
		if (i >= gLevelNum.length) return PageLoc;
		gLevelNum[i] = thisnum;
		// Column comes from gLevelLocIndex[i][1]. Row value 0 is the upper row, 1 the lower row
		// and 0.5 centred; any other value leaves y at 0.
		PageLoc[0] = (int) (gComputerCardWidth + ScreenSpaceWidth + (gPersonCardWidth + ScreenSpaceWidth) * gLevelLocIndex[i][1]);
		if (gLevelLocIndex[i][0] == 0f) PageLoc[1] = (int) ((gAvailableHeight - gPersonCardHeight - gComputerCardHeight) / 2f - 10*px - gPersonCardHeight * 1.5f);
		else if (gLevelLocIndex[i][0] == 1f) PageLoc[1] = (int) ((gAvailableHeight - gPersonCardHeight - gComputerCardHeight) / 2f + 10 * px + gPersonCardHeight * 0.5f);
		else if (gLevelLocIndex[i][0] == 0.5f) PageLoc[1] = (int) ((gAvailableHeight - gPersonCardHeight - gComputerCardHeight) / 2f - gPersonCardHeight / 2f);
		thispage.setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, PageLoc[0], PageLoc[1]));
		return PageLoc;
	}

	private void personCardPageStandIn(int thisnum, int standin) {
	    gPersonPageStandIn[thisnum] = standin;
	    if (standin == 1)
	        gPage[gPageNum[0][thisnum]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gPage[gPageNum[0][thisnum]].getLeft(), gPersonStandInY));
	    else
	        gPage[gPageNum[0][thisnum]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gPage[gPageNum[0][thisnum]].getLeft(), gPersonOriginalY));
	}

	private void throwPage(final int pNum, final int pNum2, final int pKind) {
		 float gaToX = 0, gaToY = 0, gaFromX = 0, gaFromY = 0;
		 gThrowKind = pKind;
		 gPlayerVoiceNum = pNum;
		 gPlayerVoiceNum2 = pNum2;
		 if (pKind == 1 || pKind == 2) {
	  		  // Flips a face-down card up only once. gPageDisplay keeps it from flipping again on
	  		  // later throws.
	  		  if (!gPageDisplay[pNum]) {
	  			  Bitmap btmp = PokerCard.getPokerCardBitmap(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, pNum / 13, pNum % 13, getBaseContext());
	  			  gPageDisplay[pNum] = true;
	  			  ImageViewAnimation.FlipAnimation(gPage[pNum], "rotationY", null, false, btmp, false, 0, 180, 250, null);
	  		  }
			  gaFromX = gPage[pNum].getLeft();
			  gaFromY = gPage[pNum].getTop();
			  if (pNum2 > -1) {
					 // Lands half a card to the left of the target card so both stay partly
					 // visible.
					 gaToX = gPage[pNum2].getLeft() -  gPersonCardWidth/2;
					 gaToY = gPage[pNum2].getTop();
					 gPage[pNum].bringToFront();
					 gPage[pNum].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, (int) gaToX, (int) gaToY));
			  } else {
				  int [] Loc = pageThrowLocation(gPage[pNum], pNum);
				  gaToX = Loc[0];
				  gaToY = Loc[1];
			  }
		 } else {
			 if (pKind == 0) {
				    gGamePlaySequenceCard[pNum].setVisibility(View.VISIBLE);
				    gGamePlaySequenceCard[pNum].bringToFront();
	  			    gaFromX = gGamePlaySequenceCard[pNum].getLeft();
	  			    gaFromY = gGamePlaySequenceCard[pNum].getTop();
					switch (pNum) {
					   case 0:
						  gaToX = gaFromX; 
						  gaToY = gAvailableHeight - gPersonCardHeight - 5 * px - gPersonCardHeight; break;
					   case 1: 
						  gaToX = gAvailableWidth - gComputerCardWidth - 5 * px - gPersonCardWidth;
						  gaToY = gaFromY; break;
					   case 2:
						  gaToX = gaFromX;
						  gaToY = 5 * px + gComputerCardHeight; break;
					   case 3:
						  gaToX = 5 * px + gComputerCardWidth;
						  gaToY = gaFromY; break;
					}
					gGamePlaySequenceCard[pNum].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, (int) gaToX, (int) gaToY));
			 }
		 }
		 // The view is already laid out at its destination, so the offsets are origin minus
		 // destination. Sequence cards always take 250, thrown cards take gThrowSpeed.
		 AnimationInitial((pKind == 0) ? 250 : gThrowSpeed, gaFromX- gaToX, gaFromY-gaToY, 0, 0);
		 am.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {
				gAnimationRunningFlag = true;
				if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
			}

			@Override public void onAnimationEnd(Animation animation) {
				 if (pKind == 1 || pKind == 2) {
					 if (pNum2 > -1) {
						if (gPlayer == 0) {
							if (pKind == 2) {
								int Score = GetCardsMapScore(pNum, pNum2);
								if (Score == 0) gFace[0].setImageResource(R.drawable.person_face2);
								else if (Score < 20) gFace[0].setImageResource(R.drawable.person_face5);
								else gFace[0].setImageResource(R.drawable.person_face6);
							}
						} else {
							if (GetCardsMapScore(pNum, pNum2) == 0) gFace[0].setImageResource(R.drawable.person_face1);
							else gFace[0].setImageResource(R.drawable.person_face2);
						}						
					 } else {
						if (gPlayer == 0) {
							 if (pKind == 2)  gFace[0].setImageResource(R.drawable.person_face3);
						} else gFace[0].setImageResource(R.drawable.person_face1);						 
					 }
				}

				// With voice on, gAnimationRunningFlag stays true and throwPageAfter waits until
				// both voice clips finish.
				if (gPlayerVoiceFlag && pKind != 0 && pNum2!= -1) {
					gPlayerVoiceRunType = 0;
					gVoicePlayType = gPlayerVoiceType[gPlayer];
					PersonVoicePlay(1);
				} else {
					gAnimationRunningFlag = false;
					throwPageAfter(pNum, pNum2, pKind);
				}
			}

			@Override public void onAnimationRepeat(Animation animation) {	}
		 });
		 if (pKind == 1 || pKind == 2) gPage[pNum].setAnimation(am);
		 else {
			 if (pKind == 0) gGamePlaySequenceCard[pNum].setAnimation(am);
		 }
		 am.startNow();
	}

	private void throwPageAfter(int pNum, int pNum2, int pKind) {
			int i = 0, j = 0;
			if (pKind == 1) {
				   	try {
				   		// Only the first six slots are searched. A miss or an exception leaves i
				   		// at 6.
				   		for ( i = 0; i < 6; i ++) {
				   				if (gPageNum[gPlayer][i] == pNum) break;
				   		}
				   	}	catch (Exception excpt) { i = 6; }
					j = i;
					// Shifts later cards left over the removed one. This reads j + 1, so each row
					// needs one slot beyond gPageOrder.
					while (j < gPageOrder[gPlayer]) {
						   gPageNum[gPlayer][j] = gPageNum[gPlayer][j + 1]; 
						   j = j + 1;
					}
					// The player's own hand is re-laid from slot 0 because its spacing depends on
					// hand size. This happens before the count drops, so spacing still uses the
					// old count.
					i = (gPlayer == 0) ? 0 : i;
					while (i < gPageOrder[gPlayer]) {
					   if (gPageNum[gPlayer][i] != -1) pageInitLocation(gPlayer, i);
					   i = i + 1;
					}
					gPageOrder[gPlayer] = gPageOrder[gPlayer] - 1;
			} else {
				if (pKind == 0) {
					// Sequence cards go to players 0 to 3 in turn. After the fourth, the highest
					// card id picks the starter.
					i = pNum + 1;
					if (i > 3) {
						int HotID = -1;
						for (i = 0; i < gGamePlaySequenceCard.length; i ++) {
							j = gGamePlaySequenceCard[i].getId();
							// An id divisible by 13 counts as 13. The strict > keeps the earlier
							// player on a tie.
							if ((j % 13) == 0) j = 13;
							if (j > HotID) {
								gPlayer = i;
								HotID = j;
							}
						}
						showGameStart(gPlayer);
					} else throwPage(i, -1, 0);
				}
			}
			 if (pKind == 1 || pKind == 2) {
			     if (pNum2 > -1) {
			    	 int mapScore = GetCardsMapScore(pNum, pNum2);
					// A score of 30 or more goes through PromptAsyncTask before the cards move.
					if (mapScore < 30) MapCardsMove(pNum, pNum2, pKind);
					else new PromptAsyncTask(pNum, pNum2, pKind, mapScore).execute(750);
			    } else MapCardsAfter(pNum, -1, pKind);
			 }
	}

	private void PersonVoicePlay(int whichscene) {
		gPlayerVoiceWhichScene = whichscene;
		if (gMp == null) {
			gMp = new MediaPlayer();
			gMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override public void onCompletion(MediaPlayer mp) {
					PersonVoicePlayCompleteProcess();
				}
			});
		}
		gMp.reset();
		try {
			String num = "";
			if (gPlayerVoiceWhichScene == 1) {
		 		// The clip name uses rank plus one. For example, card 27 gives 27 % 13 + 1, which
		 		// plays "num_2".
		 		if (gPlayerVoiceRunType == 0) num = "num_" + String.valueOf(gPlayerVoiceNum % 13 + 1);
		        else {
		            if (gPlayerVoiceRunType == 1) num = "num_" + String.valueOf(gPlayerVoiceNum2 % 13 + 1);
		        }
			} else num = "example";
			AssetFileDescriptor afd = getAssets().openFd(gPlayerVoicePrefix[gVoicePlayType] +"_"+ num  +".mp3");
			gMp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
			afd.close();
			gMp.prepare();
			gMp.start();
		} catch (Exception e) {
			// A missing or unreadable clip is treated as finished so play never stalls.
			PersonVoicePlayCompleteProcess();
		}
	}

	private void PersonVoicePlayCompleteProcess() {
		if (gPlayerVoiceWhichScene == 1) {
			// Run type 0 plays the target card's clip next, and run type 1 ends the sequence.
			// Scenes other than 1 do nothing on completion.
			if (gPlayerVoiceRunType >= 0 && gPlayerVoiceRunType < 1) {
				gPlayerVoiceRunType = gPlayerVoiceRunType + 1;
				PersonVoicePlay(gPlayerVoiceWhichScene);
			} else {
				gAnimationRunningFlag = false;
				throwPageAfter(gPlayerVoiceNum, gPlayerVoiceNum2, gThrowKind);
			}			
		}
	}

	private void MapCardsMove(final int pNum, final int pNum2, final int pKind) {
	     float gaFromX = gPage[pNum].getLeft(), gaFromY = gPage[pNum].getTop();
		 float gaToX = 0, gaToY = 0;
		 // The won card leaves the screen toward the side of the current player.
		 switch (gPlayer) {
			 case 0:
				gaToX = gaFromX; 
				gaToY = gScreenHeight + 10; break;
			 case 1:
				gaToX = gScreenWidth + 10; 
				gaToY = gaFromY; break;
			case 2:
				gaToX = gaFromX; 
				gaToY = -10 - gPersonCardHeight; break;
			case 3:
				gaToX = -10 - gPersonCardWidth * 3;
				gaToY = gaFromY; break;
		}
		 gPage[pNum].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, (int) gaToX, (int) gaToY));
		 if (pNum2 > -1) {
			 int MapX = (gPlayer == 0 || gPlayer == 2) ? gPage[pNum2].getLeft() : (int) (gaToX + gPersonCardWidth / 2);
			 int MapY = (gPlayer == 1 || gPlayer == 3) ? gPage[pNum2].getTop() : (int) gaToY;
			 gPage[pNum2].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, MapX, MapY));
		 }
	    if (pNum2 > -1) {
			int mapScore = GetCardsMapScore(pNum, pNum2);
			int Num;
			// The score must appear in gScoreImageIndex, since Num also indexes
			// gScoreImageResource.
			for (Num = 0; Num < gScoreImageIndex.length; Num ++) {
				if (mapScore == gScoreImageIndex[Num]) break;
			}
			// A zero score image is one full card tall, and any other score is half as tall,
			// aligned to the card's bottom edge.
			int ScoreSize = (mapScore != 0) ? (int) (gPersonCardHeight/ 2f) : gPersonCardHeight;
			gScoreImage.setVisibility(View.VISIBLE);
			gScoreImage.bringToFront();
			gScoreImage.setImageResource(gScoreImageResource[Num]);
			int ScoreX = ((gPlayer == 0 || gPlayer == 2) ? gPage[pNum2].getLeft() : (int) (gaToX + gPersonCardWidth / 2)) + gPersonCardWidth;
			int ScoreY = ((gPlayer == 1 || gPlayer == 3) ? gPage[pNum2].getTop() : (int) gaToY) + (gPersonCardHeight - ScoreSize);
			gScoreImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(ScoreSize, ScoreSize, ScoreX, ScoreY));
	    }
	    AnimationInitial(gThrowSpeed, gaFromX - gaToX, gaFromY - gaToY, 0, 0);
	    am.setAnimationListener(new Animation.AnimationListener() {
		   @Override public void onAnimationStart(Animation animation) {
			   gAnimationRunningFlag = true;
		   }

		   @Override public void onAnimationEnd(Animation animation) {
				gAnimationRunningFlag = false;
				MapCardsAfter(pNum, pNum2, pKind);
		   }

		   @Override public void onAnimationRepeat(Animation animation) { }
	    });
	    gPage[pNum].setAnimation(am);
	    gPage[pNum2].setAnimation(am);
	    if (pNum2 > -1) gScoreImage.setAnimation(am);
	    am.startNow();
	}

	/**
	 * Waits integers[0] milliseconds off the UI thread, then lets the computer play.
	 */
	private class ComputerPlayAsyncTask extends AsyncTask<Integer, Integer,
			String> {

		@Override
		protected String doInBackground(Integer... params) {
			try {
				// The delay runs off the UI thread; onPostExecute then calls computerPlay on the
				// UI thread.
				Thread.sleep(params[0]);
			} catch (Exception e) {
			}

			return null;
		}


		@Override
		protected void onPostExecute(String result) {
			//AI自動出牌流程
			// Checked after the delay, so if the turn has gone back to the person, the computer
			// does not play.
			if (gPlayer > 0) {
				computerPlay(gPlayer);
			}
		}
	}

	private void MapCardsAfter(int cardView1, int cardView2, int mapCardType) {
		// cardView2 of -1 means the card found no pair, so no score or thrown count changes.
		if (cardView2 > -1) {
			int nScore = GetCardsMapScore(cardView1, cardView2);
			gTolNum[gPlayer] += nScore;

			gThrowTol += 2;
			gThrowNum[gPlayer] = gThrowNum[gPlayer] + 2;

			// 把配對的兩張牌放入目前玩家的丟牌清單
			for (int i = 0; i < gThrowPage[gPlayer].length; i++) {
				if (gThrowPage[gPlayer][i] == -1) {
					gThrowPage[gPlayer][i] = cardView1;
					break;
				}
			}
			for (int i = 0; i < gThrowPage[gPlayer].length; i++) {
				if (gThrowPage[gPlayer][i] == -1) {
					gThrowPage[gPlayer][i] = cardView2;
					break;
				}
			}

			for (int sequeenceLevelOfMapCard = 0;
			     sequeenceLevelOfMapCard < gLevelNum.length; sequeenceLevelOfMapCard++) {
				// Only cardView2 comes off the table; cardView1 is added to the thrown list.
				if (gLevelNum[sequeenceLevelOfMapCard] == cardView2) {
					gLevelNum[sequeenceLevelOfMapCard] = -1;
					break;
				}
			}

			gScoreImage.setVisibility(View.INVISIBLE);
			if (gFaceThrowNum[gPlayer] != null) {
				gFaceThrowNum[gPlayer].setText(gTolNum[gPlayer] + "");
			}

			showTitle();
		}

		// 逼張的話，翻蓋牌
		if (mapCardType == 1) {
			CurlCard();
		} else if (mapCardType == 2) {  // 翻牌配對後，換下一家
			// 52 thrown cards means the whole deck is paired, so the game ends instead of passing
			// the turn.
			if (gThrowTol == 52) {
				gScoreImage.setVisibility(View.INVISIBLE);
				gCurrentPlayerArrow.setVisibility(View.INVISIBLE);

				gameOver();
			} else {
				showOrHidePlayer(gPlayer, false);

				// Seats run 0 to 3 and wrap; seat 0 is the person and the others are computers.
				if (++gPlayer > 3) {
					gPlayer = 0;
				}

				showOrHidePlayer(gPlayer, true);

				if (gPlayer > 0) {
					// The buttons stay disabled during a computer turn and are enabled again when
					// seat 0 plays.
					fabRefresh.setEnabled(false);
					fabGameRuler.setEnabled(false);
					new ComputerPlayAsyncTask().execute(500); //half second before computerPlay()
				} else {

					fabRefresh.setEnabled(true);
					fabGameRuler.setEnabled(true);

					if (GameRule.gAutoPrompt == 1) {
						myAutoPromptAction(GameRule.gAutoPrompt);
					}
				}
			}
		}
	}

	//翻開一張蓋牌並自動配對
	private void CurlCard() {

		// With no face-down cards left, nothing is flipped or paired and the turn does not pass.
		if (gCardAssign.size() > 0) {
			int nCardPoint, nCardPointBack;
			int sequeenceLevelOfCardPointBack;

			int i;

			int tryCount = 0;
			boolean isMapDoubleEight;
			// 電腦翻牌時，翻到能配對點數 0 或 8 的牌就重抽，次數有限
			do {
				// Picks a random face-down card. i stays valid for the remove below because the
				// list is not changed inside the loop.
				i = (int)(Math.random() * gCardAssign.size());
				nCardPoint = gCardAssign.get(i);
				isMapDoubleEight = false;
				tryCount++;
				// The player always keeps the first draw. A computer redraws only while g_time is
				// at most 5 or even, and its sixth draw is kept without the check.
				if (gPlayer == 0 || g_time > 5 && (g_time % 2 != 0) ||
						tryCount > 5) {
					break;
				}
				for (sequeenceLevelOfCardPointBack = 0;
				     sequeenceLevelOfCardPointBack < gLevelNum.length;
				     sequeenceLevelOfCardPointBack++) {
					if (!isMapDoubleEight) {
						nCardPointBack = gLevelNum[sequeenceLevelOfCardPointBack];
						if (nCardPointBack != -1) {
							int nPoint = nCardPoint % 13;
							// Only a drawn card with point index 0 or 8 that would pair with a
							// table card forces a redraw.
							if (nPoint == 0 || nPoint == 8) {
								if (nPoint == gLevelNumMap[nCardPointBack % 13]) {
									isMapDoubleEight = true;
								}
							}
						}
					} else {
						break;
					}
				}

			} while (isMapDoubleEight);

			gCardAssign.remove(i);

			gPage[nCardPoint].bringToFront();

			autoMap(gPlayer, nCardPoint);
		}

	}

	private void autoMap(int player, int cardPoint) {

		int nScore = 0;
		int set_score = -1;
		int k = -1;

		for (int m = 0; m < gLevelNum.length; m++) {
			if (gLevelNum[m] != -1 && (cardPoint % 13) == gLevelNumMap[gLevelNum[m] % 13]) {
				nScore = GetCardsMapScore(cardPoint, gLevelNum[m]);
				// Strict > keeps the first table card among equal scores, and -1 lets a 0-point
				// pair still count.
				if (nScore > set_score) {
					set_score = nScore;
					k = m;
				}
			}
		}
		if (k > -1) {
			throwPage(cardPoint, gLevelNum[k], 2);
		} else {
			throwPage(cardPoint, -1, 2);
		}
	}

	/**
	 * Card index / 13 is the suit type and % 13 is the point index, with 0 as A. Example: 17 is
	 * type 1, point 4, worth 5.
	 */
	private int GetCardScore(int nPageCount) {
		int nType = nPageCount / 13;
		int nPoint = nPageCount % 13;
		if (nType == 0 || nType == 3) { //梅花、黑桃
			if (nType == 0 && nPoint == 0 && gFlowerAScore == 1) {
				//梅花A
				return 40;
			}
			if (nType == 3 && nPoint == 0 && gSpadeAScore == 1) {
				//黑桃A
				return 30;
			}
			// Clubs and spades score nothing unless they are an ace with its bonus setting on.
			return 0;
		} else {
			if (nPoint == 0) {
				return 20;
			}
			// Red point indexes 8 and 10-12 are worth 10; index 9 also gives 10 through nPoint +
			// 1.
			if (nPoint == 8 || nPoint == 10 || nPoint == 11 || nPoint == 12) {
				return 10;
			} else {
				return (nPoint + 1);
			}
		}
	}

	/**
	 * A card index of -1 means no card and adds 0, so a single card scores alone.
	 */
	private int GetCardsMapScore(int pageCount1, int pageCount2) {
		int nScore1 = 0;
		int nScore2 = 0;
		if (pageCount1 > -1) {
			nScore1 = GetCardScore(pageCount1);
		}
		if (pageCount2 > -1) {
			nScore2 = GetCardScore(pageCount2);
		}
		// Two cards worth 5 each (red point index 4) score 40 instead of 10 when the double-five
		// rule is on.
		if (nScore1 == 5 && nScore2 == 5 && gDoubleFiveScore == 1) {
			return 40;
		} else {
			return (nScore1 + nScore2);
		}
	}

	// 展示開場要誰先出牌的提示
	private void showGameStart(final int player) {

		int promptImageWidth = (int)(140 * px);
		int promptImageHeight = (int)(80 * px);
		int x;
		int y;
		if (player == 0) {
			x = (int)(gAvailableWidth / 2f - promptImageWidth / 2f);
			y = (int)(gAvailableHeight - gPersonCardHeight - 5 * px -
					gPersonCardHeight) -
					promptImageHeight;
		} else if (player == 1) { //right player
			x = (int)(gAvailableWidth - gComputerCardWidth - 5 * px -
					promptImageWidth);
			y = (int)((gAvailableHeight - gPersonCardHeight -
					gComputerCardHeight) / 2f + (gPersonCardHeight / 2f));
		} else if (player == 2) { // top player

			x = (int)(gAvailableWidth / 2f - promptImageWidth / 2f);
			y = (int)(gComputerCardHeight + 5 * px + gPersonCardHeight + 5 * px);
		} else if (player == 3) { //left player
			x = (int)(gComputerCardWidth + 5 * px);
			y = (int)((gAvailableHeight - gPersonCardHeight -
					gComputerCardHeight) / 2f + (gPersonCardHeight / 2f));
		} else {
			x = 0;
			y = 0;
		}
		gGamePromptImage.setVisibility(View.VISIBLE);
		gGamePromptImage.setImageResource(R.drawable.game_start_prompt);

		gGamePromptImage.bringToFront();
		gGamePromptImage.setLayoutParams(ViewProcess
				.setRelativeLayoutParams(
						promptImageWidth,
						promptImageHeight, x, y));

		// Play starts only when the 1-second fade-in ends, after the sequence cards are hidden.
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(1000L);
		animation.setRepeatCount(0);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				for (int i = 0; i < gGamePlaySequenceCard.length; i++) {
					gGamePlaySequenceCard[i].setVisibility(View.INVISIBLE);
				}
				gGamePromptImage.setVisibility(View.INVISIBLE);
				GamePlayStart();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

		});
		gGamePromptImage.setAnimation(animation);
		animation.startNow();

	}

	private void GamePlayStart() {
		// Assumes each hand holds at least six cards.
		for (int i = 0; i < 6; i++) {
			setViewPokerCardBitmap(gPage[gPageNum[0][i]],
					gPageNum[0][i] / 13,
					gPageNum[0][i] % 13, false);
			gPageDisplay[gPageNum[0][i]] = true;
		}
		// Computer hands are shown face up only when that setting is 1 and gOpaque is off.
		if (gWinnerTransparentCard == 1 && !gOpaque) {
			for (int j = 1; j <= 3; j++) {
				for (int i = 0; i < 6; i++) {
					setViewPokerCardBitmap(gPage[gPageNum[j][i]],
							gPageNum[j][i] / 13,
							gPageNum[j][i] % 13,
							false);
					gPageDisplay[gPageNum[j][i]] = true;
				}
			}
		}

		showStartLocation();

		showOrHidePlayer(gPlayer, true);

		if (gPlayer > 0) {
			fabRefresh.setEnabled(false);
			fabGameRuler.setEnabled(false);
			new ComputerPlayAsyncTask().execute(500); //half second before computerPlay()
		} else {

			fabRefresh.setEnabled(true);
			fabGameRuler.setEnabled(true);

			if (GameRule.gAutoPrompt == 1) {
				myAutoPromptAction(GameRule.gAutoPrompt);
			}
		}
	}

	// player 0: arrow above the stand-in position; computer players: highlighted face and arrow
	private void showOrHidePlayer(int player, boolean show) {
		int computerWidth = (int)(32 * px);
		int computerHeight = (int)(32 * px);
		// Hiding seat 0 changes nothing; the arrow is only moved when another seat is shown.
		if (player == 0) {
			if (show) {
				gCurrentPlayerArrow.setVisibility(View.VISIBLE);
				gCurrentPlayerArrow.setImageResource(R.drawable.arrow_down);
				gCurrentPlayerArrow.setLayoutParams(ViewProcess
						.setRelativeLayoutParams(computerWidth,
								computerHeight, (int)(gAvailableWidth / 2f -
										computerWidth / 2f),
								gPersonStandInY - computerHeight));
			}
		} else {
			if (show) {
				// The highlighted face grows by 24 px, 12 on each side, around the same centre.
				// The hide branch restores the size and the plain bitmap.
				gFace[player].setLayoutParams(ViewProcess
						.setRelativeLayoutParams(gFaceSize[player][0] + 24,
								gFaceSize[player][1] + 24,
								gFaceLoc[player][0] - 12,
								gFaceLoc[player][1] - 12));
				ShadowImage.generateShadow(gFace[player],
						20, Color.BLUE);

				gCurrentPlayerArrow.setVisibility(View.VISIBLE);
				if (player == 1) {
					gCurrentPlayerArrow.setImageResource(R.drawable.arrow_right);
					gCurrentPlayerArrow.setLayoutParams(ViewProcess
							.setRelativeLayoutParams(computerWidth,
									computerHeight,
									(int)(gAvailableWidth - gComputerCardWidth -
											5 * px - computerWidth),
									(int)(gAvailableHeight / 2f - computerHeight / 2f)));
				} else if (player == 2) {
					gCurrentPlayerArrow.setImageResource(R.drawable.arrow_up);
					gCurrentPlayerArrow.setLayoutParams(ViewProcess
							.setRelativeLayoutParams(computerWidth,
								computerHeight, (int)(gAvailableWidth / 2f - computerWidth / 2f),
									(int)(gComputerCardHeight + 5 * px)));
				} else if (player == 3) {
					gCurrentPlayerArrow.setImageResource(R.drawable.arrow_left);
					gCurrentPlayerArrow.setLayoutParams(ViewProcess
							.setRelativeLayoutParams(computerWidth,
								computerHeight, (int)(gComputerCardWidth + 5 * px),
								(int)(gAvailableHeight / 2f - computerHeight
										/ 2f)));
				}
			} else {
				gFace[player].setLayoutParams(ViewProcess
						.setRelativeLayoutParams(gFaceSize[player][0], gFaceSize[player][1],
								gFaceLoc[player][0], gFaceLoc[player][1]));
				gFace[player].setImageBitmap(gFaceBitmap[player]);
			}

		}
	}

	private void computerPlay(int player) {
		int nScore = 0;

		int set_score;
		// AI level 1 or below takes the lowest-scoring pair and higher levels take the highest.
		// Ties keep the earliest match.
		if (gAILevel <= 1) {
			set_score = 9999;
		} else {
			set_score = -1;
		}
		int k = -1;
		int j = 0;


		for (int m = 0; m < gLevelNum.length; m++) {
			if (gLevelNum[m] != -1) {
				// gPageOrder holds the last used index of the hand, so the bound is inclusive.
				for (int i = 0; i <= gPageOrder[player]; i++) {
					if ((gPageNum[player][i] % 13) == gLevelNumMap[gLevelNum[m]
							% 13]) {
						nScore = GetCardsMapScore(gPageNum[player][i], gLevelNum[m]);
						if (gAILevel > 1) {
							if (nScore > set_score) {
								set_score = nScore;
								k = m;
								j = i;
							}
						} else {
							if (nScore < set_score) {
								set_score = nScore;
								k = m;
								j = i;
							}
						}
					}

				}
			}
		}

		if (k > -1) {
			throwPage(gPageNum[player][j], gLevelNum[k], 1);

		} else {

			int i;

			set_score = -1;
			j = -1;
			//沒有可配對的牌時，依序挑一張丟出；先丟梅花、黑桃點數索引 1-7 中最大的
			for (i = 0; i <= gPageOrder[player]; i++) {
				nScore = gPageNum[player][i];
				int nType = nScore / 13;
				nScore = nScore % 13;
				if (nType == 0 || nType == 3) {
					if (nScore >= 1 && nScore <= 7) {
						if (nScore > set_score) {
							set_score = nScore;
							j = i;
						}
					}
				}
			}
			// Reset for the "smallest" searches; any real point index is below 100.
			set_score = 100;
			if (j == -1) {
				//其次紅心、方塊點數索引 1-5 中最小的
				for (i = 0; i <= gPageOrder[player]; i++) {
					nScore = gPageNum[player][i];
					int nType = nScore / 13;
					nScore = nScore % 13;
					if (nType == 1 || nType == 2) {
						if (nScore >= 1 && nScore <= 5) {
							if (nScore < set_score) {
								set_score = nScore;
								j = i;
							}
						}
					}
				}
			}
			if (j == -1) {
				//梅花、黑桃點數索引 9-12
				for (i = 0; i <= gPageOrder[player]; i++) {
					nScore = gPageNum[player][i];
					int nType = nScore / 13;
					nScore = nScore % 13;
					if (nType == 0 || nType == 3) {
						if (nScore >= 9 && nScore <= 12) {
							j = i;
							break;
						}
					}
				}
			}
			if (j == -1) {
				//其次紅心、方塊點數索引 6-7 中最小的
				for (i = 0; i <= gPageOrder[player]; i++) {
					nScore = gPageNum[player][i];
					int nType = nScore / 13;
					nScore = nScore % 13;
					if (nType == 1 || nType == 2) {
						if (nScore >= 6 && nScore <= 7) {
							if (nScore < set_score) {
								set_score = nScore;
								j = i;
							}
						}
					}
				}
			}
			if (j == -1) {
				for (i = 0; i <= gPageOrder[player]; i++) {
					nScore = gPageNum[player][i];
					int nType = nScore / 13;
					nScore = nScore % 13;
					if ((nType == 0 && nScore == 0 && gFlowerAScore == 0) ||
							(nType == 3 && nScore == 0 && gSpadeAScore == 0)) {
						j = i;
						break;
					}
				}
			}
			if (j == -1) {
				for (i = 0; i <= gPageOrder[player]; i++) {
					nScore = gPageNum[player][i];
					int nType = nScore / 13;
					nScore = nScore % 13;
					if (nType == 1 || nType == 2) {
						if (nScore >= 9 && nScore <= 12) {
							j = i;
							break;
						}
					}
				}
			}
			if (j == -1) {
				for (i = 0; i <= gPageOrder[player]; i++) {
					nScore = gPageNum[player][i];
					int nType = nScore / 13;
					nScore = nScore % 13;
					if (nType == 0 || nType == 3) {
						if (nScore == 8) {
							j = i;
							break;
						}
					}
				}
			}
			if (j == -1) {

				for (i = 0; i <= gPageOrder[player]; i++) {
					nScore = gPageNum[player][i];
					int nType = nScore / 13;
					nScore = nScore % 13;
					if (nType == 1 || nType == 2) {
						if (nScore == 8) {
							j = i;
							break;
						}
					}
				}
			}
			if (j == -1) {
				//紅心、方塊A
				for (i = 0; i <= gPageOrder[player]; i++) {
					nScore = gPageNum[player][i];
					int nType = nScore / 13;
					nScore = nScore % 13;
					if (nType == 1 || nType == 2) {
						if (nScore == 0) {
							j = i;
							break;
						}
					}
				}
			}
			if (j == -1) {
				//黑桃A
				for (i = 0; i <= gPageOrder[player]; i++) {
					nScore = gPageNum[player][i];
					int nType = nScore / 13;
					nScore = nScore % 13;
					if (nType == 3 && nScore == 0 && gSpadeAScore == 1) {
						j = i;
						break;
					}
				}
			}
			if (j == -1) {
				//梅花A
				for (i = 0; i <= gPageOrder[player]; i++) {
					nScore = gPageNum[player][i];
					int nType = nScore / 13;
					nScore = nScore % 13;
					if (nType == 0 && nScore == 0 && gFlowerAScore == 1) {
						j = i;
						break;
					}
				}
			}

			// If nothing matched, the first card in the hand is thrown.
			if (j == -1) {
				j = 0;
			}
			throwPage(gPageNum[player][j], -1, 1);
		}
	}
	
	/**
	 * Always returns null. Clicks are ignored while an animation runs, and cards that are not in
	 * player 0's hand or come when it is not player 0's turn do nothing.
	 */
	private String personPlay(ImageView imageview) {
		// 目前有動畫執行時不可再有其它動作
		if(gAnimationRunningFlag) {
			return null;
		}
		
		int tmpNumber = imageview.getId();
		int tmpNumberSeq = 0;
		int tmpNotThrowingCardOfCurrentCardExist = 1;
		
		// 分析是否是人自己的牌
		for (int i = 0; i <= gPageOrder[0];i++){
			// gPageOrder[0] is the last valid index of player 0's hand, so the loop bound is
			// inclusive.
			if (tmpNumber == gPageNum[0][i]) tmpNumberSeq = 1;
		}

		// 人類玩家下牌時
		if(tmpNumberSeq != 0 && gPlayer == 0) {
			// 得到目前點下牌的 x y 及最高分數相當之牌在牌桌上的位置
			int tmpHighScoreSeq = -1;
			int tmpHighScore = -1;
			int tmpPersonCardNumber = -1;
			
			// 找到目前點下的牌
			for (int j = 0 ; j <= gPageOrder[0] ; j++){
				if(gPageNum[0][j] == tmpNumber) {
					tmpPersonCardNumber = j;
					break;
				}
			}	
			
			// 比較每一張可出的牌的分數
			for (int k = 0; k < gLevelNum.length; k++){
				int tmpScore = 0;
				// A table slot fits when the card's rank (id % 13) equals the mapped rank of that
				// slot; slots holding -1 are skipped. For example, card id 27 has rank 1.
				if (gLevelNum[k] != -1 && (tmpNumber%13) == gLevelNumMap[gLevelNum[k]%13]) {
					// 取得計算後的分數
					tmpScore = GetCardsMapScore(tmpNumber,gLevelNum[k]);

					// 確認在牌桌找到的位置是否為最適合現在出的牌
					if(tmpScore > tmpHighScore){
						tmpHighScore = tmpScore;
						tmpHighScoreSeq = k;
					}
				}
			}
			// 已經確認此牌是什麼牌,如果還排在石頭內的牌作適當的處理
			List<Integer> vLegalCardIndex = new ArrayList<Integer>();
			if (gMapOption == 1) {
				for (int k = 0; k < gLevelNum.length; k++){
					if (gLevelNum[k] != -1 ) {
						for (int j = 0 ; j <= gPageOrder[0] ; j++){
							if(gPageNum[0][j] % 13 == gLevelNumMap[gLevelNum[k]%13]){
								// This only runs when the clicked card fits no slot. Any other
								// hand card that fits marks the discard as forbidden. An index is
								// added once per slot it fits, so it can appear more than once.
								if (tmpHighScoreSeq == -1) {
									vLegalCardIndex.add(j);
									tmpNotThrowingCardOfCurrentCardExist = 0;
								}
							}
						}
					}
				}
			}
			
			// 出的牌
			if(tmpHighScoreSeq > -1){
				// 取消前次的選取出牌
				for(int j = 0 ; j <= gPageOrder[gPlayer] ;j++) {	
					personCardPageStandIn(j, 0);
				}
				new CardClickAnimation(this, ll, imageview, gExplosionField, gAvailableWidth, gAvailableHeight, gUserChooseClickAnimationType).execute(1000);
				
				int tmpThrowCardScore = GetCardsMapScore(tmpNumber,gLevelNum[tmpHighScoreSeq]);
				// The face reflects the score: 0, below 20, or 20 and above.
				if (tmpThrowCardScore == 0)
					gFace[0].setImageResource(R.drawable.person_face2);
				else if (tmpThrowCardScore < 20)
					gFace[0].setImageResource(R.drawable.person_face5);
				else
					gFace[0].setImageResource(R.drawable.person_face6);
				
				// 移動牌到定位
				throwPage(tmpNumber,gLevelNum[tmpHighScoreSeq],1);
			}else if(tmpNotThrowingCardOfCurrentCardExist != 0){
				// 不出牌再拍
				gPersonPageStandIn[tmpPersonCardNumber] = 0;
				
				new CardClickAnimation(this, ll, imageview, gExplosionField, gAvailableWidth, gAvailableHeight, gUserChooseClickAnimationType).execute(1000);
				
				gFace[0].setImageResource(R.drawable.person_face3);
				
				throwPage(tmpNumber,-1,1);
			}else if(tmpNotThrowingCardOfCurrentCardExist == 0){
				// 不能出牌
				AlertDialog dialog = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.dialog_title_info))
				.setMessage(getString(R.string.info_can_not_throw))
				.setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 取消前次的選取出牌
						for (int j =0 ; j<= gPageOrder[0]; j++) personCardPageStandIn(j, 0);		
						for (int k = 0; k < vLegalCardIndex.size(); k++) {
							personCardPageStandIn(vLegalCardIndex.get(k), 1);	
							
				      		final Integer[] data = {2};
				    		// 開始移動撲克牌的閃爍次數
				    		new ImageViewAlphaAnimation(gPage[gPageNum[0][vLegalCardIndex.get(k)]]).execute(data);
						}
					}
				}).create();
				// The animation style must be set before show() to take effect.
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				// 顯示對話方塊
				dialog.show();
			}
			
			return null;
		} 
		
		return null;
	}
	/**
	 * 刷新程式
	 * */
    private void myShowRefreshDialog() {
       	AlertDialog dialog = new AlertDialog.Builder(cts)  
			    .setTitle(getString(R.string.label_restart_dialog))
			    .setMessage(getString(R.string.message_restart_dialog))
			    .setPositiveButton(getString(R.string.label_restart_dialog_yes), new DialogInterface.OnClickListener() {  
			        // This only records the vote. show() does not block, so the method returns
			        // before the user chooses. Cancelling leaves the previous value unchanged.
			        public void onClick(DialogInterface dialog, int i) {  
			        	// vote yes
			      		gVoteDialogStatus = 1;
			        }  
			    })  
			    .setNegativeButton(getString(R.string.label_restart_dialog_no), new DialogInterface.OnClickListener() {  
			        public void onClick(DialogInterface dialog, int i) {   
			        	// vote no
			        	gVoteDialogStatus = 0;
			        }  
			    })
			    .create();
       	dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
       	// 顯示對話方塊
       	dialog.show();  
    }  
    /**
     * 繪圖等待，如果是內建圖片，caseOfCustom 參數為false
     * */
    private void setViewPokerCardBitmap(ImageView view, int pWidth, int pHeight, boolean caseOfCustom) {
    	try {
    		Bitmap bitmap = null;
    		int imageFailed = 0;
    		
    		if (caseOfCustom) {
    			// 自定圖片
        		bitmap = PokerCard.getPokerCardBitmap(PokerCard.gCustomFileBitmap, null, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, pWidth, pHeight, this.getBaseContext());
    		} else {
    			bitmap = PokerCard.getPokerCardBitmap(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, pWidth, pHeight, this.getBaseContext());
    		}
    		if (bitmap == null) {
    			imageFailed = 1;
    		}
    		view.setImageBitmap(bitmap);
    		// A null bitmap is still set on the view, then handled the same way as an
    		// out-of-memory error.
    		if (imageFailed == 0) return;
    	} catch (OutOfMemoryError me) {
    	}
		// Only the first failure saves preferences and shows the return-home dialog; later
		// failures are silent.
		if (gFirstOomError) {
			gFirstOomError = false;
			savePreference();
			CommonDialog.AppWillBeReturnHome(this, gAskCloseFlag, getString(R.string.message_oom_error_for_pokercard));
		}
    }
    /**
     * 圖片解析度?
     * */
	private void myChooseCardResolution() {
		View v = LayoutInflater.from(mainProgram.this).inflate(R.layout.card_resolution_layout, null);
		// The global flag is switched temporarily so both previews can be rendered. It is restored
		// below so that opening the dialog does not change the setting.
		boolean oldHighResolutionFlag = PokerCard.gCardHighResolutionFlag;
		
		// High
		PokerCard.gCardHighResolutionFlag = true;
		ImageView settingCardResolutionHighImage = (ImageView)v.findViewById(R.id.resolutionHighImage);
		settingCardResolutionHighImage.setImageBitmap(PokerCard.getPokerCardResolutionSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, this.getBaseContext()));
		
		// Low
		PokerCard.gCardHighResolutionFlag = false;
		ImageView settingCardResolutionLowImage = (ImageView)v.findViewById(R.id.resolutionLowImage);
		settingCardResolutionLowImage.setImageBitmap(PokerCard.getPokerCardResolutionSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, this.getBaseContext()));
		
		PokerCard.gCardHighResolutionFlag = oldHighResolutionFlag;
		
		// high
		View settingCardResolutionHigh = v.findViewById(R.id.resolutionHigh);
		settingCardResolutionHigh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PokerCard.gCardHighResolutionFlag = true;
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
				// ad is read when the click happens, so it refers to the dialog assigned below.
				// Each call replaces it.
				ad.dismiss();
			}
		});
		
		// low
		View settingCardResolutionLow = v.findViewById(R.id.resolutionLow);
		settingCardResolutionLow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PokerCard.gCardHighResolutionFlag = false;
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
				ad.dismiss();
			}
		});
		
		// cancel
		ad = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.menu_card_resolution))
		    .setView(v)
		    .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialog, int i) {   
		        }  
		    })
		    .setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
				}
			})
		    .create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}
    
    /**
     * Shows a list dialog of card types 0 to 25, with a sample image for types 1 to 24. Picking an
     * entry passes that type number to prizeCardTypeSingleProcess.
     */
    private void myChooseCardType()
	{
		// Final because the click listener reads it back. Entry i holds the text
		// gUserChooseCardTypeStr[i] for type i, so list order must stay aligned with the type
		// numbers in the handler.
		final ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
		// Entry 0 has no sample image. Its last argument is 1 when it is the current choice and 0
		// otherwise. Entries 0 to 4 check no flag, so they never get -1.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[0]), null, 1, PokerCard.gUserChooseCardType == 0 ? 1 : 0));
		// The sample index is one less than the entry it illustrates: sample1 (index 0) goes with
		// entry 1, and so on up to sample24 (index 23) with entry 24.
		Drawable sample1 = PokerCard.getPokerCardSampleDrawable(0, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[1]), sample1, 1, PokerCard.gUserChooseCardType == 1 ? 1 : 0));
		Drawable sample2 = PokerCard.getPokerCardSampleDrawable(1, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[2]), sample2, 1, PokerCard.gUserChooseCardType == 2 ? 1 : 0));
		Drawable sample3 = PokerCard.getPokerCardSampleDrawable(2, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[3]), sample3, 1, PokerCard.gUserChooseCardType == 3 ? 1 : 0));
		Drawable sample4 = PokerCard.getPokerCardSampleDrawable(3, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[4]), sample4, 1, PokerCard.gUserChooseCardType == 4 ? 1 : 0));
		Drawable sample5 = PokerCard.getPokerCardSampleDrawable(4, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		// From entry 5 on, the last argument takes one of three values. It is -1 when that type's
		// flag[0] is 0; otherwise it is 1 for the current type and 0 for the rest. A current type
		// whose flag is 0 still gets -1.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[5]), sample5, 1, PokerCard.gCardTypeNewYearFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 5 ? 1 : 0));
		Drawable sample6 = PokerCard.getPokerCardSampleDrawable(5, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[6]), sample6, 1, PokerCard.gCardTypeSeaFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 6 ? 1 : 0));
		Drawable sample7 = PokerCard.getPokerCardSampleDrawable(6, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[7]), sample7, 1, PokerCard.gCardTypeSnowFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 7 ? 1 : 0));
		Drawable sample8 = PokerCard.getPokerCardSampleDrawable(7, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[8]), sample8, 1, PokerCard.gCardTypeEarthFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 8 ? 1 : 0));
		Drawable sample9 = PokerCard.getPokerCardSampleDrawable(8, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[9]), sample9, 1, PokerCard.gCardTypeGalaxyFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 9 ? 1 : 0));
		Drawable sample10 = PokerCard.getPokerCardSampleDrawable(9, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[10]), sample10, 1, PokerCard.gCardTypeFlowerFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 10 ? 1 : 0));
		Drawable sample11 = PokerCard.getPokerCardSampleDrawable(10, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[11]), sample11, 1, PokerCard.gCardTypeSunflowerFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 11 ? 1 : 0));
		Drawable sample12 = PokerCard.getPokerCardSampleDrawable(11, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[12]), sample12, 1, PokerCard.gCardTypeDandelionFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 12 ? 1 : 0));
		Drawable sample13 = PokerCard.getPokerCardSampleDrawable(12, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[13]), sample13, 1, PokerCard.gCardTypeWaterdropletFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 13 ? 1 : 0));
		Drawable sample14 = PokerCard.getPokerCardSampleDrawable(13, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[14]), sample14, 1, PokerCard.gCardTypeNightFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 14 ? 1 : 0));
		Drawable sample15 = PokerCard.getPokerCardSampleDrawable(14, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[15]), sample15, 1, PokerCard.gCardTypeLight1Flag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 15 ? 1 : 0));
		Drawable sample16 = PokerCard.getPokerCardSampleDrawable(15, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[16]), sample16, 1, PokerCard.gCardTypeLight2Flag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 16 ? 1 : 0));
		Drawable sample17 = PokerCard.getPokerCardSampleDrawable(16, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[17]), sample17, 1, PokerCard.gCardTypeTaipei101Flag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 17 ? 1 : 0));
		Drawable sample18 = PokerCard.getPokerCardSampleDrawable(17, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[18]), sample18, 1, PokerCard.gCardTypeTowerFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 18 ? 1 : 0));
		Drawable sample19 = PokerCard.getPokerCardSampleDrawable(18, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[19]), sample19, 1, PokerCard.gCardTypeBalloonFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 19 ? 1 : 0));
		Drawable sample20 = PokerCard.getPokerCardSampleDrawable(19, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[20]), sample20, 1, PokerCard.gCardTypeHotBalloonFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 20 ? 1 : 0));
        Drawable sample21 = PokerCard.getPokerCardSampleDrawable(20, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[21]), sample21, 1, PokerCard.gCardTypeBeachWaveFlag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 21 ? 1 : 0));
        Drawable sample22 = PokerCard.getPokerCardSampleDrawable(21, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[22]), sample22, 1, PokerCard.gCardTypeDubai01Flag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 22 ? 1 : 0));
        Drawable sample23 = PokerCard.getPokerCardSampleDrawable(22, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[23]), sample23, 1, PokerCard.gCardTypeDubai02Flag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 23 ? 1 : 0));
        Drawable sample24 = PokerCard.getPokerCardSampleDrawable(23, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[24]), sample24, 1, PokerCard.gCardTypeDubai03Flag[0] == 0 ? -1 : PokerCard.gUserChooseCardType == 24 ? 1 : 0));
        // The custom entry has no sample image, and its test reads the other way round. It gets 1
        // or 0 when gAppPayment is true or its flag is nonzero, and -1 otherwise. With gAppPayment
        // false and the flag at 0, it gets -1 even if type 25 is current.
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[25]), null, 1, gAppPayment || PokerCard.gCardTypeCustomFlag[0] != 0 ? PokerCard.gUserChooseCardType == 25 ? 1 : 0 : -1));

		ad = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_card_type))
		.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0), 
				new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// The choice is resolved by matching the entry text against string resources, not
				// by the position in which. Every gUserChooseCardTypeStr entry must therefore
				// equal one of the resources below. Text that matches none does nothing, and two
				// entries with equal text both take the first matching branch.
				String select_type = items.get(which).text;
				
				// orig
				if(select_type.equals(getString(R.string.menu_card_type_rand)))
				{
					// Types 0 to 4 pass no flag array and an unlock score of 0.
					prizeCardTypeSingleProcess(null, 0, 0, true);
				}
				else if(select_type.equals(getString(R.string.menu_card_type_yellow)))
				{
					prizeCardTypeSingleProcess(null, 1, 0, true);
				}
				else if(select_type.equals(getString(R.string.menu_card_type_blue)))
				{
					prizeCardTypeSingleProcess(null, 2, 0, true);
				}
				else if(select_type.equals(getString(R.string.menu_card_type_pink)))
				{
					prizeCardTypeSingleProcess(null, 3, 0, true);
				}
                else if(select_type.equals(getString(R.string.menu_card_type_original)))
                {
                    prizeCardTypeSingleProcess(null, 4, 0, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_chinese_new_year)))
                {
                    // Themed types 5 to 24 all use gGeneralUnlockScore. Each passes its own flag
                    // array, the same one that set the -1 marker for its entry above.
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeNewYearFlag, 5, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_sea)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeSeaFlag, 6, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_snow)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeSnowFlag, 7, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_earth)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeEarthFlag, 8, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_galaxy)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeGalaxyFlag, 9, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_flower)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeFlowerFlag, 10, GameRule.gGeneralUnlockScore, true);
                }
                
                else if(select_type.equals(getString(R.string.menu_card_type_sunflower)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeSunflowerFlag, 11, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_dandelion)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeDandelionFlag, 12, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_waterdroplet)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeWaterdropletFlag, 13, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_night)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeNightFlag, 14, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_light1)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeLight1Flag, 15, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_light2)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeLight2Flag, 16, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_taipei101)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeTaipei101Flag, 17, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_tower)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeTowerFlag, 18, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_balloon)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeBalloonFlag, 19, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_hot_balloon)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeHotBalloonFlag, 20, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_beach_wave)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeBeachWaveFlag, 21, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_dubai01)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeDubai01Flag, 22, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_dubai02)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeDubai02Flag, 23, GameRule.gGeneralUnlockScore, true);
                }
                else if(select_type.equals(getString(R.string.menu_card_type_dubai03)))
                {
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeDubai03Flag, 24, GameRule.gGeneralUnlockScore, true);
                }

                
				else if(select_type.equals(getString(R.string.menu_card_type_custom)))
				{
					// Only the custom type uses gDefinePictureUnlockScore. gAppPayment affects
					// only its list marker and is not passed here.
					prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag, 25, GameRule.gDefinePictureUnlockScore, true);
				}
				
			}
		}).create();
		
		// The animation style is set on the created dialog's window before show(), so it applies
		// when the dialog opens. getWindow() is used only after create().
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
        
	}
	
	/**********************************
	 *  user choose card style
	 **********************************/
	private void myChooseCardStyle() {
		// Builds one PrizeIconItem per card style, in menu index order, and shows them in a list
		// dialog. The last argument of each item is 1 for the current choice, 0 for another usable
		// style, and -1 when the style's flag element is 0. The list is final so the click
		// listener below can read it. Position n must hold style n, because iStyle counts entries
		// as they are added.
		final ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
        Drawable img;

        // sample drawables are indexed one below the menu index (menu item 0 has no sample)
        int iStyle = 0;
        /* 0 */ img = null;
        // Entries 0 to 2 have no flag array, so they are never given -1. Only the one matching
        // gUserChooseCardStyle gets 1.
        if (PokerCard.gUserChooseCardStyle == iStyle) {
            // iStyle++ sits inside the argument and only one branch runs, so each entry advances
            // the index exactly once. The if test still sees the old value, so entry n is checked
            // against gUserChooseCardStyle == n and labelled with gUserChooseCardStyleStr[n]. For
            // example, with gUserChooseCardStyle at 1, this entry gets 0 and the next one gets 1.
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
        } else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}
		
		/* 1 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                         iStyle - 1,
                                         PokerCard.gUserCardNum,
                                         PokerCard.gUserFrontCanvas,
		                                 2,
		                                 getBaseContext());
        // The sample for this entry was requested with index 0, while the label and selection
        // check use index 1.
        if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
        } else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
        }
		
		/* 2 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                         iStyle - 1,
                                         PokerCard.gUserCardNum,
                                         PokerCard.gUserFrontCanvas,
		                                 2,
		                                 getBaseContext());
		if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
        } else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}
		
		/* 3 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                         iStyle - 1,
                                         PokerCard.gUserCardNum,
                                         PokerCard.gUserFrontCanvas,
                                         2,
                                         getBaseContext());
		// From entry 3 on, element 0 of the style's flag array is tested first. When it is 0, the
		// entry gets state -1 whatever the current choice. So a style held in gUserChooseCardStyle
		// whose flag is 0 is never marked 1. For example, with gUserChooseCardStyle at 3 and
		// gCardStyleFireFlag[0] at 0, no entry in the list carries state 1.
		if (PokerCard.gCardStyleFireFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
        } else if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
        } else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}
		
		/* 4 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                         iStyle - 1,
                                         PokerCard.gUserCardNum,
                                         PokerCard.gUserFrontCanvas,
		                                 2,
                                         getBaseContext());
		if (PokerCard.gCardStyleSnowFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
        } else if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
        } else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}
		
		/* 5 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                         iStyle - 1,
                                         PokerCard.gUserCardNum,
                                         PokerCard.gUserFrontCanvas,
                                         2,
                                         getBaseContext());
		if (PokerCard.gCardStyleMarbleFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
        } else if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
        } else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}
		
		/* 6 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                         iStyle - 1,
                                         PokerCard.gUserCardNum,
                                         PokerCard.gUserFrontCanvas,
                                         2,
                                         getBaseContext());
		if (PokerCard.gCardStylePaperFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
        } else if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
        } else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}
		
		/* 7 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                         iStyle - 1,
                                         PokerCard.gUserCardNum,
                                         PokerCard.gUserFrontCanvas,
                                         2,
                                         getBaseContext());
		if (PokerCard.gCardStyleMetalFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
        } else if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
		} else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}
		
		/* 8 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                         iStyle - 1,
                                         PokerCard.gUserCardNum,
                                         PokerCard.gUserFrontCanvas,
                                         2,
                                         getBaseContext());
		if (PokerCard.gCardStyleBigFlatFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
        } else if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
		} else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}

		/* 9 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                         iStyle - 1,
                                         PokerCard.gUserCardNum,
                                         PokerCard.gUserFrontCanvas,
                                         2,
                                         getBaseContext());
		if (PokerCard.gCardStyleLightFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
        } else if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
        } else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}
		
		/* 10 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                          iStyle - 1,
                                          PokerCard.gUserCardNum,
                                          PokerCard.gUserFrontCanvas,
                                          2,
                                          getBaseContext());
		if (PokerCard.gCardStyleBigLightFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
        } else if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
        } else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}
		
		/* 11 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                          iStyle - 1,
                                          PokerCard.gUserCardNum,
                                          PokerCard.gUserFrontCanvas,
                                          2,
                                          getBaseContext());
		if (PokerCard.gCardStyleBubbleFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
        } else if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
        } else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}
		
		/* 12 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                          iStyle - 1,
                                          PokerCard.gUserCardNum,
                                          PokerCard.gUserFrontCanvas,
                                          2,
                                          getBaseContext());
		if (PokerCard.gCardStyleInlayFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
        } else if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
        } else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}
		
		/* 13 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                          iStyle - 1,
                                          PokerCard.gUserCardNum,
                                          PokerCard.gUserFrontCanvas,
                                          2,
                                          getBaseContext());
		if (PokerCard.gCardStyleBeauty1Flag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
        } else if (PokerCard.gUserChooseCardStyle == iStyle) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        1));
        } else {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        0));
		}
		
		/* 14 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                          iStyle - 1,
                                          PokerCard.gUserCardNum,
                                          PokerCard.gUserFrontCanvas,
                                          2,
                                          getBaseContext());
		if (PokerCard.gCardStyleBeauty2Flag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
		} else {
            // This gives the same three outcomes as the flat else-if form used for the earlier
            // entries, only nested.
            if (PokerCard.gUserChooseCardStyle == iStyle) {
                items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),img, 1,1));
			} else {
                items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),img, 1,0));
			}
		}
		
		/* 15 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                          iStyle - 1,
                                          PokerCard.gUserCardNum,
                                          PokerCard.gUserFrontCanvas,
                                          2,
                                          getBaseContext());
		if (PokerCard.gCardStyleBeautyBig1Flag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
		} else {
            if (PokerCard.gUserChooseCardStyle == iStyle) {
                items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),img, 1,1));
			} else {
                items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),img, 1,0));
            }
		}
		
		/* 16 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                          iStyle - 1,
                                          PokerCard.gUserCardNum,
                                          PokerCard.gUserFrontCanvas,
                                          2,
                                          getBaseContext());
		if (PokerCard.gCardStyleBeautyBig2Flag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
		} else {
            if (PokerCard.gUserChooseCardStyle == iStyle) {
                items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),img, 1,1));
			} else {
                items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),img, 1,0));
            }
		}
		
        /* 17 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                          iStyle - 1,
                                          PokerCard.gUserCardNum,
                                          PokerCard.gUserFrontCanvas,
                                          2,
                                          getBaseContext());

        // high resolution cards use their own label for this style
        int textId = PokerCard.gCardHighResolutionFlag ? R.string.menu_card_style_small_inlay_h
                : PokerCard.gUserChooseCardStyleStr[iStyle];

        // Only the label differs for this entry. The flag test and the selection test still use
        // index 17.
        if (PokerCard.gCardStyleSmallInlayFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(textId),
                                        img, 1,
                                        -1));
		} else {
            if (PokerCard.gUserChooseCardStyle == iStyle) {
                items.add(new PrizeIconItem(getString(textId),img, 1,1));
			} else {
                items.add(new PrizeIconItem(getString(textId),img, 1,0));
            }
		}
		// getString(textId) above does not advance iStyle, so it is advanced here. Without this
		// line entry 18 would reuse index 17, and every later label, sample index and selection
		// check would shift down by one.
		iStyle++;
		
		/* 18 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                          iStyle - 1,
                                          PokerCard.gUserCardNum,
                                          PokerCard.gUserFrontCanvas,
                                          2,
                                          getBaseContext());
        // textId is read before the increment below, so the fallback label is
        // gUserChooseCardStyleStr[18]. That is the same index the selection check uses.
        textId = PokerCard.gCardHighResolutionFlag ? R.string.menu_card_style_stereoscopic_h
                : PokerCard.gUserChooseCardStyleStr[iStyle];
        if (PokerCard.gCardStyleSmallLightFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(textId),
                                        img, 1,
                                        -1));
		} else {
            if (PokerCard.gUserChooseCardStyle == iStyle) {
                items.add(new PrizeIconItem(getString(textId),img, 1,1));
			} else {
                items.add(new PrizeIconItem(getString(textId),img, 1,0));
            }
		}
		iStyle++;
		
		/* 19 */ img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
                                          iStyle - 1,
                                          PokerCard.gUserCardNum,
                                          PokerCard.gUserFrontCanvas,
                                          2,
                                          getBaseContext());
        // This is the last entry. After it, iStyle is 20, so gUserChooseCardStyleStr needs at
        // least 20 elements. The sample for this entry was requested with index 18.
        if (PokerCard.gCardStyleOriginalFlag[0] == 0) {
            items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),
                                        img, 1,
                                        -1));
		} else {
            if (PokerCard.gUserChooseCardStyle == iStyle) {
                items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),img, 1,1));
			} else {
                items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[iStyle++]),img, 1,0));
            }
		}
		
		// The dialog is built on cts, so it takes that themed context rather than the activity's
		// own. The result is kept in ad.
		ad = new AlertDialog.Builder(cts)
  		.setTitle(getString(R.string.menu_card_style))
		.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0),
		            new DialogInterface.OnClickListener() {
		
  			// This runs when a list row is tapped. It changes nothing by itself and passes the
  			// choice on to prizeCardStyleSingleProcess.
  			@Override
  			public void onClick(DialogInterface dialog, int which) {
  				// which is a position in items, so this reads the label of the tapped entry.
  				String msg = items.get(which).text;
				// The three styles with no flag array pass 0 as the score. All others pass
				// GameRule.gGeneralUnlockScore together with their own flag array.
				final int sv = 0;

  				// The tapped entry is identified by its label text, not by which. Every label
  				// shown must therefore be distinct and must match one of these tests. A label that
  				// matches none falls through every branch, and the tap does nothing. The number
  				// passed in each branch is the same index the list builder compares with
  				// gUserChooseCardStyle.
  				if (msg.equals(getString(R.string.menu_card_type_rand))) {
						prizeCardStyleSingleProcess(null, 0, sv, true);
				} else if (msg.equals(getString(R.string.menu_card_style_flat))) {
  					prizeCardStyleSingleProcess(null, 1, sv, true);
				} else if (msg.equals(getString(R.string.menu_card_style_stereoscopic))) {
  					prizeCardStyleSingleProcess(null, 2, sv, true);
				} else if (msg.equals(getString(R.string.menu_card_style_fire))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleFireFlag, 3, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_snow))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleSnowFlag, 4, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_marble))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleMarbleFlag, 5, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_paper))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStylePaperFlag, 6, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_metal))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleMetalFlag, 7, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_big_flat))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleBigFlatFlag, 8, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_light))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleLightFlag, 9, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_big_light))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleBigLightFlag, 10, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_bubble))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleBubbleFlag, 11, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_inlay))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleInlayFlag, 12, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_beauty1))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleBeauty1Flag, 13, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_beauty2))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleBeauty2Flag, 14, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_beauty_big1))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleBeautyBig1Flag, 15, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_beauty_big2))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleBeautyBig2Flag, 16, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_small_inlay)) ||
						   msg.equals(getString(R.string.menu_card_style_small_inlay_h))) {
						// When gCardHighResolutionFlag is set, entry 17 shows
						// menu_card_style_small_inlay_h instead of its usual label. That is why
						// both texts lead to style 17.
						prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallInlayFlag, 17, GameRule.gGeneralUnlockScore, true);
				} else if (msg.equals(getString(R.string.menu_card_style_small_light)) ||
						   msg.equals(getString(R.string.menu_card_style_stereoscopic_h))) {
						// Entry 18 may show menu_card_style_stereoscopic_h. That text has to
						// differ from the one tested for style 2 above, or the earlier branch
						// would take the tap.
						prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallLightFlag, 18, GameRule.gGeneralUnlockScore, true);
  				} else if (msg.equals(getString(R.string.menu_card_style_original))) {
						prizeCardStyleSingleProcess(PokerCard.gCardStyleOriginalFlag, 19, GameRule.gGeneralUnlockScore, true);
  				}
          }
      }).create();
      // This is set after create() so getWindow() refers to the dialog's window. It is set before
      // show() so that opening the dialog already uses this animation.
      ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
      ad.show();
  }
	
    /** MENU - Card Num
     * 此函數只用以選擇卡號種類, 並不會選擇牌組
     * Locked card number styles get -1 as their state.
     */
    private void myChooseCardNum() {
		// Entries must stay in this order: position k is the value compared with
		// gUserChooseCardNum and passed as the second argument in the click branch for the same
		// text. A label and its branch must move together.
		final ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
		// The random entry has no sample drawable and no flag, so it can never show the -1 locked
		// state. It is marked 1 only while gUserChooseCardNum is 0.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[0]), null, 1, PokerCard.gUserChooseCardNum==0?1:0));
    	// Sample drawables run one behind the list position. Sample 0 belongs to entry 1
    	// (gUserChooseCardNumStr[1]), and sample 24 belongs to entry 25.
    	Drawable dTmp0 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 0, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		// A flag array whose element 0 is 0 marks the entry -1 (locked) whatever the current
		// choice is. Otherwise the entry is 1 when it is the current choice and 0 when it is not.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[1]), dTmp0, 1, PokerCard.gCardNumBlackRedFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==1?1:0)));
		// Every entry gets a sample, locked or not. Opening this menu always renders 25 drawables.
		Drawable dTmp1 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 1, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[2]), dTmp1, 1, PokerCard.gCardNumBlackRedLightFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==2?1:0)));
		Drawable dTmp2 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 2, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[3]), dTmp2, 1, PokerCard.gCardNumBluePinkLightFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==3?1:0)));
		Drawable dTmp3 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 3, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[4]), dTmp3, 1, PokerCard.gCardNumBlueRedLightFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==4?1:0)));
		Drawable dTmp4 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 4, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[5]), dTmp4, 1, PokerCard.gCardNumBluePinkRomanFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==5?1:0)));
		Drawable dTmp5 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 5, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[6]), dTmp5, 1, PokerCard.gCardNumBluePinkCandyFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==6?1:0)));
		Drawable dTmp6 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 6, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[7]), dTmp6, 1, PokerCard.gCardNumBluePinkSugarFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==7?1:0)));
		Drawable dTmp7 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 7, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[8]), dTmp7, 1, PokerCard.gCardNumBluePinkBitmapFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==8?1:0)));
		Drawable dTmp8 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 8, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		// The state here reads gCardNumWhiteFlag. Its click branch passes a null flag and score 0,
		// the same as the random entry, so the two places do not share one rule.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[9]), dTmp8, 1, PokerCard.gCardNumWhiteFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==9?1:0)));
		Drawable dTmp9 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 9, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[10]), dTmp9, 1, PokerCard.gCardNumBlackFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==10?1:0)));
		Drawable dTmp10 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 10, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[11]), dTmp10, 1, PokerCard.gCardNumBlueLightFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==11?1:0)));
		Drawable dTmp11 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 11, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[12]), dTmp11, 1, PokerCard.gCardNumPinkLightFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==12?1:0)));
		Drawable dTmp12 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 12, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[13]), dTmp12, 1, PokerCard.gCardNumRedLightFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==13?1:0)));
		Drawable dTmp13 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 13, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[14]), dTmp13, 1, PokerCard.gCardNumGreenLightFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==14?1:0)));
		Drawable dTmp14 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 14, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[15]), dTmp14, 1, PokerCard.gCardNumBlackYellowLightFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==15?1:0)));
		Drawable dTmp15 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 15, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[16]), dTmp15, 1, PokerCard.gCardNumBlackCyanLightFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==16?1:0)));
		Drawable dTmp16 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 16, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[17]), dTmp16, 1, PokerCard.gCardNumBlackGreenLightFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==17?1:0)));
		Drawable dTmp17 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 17, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[18]), dTmp17, 1, PokerCard.gCardNumBlueLightRomanFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==18?1:0)));
		Drawable dTmp18 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 18, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[19]), dTmp18, 1, PokerCard.gCardNumPinkLightRomanFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==19?1:0)));
		Drawable dTmp19 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 19, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[20]), dTmp19, 1, PokerCard.gCardNumBlueLightCandyFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==20?1:0)));
		Drawable dTmp20 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 20, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[21]), dTmp20, 1, PokerCard.gCardNumPinkLightCandyFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==21?1:0)));
		Drawable dTmp21 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 21, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[22]), dTmp21, 1, PokerCard.gCardNumBlueLightBitmapFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==22?1:0)));
		Drawable dTmp22 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 22, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[23]), dTmp22, 1, PokerCard.gCardNumPinkLightBitmapFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==23?1:0)));
		Drawable dTmp23 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 23, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[24]), dTmp23, 1, PokerCard.gCardNumBlueLightSugarFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==24?1:0)));
		Drawable dTmp24 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 24, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[25]), dTmp24, 1, PokerCard.gCardNumPinkLightSugarFlag[0]==0?-1:(PokerCard.gUserChooseCardNum==25?1:0)));

		// The builder uses the themed wrapper cts, which must be assigned before this method runs.
		// ad is replaced on every call.
		ad = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_card_num))
        .setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0),
			new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int which) {
					// The branch is chosen by the row's text, not by which. A label from
					// gUserChooseCardNumStr that matches none of the R.string values below makes
					// the tap do nothing.
					final String str = items.get(which).text;
					if (str.equals(getString(R.string.menu_card_type_rand))) {
						// The random choice passes no flag array and a cost of 0. That is the same
						// call shape as the white entry.
						prizeCardNumSingleProcess(null, 0, 0, true);
					} else if (str.equals(getString(R.string.menu_card_num_black_red))) {
						// The flag array itself is passed, not its element 0. The callee therefore
						// works on the same array the list state was read from. The index matches
						// the entry's list position (black red is 1).
						prizeCardNumSingleProcess(PokerCard.gCardNumBlackRedFlag, 1, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_black_red_light))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBlackRedLightFlag, 2, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_blue_pink_light))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkLightFlag, 3, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_blue_red_light))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBlueRedLightFlag, 4, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_blue_pink_roman))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkRomanFlag, 5, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_blue_pink_canday))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkCandyFlag, 6, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_blue_pink_sugar))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkSugarFlag, 7, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_blue_pink_bitmap))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkBitmapFlag, 8, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_white))) {
						// White passes null and 0 instead of gCardNumWhiteFlag and
						// gGeneralUnlockScore.
						prizeCardNumSingleProcess(null, 9, 0, true);
					} else if (str.equals(getString(R.string.menu_card_num_black))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBlackFlag, 10, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_blue_light))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightFlag, 11, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_pink_light))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightFlag, 12, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_red_light))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumRedLightFlag, 13, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_green_light))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumGreenLightFlag, 14, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_black_yellow_light))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBlackYellowLightFlag, 15, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_black_cyan_light))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBlackCyanLightFlag, 16, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_black_green_light))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBlackGreenLightFlag, 17, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_blue_light_roman))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightRomanFlag, 18, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_pink_light_roman))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightRomanFlag, 19, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_blue_light_candy))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightCandyFlag, 20, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_pink_light_candy))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightCandyFlag, 21, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_blue_light_bitmap))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightBitmapFlag, 22, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_pink_light_bitmap))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightBitmapFlag, 23, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_blue_light_sugar))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightSugarFlag, 24, GameRule.gGeneralUnlockScore, true);
					} else if (str.equals(getString(R.string.menu_card_num_pink_light_sugar))) {
						prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightSugarFlag, 25, GameRule.gGeneralUnlockScore, true);
					}
	    		}
	    	}
        ).create();
		
		// getWindow() is set only once create() has run. The animation has to be set here, before
		// show(), to take effect when the dialog opens.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}

	private void myChooseCardStyleFrontCanvas()
	{
		List<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
		// The first entry means random and has no sample; the last argument marks the entry that
		// matches the current choice.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[0]), null, 1, (PokerCard.gUserChooseFrontCanvas == 0) ? 1 : 0));

		Drawable cardForm = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum, 0, 3, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[1]), cardForm, 1, (PokerCard.gUserChooseFrontCanvas == 1) ? 1 : 0));

		Drawable cardForm2 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum, 1, 3, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[2]), cardForm2, 1, (PokerCard.gUserChooseFrontCanvas == 2) ? 1 : 0));

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.menu_card_front))
				.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						PokerCard.gUserChooseFrontCanvas = which;
						// Choice 0 picks canvas 0 or 1 at random; choices 1 and 2 map to canvas 0
						// and 1.
						if (PokerCard.gUserChooseFrontCanvas == 0)
							PokerCard.gUserFrontCanvas = (int) (Math.random() * 2.0); //0~1
						else
							PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas - 1; //0~1

						// Redraws at once with the current type and custom sequence.
						changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);

						// ad holds the last dialog created; every dialog here overwrites it.
						ad.dismiss();
					}
				});

		ad = alertDialogBuilder.create();
		// The window animation is set before show so it applies to the opening.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}

	private void myChooseClickAnimation()
	{
		List<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
		// Entries follow gUserChooseClickAnimationTypeStr; the dialog position is stored directly
		// as the animation type.
		items.add(new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[0]), null, 1, (gUserChooseClickAnimationType == 0) ? 1 : 0));
		PrizeIconItem item = new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[1]), Integer.valueOf(R.drawable.gifa_005), getResources(), 1, (gUserChooseClickAnimationType == 1) ? 1 : 0);
		items.add(item);
		PrizeIconItem item2 = new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[2]), Integer.valueOf(R.drawable.click_anim_firework), getResources(), 1, (gUserChooseClickAnimationType == 2) ? 1 : 0);
		items.add(item2);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.menu_click_anim))
				.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						gUserChooseClickAnimationType = which;
					}
				});

		ad = alertDialogBuilder.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}

	/**
	 * Refills the given list with saved pic_seq values above 0, ascending; it is left empty when
	 * none exist.
	 */
	private void getCustomPictureSequenceList(List<Integer> gPageCustomSeqList)
	{
		gPageCustomSeqList.clear();
		dbPreferenceAdapter db = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
		String querySQL = "select pic_seq  from preferenceSetupCustomPic where pic_seq > 0 order by pic_seq";
		Cursor c = db.select(querySQL);
		// moveToFirst is called only when rows exist, so the do-while reads no empty cursor.
		if (c.getCount() > 0)
		{
			c.moveToFirst();
			do
			{
				gPageCustomSeqList.add(c.getInt(c.getColumnIndexOrThrow("pic_seq")));
			}
			while (c.moveToNext());
		}
		c.close();
		db.close();
	}

	private void prizeCardTypeSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean pRefresh)
	{
		// Note the grouping: && binds first, so this is (paid and item 25) or no unlock flag or
		// flag already set. Any other case goes to the prize exchange below.
		if (((gAppPayment) && (pSelectedItem == 25) || (pValue == null) || (pValue[0] != 0)))
		{
			//***********************************************
			//* Select process
			//***********************************************
			if (pSelectedItem != 25)
			{
				PokerCard.gUserChooseCardType = pSelectedItem;
				int tryCount = 0;
				boolean loopFlag = false;
				if (PokerCard.gUserChooseCardType == 0)
				{
					// Keeps drawing until a type passes its gate: type 3 and type 4 need g_time >
					// 2, types 5 to 23 need their unlock flag, type 9 also needs gUserCardNum !=
					// 0.
					do
					{
						tryCount++;
						if (tryCount < 8)
							PokerCard.gUserCardType = (int) (Math.random() * (PokerCard.gCard.length + gPageCustomSeqList.size())); //0~(gCard.length + gPageCustomSeqList.size()-1)
						else
						{
							// After seven tries the pick narrows to built-in types: 0..5 is
							// remapped so 4 becomes 5 and 5 becomes 6, giving one of 0, 1, 2, 3, 5
							// or 6.
							PokerCard.gUserCardType = (int) (Math.random() * 6.0); //0~5
							if (PokerCard.gUserCardType == 5)
								PokerCard.gUserCardType = 6;
							else if (PokerCard.gUserCardType == 4)
								PokerCard.gUserCardType = 5;
						}

						if (PokerCard.gUserCardType <= 3)
						{
							if (!((PokerCard.gUserCardType == 3) && (g_time <= 2)))
							{
								CardTypeTraditionStyleNumSetup();
								loopFlag = true;
							}
						}
						else if (PokerCard.gUserCardType >= 24)
						{
							//allowed
							int customSeqIndex = PokerCard.gUserCardType - 24;
							// The custom picture and its back are loaded right away so the chosen
							// sequence is shown at once.
							PokerCard.gCustomFileSeq = gPageCustomSeqList.get(customSeqIndex);
							PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
							PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
							loopFlag = true;
						}
						else
						{
							switch (PokerCard.gUserCardType)
							{
								case 4:
									if ((PokerCard.gCardTypeNewYearFlag[0] == 1) && (g_time > 2))
										loopFlag = true;
									break;
								case 5:
									if (PokerCard.gCardTypeSeaFlag[0] == 1)
										loopFlag = true;
									break;
								case 6:
									if (PokerCard.gCardTypeSnowFlag[0] == 1)
										loopFlag = true;
									break;
								case 7:
									if (PokerCard.gCardTypeEarthFlag[0] == 1)
										loopFlag = true;
									break;
								case 8:
									if (PokerCard.gCardTypeGalaxyFlag[0] == 1)
										loopFlag = true;
									break;
								case 9:
									if ((PokerCard.gCardTypeFlowerFlag[0] == 1) && (PokerCard.gUserCardNum != 0))
										loopFlag = true;
									break;
								case 10:
									if (PokerCard.gCardTypeSunflowerFlag[0] == 1)
										loopFlag = true;
									break;
								case 11:
									if (PokerCard.gCardTypeDandelionFlag[0] == 1)
										loopFlag = true;
									break;
								case 12:
									if (PokerCard.gCardTypeWaterdropletFlag[0] == 1)
										loopFlag = true;
									break;
								case 13:
									if (PokerCard.gCardTypeNightFlag[0] == 1)
										loopFlag = true;
									break;
								case 14:
									if (PokerCard.gCardTypeLight1Flag[0] == 1)
										loopFlag = true;
									break;
								case 15:
									if (PokerCard.gCardTypeLight2Flag[0] == 1)
										loopFlag = true;
									break;
								case 16:
									if (PokerCard.gCardTypeTaipei101Flag[0] == 1)
										loopFlag = true;
									break;
								case 17:
									if (PokerCard.gCardTypeTowerFlag[0] == 1)
										loopFlag = true;
									break;
								case 18:
									if (PokerCard.gCardTypeBalloonFlag[0] == 1)
										loopFlag = true;
									break;
								case 19:
									if (PokerCard.gCardTypeHotBalloonFlag[0] == 1)
										loopFlag = true;
									break;
								case 20:
									if (PokerCard.gCardTypeBeachWaveFlag[0] == 1)
										loopFlag = true;
									break;
								case 21:
									if (PokerCard.gCardTypeDubai01Flag[0] == 1)
										loopFlag = true;
									break;
								case 22:
									if (PokerCard.gCardTypeDubai02Flag[0] == 1)
										loopFlag = true;
									break;
								case 23:
									if (PokerCard.gCardTypeDubai03Flag[0] == 1)
										loopFlag = true;
									break;
								default:
									break;
							}
						}
					}
					while (!loopFlag);
				}
				else
				{
					// Dialog items are offset by one because item 0 means random; for example item
					// 5 selects card type 4.
					PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
					CardTypeTraditionStyleNumSetup();
				}
			}

			// Without pRefresh only the card type state changes; nothing is redrawn and no dialog
			// is closed.
			if (pRefresh)
			{
				//**************************************************
				//* Refresh user choose
				//* 1. refresh card picture
				//**************************************************
				changeCardPicture(pSelectedItem, -1);

				//**************************************************
				//* Close window
				//**************************************************
				if (ad != null)
					ad.dismiss();
			}
		}
		else
		{
			//****************************************************
			//* Ask prize unlock
			//****************************************************
			if (gCurrentScore >= pPrizeNum)
			{
				AlertDialog alert = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.label_title_prize_exchange))
						.setMessage(Html.fromHtml((getString(R.string.message_prize_unlock)).replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
						.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								//prize unlock
								gCurrentScore -= pPrizeNum;
								// pValue is the caller's array, so setting element 0 records the
								// unlock where the caller keeps it; the score is charged first.
								pValue[0] = 1;
								// Item 25 is the custom picture entry and leaves the card type
								// unchanged here.
								if (pSelectedItem != 25)
								{
									PokerCard.gUserChooseCardType = pSelectedItem;
									PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
								}

								//**************************************************
								//* Refresh user choose
								//* 1. refresh card picture
								//**************************************************
								changeCardPicture(pSelectedItem, -1);

								//**************************************************
								//* Display score
								//**************************************************
								showTitle();
							}
						}).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
							}
						}).create();
				alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				alert.show();
			}
			else
			{
				//****************************************************
				//* Display cannot unlock message
				//****************************************************
				AlertDialog alert = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.label_title_prize_exchange))
						.setMessage(Html.fromHtml((getString(R.string.message_prize_can_not_unlock)).replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
						.setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
							}
						}).create();
				alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				alert.show();
			}
		}
	}

	/**
	 * Type 3 forces style 18 and card number 0 only where the user left that setting on 0.
	 */
	private void CardTypeTraditionStyleNumSetup()
	{
		// card type == 3
		if (PokerCard.gUserCardType == 3)
		{
			if (PokerCard.gUserChooseCardStyle == 0)
				PokerCard.gUserCardStyle = 18;
			if (PokerCard.gUserChooseCardNum == 0)
				PokerCard.gUserCardNum = 0;
		}
	}

	private void changeCardPicture(int pSelectedItem, int pCustomSeq)
	{
		if (pSelectedItem != 25)
		{
			//**************************************************
			//* system build-in card type
			//**************************************************
			if (PokerCard.gUserCardType < 24)
			{
				PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(this, PokerCard.gUserCardType);
				//display background
				int x, y, position;
				for (x = 0; x < 4; x++)
					for (y = 0; y < 13; y++)
					{
						// Cards form a 4 by 13 grid; for example x = 2, y = 5 is position 31.
						position = x * 13 + y;
						// Shown cards get their face drawn; hidden cards get the back bitmap.
						if (gPageDisplay[position])
						{
							if (gPage[position] != null)
								setViewPokerCardBitmap(gPage[position], x, y, false);
						}
						else
						{
							if (gPage[position] != null)
								gPage[position].setImageBitmap(PokerCard.gCardBackgroundBitmap);
						}
					}
			}
			//**************************************************
			//* Customer use customer card type
			//**************************************************
			else
			{
				changeCardPictureWithCustom();
			}
		}
		//**************************************************
		//* user choose customer type
		//**************************************************
		else
		{
			//*************************************************
			//* Re-select user choice customer card
			//*************************************************
			if (pCustomSeq != -1)
			{
				// A failed load of the custom picture is ignored and the cards keep their current
				// bitmaps.
				try
				{
					PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(this, gPreferenceDB, gVersion, pCustomSeq);
					PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(this, gPreferenceDB, gVersion, pCustomSeq);
					changeCardPictureWithCustom();
				}
				catch (Exception e)
				{
				}
				// Returns so a reselection does not open the custom picture dialog.
				return;
			}

			//**************************************************
			//* Check custom picture exist or not
			//* 1. if not exist, go directly to choosing picture process
			//* 2. if exist, ask delete, OK, cancel, choose
			//**************************************************

			//*************************************************
			//* Get custom picture count
			//*************************************************
			int cnt;
			dbPreferenceAdapter db = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
			// Counts every row of the table; the lists elsewhere filter on pic_seq.
			String querySQL = "select count(*) cnt from preferenceSetupCustomPic";
			Cursor c = db.select(querySQL);
			c.moveToFirst();
			cnt = c.getInt(c.getColumnIndexOrThrow("cnt"));
			c.close();
			db.close();

			//*************************************************
			//* No custom picture, go directly to select picture process
			//*************************************************
			if (cnt == 0)
			{
				gPageCustomType = 0;
				FileInfo.OpenChooseImageActivity(this, getString(R.string.label_select_pic), 1);
			}
			//*************************************************
			//* At least one custom picture
			//*************************************************
			else
			{
				final List<IconItemWithDelete> items = new ArrayList<IconItemWithDelete>();
				final IconListDialogWithDeleteAdapter iconListAdapter = new IconListDialogWithDeleteAdapter(getBaseContext(), android.R.layout.select_dialog_item, items, 0);
				//*************************************************
				//* Add "New picture"
				//*************************************************
				items.add(new IconItemWithDelete(getString(R.string.label_select_pic_new), null, null));

				//*************************************************
				//* Add custom picture
				//*************************************************
				db = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
				querySQL = "select pic_seq, pic_image, pic_image2  from preferenceSetupCustomPic where pic_seq >= 0 order by pic_seq asc";

				c = db.select(querySQL);
				if (c.getCount() > 0)
				{
					int c1Seq = c.getColumnIndex("pic_seq");
					int c1Pic1 = c.getColumnIndex("pic_image");
					int c1Pic2 = c.getColumnIndex("pic_image2");

					c.moveToFirst();
					if (c != null)
					{
						do
						{
							byte[] picture1 = null, picture2 = null;
							Bitmap bitmap = null, bitmap_out = null;
							try
							{
								picture1 = c.getBlob(c1Pic1);
								picture2 = c.getBlob(c1Pic2);
								bitmap = PokerCard.getPokerCustomPicBitmap(picture1, picture2);
							}
							catch (IllegalStateException e)
							{
							}

							//*************************************************
							//* Display custom pictures
							//*************************************************
							if (bitmap != null)
							{
								// Width is 64*px for one image, or two widths plus 23 when a
								// second image exists; with px = 1.5 that is 96 or 215, height 96.
								bitmap_out = ImageChooseStyle.Adjust(bitmap, 1, (picture2 == null) ? (int) (64 * px) : (int) (64 * px * 2 + 23), (int) (64 * px));
								// The label is the pic_seq number as text; selecting the row
								// parses it back with Integer.parseInt, so it must stay numeric.
								items.add(new IconItemWithDelete("" + c.getInt(c1Seq), new BitmapDrawable(getResources(), bitmap_out), new View.OnClickListener()
								{
									@SuppressWarnings("unchecked")
									public void onClick(View view)
									{
										HashMap<String, Object> mapTag = (HashMap<String, Object>) view.getTag();

										dbPreferenceAdapter db = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
										db.deleteCutomPic("pic_seq = " + mapTag.get("id"));
										db.close();

										//*************************************************
										//* Re-load user choosing customer picture
										//*************************************************
										getCustomPictureSequenceList(gPageCustomSeqList);

										//*************************************************
										//* Re-load adapter
										//*************************************************
										items.remove(Integer.parseInt("" + mapTag.get("position")));
										iconListAdapter.notifyDataSetChanged();
									}
								}));
							}
						}
						while (c.moveToNext());
					}
				}
				c.close();
				db.close();
				//*************************************************
				//* Display all items, and get user choice
				//*************************************************
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.menu_card_type_custom))
						.setAdapter(iconListAdapter, new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								String title = items.get(which).text;
								//************************************************
								//* Select new picture
								//************************************************
								if (title.equals(getString(R.string.label_select_pic_new)))
								{
									//************************************************
									//* free user has a limit on custom pictures
									//************************************************
									if ((!gAppPayment) && (cnt >= 100))
										baseModel.showDialog(mainProgram.this, null, getString(R.string.message_free_custom_limit));
									else
									{
										gPageCustomType = 0;
										FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 1);
									}
								}
								//************************************************
								//* Re-use original picture
								//************************************************
								else
								{
									try
									{
										// Item 25 maps to card type 24, the custom type.
										PokerCard.gUserChooseCardType = 25;
										PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
										PokerCard.gCustomFileSeq = Integer.parseInt(title);
										PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
										PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);

										//************************************************
										//* Re-set items list
										//************************************************
										items.clear();
										iconListAdapter.clear();

										//************************************************
										//* change card body, front and back canvas
										//************************************************
										changeCardPictureWithCustom();
									}
									catch (Exception e)
									{
									}
								}
							}
						})
						.setOnCancelListener(new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel(DialogInterface dialog)
							{
								//************************************************
								//* Re-set items list
								//************************************************
								items.clear();
								iconListAdapter.clear();
							}
						});
				AlertDialog alert = alertDialogBuilder.create();
				alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				alert.show();
			}
		}
	}

	/**
	 * Redraws all 52 cards for the custom type.
	 */
	private void changeCardPictureWithCustom()
	{
		int x, y, position;
		// display background
		for (x = 0; x < 4; x++)
			for (y = 0; y < 13; y++)
			{
				position = x * 13 + y;
				if (gPageDisplay[position])
				{
					if (gPage[position] != null)
						setViewPokerCardBitmap(gPage[position], x, y, true);
				}
				else
				{
					// Hidden cards prefer the custom back bitmap and fall back to the custom
					// picture; if both are null the view is left as it is.
					if ((gPage[position] != null) && (PokerCard.gCardBackgroundBitmap != null))
						gPage[position].setImageBitmap(PokerCard.gCardBackgroundBitmap);
					else if ((gPage[position] != null) && (PokerCard.gCustomFileBitmap != null))
						gPage[position].setImageBitmap(PokerCard.gCustomFileBitmap);
				}
			}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or crop returns here; a cancelled crop of a new custom picture also
		// gives back the sequence that it took, so all earlier state stays unchanged.
		if (resultCode != RESULT_OK) {
			if (requestCode == UCrop.REQUEST_CROP && uCropType == 2 && gPageCustomType == 0)
				PokerCard.gCustomFileSeq = gCustomFileSeqBeforeCut;
			return;
		}
		if (requestCode == 1) {
			// 自訂牌背圖片已選取，進行裁切
			Uri uri = data.getData();
			if (uri != null) {
				customImagePhotoCut(uri);
			}
		} else if (requestCode == 3) {
			// 玩家頭像已選取，進行裁切
			Uri uri = data.getData();
			if (uri != null) {
				playerPhotoCut(uri, gClickPlayerId);
			}
		} else if (requestCode == 0 || requestCode == 2 || (requestCode == UCrop.REQUEST_CROP && uCropType == 2)) {
			try {
				File sdDir;
				if (data != null) {
					// Types 0 and 1 add a new picture row under gCustomFileSeq. Type 2 is set only
					// by the background click handler, and it rewrites the existing row.
					if (gPageCustomType <= 1) {
						PokerCard.gUserChooseCardType = 25;
						// The user type is always the chosen type minus 1, so choice 25 gives type
						// 24.
						PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
						PokerCard.gCustomFileBitmap = null;

						sdDir = FileInfo.getExternalAccessDir(this);
						if (sdDir == null) {
							Bundle ex = null;
							ex = data.getExtras();
							if (ex != null) {
								PokerCard.gCustomFileBitmap = (Bitmap) ex.getParcelable("data");
							}
						} else {
							// With an external directory, UCrop has written the crop to this file.
							// Without one, the bitmap is taken from the "data" extra instead.
							String file_url = sdDir.getAbsolutePath() + "/.pokerCRImg.jpg";
							PokerCard.gCustomFileBitmap = DecodeImage.decodeFile(file_url, 0, 0);
						}

						// If no cropped image can be read, the choice goes back to type 0 and the
						// earlier card type is restored through the null-value path.
						if (PokerCard.gCustomFileBitmap == null) {
							// 重設至之前的狀態
							PokerCard.gUserChooseCardType = 0;
							prizeCardTypeSingleProcess(null, 0, 0, false);
							baseModel.showDialog(this, null, getString(R.string.message_custom_not_found));
						} else {
							// 擁有試做功能
							PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;

							dbPreferenceAdapter ma = new dbPreferenceAdapter(this, gPreferenceDB, null,
									gVersion);
							// The stored bitmap is the plain crop. Rounding and the shadow are
							// added only after OK is pressed, and only to the in-memory copy.
							ma.insertCutomPic(PokerCard.gCustomFileSeq, PokerCard.gCustomFileBitmap);
							ma.close();

							getCustomPictureSequenceList(gPageCustomSeqList);

							View poker_def_layout = LayoutInflater.from(cts)
									.inflate(R.layout.poker_pic_define, null);
							ImageView poker_pic_foreground = (ImageView) poker_def_layout
									.findViewById(R.id.poker_pic_foreground);
							poker_pic_foreground.setImageBitmap(PokerCard.gCustomFileBitmap);
							ImageView poker_pic_background = (ImageView) poker_def_layout
									.findViewById(R.id.poker_pic_background);
							poker_pic_background.setImageBitmap(PokerCard.gCustomFileBitmap);
							poker_pic_background.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// 封面
									gPageCustomType = 2;
									FileInfo.OpenChooseImageActivity(mainProgram.this,
											getString(R.string.label_select_pic), 1);
									// Picking a new background sets type 2, so the coming crop
									// result updates this picture instead of adding one.
									ad.dismiss();
								}
							});

							AlertDialog.Builder ad_builder = new AlertDialog.Builder(cts)
									.setTitle(getString(R.string.title_poker_define))
									.setView(poker_def_layout).setCancelable(false)
									.setPositiveButton(getString(R.string.button_ok),
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap,
															10);
													PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap,
															3);
													PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;
													changeCardPictureWithCustom();
												}
											});
							ad = ad_builder.create();
							ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
							ad.show();
						}
					} else {
						sdDir = FileInfo.getExternalAccessDir(this);
						if (sdDir == null) {
							Bundle ex = null;
							ex = data.getExtras();
							if (ex != null) {
								PokerCard.gCardBackgroundBitmap = (Bitmap) ex.getParcelable("data");
							}
						} else {
							String file_url = sdDir.getAbsolutePath() + "/.pokerCRImg.jpg";
							PokerCard.gCardBackgroundBitmap = DecodeImage.decodeFile(file_url, 0, 0);
						}

						dbPreferenceAdapter da = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
						da.updateCutomPic("pic_seq = " + PokerCard.gCustomFileSeq, null, PokerCard.gCardBackgroundBitmap);
						da.close();

						PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap,
								10);
						PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap, 3);
						PokerCard.gCardBackgroundBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCardBackgroundBitmap,
								10);
						PokerCard.gCardBackgroundBitmap = ShadowImage.generateShadow(PokerCard.gCardBackgroundBitmap,
								3);
						changeCardPictureWithCustom();
					}
				}
			} catch (Exception e) {
				// Any failure here ends the result silently, leaving the card state as far as it
				// had got.
				return;
			}
		} else if (requestCode == 4 || (requestCode == UCrop.REQUEST_CROP && uCropType == 4)) {
			if (data != null) {
				try {
					File sdDir = FileInfo.getExternalAccessDir(this);
					Bitmap player = null;
					if (sdDir == null) {
						Bundle ex = null;
						ex = data.getExtras();
						if (ex != null) {
							player = (Bitmap) ex.getParcelable("data");
						}
					} else {
						String file_url = sdDir.getAbsolutePath() + "/.pokerCRPlayer.jpg";
						player = DecodeImage.decodeFile(file_url, 0, 0);
					}

					if (player != null) {
						peopleImage.setImageBitmap(player);
						// Flags are indexed by player id, so gClickPlayerId must be below the
						// array length.
						gPlayerCustomImageFlag[gClickPlayerId] = true;
					} else {
						// Only ids 1 to 3 have a default picture. Any other id keeps its current
						// image.
						switch (gClickPlayerId) {
							case 1:
								peopleImage.setImageResource(R.drawable.player1);
								break;
							case 2:
								peopleImage.setImageResource(R.drawable.player2);
								break;
							case 3:
								peopleImage.setImageResource(R.drawable.player3);
								break;
						}
					}

				} catch (Exception e) {
					return;
				}
			}
		} else if (requestCode == 1002) {
			// Request 1002 is handed on to MyGameServices.
			MyGameServices.processOnActivityResult(cts, data);
		}
	}

	private void customImagePhotoCut(Uri uri) {
		File sdDir;
		if (gPageCustomType == 0) {
			// 取得最後一筆資料
			dbPreferenceAdapter na = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
			// The next sequence is max + 1. gCustomFileSeq starts at 0, so it becomes 1 when no
			// value is read.
			String SQL = "select max(pic_seq) max_pic_seq from preferenceSetupCustomPic where pic_seq >= 0";
			Cursor cur = na.select(SQL);
			gCustomFileSeqBeforeCut = PokerCard.gCustomFileSeq;
			PokerCard.gCustomFileSeq = 0;
			if (cur.getCount() > 0) { // this should be 1 always
				cur.moveToFirst();
				if (cur != null) {
					do {
						PokerCard.gCustomFileSeq = cur.getInt(cur.getColumnIndexOrThrow("max_pic_seq"));
					} while (cur.moveToNext());
				}
			}
			cur.close();
			na.close();

			// Only type 0 takes a new sequence. Other types re-crop the picture already in
			// gCustomFileSeq.
			PokerCard.gCustomFileSeq++;
		}

		sdDir = FileInfo.getExternalAccessDir(this);
		// Without an external directory no crop is started, and the pick has no effect.
		if (sdDir != null) {
			// This must be set before the crop starts, because onActivityResult reads it to route
			// UCrop.REQUEST_CROP.
			uCropType = 2;
			// 待裁切圖形高:寬的比例為110:75
			int img_width = 150, img_height = 220;
			UCrop.of(uri, Uri.fromFile(new File(sdDir, ".pokerCRImg.jpg")))
					.withAspectRatio(img_width / 2.0f, img_height / 2.0f)
					.withMaxResultSize(img_width, img_height)
					.start(this);
		}
	}

	private void playerPhotoCut(Uri uri, int player) {
		File sdDir;
		sdDir = FileInfo.getExternalAccessDir(this);
		if (sdDir != null) {
			uCropType = 4;
			// 待裁切圖形高:寬的比例為1:1
			int img_width = 240, img_height = 240;
			UCrop.of(uri, Uri.fromFile(new File(sdDir, ".pokerCRPlayer.jpg")))
					.withAspectRatio(1.0f, 1.0f)
					.withMaxResultSize(img_width, img_height)
					.start(this);
		}
	}


	// 我的卡片風格
	private void prizeCardStyleSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum,
			final boolean pChangePic) {
		// pValue is a one-element lock flag, where 0 means locked. It is changed in place, so the
		// caller sees the unlock.
		if (pValue != null && pValue[0] == 0) {
			if (gCurrentScore >= pPrizeNum) {
				AlertDialog.Builder builder = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.label_title_prize_exchange))
						.setMessage(Html.fromHtml(getString(R.string.message_prize_unlock)
								.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
								.replace("yyy", "<font color='#FF0000'>" + pPrizeNum
										+ "</font>")
								.replaceAll("\n", "<br>")))
						.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The price is deducted only on confirm. Cancel leaves both the
								// score and the lock unchanged.
								gCurrentScore -= pPrizeNum;
								pValue[0] = 1;
								PokerCard.gUserChooseCardStyle = pSelectedItem;
								PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
								changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
								showTitle();
								ad.dismiss();
							}
						}).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								;
							}
						});
				AlertDialog dialog = builder.create();
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				dialog.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.label_title_prize_exchange))
						.setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock)
								.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
								.replace("yyy", "<font color='#FF0000'>" + pPrizeNum
										+ "</font>")
								.replaceAll("\n", "<br>")))
						.setPositiveButton(getString(R.string.button_understand),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										;
									}
								});
				AlertDialog dialog = builder.create();
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				dialog.show();
			}
		} else {
			PokerCard.gUserChooseCardStyle = pSelectedItem;
			// Choice 0 means random. Every other choice maps to style choice - 1.
			if (PokerCard.gUserChooseCardStyle == 0) {
				int tryCount = 0, i = 0;

				// 亂數選定，直到選中可用的風格
				do {
					tryCount++;
					// The first seven draws pick from every style. From the eighth draw on, only a
					// fixed set is used: 0, 1, 4, 7, 9, plus 18 when high resolution is on. For
					// example, a draw of 3 becomes 7.
					if (tryCount < 8) {
						PokerCard.gUserCardStyle = (int) (Math.random() * PokerCard.gCardStyle.length);
					} else {
						PokerCard.gUserCardStyle = (int) (Math.random() * (PokerCard.gCardHighResolutionFlag ? 6 : 5));
						if (PokerCard.gUserCardStyle == 4) {
							PokerCard.gUserCardStyle = 9;
						} else if (PokerCard.gUserCardStyle == 3) {
							PokerCard.gUserCardStyle = 7;
						} else if (PokerCard.gUserCardStyle == 2) {
							PokerCard.gUserCardStyle = 4; // 大理石
						} else if (PokerCard.gUserCardStyle == 5) {
							PokerCard.gUserCardStyle = 18; // 原始
						}
					}
					switch (PokerCard.gUserCardStyle) {
						case 0:
						case 1:
							// Styles 0 and 1, and marble at 4, also need g_time above 1. At low
							// resolution, where style 18 can't be drawn, 0 and 1 are open at once.
							i = (g_time > 1 || !PokerCard.gCardHighResolutionFlag) ? 1 : 0;
							break;
						case 2:
							i = (PokerCard.gCardStyleFireFlag[0] == 1) ? 1 : 0;
							break;
						case 3:
							i = (PokerCard.gCardStyleSnowFlag[0] == 1) ? 1 : 0;
							break;
						case 4:
							i = (PokerCard.gCardStyleMarbleFlag[0] == 1 && g_time > 1) ? 1 : 0;
							break;
						case 5:
							i = (PokerCard.gCardStylePaperFlag[0] == 1) ? 1 : 0;
							break;
						case 6:
							i = (PokerCard.gCardStyleMetalFlag[0] == 1) ? 1 : 0;
							break;
						case 7:
							i = (PokerCard.gCardStyleBigFlatFlag[0] == 1) ? 1 : 0;
							break;
						case 8:
							i = (PokerCard.gCardStyleLightFlag[0] == 1) ? 1 : 0;
							break;
						case 9:
							i = (PokerCard.gCardStyleBigLightFlag[0] == 1) ? 1 : 0;
							break;
						case 10:
							i = (PokerCard.gCardStyleBubbleFlag[0] == 1) ? 1 : 0;
							break;
						case 11:
							i = (PokerCard.gCardStyleInlayFlag[0] == 1) ? 1 : 0;
							break;
						case 12:
							i = (PokerCard.gCardStyleBeauty1Flag[0] == 1) ? 1 : 0;
							break;
						case 13:
							i = (PokerCard.gCardStyleBeauty2Flag[0] == 1) ? 1 : 0;
							break;
						case 14:
							i = (PokerCard.gCardStyleBeautyBig1Flag[0] == 1) ? 1 : 0;
							break;
						case 15:
							i = (PokerCard.gCardStyleBeautyBig2Flag[0] == 1) ? 1 : 0;
							break;
						case 16:
							i = (PokerCard.gCardStyleSmallInlayFlag[0] == 1) ? 1 : 0;
							break;
						case 17:
							i = (PokerCard.gCardStyleSmallLightFlag[0] == 1) ? 1 : 0;
							break;
						case 18:
							// In this branch gUserChooseCardStyle is always 0, so style 18 counts
							// as available only with the high-resolution flag set.
							i = (PokerCard.gCardStyleOriginalFlag[0] == 1 && (PokerCard.gCardHighResolutionFlag || PokerCard.gUserChooseCardStyle != 0)) ? 1 : 0;
							break;
					}
				} while (i == 0);
			} else {
				PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
			}
			// Without pChangePic, only the selection fields are updated. The picture and the
			// dialog are left alone.
			if (pChangePic) {
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
				ad.dismiss();
			}
		}
	}
	
	/**
	 * pValue[0] is the lock flag of one card: 0 is locked, 1 is unlocked. A locked card always
	 * opens a dialog, and pRefresh is ignored there. For an unlocked card, pSelectedItem 0 means
	 * pick a random unlocked card, and n means card n-1.
	 */
	private void prizeCardNumSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean pRefresh) {
		// 0 -> not yet, 1->unlocked
		if(pValue != null && pValue[0] == 0) {
			//no unlock yet
			if(gCurrentScore >= pPrizeNum) {
				//ask user if want to unlock
				AlertDialog unlockDialog = new AlertDialog.Builder(cts)
			    .setTitle(getString(R.string.label_title_prize_exchange))
			    .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock).
			    		replace("xxx","<font color='#0000FF'>"+gCurrentScore+"</font>").
			    		         replace("yyy","<font color='#FF0000'>"+pPrizeNum+"</font>")
			    		        .replaceAll("\n", "<br>")))
			    .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			    	public void onClick(DialogInterface dialog, int which) {
			    		// Writing through the array changes the caller's flag. The score is
			    		// charged only here, on confirm, never on cancel.
			    		gCurrentScore -= pPrizeNum;
			    		pValue[0] = 1;
			    		PokerCard.gUserChooseCardNum = pSelectedItem;
			    		// List item 0 is the random choice, so item n is card n-1. Example: item 3
			    		// gives gUserCardNum 2.
			    		PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
			    		changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);	 
			    		showTitle();		
			    		
			    		// Closes the dialog currently held in ad, not unlockDialog, which closes
			    		// itself after the button.
			    		ad.dismiss();
			    	}
			    })
			    .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			    	public void onClick(DialogInterface dialog, int which) { 
			            return;
			        }
			    })
			    .create();

			    unlockDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
			    unlockDialog.show();							
			    
			} else {
				AlertDialog lockedDialog = new AlertDialog.Builder(cts)
			    .setTitle(getString(R.string.label_title_prize_exchange))
			    .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock).
			    		replace("xxx","<font color='#0000FF'>"+gCurrentScore+"</font>").
			    		         replace("yyy","<font color='#FF0000'>"+pPrizeNum+"</font>")
			    		        .replaceAll("\n", "<br>")))
			    .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() { 
			    	public void onClick(DialogInterface dialog, int which) {
			            return;			    		
			    	}
			    })
			    .create();

			    lockedDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
			    lockedDialog.show();				
			}
			
		} else {
			PokerCard.gUserChooseCardNum = pSelectedItem;
			if(PokerCard.gUserChooseCardNum == 0) {
				int randomLoop = 0;
				boolean randomFlag = false;
				// Repeats until the drawn card's flag[0] is 1. The first 7 draws pick from all
				// gCardNum.length cards. From the 8th on, only cards 0, 2 and 8 are drawn. Indices
				// above 24 match no case, so they are redrawn. The loop ends only once one of
				// these draws hits an unlocked card.
				do {
					randomLoop++;
					if(randomLoop < 8) {
						PokerCard.gUserCardNum = (int) (Math.random() * PokerCard.gCardNum.length);
					} else {
						//after several tries, pick only among the cards 0, 2 and 8
						PokerCard.gUserCardNum = (int) (Math.random() * 3);
						if(PokerCard.gUserCardNum == 2) {
							PokerCard.gUserCardNum = 8;
						} else if(PokerCard.gUserCardNum == 1) {
							PokerCard.gUserCardNum = 2;
						}
					}
					if(PokerCard.gUserCardNum > -1) {
						//check the card num
						switch(PokerCard.gUserCardNum) {
						case 0:
							if(PokerCard.gCardNumBlackRedFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 1:
							if(PokerCard.gCardNumBlackRedLightFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 2:
							if(PokerCard.gCardNumBluePinkLightFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 3:
							if(PokerCard.gCardNumBlueRedLightFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 4:
							if(PokerCard.gCardNumBluePinkRomanFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 5:
							if(PokerCard.gCardNumBluePinkCandyFlag[0] == 1) {
								randomFlag = true;
							}	
							break;
						case 6:
							if(PokerCard.gCardNumBluePinkSugarFlag[0] == 1) {
								randomFlag = true;
							}	
							break;
						case 7:
							if(PokerCard.gCardNumBluePinkBitmapFlag[0] == 1) {
								randomFlag = true;
							}	
							break;
						case 8:
							if(PokerCard.gCardNumWhiteFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 9:
							if(PokerCard.gCardNumBlackFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 10:
							if(PokerCard.gCardNumBlueLightFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 11:
							if(PokerCard.gCardNumPinkLightFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 12:
							if(PokerCard.gCardNumRedLightFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 13:
							if(PokerCard.gCardNumGreenLightFlag[0] == 1) {
								randomFlag = true;
							}
							break;
							
						case 14:
							if(PokerCard.gCardNumBlackYellowLightFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 15:
							if(PokerCard.gCardNumBlackCyanLightFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 16:
							if(PokerCard.gCardNumBlackGreenLightFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 17:
							if(PokerCard.gCardNumBlueLightRomanFlag[0] == 1) {
								randomFlag = true;
							}
							break;

						case 18:
							if(PokerCard.gCardNumPinkLightRomanFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 19:
							if(PokerCard.gCardNumBlueLightCandyFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 20:
							if(PokerCard.gCardNumPinkLightCandyFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 21:
							if(PokerCard.gCardNumBlueLightBitmapFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 22:
							if(PokerCard.gCardNumPinkLightBitmapFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 23:
							if(PokerCard.gCardNumBlueLightSugarFlag[0] == 1) {
								randomFlag = true;
							}
							break;
						case 24:
							if(PokerCard.gCardNumPinkLightSugarFlag[0] == 1) {
								randomFlag = true;
							}
							break;							
						}						
					}
					
				} while (!randomFlag);				
			} else {
				PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;	
			}
    		// Without pRefresh only the selection changes. The card picture and the dialog in ad
    		// stay as they are.
    		if(pRefresh) {
    			changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
        		
        		ad.dismiss();
    		}
		}
		
	}
		
	/**
	 * Rows 0-3 are the four players and row 4 is random, so the tapped row index is stored as is
	 * in gPlayFirst. Needs at least four entries in gPlayerName and gFace. The row matching the
	 * current gPlayFirst is passed 1, the others 0.
	 */
	private void myPlayerFirtDialog() {
        ArrayList<IconItem> mIconItem = new ArrayList<IconItem>();
        
		for(int i = 0; i<=3; i++) {
			mIconItem.add(new IconItem(gPlayerName[i],gFace[i].getDrawable(),1,gPlayFirst==i?1:0));
		}
		mIconItem.add(new IconItem(getString(R.string.label_play_first_random),null,1,gPlayFirst==4?1:0));
		IconListDialogAdapter iconAdapter = new IconListDialogAdapter(this, 
				android.R.layout.select_dialog_item, mIconItem,0);
		
		ad = new AlertDialog.Builder(cts)
        .setTitle(getString(R.string.menu_play_first))
	    .setAdapter(iconAdapter, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	gPlayFirst = which;
	    	    baseModel.showDialog(
	    	    		cts,
	    		    	getString(R.string.dialog_title_info), 
	    		    	getString(R.string.message_play_first_available_next));
	        }
	    })
	    .setPositiveButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    	        return;
    		}	    	
	    })
	    .create();
	    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
	    ad.show();		
		
	}
	
	/**
	 * gSortMethodStyle is kept 1-4 but list positions are 0-3. So the list is checked at style-1,
	 * and the switch maps the position back.
	 */
	private void myPageOrderByMethod() {
		View view = LayoutInflater.from(cts).inflate(R.layout.sort_method_layout, null);

		final ListView page_order_method = (ListView)view.findViewById(R.id.page_order_method);
		String[] valueList_method =
	   		   {getString(R.string.label_page_order_method_0),
	   			getString(R.string.label_page_order_method_1)};
	    ArrayAdapter<String> mStr_method = new
		            ArrayAdapter<String>(cts, android.R.layout.simple_list_item_single_choice, valueList_method);
	    page_order_method.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    page_order_method.setAdapter(mStr_method);
	    // gPageOrderByMethod is used directly as the list position, 0 or 1.
	    page_order_method.setItemChecked(gPageOrderByMethod, true);
	    
		final ListView sort_method_style = (ListView)view.findViewById(R.id.sort_method_style);
		String[] valueList_style =
	   		   {getString(R.string.label_sort_method_style_1),
	   			getString(R.string.label_sort_method_style_2),
	   			getString(R.string.label_sort_method_style_3),
	   			getString(R.string.label_sort_method_style_4)};
	    ArrayAdapter<String> mStr_style = new
		            ArrayAdapter<String>(cts, android.R.layout.simple_list_item_single_choice, valueList_style);
	    sort_method_style.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    sort_method_style.setAdapter(mStr_style);
	    sort_method_style.setItemChecked(gSortMethodStyle-1, true);

		ad = new AlertDialog.Builder(cts)
        .setTitle(getString(R.string.label_page_order_method))
	    .setView(view)
	    .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			final int orgPageOrderByMethod = gPageOrderByMethod;
    			gPageOrderByMethod = page_order_method.getCheckedItemPosition();
    			
    			final int orgSortMethodStyle = gSortMethodStyle;
    			// A position outside 0-3 matches no case, so the old style is kept.
    			switch(sort_method_style.getCheckedItemPosition()) {
                case 0:
                	gSortMethodStyle = 1;
                	break;
                case 1:
                	gSortMethodStyle = 2;
                	break;
                case 2: 
                	gSortMethodStyle = 3;
                	break;	                
                case 3:
                	gSortMethodStyle = 4;
                	break;
                }  	    			
        		// Re-sorts and re-lays out pages 0 to gPageOrder[0] only when the order method or
        		// the style really changed.
        		if(gPageOrderByMethod != orgPageOrderByMethod || gSortMethodStyle != orgSortMethodStyle) {
                	// sort the page again
        			SortUserPokerCards(0);
        			for(int i=0;i<=gPageOrder[0];i++) {
        				pageInitLocation(0, i);
        			}
        		}    			
    		}
	    })
	    .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    	        return;
    		}	    	
	    })
	    .create();
	    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
	    ad.show();

	}	

	/**
	 * Only the two buttons change gAutoPrompt, to 1 or 0. Closing the dialog otherwise leaves it
	 * and the marked pages as they were.
	 */
	private void myAutoPrompt() {
		AlertDialog promptDialog = new AlertDialog.Builder(cts)
        .setTitle(getString(R.string.menu_auto_prompt))
        .setMessage(getString(R.string.lable_auto_prompt_desc))
	    .setPositiveButton(getString(R.string.button_enable), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	GameRule.gAutoPrompt = 1;
	        	myAutoPromptAction(GameRule.gAutoPrompt);
	        }
	    })
	    .setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	GameRule.gAutoPrompt = 0;
	        	myAutoPromptAction(GameRule.gAutoPrompt);
	        }
	    })
	    .create();
	    promptDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
	    promptDialog.show();
	}	

	/**
	 * Every page from 0 to gPageOrder[0] is first set back to 0, so turning the prompt off clears
	 * any page marked before. Then, when pSwitch is 1, a page is marked 1 if its rank (value % 13)
	 * equals gLevelNumMap[level % 13]. Example: a page value of 27 has rank 1. gLevelNum entries
	 * of -1 are skipped.
	 */
	private void myAutoPromptAction(int pSwitch) {
		for(int i=0;i<=gPageOrder[0];i++) {
			personCardPageStandIn(i,0);
		}
		if(pSwitch == 1) {
			for(int i = 0; i<gLevelNum.length;i++) {
				if(gLevelNum[i] != -1) { 
					for(int j = 0;j<=gPageOrder[0];j++) { 
						if((gPageNum[0][j] % 13) == gLevelNumMap[gLevelNum[i] % 13]) {
							personCardPageStandIn(j,1);
						}
					}						
				}
			}
		}		

	}	
	
	
	/**
	 * Outside the first start, the rules can be opened only while gPlayer is 0. On the first start
	 * there is no cancel button. Both OK and backing out restart the game and add the ad layout,
	 * so the game always starts.
	 */
	private void gameRuleSetup(final boolean pStartFlag){
		if(pStartFlag == false && gPlayer != 0) {
			baseModel.showDialog(
					cts,
			    	getString(R.string.dialog_title_info), 
			    	getString(R.string.message_game_rule_can_not_open,getString(R.string.func_game_ruler)));
			
			return;			
		}
		
		View view = LayoutInflater.from(cts).inflate(R.layout.game_rule, null);

		final Switch vSpadeA = (Switch) view.findViewById(R.id.switch_spade_a);
		vSpadeA.setChecked((gSpadeAScore == 1)?true:false);
		final Switch vFlowerA = (Switch) view.findViewById(R.id.switch_flower_a);
		vFlowerA.setChecked((gFlowerAScore == 1)?true:false);
		final Switch vDoubleFive = (Switch) view.findViewById(R.id.switch_double_five);
		vDoubleFive.setChecked((gDoubleFiveScore == 1)?true:false);
		final Switch vZeroWinner = (Switch) view.findViewById(R.id.switch_zero_winner);
		vZeroWinner.setChecked((gZeroWinner == 1)?true:false);
		final Switch vMap = (Switch) view.findViewById(R.id.switch_map);
		vMap.setChecked((gMapOption == 1)?true:false);
		
		AlertDialog.Builder mAB = new AlertDialog.Builder(cts)
        .setTitle(getString(R.string.menu_game_rule))
	    .setView(view)
	    .setPositiveButton(pStartFlag?getString(R.string.label_first_start):getString(R.string.button_ok), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			// Switch states are stored as 1 or 0, the same encoding the switches were set from
    			// above.
    			gSpadeAScore = vSpadeA.isChecked()?1:0;
    			gFlowerAScore = vFlowerA.isChecked()?1:0;
    			gDoubleFiveScore = vDoubleFive.isChecked()?1:0;
    			gZeroWinner = vZeroWinner.isChecked()?1:0;
    			
    			gMapOption = vMap.isChecked()?1:0;    
    			
    			if(pStartFlag) {
		        	pokerRestart(true);
		        	addAdMobLayout();    				
    			}
    		}
	    })
	    .setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				// Outside the first start, backing out keeps every earlier value, because nothing
				// is written back.
				if(pStartFlag) {
		        	pokerRestart(true);
		        	addAdMobLayout();  		
				}
			}
		});
		
		if(!pStartFlag) {
			mAB.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int which) {
        	        return;
        		}	    	
	        });
		}
		
		ad = mAB.create();
	    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
	    ad.show();
	}
	
	/**
	 * The chosen row index, 0-3, is stored directly as gScoreType, and the current value is
	 * preselected.
	 */
	private void myScoreType() {
		final CharSequence[] listCS = { Html.fromHtml(getString(R.string.label_score_type_0_desc)),
										Html.fromHtml(getString(R.string.label_score_type_1_desc)),
										Html.fromHtml(getString(R.string.label_score_type_2_desc)),
										Html.fromHtml(getString(R.string.label_score_type_3_desc))};
		ad = new AlertDialog.Builder(cts)
        .setTitle(getString(R.string.menu_score_type))
	    .setSingleChoiceItems(listCS, gScoreType, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	gScoreType = which;
	            // A single-choice list does not close on its own, so picking a row dismisses it
	            // here.
	            ad.dismiss();
	        }
	    })
        .setPositiveButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		        return;
		    }	    	
		})	    
	    .create();


	    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
	    ad.show();		
	}
	
	/**
	 * Only the buttons set gWinnerTransparentCard, to 1 or 0. Closing the dialog otherwise keeps
	 * the current value.
	 */
	private void myWinnerTransparentCard() {
		AlertDialog transparentDialog = new AlertDialog.Builder(cts)
        .setTitle(getString(R.string.winner_transparent_card))
	    .setPositiveButton(getString(R.string.button_enable), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	gWinnerTransparentCard = 1;
	        }
	    })
	    .setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	gWinnerTransparentCard = 0;
	        }
	    })
	    .create();
	    transparentDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
	    transparentDialog.show();
	}

	//修改牌局上的自己、電腦對手
	private void myDefinePlayer() {
		LayoutInflater li = LayoutInflater.from(cts);
		View view = li.inflate(R.layout.change_player_all, null);

		// Cleared on each opening so the OK handler saves only the images picked during this
		// dialog.
		for (int i = 0; i < 4; i ++) {
			gPlayerCustomImageFlag[i] = false;
		}

		// Seat 0 is the user: its image only shows a notice and its name is fixed, but its voice
		// type can still be changed.
		ImageView peopleImage0 = (ImageView) view.findViewById(R.id.peopleImage0);
		peopleImage0.setImageDrawable(gFace[0].getDrawable());
		peopleImage0.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		peopleImage0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.me_not_edit));
			}
		});
		EditText editText0 = (EditText) view.findViewById(R.id.peopleName0);
		editText0.setText(getString(R.string.me));
		editText0.setEnabled(false);

		final Spinner spinner0 = (Spinner) view.findViewById(R.id.peopleVoice0);
		spinner0.setSelection(gPlayerVoiceType[0]);
		spinner0.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		ImageView voicePlay0 = (ImageView) view.findViewById(R.id.voicePlay0);
		voicePlay0.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		voicePlay0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Previews the voice chosen in the spinner before OK is pressed; gPlayerVoiceType
				// changes only in the OK handler.
				gVoicePlayType = spinner0.getSelectedItemPosition();
				PersonVoicePlay(-1);
			}
		});



		final ImageView peopleImage1 = (ImageView) view.findViewById(R.id.peopleImage1);
		peopleImage1.setImageDrawable(gFace[1].getDrawable());
		peopleImage1.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		peopleImage1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Records which seat and which image view the chooser was opened for.
				gClickPlayerId = 1;
				peopleImage = peopleImage1;
				FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
			}
		});
		final EditText editText1 = (EditText) view.findViewById(R.id.peopleName1);
		editText1.setText(gPlayerName[1]);
		editText1.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		final Spinner spinner1 = (Spinner) view.findViewById(R.id.peopleVoice1);
		spinner1.setSelection(gPlayerVoiceType[1]);
		spinner1.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		ImageView voicePlay1 = (ImageView) view.findViewById(R.id.voicePlay1);
		voicePlay1.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		voicePlay1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gVoicePlayType = spinner1.getSelectedItemPosition();
				PersonVoicePlay(-1);
			}
		});


		final ImageView peopleImage2 = (ImageView) view.findViewById(R.id.peopleImage2);
		peopleImage2.setImageDrawable(gFace[2].getDrawable());
		peopleImage2.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		peopleImage2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gClickPlayerId = 2;
				peopleImage = peopleImage2;
				FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
			}
		});
		final EditText editText2 = (EditText) view.findViewById(R.id.peopleName2);
		editText2.setText(gPlayerName[2]);
		editText2.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		final Spinner spinner2 = (Spinner) view.findViewById(R.id.peopleVoice2);
		spinner2.setSelection(gPlayerVoiceType[2]);
		spinner2.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		ImageView voicePlay2 = (ImageView) view.findViewById(R.id.voicePlay2);
		voicePlay2.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		voicePlay2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gVoicePlayType = spinner2.getSelectedItemPosition();
				PersonVoicePlay(-1);
			}
		});

		final ImageView peopleImage3 = (ImageView) view.findViewById(R.id.peopleImage3);
		peopleImage3.setImageDrawable(gFace[3].getDrawable());
		peopleImage3.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		peopleImage3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gClickPlayerId = 3;
				peopleImage = peopleImage3;
				FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
			}
		});
		final EditText editText3 = (EditText) view.findViewById(R.id.peopleName3);
		editText3.setText(gPlayerName[3]);
		editText3.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		final Spinner spinner3 = (Spinner) view.findViewById(R.id.peopleVoice3);
		spinner3.setSelection(gPlayerVoiceType[3]);
		spinner3.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		ImageView voicePlay3 = (ImageView) view.findViewById(R.id.voicePlay3);
		voicePlay3.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		voicePlay3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gVoicePlayType = spinner3.getSelectedItemPosition();
				PersonVoicePlay(-1);
			}
		});
		if (GameRule.gDefinePlayerUnlocked == 1 || gAppPayment) {
			((TextView) view.findViewById(R.id.descTextView)).setText(getString(R.string.label_click_image_to_edit_player));
			view.findViewById(R.id.lockPeopleEditImage).setVisibility(View.GONE);
		} else {
			TextView descTextView = (TextView) view.findViewById(R.id.descTextView);
			// "yyy" becomes the unlock score and "xxx" the current score, both in red. Newlines
			// become <br> because Html.fromHtml does not turn plain newlines into line breaks.
			descTextView.setText(Html.fromHtml(getString(R.string.message_auto_unlock).replaceAll("yyy", "<font color='#FF0000'>" + GameRule.gDefinePlayerAutoUnlockScore + "</font>").replaceAll("\n", "<br>") + getString(R.string.message_auto_unlock3).replaceAll("xxx", "<font color='#FF0000'>" + gCurrentScore + "</font>").replaceAll("\n", "<br>")));
		}


		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.peopleVoiceCheck);
		checkBox.setChecked(gPlayerVoiceFlag);

		AlertDialog.Builder builder = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.title_change_pepple))
						.setView(view);
		// The OK button exists only when editing is unlocked. A locked dialog has a single button
		// that just closes it.
		if (GameRule.gDefinePlayerUnlocked == 1 || gAppPayment) {
			builder.setPositiveButton(getString(R.string.button_ok), new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					gPlayerName[1] = editText1.getText().toString();
					gPlayerName[2] = editText2.getText().toString();
					gPlayerName[3] = editText3.getText().toString();

					gPlayerVoiceFlag = checkBox.isChecked();
					gPlayerVoiceType[0] = spinner0.getSelectedItemPosition();
					gPlayerVoiceType[1] = spinner1.getSelectedItemPosition();
					gPlayerVoiceType[2] = spinner2.getSelectedItemPosition();
					gPlayerVoiceType[3] = spinner3.getSelectedItemPosition();

					// Seats 1 to 3 store their custom pictures under pic_seq -11, -12 and -13. The
					// old row is deleted before the insert so each seat keeps one picture.
					dbPreferenceAdapter dbPA = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
					if (gPlayerCustomImageFlag[1]) {
						// Assumes the view holds a BitmapDrawable, which is true for the face
						// drawables copied in above.
						Bitmap bitmap = ((BitmapDrawable) peopleImage1.getDrawable()).getBitmap();
						if (bitmap != null) {
							dbPA.deleteCutomPic("pic_seq = -11");
							dbPA.insertCutomPic(-11, bitmap);
							gFaceBitmap[1] = getComputerPlayerCustomImage(1);
							gFace[1].setImageBitmap(gFaceBitmap[1]);
						}
					}
					if (gPlayerCustomImageFlag[2]) {
						Bitmap bitmap = ((BitmapDrawable) peopleImage2.getDrawable()).getBitmap();
						if (bitmap != null) {
							dbPA.deleteCutomPic("pic_seq = -12");
							dbPA.insertCutomPic(-12, bitmap);
							gFaceBitmap[2] = getComputerPlayerCustomImage(2);
							gFace[2].setImageBitmap(gFaceBitmap[2]);
						}
					}
					if (gPlayerCustomImageFlag[3]) {
						Bitmap bitmap = ((BitmapDrawable) peopleImage3.getDrawable()).getBitmap();
						if (bitmap != null) {
							dbPA.deleteCutomPic("pic_seq = -13");
							dbPA.insertCutomPic(-13, bitmap);
							gFaceBitmap[3] = getComputerPlayerCustomImage(3);
							gFace[3].setImageBitmap(gFaceBitmap[3]);
						}
					}
					// Closed only after all three seats are written.
					dbPA.close();
				}
			});
		}
		builder.setNegativeButton(getString((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment) ? R.string.button_cancel : R.string.button_understand),
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Uses the field ad, which is assigned below before the dialog is shown.
						ad.dismiss();
					}
				});

		ad = builder.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;	//設定彈出動畫
		ad.show();
	}

	//設定電腦出牌速度
	private void myThrowSpeed() {
		// A delay not in the table starts the bar at position 2 (500 ms).
		int speedIndex = 2;
		switch (gThrowSpeed) {
		case 100: {
			speedIndex = 0;
			break;
		}
		case 300: {
			speedIndex = 1;
			break;
		}
		case 500: {
			speedIndex = 2;
			break;
		}
		case 750: {
			speedIndex = 3;
			break;
		}
		case 1000: {
			speedIndex = 4;
			break;
		}
		case 1500: {
			speedIndex = 5;
			break;
		}
		case 2000: {
			speedIndex = 6;
			break;
		}
		}
		LayoutInflater factory = LayoutInflater.from(this);
		View textEntryView = factory.inflate(R.layout.choose_speed, null);
		final TextView speedNum = (TextView)textEntryView.findViewById(R.id.speedNum);
		// Shown in seconds, e.g. 750 ms gives "0.75 sec".
		speedNum.setText(gThrowSpeed / 1000.0F + " sec");
		final SeekBar sb = (SeekBar)textEntryView.findViewById(R.id.seekBar1);
		sb.setProgress(speedIndex);
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The label updates live while dragging. gThrowSpeed changes only when OK is
				// pressed.
				int t = 500;
				switch (progress) {
				case 0: {
					t = 100;
					break;
				}
				case 1: {
					t = 300;
					break;
				}
				case 2: {
					t = 500;
					break;
				}
				case 3: {
					t = 750;
					break;
				}
				case 4: {
					t = 1000;
					break;
				}
				case 5: {
					t = 1500;
					break;
				}
				case 6: {
					t = 2000;
					break;
				}
				}
				speedNum.setText(t / 1000.0F + " sec");
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// This local shadows the field ad used by the player dialog.
		AlertDialog ad = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_speed))
		.setView(textEntryView)
		.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// A position outside 0..6 leaves gThrowSpeed unchanged. Cancel also keeps the old
				// value.
				switch (sb.getProgress()) {
				case 0: {
					gThrowSpeed = 100;
					break;
				}
				case 1: {
					gThrowSpeed = 300;
					break;
				}
				case 2: {
					gThrowSpeed = 500;
					break;
				}
				case 3: {
					gThrowSpeed = 750;
					break;
				}
				case 4: {
					gThrowSpeed = 1000;
					break;
				}
				case 5: {
					gThrowSpeed = 1500;
					break;
				}
				case 6: {
					gThrowSpeed = 2000;
					break;
				}
				}
			}
		})
		.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;	//設定彈出動畫
		ad.show();
	}
	
	/**
	 * Submits gCurrentScore under the leaderboard id from resources, then shows that leaderboard.
	 */
	private void ShowLeaderboard() {
		String leaderboard = getString(R.string.leaderboard);
		String appName = getString(R.string.app_name);
		int score = gCurrentScore;
		MyGameServices.SubmitScoreAndShowLeaderboard(this, cts, leaderboard, appName, score);
	}

    /**
     * Shows the backup dialog, with one panel that saves the current score and achievement states
     * and one that starts a read. Both panels close the dialog once they have acted. Each call
     * builds a new dialog and overwrites ad.
     */
    private void myBackupGameInfo() {

        LayoutInflater factory = LayoutInflater.from(this);
        // Passing a null root means layout params set on the root tag are ignored; the dialog's
        // own frame sizes the view.
        final View textEntryView = factory.inflate(R.layout.game_backup, null);

        LinearLayout gameBackupSave = (LinearLayout) textEntryView.findViewById(R.id.gameBackupSave);
        gameBackupSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries are appended in call order: the leaderboard score first, then
                // achievement, achievement_2 … achievement_37. Keep each flag paired with its own
                // string when adding or reordering lines.
                ArrayList backupInfo = new ArrayList();

                // The score is sent as text; concatenating with "" turns, say, 1250 into "1250".
                MyGameServices.addBackupInfo(backupInfo, "leaderboard", getString(R.string.leaderboard_2), ""+gCurrentScore);
                // Only element 0 of each flag array is read; 0 maps to "lock" and any other value,
                // including negatives, to "unlock".
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement), ((PokerCard.gCardTypeNightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_2), ((PokerCard.gCardTypeLight1Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_3), ((PokerCard.gCardTypeLight2Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_4), ((PokerCard.gCardTypeTaipei101Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_5), ((PokerCard.gCardTypeTowerFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_6), ((PokerCard.gCardTypeBalloonFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_7), ((PokerCard.gCardTypeHotBalloonFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_8), ((PokerCard.gCardTypeBeachWaveFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_9), ((PokerCard.gCardTypeDubai01Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_10), ((PokerCard.gCardTypeDubai02Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_11), ((PokerCard.gCardTypeDubai03Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_12), ((PokerCard.gCardTypeCustomFlag[0]==0) ? "lock" : "unlock"));

                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_13), ((PokerCard.gCardStyleFireFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_14), ((PokerCard.gCardStyleSnowFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_15), ((PokerCard.gCardStylePaperFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_16), ((PokerCard.gCardStyleMetalFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_17), ((PokerCard.gCardStyleBigLightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_18), ((PokerCard.gCardStyleBubbleFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_19), ((PokerCard.gCardStyleSmallInlayFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_20), ((PokerCard.gCardStyleSmallLightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_21), ((PokerCard.gCardStyleBeauty1Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_22), ((PokerCard.gCardStyleBeauty2Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_23), ((PokerCard.gCardStyleBeautyBig1Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_24), ((PokerCard.gCardStyleBeautyBig2Flag[0]==0) ? "lock" : "unlock"));

                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_25), ((PokerCard.gCardNumBlackFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_26), ((PokerCard.gCardNumGreenLightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_27), ((PokerCard.gCardNumBlackYellowLightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_28), ((PokerCard.gCardNumBlackCyanLightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_29), ((PokerCard.gCardNumBlackGreenLightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_30), ((PokerCard.gCardNumBlueLightRomanFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_31), ((PokerCard.gCardNumPinkLightRomanFlag[0]==0) ? "lock" : "unlock"));

                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_32), ((PokerCard.gCardNumBlueLightCandyFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_33), ((PokerCard.gCardNumPinkLightCandyFlag[0]==0) ? "lock" : "unlock"));

                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_34), ((PokerCard.gCardNumBlueLightBitmapFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_35), ((PokerCard.gCardNumPinkLightBitmapFlag[0]==0) ? "lock" : "unlock"));

                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_36), ((PokerCard.gCardNumBlueLightSugarFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_37), ((PokerCard.gCardNumPinkLightSugarFlag[0]==0) ? "lock" : "unlock"));

                // The save runs only after the whole list is built, so one click stores the score
                // and all 37 achievement states together.
                MyGameServices.backupGameInfoSave(mainProgram.this, cts, backupInfo);

                // ad is assigned before show() at the end of myBackupGameInfo, so it is already
                // set whenever this listener can be clicked; a single dialog field serves both
                // buttons.
                ad.dismiss();
            }
        });

        LinearLayout gameBackupRead = (LinearLayout) textEntryView.findViewById(R.id.gameBackupRead);
        gameBackupRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> snapshotAchievement = new ArrayList<String>();

                // The read request names only the leaderboard; no achievement names are passed
                // here.
                snapshotAchievement.add(getString(R.string.leaderboard_2));

                MyGameServices.backupGameInfoRead(mainProgram.this, cts, snapshotAchievement);

                // waits in the background for the snapshot read to finish
                new mainProgram.backupGameInfoReadWaitingAsyncTask().executeOnExecutor(TASK_EXECUTOR, 0);
                // The dialog closes right after the wait task is queued, without waiting for the
                // read to finish; the task runs on TASK_EXECUTOR, not the UI thread.
                ad.dismiss();
            }
        });

        ad = new AlertDialog.Builder(cts)
            .setTitle(getString(R.string.label_backup_game))
            .setView(textEntryView)
            .setPositiveButton(getString(R.string.button_cancel),
                    new DialogInterface.OnClickListener() {
                        // The handler is empty on purpose: an AlertDialog button dismisses the
                        // dialog by itself, so this "cancel" button only needs to exist.
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })
            .create();
        // Set before show() so the animation applies when the window first appears.
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();

    }


    /**
     * Shows a waiting dialog while the game layout is rebuilt.
     * Runs the restart on the UI thread: doInBackground only calls publishProgress, so the view
     * swap happens in onProgressUpdate.
     */
    private class myRestartAsyncTask extends WaitingDialog {

        public myRestartAsyncTask(Activity activity, String message) {
            super(activity, message);

        }

        /**
         * Nothing runs in the background. Publishing progress moves the restart into
         * onProgressUpdate, which runs on the UI thread while the waiting dialog shows.
         */
        @Override
        protected String doInBackground(String... params) {
            // Routes the work to onProgressUpdate, which runs on the UI thread, as setContentView
            // requires.
            publishProgress();

            return null;

        }

        @Override
        protected void onProgressUpdate(String... params) {
            // 這個方法運行在UI執行緒
            //重新開始遊戲需在UI執行緒執行
            System.gc();

            // Content is replaced before pokerRestart runs, which also removes the game-over
            // overlays added with addContentView.
            // Content is set before the restart and the ad layout, which then act on the restored
            // layout.
            mainProgram.this.setContentView(mainLayout);
            // Runs after setContentView so the restart works on the freshly set layout.

            pokerRestart(true);

            addAdMobLayout();

        }
    }

    /**
     * Builds the end-of-round overlay: ranks the four totals, applies the current score type to
     * gCurrentScore, tops it up to gStartScore if needed and offers a restart.
     */
    private void gameOver() {
        // 建立版面配置
        final LinearLayout lnrLayout = new LinearLayout(this);
        // 設定版面配置背景與方向
        lnrLayout.setBackgroundColor(0xEAFFFFFF);
        lnrLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout rLayout = new RelativeLayout(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Row height is the mean of card width and height. E.g. width 80, height 120 gives 100;
        // button text 20 px, other text 40 px.
        final int cardHeight = (gPersonCardWidth + gPersonCardHeight) / 2;

        int buttonTextSize = gPersonCardWidth / 4;
        int textSize = buttonTextSize * 2;
        ImageView iv[] = new ImageView[4];
        TextView tv[] = new TextView[4];
        int pkNo = 0;

        final int playerTotalAry[] = new int[4];
        final int playerNoAry[] = {1, 2, 3, 4};
        final int intPkAry[] = {0, 1, 2, 3};

        int exNo = 0;

        TextView tvNo = new TextView(this);
        tvNo.setText(getString(R.string.label_score_card_number_desc));
        tvNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        tvNo.setTextColor(Color.GRAY);

        rLayout.addView(tvNo, ViewProcess.setRelativeLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, gPersonCardWidth, (int) (5 * px), (int) (5 * px)));

        int i = 0;
        int j = 0;
        int row = 0;

        for (i = 0; i <= 3; i++) {
            if (gZeroWinner == 1) {
                // Writes back into gTolNum, so a zero total stays 250 for the text and the score
                // arithmetic below.
                if (gTolNum[i] == 0) {
                    gTolNum[i] = 250;
                }
            }

            playerTotalAry[i] = gTolNum[i];
        }

        // Sort totals in descending order, carrying the player indexes along
        for (i = 0; i <= 3; i++) {
            for (j = i; j <= 3; j++) {
                // On equal totals the lower player index stays ahead, so tied
                // players still get distinct ranks.
                if (playerTotalAry[j] > playerTotalAry[i] || (playerTotalAry[j] == playerTotalAry[i] && intPkAry[j] < intPkAry[i])) {
                    pkNo = playerTotalAry[i];
                    playerTotalAry[i] = playerTotalAry[j];
                    playerTotalAry[j] = pkNo;

                    pkNo = intPkAry[i];
                    intPkAry[i] = intPkAry[j];
                    intPkAry[j] = pkNo;
                }
            }
        }

        // playerNoAry maps player index to rank 1–4, rank 1 being the highest total. E.g. totals
        // {80,60,50,30} give ranks {1,2,3,4}; {30,60,50,80} give {4,2,3,1}.
        playerNoAry[intPkAry[0]] = 1;
        playerNoAry[intPkAry[1]] = 2;
        playerNoAry[intPkAry[2]] = 3;
        playerNoAry[intPkAry[3]] = 4;

        // The user (index 0) is drawn in the bottom row; gFaceBitmap is only read for indexes 1–3.
        final int showPlayAry[] = {1, 2, 3, 0};
        for (exNo = 0; exNo < 4; exNo++) {
            iv[showPlayAry[exNo]] = new ImageView(this);
            if (showPlayAry[exNo] > 0) {
                iv[showPlayAry[exNo]].setImageBitmap(gFaceBitmap[showPlayAry[exNo]]);
            } else {
                // The user's own face
                iv[showPlayAry[exNo]].setImageResource(R.drawable.person_face1);

                // The user's face and gOpaque depend on whether the user ranked first.
                if (playerNoAry[0] == 1) {
                    iv[showPlayAry[exNo]].setImageResource(R.drawable.person_face6);
                    gOpaque = false;
                } else {
                    gOpaque = true;
                }
            }

            // Row n sits at 5px + card width + n × (cardHeight + 10); with the numbers above and
            // px = 1, rows start at 85, 195, 305 and 415.
            rLayout.addView(iv[showPlayAry[exNo]], ViewProcess.setRelativeLayoutParams(gPersonCardWidth, cardHeight, (int) (5 * px), (int) (5 * px) + gPersonCardWidth + ((cardHeight + 10) * exNo)));

            tv[exNo] = new TextView(this);
            tv[exNo].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv[exNo].setGravity(Gravity.CENTER_VERTICAL);
            // The zero-winner tag is keyed on a total of exactly 250 while gZeroWinner is
            // non-zero.
            tv[exNo].setText(gTolNum[showPlayAry[exNo]] + "　(" + getString(R.string.label_player_which_number) + playerNoAry[showPlayAry[exNo]] + getString(R.string.label_player_rank) + ")" + ((gZeroWinner != 0 && gTolNum[showPlayAry[exNo]] == 250) ? "(" + getString(R.string.label_zero_winner_simple) + ")" : ""));
            if (playerNoAry[showPlayAry[exNo]] == 1) {
                // The top rank is blue when it is the user, red otherwise.
                if (intPkAry[0] == 0) {
                    tv[exNo].setTextColor(Color.BLUE);
                } else {
                    tv[exNo].setTextColor(Color.RED);
                }
            }

            // Text starts one row height plus 10 to the right, clear of the face image.
            rLayout.addView(tv[exNo], ViewProcess.setRelativeLayoutParams(LinearLayout.LayoutParams.FILL_PARENT, cardHeight, (int) (5 * px) + (cardHeight + 10), (int) (5 * px) + gPersonCardWidth + ((cardHeight + 10) * exNo)));
        }

        lnrLayout.addView(rLayout);

        TextView tvGameDesc = new TextView(this);
        tvGameDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        tvGameDesc.setTextColor(Color.GRAY);
        tvGameDesc.setText(getString(R.string.menu_score_type) + ": " + getString(gScoreTypeDesc[gScoreType]));
        tvGameDesc.setPadding(0, (int) (px * 12), 0, 0);

        // 加入版面配置
        layout.addView(tvGameDesc);

        gAddScore = 0;

        String a = "";
        String b = "";
        String op[] = {"+", "-"};

        // Score type 0: last place pays each other player the gap; any other rank gains its lead
        // over the last-placed total. E.g. user 80, lowest 30 gives +50.
        if (gScoreType == 0) {
            if (playerNoAry[0] == 4) {
                // The user ranks last: pays every other player the difference
                iv[0].setImageResource(R.drawable.person_face3);

                TextView[] tv4 = new TextView[3];
                // Slot 1 is reused for the summary line; the view it held is already in the
                // layout, so both stay shown.
                int strPKWay = 2 - 1;

                for (i = 1; i <= 3; i++) {
                    row = i - 1;
                    tv4[row] = new TextView(this);
                    tv4[row].setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                    tv4[row].setTextColor(Color.GRAY);
                    tv4[row].setText(gTolNum[i] + " - " + gTolNum[0] + " = " + (gTolNum[i] - gTolNum[0]));
                    gAddScore = gAddScore - (gTolNum[i] - gTolNum[0]);

                    layout.addView(tv4[row]);
                }

                tv4[strPKWay] = new TextView(this);
                tv4[strPKWay].setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                tv4[strPKWay].setTextColor(Color.GRAY);
                tv4[strPKWay].setText((gTolNum[1] - gTolNum[0]) + " + " + (gTolNum[2] - gTolNum[0]) + " + " + (gTolNum[3] - gTolNum[0]) + " = " + ((gTolNum[1] - gTolNum[0]) + (gTolNum[2] - gTolNum[0]) + (gTolNum[3] - gTolNum[0])));

                layout.addView(tv4[strPKWay]);
            } else {
                a = gTolNum[0] + "";
                b = gTolNum[intPkAry[3]] + "";
                TextView tv1 = new TextView(this);
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                tv1.setTextColor(Color.GRAY);
                tv1.setText(a + " - " + b + " = " + (gTolNum[0] - gTolNum[intPkAry[3]]));
                gAddScore = gAddScore + (gTolNum[0] - gTolNum[intPkAry[3]]);

                layout.addView(tv1);
            }
        } else if (gScoreType == 1) {
            TextView tv1 = new TextView(this);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            tv1.setTextColor(Color.GRAY);

            // Score type 1 pairs ranks: 1st gains over 4th, 2nd over 3rd, 3rd pays 2nd, 4th pays
            // 1st. E.g. totals 80/60/50/30 for ranks 1–4: a user ranked 3rd with 50 gets −10.
            if (playerNoAry[0] == 1) {
                a = gTolNum[0] + "";
                b = gTolNum[intPkAry[3]] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[0] - gTolNum[intPkAry[3]]));
                gAddScore = gAddScore + (gTolNum[0] - gTolNum[intPkAry[3]]);
            } else if (playerNoAry[0] == 2) {
                a = gTolNum[0] + "";
                b = gTolNum[intPkAry[2]] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[0] - gTolNum[intPkAry[2]]));
                gAddScore = gAddScore + (gTolNum[0] - gTolNum[intPkAry[2]]);
            } else if (playerNoAry[0] == 3) {
                iv[0].setImageResource(R.drawable.person_face3);
                a = gTolNum[intPkAry[1]] + "";
                b = gTolNum[0] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[intPkAry[1]] - gTolNum[0]));
                gAddScore = gAddScore - (gTolNum[intPkAry[1]] - gTolNum[0]);
            } else if (playerNoAry[0] == 4) {
                iv[0].setImageResource(R.drawable.person_face3);
                a = gTolNum[intPkAry[0]] + "";
                b = gTolNum[0] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[intPkAry[0]] - gTolNum[0]));
                gAddScore = gAddScore - (gTolNum[intPkAry[0]] - gTolNum[0]);
            }

            layout.addView(tv1);
        } else if (gScoreType == 2) {
            TextView tv1 = new TextView(this);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            tv1.setTextColor(Color.GRAY);

            // Score type 2: 1st gains over 4th, 4th pays 1st, middle ranks score nothing.
            if (playerNoAry[0] == 1) {
                a = gTolNum[0] + "";
                b = gTolNum[intPkAry[3]] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[0] - gTolNum[intPkAry[3]]));
                gAddScore = gAddScore + (gTolNum[0] - gTolNum[intPkAry[3]]);
            } else if (playerNoAry[0] == 2) {
                // Middle ranks score nothing
                tv1.setText(getString(R.string.label_a_score_0));
            } else if (playerNoAry[0] == 3) {
                tv1.setText(getString(R.string.label_a_score_0));
            } else if (playerNoAry[0] == 4) {
                iv[0].setImageResource(R.drawable.person_face3);
                a = gTolNum[intPkAry[0]] + "";
                b = gTolNum[0] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[intPkAry[0]] - gTolNum[0]));
                gAddScore = gAddScore - (gTolNum[intPkAry[0]] - gTolNum[0]);
            }

            layout.addView(tv1);
        } else if (gScoreType == 3) {
            TextView tv1 = new TextView(this);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            tv1.setTextColor(Color.GRAY);

            // Keyed on the user sorting first, not on rank value; a loser pays only the winner's
            // gap.
            if (intPkAry[0] == 0) {
                // The user wins: collects the difference from every other player
                TextView[] tv4 = new TextView[3];
                for (i = 1; i <= 3; i++) {
                    row = i - 1;
                    tv4[row] = new TextView(this);
                    tv4[row].setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                    tv4[row].setTextColor(Color.GRAY);
                    a = gTolNum[0] + "";
                    b = gTolNum[i] + "";
                    tv4[row].setText(a + " - " + b + " = " + (gTolNum[0] - gTolNum[i]));
                    gAddScore = gAddScore + (gTolNum[0] - gTolNum[i]);
                    layout.addView(tv4[row]);
                }

                tv1.setText((gTolNum[0] - gTolNum[1]) + " + " + (gTolNum[0] - gTolNum[2]) + " + " + (gTolNum[0] - gTolNum[3]) + " = " + gAddScore);
            } else {
                iv[0].setImageResource(R.drawable.person_face3);
                a = gTolNum[intPkAry[0]] + "";
                b = gTolNum[0] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[intPkAry[0]] - gTolNum[0]));
                gAddScore = gAddScore - (gTolNum[intPkAry[0]] - gTolNum[0]);
            }

            layout.addView(tv1);
        }

        // The peak is taken before the top-up below, so it reflects the score the round actually
        // earned.
        if ((gCurrentScore + gAddScore) > gMaxScore) {
            gMaxScore = gCurrentScore + gAddScore;

        }

        LinearLayout track = new LinearLayout(this);
        track.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvCurrentScore = new TextView(this);
        tvCurrentScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvCurrentScore.setTextColor((gAddScore >= 0) ? 0xFF5555FF : 0xFFFF5555);
        // Shows the score before this round; gCurrentScore is only updated after this view is
        // built.
        tvCurrentScore.setText(gCurrentScore + "");
        track.addView(tvCurrentScore);

        TextView tvOperator = new TextView(this);
        tvOperator.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvOperator.setText((gAddScore >= 0) ? op[0] : op[1]);
        track.addView(tvOperator);

        gTvAddScore = new TextView(this);
        gTvAddScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        gTvAddScore.setTextColor((gAddScore >= 0) ? 0xFF5555FF : 0xFFFF5555);
        gTvAddScore.setText(Math.abs(gAddScore) + "");
        track.addView(gTvAddScore);

        TextView tvEqual = new TextView(this);
        tvEqual.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvEqual.setText("=");
        track.addView(tvEqual);

        //Add score
        gCurrentScore += gAddScore;

        gTvNewScore = new TextView(this);
        gTvNewScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        gTvNewScore.setTextColor((gAddScore < 0) ? 0xFFFF5555 : 0xFF5555FF);
        gTvNewScore.setText(gCurrentScore + "");
        track.addView(gTvNewScore);

        // 加入版面配置
        layout.addView(track);
        lnrLayout.addView(layout);

        boolean rewardLabel = true;

        // Top the score back up to the minimum starting score
        if (gCurrentScore < gStartScore) {
            LinearLayout trackAdd = new LinearLayout(this);
            trackAdd.setOrientation(LinearLayout.HORIZONTAL);

            TextView tvView = new TextView(this);
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvView.setTextColor(0xFFFF5555);
            tvView.setText(gCurrentScore + "");
            trackAdd.addView(tvView);

            tvView = new TextView(this);
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvView.setText("+");
            trackAdd.addView(tvView);

            tvView = new TextView(this);
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvView.setTextColor(0xFFFF5555);
            tvView.setText((gStartScore - gCurrentScore) + "");
            trackAdd.addView(tvView);

            tvView = new TextView(this);
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvView.setText("=");
            trackAdd.addView(tvView);

            // 自我追加
            gCurrentScore = gStartScore;

            tvView = new TextView(this);
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvView.setTextColor(0xFFFF5555);
            tvView.setText(gCurrentScore + " " + "(" + getString(R.string.label_least_min_score) + ")");
            trackAdd.addView(tvView);

            // 加入版面配置
            lnrLayout.addView(trackAdd);

            // A topped-up score gets no reward button below.
            rewardLabel = false;
        }

        // Unlock follows the score after any top-up and is cleared again when the score falls
        // under the threshold.
        if (gCurrentScore >= GameRule.gDefinePlayerAutoUnlockScore) {
            GameRule.gDefinePlayerUnlocked = 1;
        } else {
            GameRule.gDefinePlayerUnlocked = 0;
        }

        LinearLayout lastFooter = new LinearLayout(this);
        lastFooter.setBackgroundColor(0x33FFFFFF);
        lastFooter.setPadding(0, 0, (int) (px * 8), 0);
        lastFooter.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        lastFooter.setOrientation(LinearLayout.VERTICAL);

        // 要不要有報金，由這邊決定
        if (gAddScore < 0) {
            // The reward button appears only after a losing round that did not need topping up.
            if (rewardLabel) {
                gRewardImage = new ImageView(this);
                gRewardImage.setBackgroundResource(R.drawable.reward_button);
                gRewardImage.setImageResource((gAddScore >= 0) ? R.drawable.reward_x2 : R.drawable.reward_0);

                gRewardImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenAskShowRewardDialog();

                    }
                });
                lastFooter.addView(gRewardImage, (int) (20 * px + 90 * px), (int) (50 * px));
            }

        }

        Button resetImage = new Button(this);
        resetImage.setBackgroundColor(0x33FFFFFF);
        resetImage.setTextColor(0x55000000);
        resetImage.setText(getString(R.string.button_reset));
        resetImage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (3.6F * buttonTextSize));
        resetImage.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

        resetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartFromGameOver();
            }
        });

        lastFooter.addView(resetImage);

        // Tapping anywhere in the footer restarts too, so one round can reach restartFromGameOver
        // more than once.
        lastFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartFromGameOver();
            }
        });

        // Both overlays sit on top of the current content; the restart task's setContentView
        // replaces them.
        this.addContentView(lnrLayout, new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight));

        // 加入版面配置
        this.addContentView(lastFooter, new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight));

        // Called last, so it runs after the score, peak and unlock flag take their final values.
        savePreference();
    }

    private void restartFromGameOver() {
        // 調用垃圾回收器
        System.gc();
        if (gSoundEnable == 1) {
            // soundPoolMap must hold key 0 while sound is on; a missing key would fail when
            // unboxed to int.
            soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
        }

        // Keeps a second restart task from starting; this method never clears the flag, so later
        // calls do nothing until it is reset.
        if (gGameRefreshing == false) {
            gGameRefreshing = true;
            new myRestartAsyncTask(this, getString(R.string.label_restart)).execute();
        }
    }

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
            // removed. This runs only while the flag is 0. The flag is set to 1 and written back
            // at once, so later starts keep the pictures.
            dbPreference.deleteCutomPic("1 = 1");
            gOldFilesToBlobAndSaveToDb = 1;
            dbPreference.getWritableDatabase().execSQL("update preferenceSetup set old_files_to_blob_save = ?", new Object[] {gOldFilesToBlobAndSaveToDb});
        }

        // The adapter closes only after the custom picture delete, because that delete goes
        // through it.
        dbPreference.close();
    }


    /**
     * Writes every current setting to the preference table, including static state held in
     * PokerCard and GameRule.
     */
    private void savePreference() {
        dbPreferenceAdapter dHelper = new dbPreferenceAdapter(mainProgram.this, gPreferenceDB, null, gVersion);
        Cursor cursor = dHelper.select("select * from preferenceSetup"); //取出所有參數.
        // Settings are kept as a single row: insert it when the table is empty, otherwise update
        // it. The insert and update calls must pass the same values in the same order. A new
        // setting has to be added to both lists at the same position.
        if (cursor.getCount() == 0) {
            dHelper.insert(g_time, gAdMobKeywordDate, gAdMobKeyword, PokerCard.gUserChooseCardType,
                    gBackgroundType, gScreenOrientation, gBackgroundType, gBackgroundAlpha[0], gBackgroundAlphaMarkColor[0], //背景圖號碼與透明度.
                    PokerCard.gUserChooseCardStyle, PokerCard.gUserChooseFrontCanvas, PokerCard.gUserChooseCardNum,
                    gMusicType, gSoundEnable, gSwitchAnimator,
                    gAdsCoverType, gMaxScore, gCurrentScore,
                    gAnimMoveFlag[0], gAnimMoveFlag[1],

                    PokerCard.gCardHighResolutionFlag?1:0, //撲克牌高畫質.
                    //撲克牌類別.
                    PokerCard.gCardTypeNewYearFlag[0], PokerCard.gCardTypeSeaFlag[0], PokerCard.gCardTypeSnowFlag[0],
                    PokerCard.gCardTypeEarthFlag[0], PokerCard.gCardTypeGalaxyFlag[0], PokerCard.gCardTypeFlowerFlag[0], 
                    PokerCard.gCardTypeSunflowerFlag[0], PokerCard.gCardTypeDandelionFlag[0], PokerCard.gCardTypeWaterdropletFlag[0],
                    PokerCard.gCardTypeNightFlag[0], PokerCard.gCardTypeLight1Flag[0], PokerCard.gCardTypeLight2Flag[0],
                    PokerCard.gCardTypeTaipei101Flag[0], PokerCard.gCardTypeTowerFlag[0], PokerCard.gCardTypeBalloonFlag[0],
                    PokerCard.gCardTypeHotBalloonFlag[0], PokerCard.gCardTypeBeachWaveFlag[0], PokerCard.gCardTypeDubai01Flag[0],
                    PokerCard.gCardTypeDubai02Flag[0], PokerCard.gCardTypeDubai03Flag[0], PokerCard.gCardTypeCustomFlag[0],
                    PokerCard.gCustomFileSeq, //自訂撲克牌序號.
                    //撲克牌款式.
                    PokerCard.gCardStyleFireFlag[0], PokerCard.gCardStyleSnowFlag[0], PokerCard.gCardStyleMarbleFlag[0],
                    PokerCard.gCardStylePaperFlag[0], PokerCard.gCardStyleMetalFlag[0], PokerCard.gCardStyleBigFlatFlag[0], 
                    PokerCard.gCardStyleLightFlag[0], PokerCard.gCardStyleBigLightFlag[0], PokerCard.gCardStyleBubbleFlag[0], 
                    PokerCard.gCardStyleInlayFlag[0], PokerCard.gCardStyleSmallInlayFlag[0], PokerCard.gCardStyleSmallLightFlag[0],
                    PokerCard.gCardStyleBeauty1Flag[0], PokerCard.gCardStyleBeauty2Flag[0], PokerCard.gCardStyleBeautyBig1Flag[0],
                    PokerCard.gCardStyleBeautyBig2Flag[0],
                    //撲克牌數字.
                    PokerCard.gCardNumBlueLightRomanFlag[0], PokerCard.gCardNumPinkLightRomanFlag[0], PokerCard.gCardNumBlueLightBitmapFlag[0],
                    PokerCard.gCardNumPinkLightBitmapFlag[0], PokerCard.gCardNumBlueLightCandyFlag[0], PokerCard.gCardNumPinkLightCandyFlag[0], 
                    PokerCard.gCardNumBlueLightSugarFlag[0], PokerCard.gCardNumPinkLightSugarFlag[0], PokerCard.gCardNumBlackFlag[0],
                    PokerCard.gCardNumBlueLightFlag[0], PokerCard.gCardNumPinkLightFlag[0], PokerCard.gCardNumRedLightFlag[0],
                    PokerCard.gCardNumGreenLightFlag[0], PokerCard.gCardNumBlackYellowLightFlag[0], PokerCard.gCardNumBlackCyanLightFlag[0],
                    PokerCard.gCardNumBlackGreenLightFlag[0], PokerCard.gCardNumBluePinkLightFlag[0], PokerCard.gCardNumBlueRedLightFlag[0],
                    PokerCard.gCardNumBluePinkRomanFlag[0], PokerCard.gCardNumBluePinkCandyFlag[0], PokerCard.gCardNumBluePinkSugarFlag[0],
                    PokerCard.gCardNumBluePinkBitmapFlag[0],
                    PokerCard.gCardNumBlackRedLightFlag[0], PokerCard.gCardNumWhiteFlag[0],
                    //玩家名稱與聲音.
                    gPlayerName[1], gPlayerName[2], gPlayerName[3], gPlayerVoiceType[0], gPlayerVoiceType[1],
                    gPlayerVoiceType[2], gPlayerVoiceType[3], gPlayerVoiceFlag?1:0,
                    GameRule.gAutoPrompt, gWinnerTransparentCard, //自動提示.
                    gMapOption, gSpadeAScore, gFlowerAScore, gDoubleFiveScore, gZeroWinner, //地圖選項與計分選項.
                    gPageOrderByMethod, //手排順序.
                    gSortMethodStyle, gPlayFirst, gScoreType,
                    GameRule.gThrowMethod, gUserChooseClickAnimationType, //投擲方式.
                    gThrowSpeed, //投擲速度.
                    gSnowEnable,
                    gSnowAutoStartYear,
                    gChineseNewYearAutoStartYear,
                    gVoteDialogStatus==0?0:1, //評價的對話盒.
                    gAdMobNotShowScore, //AdMob 不顯示廣告的分數.
                    gAdMobInterstitialShowFlag, //AdMob 首頁是否顯示全螢幕廣告.
                    gOldFilesToBlobAndSaveToDb, //舊檔案灌入資料庫.
                    //自動解鎖分數.
                    GameRule.gGeneralUnlockScore, //一般解鎖分數.
                    GameRule.gDefinePictureUnlockScore, //自訂撲克牌解鎖分數.
                    GameRule.gDefinePlayerAutoUnlockScore //電腦自動解鎖分數.
                    );
        } else {
            // This mirrors the insert list argument for argument. Keep the two in step.
            dHelper.update("", g_time, gAdMobKeywordDate, gAdMobKeyword, PokerCard.gUserChooseCardType,
                    gBackgroundType, gScreenOrientation, gBackgroundType, gBackgroundAlpha[0], gBackgroundAlphaMarkColor[0], //背景圖號碼與透明度.
                    PokerCard.gUserChooseCardStyle, PokerCard.gUserChooseFrontCanvas, PokerCard.gUserChooseCardNum,
                    gMusicType, gSoundEnable, gSwitchAnimator,
                    gAdsCoverType, gMaxScore, gCurrentScore,
                    gAnimMoveFlag[0], gAnimMoveFlag[1],

                    PokerCard.gCardHighResolutionFlag?1:0, //撲克牌高畫質.
                    //撲克牌類別.
                    PokerCard.gCardTypeNewYearFlag[0], PokerCard.gCardTypeSeaFlag[0], PokerCard.gCardTypeSnowFlag[0],
                    PokerCard.gCardTypeEarthFlag[0], PokerCard.gCardTypeGalaxyFlag[0], PokerCard.gCardTypeFlowerFlag[0], 
                    PokerCard.gCardTypeSunflowerFlag[0], PokerCard.gCardTypeDandelionFlag[0], PokerCard.gCardTypeWaterdropletFlag[0],
                    PokerCard.gCardTypeNightFlag[0], PokerCard.gCardTypeLight1Flag[0], PokerCard.gCardTypeLight2Flag[0],
                    PokerCard.gCardTypeTaipei101Flag[0], PokerCard.gCardTypeTowerFlag[0], PokerCard.gCardTypeBalloonFlag[0],
                    PokerCard.gCardTypeHotBalloonFlag[0], PokerCard.gCardTypeBeachWaveFlag[0], PokerCard.gCardTypeDubai01Flag[0],
                    PokerCard.gCardTypeDubai02Flag[0], PokerCard.gCardTypeDubai03Flag[0], PokerCard.gCardTypeCustomFlag[0],
                    PokerCard.gCustomFileSeq, //自訂撲克牌序號.
                    //撲克牌款式.
                    PokerCard.gCardStyleFireFlag[0], PokerCard.gCardStyleSnowFlag[0], PokerCard.gCardStyleMarbleFlag[0],
                    PokerCard.gCardStylePaperFlag[0], PokerCard.gCardStyleMetalFlag[0], PokerCard.gCardStyleBigFlatFlag[0], 
                    PokerCard.gCardStyleLightFlag[0], PokerCard.gCardStyleBigLightFlag[0], PokerCard.gCardStyleBubbleFlag[0], 
                    PokerCard.gCardStyleInlayFlag[0], PokerCard.gCardStyleSmallInlayFlag[0], PokerCard.gCardStyleSmallLightFlag[0],
                    PokerCard.gCardStyleBeauty1Flag[0], PokerCard.gCardStyleBeauty2Flag[0], PokerCard.gCardStyleBeautyBig1Flag[0],
                    PokerCard.gCardStyleBeautyBig2Flag[0],
                    //撲克牌數字.
                    PokerCard.gCardNumBlueLightRomanFlag[0], PokerCard.gCardNumPinkLightRomanFlag[0], PokerCard.gCardNumBlueLightBitmapFlag[0],
                    PokerCard.gCardNumPinkLightBitmapFlag[0], PokerCard.gCardNumBlueLightCandyFlag[0], PokerCard.gCardNumPinkLightCandyFlag[0], 
                    PokerCard.gCardNumBlueLightSugarFlag[0], PokerCard.gCardNumPinkLightSugarFlag[0], PokerCard.gCardNumBlackFlag[0],
                    PokerCard.gCardNumBlueLightFlag[0], PokerCard.gCardNumPinkLightFlag[0], PokerCard.gCardNumRedLightFlag[0],
                    PokerCard.gCardNumGreenLightFlag[0], PokerCard.gCardNumBlackYellowLightFlag[0], PokerCard.gCardNumBlackCyanLightFlag[0],
                    PokerCard.gCardNumBlackGreenLightFlag[0], PokerCard.gCardNumBluePinkLightFlag[0], PokerCard.gCardNumBlueRedLightFlag[0],
                    PokerCard.gCardNumBluePinkRomanFlag[0], PokerCard.gCardNumBluePinkCandyFlag[0], PokerCard.gCardNumBluePinkSugarFlag[0],
                    PokerCard.gCardNumBluePinkBitmapFlag[0],
                    PokerCard.gCardNumBlackRedLightFlag[0], PokerCard.gCardNumWhiteFlag[0],
                    //玩家名稱與聲音.
                    gPlayerName[1], gPlayerName[2], gPlayerName[3], gPlayerVoiceType[0], gPlayerVoiceType[1],
                    gPlayerVoiceType[2], gPlayerVoiceType[3], gPlayerVoiceFlag?1:0,
                    GameRule.gAutoPrompt, gWinnerTransparentCard, //自動提示.
                    gMapOption, gSpadeAScore, gFlowerAScore, gDoubleFiveScore, gZeroWinner, //地圖選項與計分選項.
                    gPageOrderByMethod, //手排順序.
                    gSortMethodStyle, gPlayFirst, gScoreType,
                    GameRule.gThrowMethod, gUserChooseClickAnimationType, //投擲方式.
                    gThrowSpeed, //投擲速度.
                    gSnowEnable,
                    gSnowAutoStartYear,
                    gChineseNewYearAutoStartYear,
                    gVoteDialogStatus==0?0:1, //評價的對話盒.
                    gAdMobNotShowScore, //AdMob 不顯示廣告的分數.
                    gAdMobInterstitialShowFlag, //AdMob 首頁是否顯示全螢幕廣告.
                    gOldFilesToBlobAndSaveToDb, //舊檔案灌入資料庫.
                    //自動解鎖分數.
                    GameRule.gGeneralUnlockScore, //一般解鎖分數.
                    GameRule.gDefinePictureUnlockScore, //自訂撲克牌解鎖分數.
                    GameRule.gDefinePlayerAutoUnlockScore //電腦自動解鎖分數.
                    );
        }
        // The row count has already been read, so the cursor can be closed before its helper.
        cursor.close();
        dHelper.close();


    }


    private void addToolbarLayout() {
        int tWidth = gAvailableWidth;
        // The height drops a 5 px border above and below and the player picture row. With px = 2,
        // gAvailableHeight = 1000 and gPersonCardHeight = 200, it is 1000 - 10 - 200 - 10 = 780.
        // The cast comes after the float math, so any fraction is dropped once, at the end.
        int tHeight = (int) (gAvailableHeight - (5 * px) - gPersonCardHeight - (5 * px)); //扣掉: 上下邊框, 球員圖片.
        // addToolbarEvent uses fabMenu without looking it up, so this method has to run first.
        fabMenu = findViewById(R.id.fabMenu);
        // fabLayout is not assigned here and must already be set. With px = 2 and gAvailableWidth
        // = 720, the width is 720 - 20 = 700.
        fabLayout.getLayoutParams().width = tWidth - (int) (px * 10); //扣掉: 左右邊框.
        fabLayout.getLayoutParams().height = tHeight;
    }


    private void addToolbarEvent() {
        fabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                // The menu layout is raised only when the menu opens, so its buttons draw above
                // sibling views. Closing leaves the drawing order as it is.
                if(opened) {
                    fabLayout.bringToFront();
                }
            }
        });

        fabSetup = findViewById(R.id.fabSetup);
        // All four buttons share this activity's onClick, which tells them apart by view.
        fabSetup.setOnClickListener(this);
        fabGameRuler = findViewById(R.id.fabGameRuler);
        fabGameRuler.setOnClickListener(this);
        fabMusic = findViewById(R.id.fabMusic);
        fabMusic.setOnClickListener(this);
        fabRefresh = findViewById(R.id.fabRefresh);
        fabRefresh.setOnClickListener(this);

    }

    private void addAdMobLayout() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // This is added before the ad placeholder. In the vertical layout, whatever it adds sits
        // above the placeholder, and bottom gravity pushes both to the bottom edge.
        addToolbarLayoutOnAdMob(layout);

        // The free version reserves a strip of gAdMobHeight pixels at the bottom for the banner.
        // The paid version gets no strip.
        if (!gAppPayment) {
            ImageView img = new ImageView(this);
            StartAppProcess.setAdMobBackground(img);
            img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gAdMobHeight));
            layout.addView(img);
        }

        // addContentView adds this layout over the existing content instead of replacing it. It is
        // full size, so its bottom gravity lines up with the screen bottom.
        addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // The layout above is added in every mode; only the ad loading stops here. The paid and
        // test checks come first, so the network check runs only when an ad would load.
        if (gAppPayment) return; //付費版不載入廣告.
        if (gAppTestMode) return; //測試模式不載入廣告.
        if (!Network.checkNetworkStatus((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) return;
        // The task runs on TASK_EXECUTOR, which must be set before this call.
        new getAdMobAsyncTask().executeOnExecutor(TASK_EXECUTOR, 0);
    }



    private void changeMusicDialog() {
        // Items keep the order of MyMusic.gMusicTypeStr, so the clicked index is used directly as
        // the music type.
        int length = MyMusic.gMusicTypeStr.length;
        CharSequence[] items = new CharSequence[length];
        for (int i = 0; i < length; i++) {
            items[i] = getString(MyMusic.gMusicTypeStr[i]);
        }

        // The current gMusicType is shown as checked. A value of -1 shows no item checked.
        ad = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.title_change_music))
                .setSingleChoiceItems(items, gMusicType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice takes effect at once, and the dialog closes after the music
                        // is switched.
                        playMusic(which);
                        // This dismisses through the ad field, so ad must still refer to this
                        // dialog when an item is clicked.
                        ad.dismiss();
                    }
                })
                .create();

        // The window exists once create() has run. The animation is set before show() so the
        // dialog opens with it.
        WindowManager.LayoutParams wlp = ad.getWindow().getAttributes();
        wlp.windowAnimations = R.style.DialogAnimations_Default; //設置對話盒動畫樣式.
        ad.show();
    }

	/* functions for music & background */
	private void playMusic(int pMusicType) {
		// Type 1 always restarts, even when it is already playing. Any other type is skipped if it
		// is already playing, so the track does not restart from the beginning.
		if ((MyMusic.mp != null && pMusicType == gMusicType) && pMusicType != 1) return;
		gMusicType = pMusicType;
		MyMusic.playMusic(getBaseContext(), gMusicType);
	}

	private void changeBackgroundType(int pBackgroundType, boolean pStartFlag) {
		gBackgroundType = pBackgroundType;
		WallpaperProcess.changeBackgroundType(this, ll, pBackgroundType, gBackgroundAlpha, gBackgroundAlphaMarkColor, pStartFlag, false);
	}

	@Override
	public void onClick(View v) {
		if (v == fabSetup) {
			fabMenu.close(true);
			if (slideMenuLayout.isDrawerOpen(slideMenuList)) {
				slideMenuLayout.closeDrawer(slideMenuList);
			} else {
				setSidebarAdapter();
				slideMenuLayout.openDrawer(slideMenuList);
			}
			return;
		} else if (v == fabGameRuler) {
			fabMenu.close(true);
			gameRuleSetup(false);
			return;
		} else if (v == fabMusic) {
			fabMenu.close(true);
			changeMusicDialog();
			return;
		} else if (v == fabRefresh) {
			fabMenu.close(true);
			refreshVoteProcess();
			return;
		}
	}

	/* ad reward process */
	private class getAdMobAsyncTask extends AsyncTask<Integer, Integer, String> {
		/**
		 * Starts empty, so that when neither source yields an id, onPostExecute finds no id and
		 * adds no banner.
		 */
		String vAdMobKeyword = "";

		@Override
		protected String doInBackground(Integer... params) {
			// A stored id wins, and the URL is fetched only when no id is stored.
			if (gAdMobKeyword != null && !gAdMobKeyword.equals("")) {
				vAdMobKeyword = gAdMobKeyword;
			} else if(!gAdMobKeywordUrl.equals("")) {
				// Lifts this thread's StrictMode restrictions before the network fetch.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				vAdMobKeyword = Network.getContentFromHtml(gAdMobKeywordUrl, true).toString();
			}
			// The first argument comes back as text to become pIsUpdate. "0" requests personalized
			// ads; any other value adds the non-personalized extra.
			return String.valueOf(params[0]);
		}

		@Override
		protected void onPostExecute(String pIsUpdate) {
			// A fetched reply containing "Error" is treated as a failure, and no banner is added.
			if(vAdMobKeyword.indexOf("Error")>-1) return;
			if(vAdMobKeyword!=null && !vAdMobKeyword.equals("")) {
				// Caches the resolved id, so later runs skip the URL fetch.
				gAdMobKeyword = vAdMobKeyword;

				LinearLayout adLayout = new LinearLayout(mainProgram.this);
				adLayout.setOrientation(LinearLayout.VERTICAL);
				adLayout.setGravity(Gravity.BOTTOM);

				AdRequest adRequest;
				if(pIsUpdate!=null && !pIsUpdate.equals("0")) {
					// Non-personalized ads
					Bundle extras = new Bundle();
					extras.putString("npa", "1");
					extras.putString("max_ad_content_rating", "T");
					adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				} else {
					Bundle extras = new Bundle();
					extras.putString("max_ad_content_rating", "T");
					adRequest  = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				}

				// Banner ad at the bottom of the screen
				AdView fullScreenAdView = new AdView(mainProgram.this);
				fullScreenAdView.setAdUnitId(gAdMobKeyword);
				fullScreenAdView.setAdSize(AdSize.FULL_BANNER);
				fullScreenAdView.loadAd(adRequest);
				adLayout.addView(fullScreenAdView);
				// Overlays a full-screen layout whose bottom gravity pins the banner to the
				// bottom, above the existing content.
				addContentView(adLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
		}
	}

	private void PlayerOnClickEvent() {
	}

	private void addToolbarLayoutOnAdMob(ViewGroup pActLayout) {
	}

	private void addAdMobRewardedVideoAd() {
		if(gAdMobRewardKeyword ==null) gAdMobRewardKeyword = getString(R.string.ads_reward_keyword);
	}

	private void OpenAskShowRewardDialog() {
		if(gAppTestMode) return;

		ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isOnLine = Network.checkNetworkStatus(cm);
		if(!isOnLine) {
			// Offline message differs for a gain (gAddScore >= 0) and a loss.
			baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(gAddScore>=0? R.string.message_network_offline_reward:R.string.message_network_offline_reward_0));
			return;
		}
		loadRewardedVideoAd();
	}

	private void loadRewardedVideoAd() {
		// Cleared before each load, so only a reward earned in this showing lets the dismissal
		// callback grant the bonus.
		gAdMobRewardNum = 0;
		// Indeterminate and not cancelable. Both load callbacks dismiss it.
		gAdsLoadingProgressDialog = ProgressDialog.show(cts, getString(R.string.label_reawrd_progress_title), getString(R.string.label_reawrd_progress_loading), true, false);
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "T");
		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();

		RewardedAd.load(this, gAdMobRewardKeyword,
				adRequest, new RewardedAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						mRewardedAd = null;
						gAdsLoadingProgressDialog.dismiss();
						baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.message_reawrd_load_failure));
					}

					@Override
					public void onAdLoaded(RewardedAd rewardedAd) {
						mRewardedAd = rewardedAd;
						gAdsLoadingProgressDialog.dismiss();

						if (mRewardedAd != null) {
							mRewardedAd.setFullScreenContentCallback(
									new FullScreenContentCallback(){
										@Override
										public void onAdDismissedFullScreenContent() {
											// Called when fullscreen content is dismissed.
											mRewardedAd = null;
											if(gAdMobRewardNum>0) {
												afterRewardViewedProcess();
											} else {
												baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.message_reawrd_no_finish));
											}
										}

										@Override
										public void onAdFailedToShowFullScreenContent(AdError adError) {
											// Called when fullscreen content failed to show.
											mRewardedAd = null;
										}

										@Override
										public void onAdShowedFullScreenContent() {
											// Called when fullscreen content is shown.
										}

										@Override
										public void onAdImpression() {
											// Called when an impression is recorded for an ad.
										}

										@Override
										public void onAdClicked() {
											// Called when ad is clicked.
										}
									});
							mRewardedAd.show(mainProgram.this, new OnUserEarnedRewardListener() {
								@Override
								public void onUserEarnedReward(RewardItem rewardItem) {
									// Only records the amount. The bonus is applied once the ad is
									// dismissed.
									gAdMobRewardNum = rewardItem.getAmount();
								}
							});
						}
					}
				});

	}

	private void afterRewardViewedProcess() {
		gAdMobRewardTotalCnt++;

		if(gSoundEnable==1) soundPool.play(soundPoolMap.get(4), 1, 1, 0, 0, 1);

		// Gain: the same amount is added again and the max score follows. The label shows double,
		// e.g. gAddScore 50 raises the score by 50 and displays "100".
		if(gAddScore>=0) {
			gCurrentScore += gAddScore;
			if (gCurrentScore > gMaxScore) gMaxScore = gCurrentScore;
			gTvAddScore.setText(""+gAddScore*2);
			gTvNewScore.setText(""+gCurrentScore);
		} else {
			// Negative score: win back the lost points
			gCurrentScore -= gAddScore;
			gTvAddScore.setText("0");
			gTvNewScore.setText(""+gCurrentScore);
		}

		if(gRewardImage!=null) gRewardImage.setVisibility(View.GONE);

		// Persists the new score and reward count.
		savePreference();
	}

	private void loadInterstitialAd(boolean pShowAdsAfterLoadedFlag) {
		// Kept in a field because the load callback reads it later.
		gShowAdsAfterLoadedFlag = pShowAdsAfterLoadedFlag;
		if(gShowAdsAfterLoadedFlag) {
			gAdsLoadingProgressDialog = ProgressDialog.show(cts, getString(R.string.label_interstitial_progress_title), Html.fromHtml(getString(R.string.label_interstitial_progress_loading)), true, false);
		}

		AdRequest adRequest = new AdRequest.Builder().build();

		// This request carries no content-rating extras, unlike the banner and rewarded requests.
		InterstitialAd.load(this, getString(R.string.ads_interstitial_keyword), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
						mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when fullscreen content is dismissed.
								mInterstitialAd = null;
								// Resumes music paused in onAdShowedFullScreenContent.
								if(MyMusic.mp!=null) MyMusic.mp.start();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								// Called when fullscreen content failed to show.
								mInterstitialAd = null;
								// Every outcome of an ad that was to be shown (shown, failed to show,
								// failed to load) ends in GameOverProcessAfterShowAds, so the
								// activity finishes whether or not the ad appears.
								GameOverProcessAfterShowAds();
							}

							@Override
							public void onAdShowedFullScreenContent() {
								// pause audio here
								if(MyMusic.mp!=null) {
									if(MyMusic.mp.isPlaying()) MyMusic.mp.pause();
								}
								MyMusic.gAllowCheckMusicFlag = false;

								// Finishes the activity while the interstitial is on screen.
								GameOverProcessAfterShowAds();
							}

							@Override
							public void onAdImpression() {
								// Called when an impression is recorded for an ad.
							}

							@Override
							public void onAdClicked() {
								// Called when ad is clicked.
							}
						});

						if(gShowAdsAfterLoadedFlag) {
							if(gAdsLoadingProgressDialog!=null) gAdsLoadingProgressDialog.dismiss();
							mInterstitialAd.show(mainProgram.this);
						}
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						mInterstitialAd = null;
						if(gAdsLoadingProgressDialog!=null) gAdsLoadingProgressDialog.dismiss();
						// A silent preload that fails leaves the game open.
						if(gShowAdsAfterLoadedFlag) GameOverProcessAfterShowAds();
					}
				});
	}

	private void GameOverProcessAfterShowAds() {
		// Cleared before finish() so gAskCloseFlag reads false while the activity closes.
		gAskCloseFlag[0] = false;
		finish();
	}

	/**
	 * Shows a complaint for each player who has not voted, starts one restart, then closes the
	 * vote dialog after a short pause.
	 */
	private class refreshVoteProcessAsyncTask extends AsyncTask<Integer, Integer, String> {

		@Override
		protected void onPreExecute() {
			int[] angryRes = {R.string.label_refresh_angry1
					, R.string.label_refresh_angry2
					, R.string.label_refresh_angry3
					, R.string.label_refresh_angry4
					, R.string.label_refresh_angry5
					, R.string.label_refresh_angry6
					, R.string.label_refresh_angry7
					, R.string.label_refresh_angry8
					, R.string.label_refresh_angry9
					, R.string.label_refresh_angry10
					, R.string.label_refresh_angry11
					, R.string.label_refresh_angry12};
			int tAngryId, i = 0;
			// gPlayerSayId needs at least as many entries as gVote. A false entry means that
			// player has not voted.
			for (boolean b : gVote) {
				if(!b) {
					// Yields 0 to 11, one index into the 12 messages.
					tAngryId = (int) (Math.random()*12);
					String tMessage = getString(angryRes[tAngryId]);
					((TextView)gVoteDialogView.findViewById(gPlayerSayId[i])).setText(tMessage);
				}
				i++;
			}

			System.gc();

			// Guards against starting a second restart while one is running.
			if(!gGameRefreshing) {
				gGameRefreshing = true;
				String giveUpMessage = getString(R.string.label_restart);
				new myRestartAsyncTask(mainProgram.this, giveUpMessage).execute();
			}
		}

		@Override
		protected String doInBackground(Integer... params) {
			try {
				// Keeps the messages readable for 250 ms before the dialog closes. An interrupt
				// only shortens the pause.
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			ad.dismiss();
			if(gSoundEnable==1) soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
		}
	}	// refreshVoteProcessAsyncTask

    /**
     * Waits for the game-services backup reads, then applies the backed-up score and unlock flags
     * on the UI thread.
     */
    private class backupGameInfoReadWaitingAsyncTask extends AsyncTask<Integer, Integer, String>
    {
		@Override
		protected String doInBackground(Integer... integers)
		{	
			// Polls once a second on the background thread until both backup reads report
			// finished; there is no timeout, so onPostExecute waits as long as either flag stays
			// false.
			while ( (!MyGameServices.gBackupReadArchieveFinished) || (!MyGameServices.gBackupReadLeaderboardFinished)){
				try {Thread.sleep(1000);} catch (Exception e){};	
			}
		    return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{	
			Toast.makeText(mainProgram.this,getString(R.string.message_play_services_readed), Toast.LENGTH_LONG).show();
			
            for (Map<String, String> map : MyGameServices.gBackupList)
            {
            	// A leaderboard entry replaces the current score only when non-negative, then the
            	// score is raised to at least gStartScore. With start 100 and val -1, a current
            	// score of 40 becomes 100.
            	if (map.get("type").equals("leaderboard")){		//排行榜資料
            		int scoreFromGamePlayService = Integer.parseInt(map.get("val"));
            		if (scoreFromGamePlayService >= 0)
            			gCurrentScore = scoreFromGamePlayService;
            		if (gCurrentScore < gStartScore)
            			gCurrentScore = gStartScore;
            		
            		if (gCurrentScore > gMaxScore)
        				gMaxScore = gCurrentScore;
        			
        			// The auto-unlock flag is recomputed from the final score on every leaderboard
        			// entry, so it can also be switched back to 0.
        			if (gCurrentScore >= GameRule.gDefinePlayerAutoUnlockScore)
        				GameRule.gDefinePlayerUnlocked = 1;
    				else
    					GameRule.gDefinePlayerUnlocked = 0;
        			showTitle();
            }else {					//成就資料
            	String typeStr = map.get("id");
            	// Each achievement id sets index 0 of its own flag array: "lock" gives 0, any
            	// other value gives 1. Ids that match none of these strings are ignored.
            	if (typeStr.equals(getString(R.string.achievement)))
            		PokerCard.gCardTypeNightFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_2)))
            		PokerCard.gCardTypeLight1Flag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_3)))
            		PokerCard.gCardTypeLight2Flag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_4)))
            		PokerCard.gCardTypeTaipei101Flag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_5)))
            		PokerCard.gCardTypeTowerFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_6)))
            		PokerCard.gCardTypeBalloonFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_7)))
            		PokerCard.gCardTypeHotBalloonFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_8)))
            		PokerCard.gCardTypeBeachWaveFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_9)))
            		PokerCard.gCardTypeDubai01Flag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_10)))
            		PokerCard.gCardTypeDubai02Flag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_11)))
            		PokerCard.gCardTypeDubai03Flag[0] = (map.get("val").equals("lock") ? 0 : 1);    	            		
            	else if (typeStr.equals(getString(R.string.achievement_12)))
            		PokerCard.gCardTypeCustomFlag[0] = (map.get("val").equals("lock") ? 0 : 1);    	
            	else if (typeStr.equals(getString(R.string.achievement_13)))
            		PokerCard.gCardStyleFireFlag[0] = (map.get("val").equals("lock") ? 0 : 1);    	
            	else if (typeStr.equals(getString(R.string.achievement_14)))
            		PokerCard.gCardStyleSnowFlag[0] = (map.get("val").equals("lock") ? 0 : 1); 
            	else if (typeStr.equals(getString(R.string.achievement_15)))
            		PokerCard.gCardStylePaperFlag[0] = (map.get("val").equals("lock") ? 0 : 1); 
            	else if (typeStr.equals(getString(R.string.achievement_16)))
            		PokerCard.gCardStyleMetalFlag[0] = (map.get("val").equals("lock") ? 0 : 1); 
            	else if (typeStr.equals(getString(R.string.achievement_17)))
            		PokerCard.gCardStyleBigLightFlag[0] = (map.get("val").equals("lock") ? 0 : 1); 
            	else if (typeStr.equals(getString(R.string.achievement_18)))
            		PokerCard.gCardStyleBubbleFlag[0] = (map.get("val").equals("lock") ? 0 : 1); 
            	else if (typeStr.equals(getString(R.string.achievement_19)))
            		PokerCard.gCardStyleSmallInlayFlag[0] = (map.get("val").equals("lock") ? 0 : 1); 
            	else if (typeStr.equals(getString(R.string.achievement_20)))
            		PokerCard.gCardStyleSmallLightFlag[0] = (map.get("val").equals("lock") ? 0 : 1); 
            	else if (typeStr.equals(getString(R.string.achievement_21)))
            		PokerCard.gCardStyleBeauty1Flag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_22)))
            		PokerCard.gCardStyleBeauty2Flag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_23)))
            		PokerCard.gCardStyleBeautyBig1Flag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_24)))
            		PokerCard.gCardStyleBeautyBig2Flag[0] = (map.get("val").equals("lock") ? 0 : 1);
               	else if (typeStr.equals(getString(R.string.achievement_25)))
            		PokerCard.gCardNumBlackFlag[0] = (map.get("val").equals("lock") ? 0 : 1); 
            	else if (typeStr.equals(getString(R.string.achievement_26)))
            		PokerCard.gCardNumGreenLightFlag[0] = (map.get("val").equals("lock") ? 0 : 1); 
            	else if (typeStr.equals(getString(R.string.achievement_27)))
            		PokerCard.gCardNumBlackYellowLightFlag[0] = (map.get("val").equals("lock") ? 0 : 1); 
            	else if (typeStr.equals(getString(R.string.achievement_28)))
            		PokerCard.gCardNumBlackCyanLightFlag[0] = (map.get("val").equals("lock") ? 0 : 1); 
            	else if (typeStr.equals(getString(R.string.achievement_29)))
            		PokerCard.gCardNumBlackGreenLightFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_30)))
            		PokerCard.gCardNumBlueLightRomanFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_31)))
            		PokerCard.gCardNumPinkLightRomanFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_32)))
            		PokerCard.gCardNumBlueLightCandyFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_33)))
            		PokerCard.gCardNumPinkLightCandyFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_34)))
            		PokerCard.gCardNumBlueLightBitmapFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_35)))
            		PokerCard.gCardNumPinkLightBitmapFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_36)))
            		PokerCard.gCardNumBlueLightSugarFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            	else if (typeStr.equals(getString(R.string.achievement_37)))
            		PokerCard.gCardNumPinkLightSugarFlag[0] = (map.get("val").equals("lock") ? 0 : 1);
            }	
		}
		}
    }

    /**
     * Shows a score prompt image, fades it in, explodes it, and then starts the table card move
     * with the stored arguments.
     */
    private class PromptAsyncTask extends AsyncTask<Integer, Integer, String>
    {
    	private int vNum;
    	private int vNum2;
		private int vKind;
    	private int vMapScore;
		final int vPromptLayoutAnimationTime = 1000;
    	RelativeLayout vPromptLayout = null;
    	
    	public PromptAsyncTask(int pNum, int pNum2, int pKind, int pMapScore)
    	{
    		this.vNum = pNum;
    		this.vNum2 = pNum2;
    		this.vKind = pKind;
    		this.vMapScore = pMapScore;
			// Set in the constructor, not in onPreExecute, so the flag is raised as soon as the
			// task is created. It is cleared only inside the delayed runnable below.
			gAnimationRunningFlag = true;
    	}
		
		@Override
		protected void onPreExecute()
		{
			gGamePromptImage.setVisibility(View.VISIBLE);
			gGamePromptImage.bringToFront();
			
			// Only scores 30, 40 and 50 set an image; any other value leaves the image from the
			// previous prompt.
			if (vMapScore == 30)
				gGamePromptImage.setImageResource(R.drawable.wow_score_30);
			else if (vMapScore == 40)
				gGamePromptImage.setImageResource(R.drawable.wow_score_40);
			else if (vMapScore == 50)
				gGamePromptImage.setImageResource(R.drawable.wow_score_50);

			//發動動畫之前,先發音
	        if ((gSoundEnable == 1) && (gPlayer == 0))
	        	soundPool.play(soundPoolMap.get(2), 1, 1, 0, 0, 1);	
			
			// Width is half the available width as an int. For 1080x1920, dUnitWidth is 540 and
			// the last value is 960 - 270 = 690, which puts a 540-tall box centred vertically.
			int  dUnitWidth = gAvailableWidth/2;
    		float dUnitHeight = gAvailableHeight/2.0f;
			
			gGamePromptImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(
					gAvailableWidth, 
					dUnitWidth, 
					0, 
					(int)(dUnitHeight - dUnitWidth/2.0f)));
			AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        	animation.setDuration(vPromptLayoutAnimationTime);
			animation.setRepeatCount(0);	//不重複播放
			gGamePromptImage.setAnimation(animation);
			animation.start();
		}
		
		@Override
		protected String doInBackground(Integer... integers)
		{	
			// Sleeps the requested delay plus the fade-in time, so the fade finishes before the
			// explosion starts.
			try {Thread.sleep(integers[0] + vPromptLayoutAnimationTime);} catch (Exception e){};		
		    return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{	
			// Clears earlier explosion effects before exploding the prompt image.
			gExplosionField.clear();
			gExplosionField.explode(gGamePromptImage, false, false);
       	
       	    // Waits one more animation period after the explosion before the flag is cleared and
       	    // the cards move.
       	    handler.postDelayed(new Runnable(){
           		@Override
           		public void run()
           		{
           			gAnimationRunningFlag = false;
           			//動畫結束後,啟動現實牌桌上的移動
           			MapCardsMove(vNum, vNum2, vKind);
           		}
           	}, vPromptLayoutAnimationTime);
		}
    }
}
