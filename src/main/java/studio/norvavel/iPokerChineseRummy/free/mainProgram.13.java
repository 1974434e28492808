package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import java.util.ArrayList;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.iconListDialog.IconListDialogAdapter;
import studio.norvavel.library.item.IconItem;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {
	private String[] gPlayerName;
	/**
	 * An entry of -1 means no level in that slot. The others are reduced % 13 before indexing
	 * gLevelNumMap.
	 */
	private final int[] gLevelNum;
	private final int[] gLevelNumMap;
	
	private final int[][] gPageNum;
	private final int[] gPageOrder;//gPageOrder[0] is the last page index of the user's cards
	private int gMapOption;
	
	private ImageView[] gFace;
	private AlertDialog ad;
	private ContextThemeWrapper cts;	
	private int gPlayer;
    private int gSpadeAScore;
    private int gFlowerAScore;
    private int gDoubleFiveScore;
    private int gZeroWinner;
	private int gWinnerTransparentCard;
    private int gCurrentScore;
	private int gPlayFirst;//0->Player1;1->Player2;2->Player3;3->Player4, 4->Random
	private int gScoreType;
	private int gPageOrderByMethod;
	private int gSortMethodStyle;//1..4
	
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
        			for(int sE=0;sE<=gPageOrder[0];sE++) {
        				pageInitLocation(0, sE);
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
		for(int sE=0;sE<=gPageOrder[0];sE++) {
			personCardPageStandIn(sE,0);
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
}
