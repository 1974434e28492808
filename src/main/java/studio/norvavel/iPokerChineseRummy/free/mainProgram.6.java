package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import java.util.List;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.model.Bitmap.ShadowImage;

public class mainProgram extends Activity implements View.OnClickListener {

	private int gAvailableWidth;
	private int gAvailableHeight;
	private float px = 1;

	private FloatingActionButton fabRefresh;
	private FloatingActionButton fabGameRuler;

	private int gComputerCardWidth;
	private int gComputerCardHeight;
	private int gPersonCardHeight;

	// 各家持牌
	private final int[][] gPageNum;

	// 各家持牌的最後索引
	private final int[] gPageOrder;
	private ImageView[] gPage;
	private boolean[] gPageDisplay; // 持牌是否顯現

	// person stand in location
	private int gPersonStandInY;

	// 4家得分
	private final int[] gTolNum;

	// 4家丟出去的牌數
	private final int[] gThrowNum;
	private int gThrowTol;

	// 4家丟出去的牌
	private final int[][] gThrowPage;

	// 桌面上可配對的牌
	private final int[] gLevelNum;

	// 點數配對對照
	private final int[] gLevelNumMap;

	private TextView[] gFaceThrowNum;

	private ImageView gGamePromptImage;
	// 記分板
	private ImageView gScoreImage;

	// 3個分數設定
	private int gFlowerAScore;
	private int gSpadeAScore;
	private int gDoubleFiveScore;

	// 電腦人臉影像
	private ImageView[] gFace;
	private Bitmap[] gFaceBitmap;
	private int[][] gFaceSize;
	private int[][] gFaceLoc;

	private int gPlayer;
	private ImageView gCurrentPlayerArrow;

	// 待翻開的蓋牌
	private List<Integer> gCardAssign;

	// 各家先翻開的牌
	private ImageView[] gGamePlaySequenceCard;
	private int gWinnerTransparentCard; // winner transparent some cards

	private int g_time = 0;

	private boolean gOpaque; //not transparent
	private int gAILevel;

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

		int xGnameImageWidth = (int)(140 * px);
		int xGnameImageHeight = (int)(80 * px);
		int x;
		int y;
		if (player == 0) {
			x = (int)(gAvailableWidth / 2f - xGnameImageWidth / 2f);
			y = (int)(gAvailableHeight - gPersonCardHeight - 5 * px -
					gPersonCardHeight) -
					xGnameImageHeight;
		} else if (player == 1) { //right player
			x = (int)(gAvailableWidth - gComputerCardWidth - 5 * px -
					xGnameImageWidth);
			y = (int)((gAvailableHeight - gPersonCardHeight -
					gComputerCardHeight) / 2f + (gPersonCardHeight / 2f));
		} else if (player == 2) { // top player

			x = (int)(gAvailableWidth / 2f - xGnameImageWidth / 2f);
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
						xGnameImageWidth,
						xGnameImageHeight, x, y));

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
}
