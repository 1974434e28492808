package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import java.util.concurrent.ExecutorService;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.data.StartAppProcess;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;

public class mainProgram extends Activity implements View.OnClickListener {
    /**
     * This is passed to the preference adapter as its database version.
     */
    private int gVersion = 1;
    private String gPreferenceDB = null;

    private String gAdMobKeyword = null; //AdMob 關鍵字.
    private String gAdMobKeywordDate = null; //AdMob 關鍵字日期.
    private int gAdMobInterstitialShowFlag = 0; //AdMob 首頁是否顯示全螢幕廣告.

    private RelativeLayout fabLayout;
    private FloatingActionMenu fabMenu;
    /**
     * This scales the fixed pixel margins used in the layout math. It defaults to 1 until it is
     * set.
     */
    private float px = 1;
    private int g_time = 0;

    private int gBackgroundType;
    private final int[] gBackgroundAlpha;
    private final int[] gBackgroundAlphaMarkColor;

    private int gMusicType;
    private FloatingActionButton fabSetup, fabGameRuler, fabMusic, fabRefresh;

    private int gSnowEnable; //雪花開關.
    private int gSnowAutoStartYear; //自動開啟雪花的年份.
    
    private int gChineseNewYearAutoStartYear; //自動開啟農曆新年的年份.

    private int gSwitchAnimator; //動畫切換.
    
    private int gAdsCoverType; //全版廣告蓋子.

    private int gOldFilesToBlobAndSaveToDb; //舊檔案灌入資料庫.

    private boolean gAppPayment, gAppTestMode; //付費版與測試模式旗標.
    
    private AlertDialog ad;
    private ExecutorService TASK_EXECUTOR;

    private boolean gPlayerVoiceFlag; //聲音旗標.
    private int gMaxScore, gCurrentScore; //最高與目前分數.

    private ContextThemeWrapper cts;
    private int gAvailableWidth, gAvailableHeight, gPersonCardHeight, gAdMobHeight, gAdMobNotShowScore;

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
    private int gUserChooseClickAnimationType;
    private int gThrowSpeed;
    private final int[] gAnimMoveFlag;
    private int gSoundEnable;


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
}
