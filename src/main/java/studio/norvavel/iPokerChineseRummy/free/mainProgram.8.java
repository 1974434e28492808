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

/**
 * Activity that is also its own view click listener. Its card-type chooser lists 26 entries,
 * numbered as types 0 to 25.
 */
public class mainProgram extends Activity implements
		View.OnClickListener
{
	/**
	 * Themed context passed to AlertDialog.Builder, so the chooser takes its look from this
	 * wrapper rather than from the activity.
	 */
	private ContextThemeWrapper cts;
    /**
     * Holds the most recently built chooser; each call to myChooseCardType replaces it.
     */
    private AlertDialog ad;
    /**
     * Starts false. When true, the custom entry (type 25) is listed as selectable whatever its own
     * flag holds.
     */
    private boolean gAppPayment = false;
    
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
}
