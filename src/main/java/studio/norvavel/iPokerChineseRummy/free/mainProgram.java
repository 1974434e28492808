package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.effect.FireworkLayout;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;
import studio.norvavel.model.anim.ImagesPlayAnimation;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {

    // popup menu of fab
    private RelativeLayout fabLayout;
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
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private static final int SOUND_COUNT = 5;

    // my external library
    public FireworkLayout fl = null;                                // Animation
    private SnowEffect se = null;
    private SakuraEffect sakuraView = null;
    private ExplosionField gExplosionField;

    // service and admob and purchase for library
    private boolean gAppTestMode = false;                           // Test Mode, Don't use real payment, admob
    private boolean gAppPayment = false;
    private String gAppName = null;
    private int gVersion = 1;
    private String gPreferenceDB = null;
    private RewardedAd mRewardedAd;
    private InterstitialAd mInterstitialAd;
    private String gAdMobKeyword = null;
    private String gAdMobKeywordDate = null;
    private String gAdMobKeywordUrl = "";
    private int gAdMobInterstitialShowFlag = 0;                     // 1:ON,0:OFF
    private int gAdMobHeight;
    private int gAdMobNotShowScore;
    private float px = 1;                                           // New pixel = original pixel * px
    private int g_time = 0;
    private boolean gShowAdsAfterLoadedFlag;

    // control main program menu show flag
    private final int gFreeLimitTime = 99999;
    private boolean[] gPageDisplay;
    private boolean gPlayerVoiceFlag;
    /**
     * This is a one-element array so that CommonDialog, which receives it, can change the flag and
     * this activity sees the new value.
     */
    private final boolean[] gAskCloseFlag = new boolean[]{true};
    private int gBackgroundType = 1;

    private DrawerLayout slideMenuLayout;
    private ListView slideMenuList;
    private ImageView gCurrentPlayerArrow;
    private int[][] gFaceLoc;
    private Bitmap[] gFaceBitmap;
    private ImageView[] gFace;
    private TextView[] gFaceThrowNum;
    private int[][] gFaceSize;
    private ImageView peopleImage;
    private ImageView gGamePromptImage;
    private ImageView gScoreImage;
    private ImageView[] gGamePlaySequenceCard;
    private int gClickPlayerId;
    private int gVoicePlayType;
    private final int[] gBackgroundAlpha = new int[]{180};
    private final int[] gBackgroundAlphaMarkColor = new int[]{1};

    private int gMusicType = 2;
    private int gSnowEnable = 0;
    private int gSnowAutoStartYear = 2012;
    private int gChineseNewYearAutoStartYear = 2012;
    private int gSwitchAnimator = 1;
    private int gAdsCoverType = 0;
    private int gOldFilesToBlobAndSaveToDb = 1;
    private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
    private String gAdMobRewardKeyword = null;
    private int gAdMobRewardNum = 0;
    private int gAdMobRewardTotalCnt = 0;
    private ImagesPlayAnimation newAni = null;
    private ProgressDialog gAdsLoadingProgressDialog = null;
    private int gStartScore = 100;
    private int gMaxScore = 100;
    private int gCurrentScore = 100;
    private int gAddScore = 0;
    private TextView gTvAddScore = null, gTvNewScore = null;
    private ImageView gRewardImage = null;
    private int gMapOption = 0;
    private int gSpadeAScore = 1, gFlowerAScore = 1, gDoubleFiveScore = 0, gZeroWinner = 1;
    private List<Integer> gPageCustomSeqList = new ArrayList<>();
    private int gPageCustomType = 0;
    private boolean gFirstOomError = true;
    /**
     * The first dimension of 4 matches the four players in gPlayerName.
     */
    private final int[][] gPageNum = new int[4][6];
    private final int[] gPageOrder = new int[4];
    private final int[] gTolNum = new int[4];
    private final int[] gThrowNum = new int[4];
    private int gThrowKind;
    private int gThrowTol;
    private final int[][] gThrowPage = new int[4][24];
    private final int[] gPersonPageStandIn = new int[6];
    private ImageView[] gPage;
    private final int[] gLevelNum = new int[10];
    private final float[][] gLevelLocIndex = new float[][]{
            {0, 1}, {0, 2}, {1, 1}, {1, 2}, {0, 0}, {0, 3}, {1, 0}, {1, 3}, {0.5F, 0.5F}, {0.5F, 2.5F}
    };
    private final int[] gLevelNumMap = new int[]{8, 7, 6, 5, 4, 3, 2, 1, 0, 9, 10, 11, 12};
    private int gScreenWidth, gScreenHeight, gTitleHeight, gAvailableWidth, gAvailableHeight, gComputerCardDistH, gComputerCardDistV, gComputerCardHeight, gComputerCardWidth, gPersonCardWidth, gPersonCardHeight, gPersonStandInY, gPersonOriginalY;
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
    private int gWinnerTransparentCard = 0;
    private boolean gOpaque = true;
    private int gScreenOrientation = 0;
    private int uCropType;
    private int gPlayFirst = 4;
    private int gAILevel = 1;
    private int gAILevelShow = 1;
    private int gAILevelInterval = 1000;
    private int gPageOrderByMethod = 0;
    private int gSortMethodStyle = 1;
    /**
     * Each row is an ordering of 0 to 3, and gSortMethodStyle selects the row.
     */
    private int[][] gSortMethodStyleIndex = {{0, 1, 2, 3}, {1, 0, 2, 3}, {0, 1, 3, 2}, {1, 0, 3, 2}};
    private int gScoreType = 0;
    private int[] gScoreTypeDesc = {R.string.label_score_type_0, R.string.label_score_type_1, R.string.label_score_type_2, R.string.label_score_type_3};
    private String[] gPlayerName = {"", "", "", ""};
    private boolean[] gPlayerCustomImageFlag = {false, false, false, false};
    private int[] gPlayerVoiceType = {0, 5, 1, 4};
    private String[] gPlayerVoicePrefix = {"m1508", "m1204", "m1011", "m345", "w1513", "w204", "w1501"};
    private int gPlayerVoiceWhichScene = 0;
    private int gPlayerVoiceNum = 0;
    private int gPlayerVoiceNum2 = 0;
    private int gPlayerVoiceRunType = 0;
    private MediaPlayer gMp = null;
    private View gVoteDialogView = null;
    private int gVoteDialogStatus = 1;
    private int[] gPlayerSayId = {R.id.player1_say, R.id.player2_say, R.id.player3_say};
    private boolean[] gVote = new boolean[3];
    private int gUserChooseClickAnimationType = 1;
    public final int[] gUserChooseClickAnimationTypeStr = new int[]{R.string.menu_click_anim_none, R.string.menu_click_anim_fire, R.string.menu_click_anim_firework};
    public ImageView aniImageView = null;
    private int gThrowSpeed = 750;
    private final int[] gAnimMoveFlag = new int[]{1, 1};
    private Animation am = null;
    private boolean gAnimationRunningFlag = false;
    private boolean gGameRefreshing = false;
    private int gSoundEnable = 1;
    private AlertDialog ad = null;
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
        // product is divided before the cast, so it truncates. A width of 1080 gives 162 x 216.
        gPersonCardWidth = (int) (gScreenWidth * 3 / 20);
        gPersonCardHeight = (int) (gScreenWidth * 4 / 20);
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

}
