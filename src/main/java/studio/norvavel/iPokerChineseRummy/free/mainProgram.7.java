package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.List;

import studio.norvavel.iPokerChineseRummy.free.animation.CardClickAnimation;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.model.anim.ImageViewAlphaAnimation;

public class mainProgram extends Activity implements View.OnClickListener {
	private ImageView[] gPage;
	private ExplosionField gExplosionField;// 特效動畫
	private ImageView[] gFace;
	private int gPlayer;
	private final boolean[] gAskCloseFlag = {true};
	
	private AlertDialog ad;
	private int gMapOption;
	private boolean gFirstOomError;
	private ContextThemeWrapper cts;
	private int gVoteDialogStatus;// 是否再來一局 ... 1 表示是; 0 表示否
	private RelativeLayout ll;
	private int gUserChooseClickAnimationType;
	private int gAvailableWidth;
	private int gAvailableHeight;

	
	private final int[] gPageOrder;// ORDER - 1 ; 總共牌數 其值
	private final int[] gPersonPageStandIn;// 0 表示不可出 牌;1 表示可出牌
	private final int[] gLevelNumMap;
	private final int[][] gPageNum;
	private final int[] gLevelNum;
	
	private boolean gAnimationRunningFlag;
	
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
			int tmpHighSRcore = -1;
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
					if(tmpScore > tmpHighSRcore){
						tmpHighSRcore = tmpScore;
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
		boolean cardOldHeight = PokerCard.gCardHighResolutionFlag;
		
		// High
		PokerCard.gCardHighResolutionFlag = true;
		ImageView settingCardResolutionHighImage = (ImageView)v.findViewById(R.id.resolutionHighImage);
		settingCardResolutionHighImage.setImageBitmap(PokerCard.getPokerCardResolutionSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, this.getBaseContext()));
		
		// Low
		PokerCard.gCardHighResolutionFlag = false;
		ImageView settingCardResolutionLowImage = (ImageView)v.findViewById(R.id.resolutionLowImage);
		settingCardResolutionLowImage.setImageBitmap(PokerCard.getPokerCardResolutionSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, this.getBaseContext()));
		
		PokerCard.gCardHighResolutionFlag = cardOldHeight;
		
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
}
