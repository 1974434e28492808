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
 * This activity also serves as a View.OnClickListener. The fields cts and ad are used by the style
 * dialog below.
 */
public class mainProgram extends Activity  implements View.OnClickListener {
	private ContextThemeWrapper cts;
	private AlertDialog ad;
	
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

}
