package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import java.util.ArrayList;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;

public class mainProgram extends Activity implements View.OnClickListener {
	private AlertDialog ad;
    private ContextThemeWrapper cts;
	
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
}
