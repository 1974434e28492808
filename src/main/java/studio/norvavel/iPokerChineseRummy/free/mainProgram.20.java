package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import java.util.HashMap;
import java.util.Map;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.view.ViewProcess;

@SuppressWarnings("IntegerDivisionInFloatingPointContext WeakerAccess")
public class mainProgram extends Activity implements View.OnClickListener
{
    private int gAvailableWidth;
    private int gAvailableHeight;

    private Handler handler;
    private ExplosionField gExplosionField;
    private ImageView gGamePromptImage;

	private boolean gAnimationRunningFlag = false;
	
	private HashMap<Integer, Integer> soundPoolMap;
    private SoundPool soundPool;
    private int gSoundEnable;
    private int gPlayer;

    private int gMaxScore;
    private int gCurrentScore;
    private int gStartScore;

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
     * Waits integers[0] milliseconds off the UI thread, then lets the computer play.
     */
    private class ComputerPlayAsyncTask extends AsyncTask<Integer, Integer, String>
    {
		@Override
		protected String doInBackground(Integer... integers)
		{	
			try {Thread.sleep(integers[0]);} catch (Exception e){};		
		    return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{	
			//AI自動出牌流程
			if (gPlayer > 0)
				computerPlay(gPlayer);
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
