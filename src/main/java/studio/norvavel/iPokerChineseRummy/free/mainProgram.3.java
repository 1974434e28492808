package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import java.util.ArrayList;
import java.util.List;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.sidebar.SidebarListAdapter;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.model.baseModel;

/**
 * Game screen activity. It deals and restarts rounds and builds the settings sidebar.
 */
public class mainProgram extends Activity implements View.OnClickListener {
	// =================- Global
	// Variable-====================================================================================================================
	private DrawerLayout slideMenuLayout;

	private ListView slideMenuList;

	private FloatingActionButton fabRefresh;

	private FloatingActionButton fabGameRuler;

	private RelativeLayout fabLayout;

	private ImageView[] gPage;

	private ImageView[] gFace;

	private TextView[] gFaceThrowNum;

	// Computer Cards Space Height for other player add card use
	private int gComputerCardHeight;

	private ImageView[] gGamePlaySequenceCard;

	private int gPersonCardWidth;

	private int gPersonCardHeight;

	private ExplosionField gExplosionField;

	private SnowEffect se;

	private SakuraEffect sakuraView;

	private boolean[] gPageDisplay;

	// Record this round game score
	private int gCurrentScore;

	private boolean gFirstOomError;

	private final int gPageNum[][];

	private final int gPageOrder[];

	private final int gTolNum[];

	private final int gThrowNum[];

	private final int gThrowPage[][];

	private List<Integer> gCardAssign;

	private final int gPersonPageStandIn[];

	private final int gLevelNum[];

	// Maps an AI level number to a card rank
	private final int gLevelNumMap[];

	// Number of game restarts
	private int g_time = 0;

	// Set MAX Level
	private int gAILevel;

	// Show Interval Level
	private int gAILevelShow;

	// share preference data base file name
	private String gPreferenceDB = null;

	// This program Version
	private int gVersion = 1;

	// User is Payment or not
	private boolean gAppPayment;

	// Page order method
	private int gPageOrderByMethod;

	// Screen Height , Width
	private int gScreenWidth;

	// The Game Layout Width Height
	private int gAvailableWidth;

	private int gAvailableHeight;

	private int gSortMethodStyle;

	private int gScoreType;

	private int gAILevelInterval;

	private int gThrowTol;

	private int gPlayFirst;

	private int gVoteDialogStatus;

	// Music resource
	private int gMusicType;

	// Winner Transparent Card
	private int gWinnerTransparentCard;

	// Click animation type chosen by the user
	private int gUserChooseClickAnimationType;

	public final int gUserChooseClickAnimationTypeStr[];

	private int gThrowSpeed;

	private int[] gScoreTypeDesc;

	private String[] gPlayerName;

	// If true , must not refresh screen
	private boolean gGameRefreshing;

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

					for (int k2 = 0; k2 < gCardAssign.size(); k2++)
						if (gCardAssign.get(k2) == cardNum) {
							i = k2;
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
		for (int j3 = 0; j3 < 4; j3++) {
			// Last card index of the hand
			gPageOrder[j3] = 5;
			// User Hold Card Number
			gTolNum[j3] = 0;
			// User throw card number
			gThrowNum[j3] = 0;

			// Each player , Throw Card page Array Init
			for (int j4 = 0; j4 < gThrowPage[j3].length; j4++)
				gThrowPage[j3][j4] = -1;
		}

		// Arrange Each Player Hold Cards
		for (int j5 = 0; j5 < 4; j5++)
			SortUserPokerCards(j5);

		// Bottom Player Picture
		gFace[0].setImageResource(R.drawable.person_face1);
		// Refresh Game , All other player image is gone
		for (int f = 1; f <= 3; f++)
			showOrHidePlayer(f, false);

		// Page Location Animation
		for (int j6 = 0; j6 < 4; j6++)
			for (int j7 = 0; j7 < 6; j7++)
				pageInitLocation(j6, j7);

		// Each Player Throw Stand-in page, if no throw card
		for (int j8 = 0; j8 < gPersonPageStandIn.length; j8++)
			gPersonPageStandIn[j8] = 0;

		// Player Throw Number Text Reset
		for (int j9 = 0; j9 < 4; j9++) {
			// bringToFront keeps the counters above card views that were just laid out.
			gFaceThrowNum[j9].setText("0");
			gFaceThrowNum[j9].bringToFront();
		}

		// AI Level Card reset
		for (int i10 = 0; i10 < gLevelNum.length; i10++)
			gLevelNum[i10] = -1;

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
		for (int j11 = 0; j11 < gGamePlaySequenceCard.length; j11++) {
			if (gPlayFirst <= 3) {
				if (j11 == gPlayFirst)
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
			// Setting j12 to 999 ends the outer scan once a matching card is found.
			if (j11 == 0)
				// Bottom player gets A when holding an A or 8 that matches an AI level card
				if ((g_time > 5) && ((g_time % 3) != 0)) {
				} else
					for (int j12 = 0; j12 <= gPageOrder[j11]; j12++) {
						for (int i18 = 0; i18 < gLevelNum.length; i18++)
							if ((gLevelNum[i18] != -1)
									&& ((((gPageNum[j11][j12] % 13) == 0) || ((gPageNum[j11][j12] % 13) == 8)) && ((gPageNum[j11][j12] % 13) == gLevelNumMap[gLevelNum[i18] % 13]))) {
								aSeq = 0;
								j12 = 999;

								break;
							}
					}

			// Mark this rank as used only after the slot-0 override, so later slots avoid the
			// final rank.
			aPokerSeq[aSeq] = true;
			// Poker Card Picture
			setViewPokerCardBitmap(gGamePlaySequenceCard[j11], 2, aSeq, false);
			// Player Number.
			gGamePlaySequenceCard[j11].setId(aSeq);

			// Set Card position
			dHeight = gPersonCardHeight;
			dWidth = gPersonCardWidth;
			marginLeft = gAvailableWidth / 2 - dWidth / 2;
			marginTop = (int) ((gAvailableHeight - dHeight - gComputerCardHeight) / 2.0f - dHeight / 2.0f);
			gGamePlaySequenceCard[j11].setLayoutParams(ViewProcess.setRelativeLayoutParams(dWidth, dHeight, marginLeft,
					marginTop));
			gGamePlaySequenceCard[j11].setVisibility(View.INVISIBLE);
		}

		// The explosion field is attached again on each restart.
		gExplosionField = ExplosionField.attach2Window((Activity) this);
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
}
