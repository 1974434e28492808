package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import java.util.HashMap;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.model.anim.ImageViewAnimation;

public class mainProgram extends Activity implements View.OnClickListener {

	private int gSoundEnable;

	private int gAvailableWidth, gAvailableHeight;
	private int gScreenWidth, gScreenHeight;
	private int gComputerCardDistV, gComputerCardWidth, gComputerCardHeight, gComputerCardDistH;
	private int gPersonCardWidth, gPersonCardHeight;
	private int gPersonOriginalY, gPersonStandInY;
	private float px = 1.0f;

	private ImageView[] gFace;
	private int[][] gFaceLoc;
	private ImageView[] gPage;
	private ImageView[] gGamePlaySequenceCard;
	private ImageView gScoreImage;
	private final int[][] gPageNum;
	private final int[] gPageOrder;
	private final int[] gPersonPageStandIn;
	private boolean[] gPageDisplay;

	private final int[] gLevelNum;
	private final float[][] gLevelLocIndex;
	private final int[] gScoreImageIndex;
	private final int[] gScoreImageResource;

	private int gPlayer;
	private int[] gPlayerVoiceType;
	private String[] gPlayerVoicePrefix;
	private boolean gPlayerVoiceFlag;
	private int gThrowKind, gVoicePlayType, gPlayerVoiceWhichScene;
	private int gPlayerVoiceNum, gPlayerVoiceNum2, gPlayerVoiceRunType;
	private MediaPlayer gMp;
	private boolean gAnimationRunningFlag;
	private int gThrowSpeed;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private Animation am;

	private void pageInitLocation(int pNum, int pOrder) {
		 int Space;
		 switch (pNum) {
			case 0:
				 // Gap between the player's cards shrinks as the hand grows but never exceeds a
				 // card width plus 2*px. For example, a 480 wide screen with 13 cards gives 470/14
				 // = 33.
				 Space = (int) ((gScreenWidth - 10) / (gPageOrder[pNum] + 1f));
				 Space = (Space > gPersonCardWidth + 2 * px) ? (int) (gPersonCardWidth + 2 * px) : Space;
				 gPage[gPageNum[pNum][pOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, Space * pOrder, gPersonOriginalY));
				 break;
			case 1:
				 // The right-hand player's cards stack downward in reverse order: order 0 sits
				 // lowest and order 7 sits highest.
				 gPage[gPageNum[pNum][pOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth, gComputerCardHeight, gScreenWidth - gComputerCardWidth, gComputerCardHeight + 10 + gComputerCardDistV * (7 - pOrder)));
				 break;
			case 2:
				 // The top player's cards run leftward from just left of the top face image.
				 gPage[gPageNum[pNum][pOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth, gComputerCardHeight, gFaceLoc[2][0] - (int) (10 * px) - gComputerCardWidth - gComputerCardDistH * pOrder, 5));
				 break;
			case 3:
				 gPage[gPageNum[pNum][pOrder]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth, gComputerCardHeight, 5, gComputerCardHeight + 10 + gComputerCardDistV * (pOrder + 2)));
				 break;
		}
	}

	public int[] pageThrowLocation(View thispage, int thisnum) {
		int[] PageLoc = { 0, 0 };
		// Splits the width left over after two computer columns and four card widths into five
		// equal gaps. For example, 800 - 2*50 - 4*100 = 300, so each gap is 60.
		int ScreenSpaceWidth = (int) ((gAvailableWidth - gComputerCardWidth * 2 - gPersonCardWidth * 4)/5f);
		int i;
		// The first slot still holding -1 is the free one, and claiming it records which card sits
		// there.
		for ( i = 0; i < gLevelNum.length; i++ ) {
			if (gLevelNum[i] == -1) break;
		}
		// No free slot left: nothing is placed
		if (i >= gLevelNum.length) return PageLoc;
		gLevelNum[i] = thisnum;
		// Column comes from gLevelLocIndex[i][1]. Row value 0 is the upper row, 1 the lower row
		// and 0.5 centred; any other value leaves y at 0.
		PageLoc[0] = (int) (gComputerCardWidth + ScreenSpaceWidth + (gPersonCardWidth + ScreenSpaceWidth) * gLevelLocIndex[i][1]);
		if (gLevelLocIndex[i][0] == 0f) PageLoc[1] = (int) ((gAvailableHeight - gPersonCardHeight - gComputerCardHeight) / 2f - 10*px - gPersonCardHeight * 1.5f);
		else if (gLevelLocIndex[i][0] == 1f) PageLoc[1] = (int) ((gAvailableHeight - gPersonCardHeight - gComputerCardHeight) / 2f + 10 * px + gPersonCardHeight * 0.5f);
		else if (gLevelLocIndex[i][0] == 0.5f) PageLoc[1] = (int) ((gAvailableHeight - gPersonCardHeight - gComputerCardHeight) / 2f - gPersonCardHeight / 2f);
		thispage.setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, PageLoc[0], PageLoc[1]));
		return PageLoc;
	}

	private void personCardPageStandIn(int thisnum, int standin) {
	    gPersonPageStandIn[thisnum] = standin;
	    if (standin == 1)
	        gPage[gPageNum[0][thisnum]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gPage[gPageNum[0][thisnum]].getLeft(), gPersonStandInY));
	    else
	        gPage[gPageNum[0][thisnum]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gPage[gPageNum[0][thisnum]].getLeft(), gPersonOriginalY));
	}

	private void throwPage(final int pNum, final int pNum2, final int pKind) {
		 float gaToX = 0, gaToY = 0, gaFromX = 0, gaFromY = 0;
		 gThrowKind = pKind;
		 gPlayerVoiceNum = pNum;
		 gPlayerVoiceNum2 = pNum2;
		 if (pKind == 1 || pKind == 2) {
	  		  // Flips a face-down card up only once. gPageDisplay keeps it from flipping again on
	  		  // later throws.
	  		  if (!gPageDisplay[pNum]) {
	  			  Bitmap btmp = PokerCard.getPokerCardBitmap(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, pNum / 13, pNum % 13, getBaseContext());
	  			  gPageDisplay[pNum] = true;
	  			  ImageViewAnimation.FlipAnimation(gPage[pNum], "rotationY", null, false, btmp, false, 0, 180, 250, null);
	  		  }
			  gaFromX = gPage[pNum].getLeft();
			  gaFromY = gPage[pNum].getTop();
			  if (pNum2 > -1) {
					 // Lands half a card to the left of the target card so both stay partly
					 // visible.
					 gaToX = gPage[pNum2].getLeft() -  gPersonCardWidth/2;
					 gaToY = gPage[pNum2].getTop();
					 gPage[pNum].bringToFront();
					 gPage[pNum].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, (int) gaToX, (int) gaToY));
			  } else {
				  int [] Loc = pageThrowLocation(gPage[pNum], pNum);
				  gaToX = Loc[0];
				  gaToY = Loc[1];
			  }
		 } else {
			 if (pKind == 0) {
				    gGamePlaySequenceCard[pNum].setVisibility(View.VISIBLE);
				    gGamePlaySequenceCard[pNum].bringToFront();
	  			    gaFromX = gGamePlaySequenceCard[pNum].getLeft();
	  			    gaFromY = gGamePlaySequenceCard[pNum].getTop();
					switch (pNum) {
					   case 0:
						  gaToX = gaFromX; 
						  gaToY = gAvailableHeight - gPersonCardHeight - 5 * px - gPersonCardHeight; break;
					   case 1: 
						  gaToX = gAvailableWidth - gComputerCardWidth - 5 * px - gPersonCardWidth;
						  gaToY = gaFromY; break;
					   case 2:
						  gaToX = gaFromX;
						  gaToY = 5 * px + gComputerCardHeight; break;
					   case 3:
						  gaToX = 5 * px + gComputerCardWidth;
						  gaToY = gaFromY; break;
					}
					gGamePlaySequenceCard[pNum].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, (int) gaToX, (int) gaToY));
			 }
		 }
		 // The view is already laid out at its destination, so the offsets are origin minus
		 // destination. Sequence cards always take 250, thrown cards take gThrowSpeed.
		 AnimationInitial((pKind == 0) ? 250 : gThrowSpeed, gaFromX- gaToX, gaFromY-gaToY, 0, 0);
		 am.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {
				gAnimationRunningFlag = true;
				if (gSoundEnable == 1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
			}

			@Override public void onAnimationEnd(Animation animation) {
				 if (pKind == 1 || pKind == 2) {
					 if (pNum2 > -1) {
						if (gPlayer == 0) {
							if (pKind == 2) {
								int Score = GetCardsMapScore(pNum, pNum2);
								if (Score == 0) gFace[0].setImageResource(R.drawable.person_face2);
								else if (Score < 20) gFace[0].setImageResource(R.drawable.person_face5);
								else gFace[0].setImageResource(R.drawable.person_face6);
							}
						} else {
							if (GetCardsMapScore(pNum, pNum2) == 0) gFace[0].setImageResource(R.drawable.person_face1);
							else gFace[0].setImageResource(R.drawable.person_face2);
						}						
					 } else {
						if (gPlayer == 0) {
							 if (pKind == 2)  gFace[0].setImageResource(R.drawable.person_face3);
						} else gFace[0].setImageResource(R.drawable.person_face1);						 
					 }
				}

				// With voice on, gAnimationRunningFlag stays true and throwPageAfter waits until
				// both voice clips finish.
				if (gPlayerVoiceFlag && pKind != 0 && pNum2!= -1) {
					gPlayerVoiceRunType = 0;
					gVoicePlayType = gPlayerVoiceType[gPlayer];
					PersonVoicePlay(1);
				} else {
					gAnimationRunningFlag = false;
					throwPageAfter(pNum, pNum2, pKind);
				}
			}

			@Override public void onAnimationRepeat(Animation animation) {	}
		 });
		 if (pKind == 1 || pKind == 2) gPage[pNum].setAnimation(am);
		 else {
			 if (pKind == 0) gGamePlaySequenceCard[pNum].setAnimation(am);
		 }
		 am.startNow();
	}

	private void throwPageAfter(int pNum, int pNum2, int pKind) {
			int i = 0, j = 0;
			if (pKind == 1) {
				   	try {
				   		// Only the first six slots are searched. A miss or an exception leaves i
				   		// at 6.
				   		for ( i = 0; i < 6; i ++) {
				   				if (gPageNum[gPlayer][i] == pNum) break;
				   		}
				   	}	catch (Exception excpt) { i = 6; }
					j = i;
					// Shifts later cards left over the removed one. This reads j + 1, so each row
					// needs one slot beyond gPageOrder.
					while (j < gPageOrder[gPlayer]) {
						   gPageNum[gPlayer][j] = gPageNum[gPlayer][j + 1]; 
						   j = j + 1;
					}
					// The player's own hand is re-laid from slot 0 because its spacing depends on
					// hand size. This happens before the count drops, so spacing still uses the
					// old count.
					i = (gPlayer == 0) ? 0 : i;
					while (i < gPageOrder[gPlayer]) {
					   if (gPageNum[gPlayer][i] != -1) pageInitLocation(gPlayer, i);
					   i = i + 1;
					}
					gPageOrder[gPlayer] = gPageOrder[gPlayer] - 1;
			} else {
				if (pKind == 0) {
					// Sequence cards go to players 0 to 3 in turn. After the fourth, the highest
					// card id picks the starter.
					i = pNum + 1;
					if (i > 3) {
						int HotID = -1;
						for (i = 0; i < gGamePlaySequenceCard.length; i ++) {
							j = gGamePlaySequenceCard[i].getId();
							// An id divisible by 13 counts as 13. The strict > keeps the earlier
							// player on a tie.
							if ((j % 13) == 0) j = 13;
							if (j > HotID) {
								gPlayer = i;
								HotID = j;
							}
						}
						showGameStart(gPlayer);
					} else throwPage(i, -1, 0);
				}
			}
			 if (pKind == 1 || pKind == 2) {
			     if (pNum2 > -1) {
			    	 int Map = GetCardsMapScore(pNum, pNum2); // Map is score
					// A score of 30 or more goes through PromptAsyncTask before the cards move.
					if (Map < 30) MapCardsMove(pNum, pNum2, pKind);
					else new PromptAsyncTask(pNum, pNum2, pKind, Map).execute(750);
			    } else MapCardsAfter(pNum, -1, pKind);
			 }
	}

	private void PersonVoicePlay(int whichscene) {
		gPlayerVoiceWhichScene = whichscene;
		if (gMp == null) {
			gMp = new MediaPlayer();
			gMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override public void onCompletion(MediaPlayer mp) {
					PersonVoicePlayCompleteProcess();
				}
			});
		}
		gMp.reset();
		try {
			String num = "";
			if (gPlayerVoiceWhichScene == 1) {
		 		// The clip name uses rank plus one. For example, card 27 gives 27 % 13 + 1, which
		 		// plays "num_2".
		 		if (gPlayerVoiceRunType == 0) num = "num_" + String.valueOf(gPlayerVoiceNum % 13 + 1);
		        else {
		            if (gPlayerVoiceRunType == 1) num = "num_" + String.valueOf(gPlayerVoiceNum2 % 13 + 1);
		        }
			} else num = "example";
			AssetFileDescriptor afd = getAssets().openFd(gPlayerVoicePrefix[gVoicePlayType] +"_"+ num  +".mp3");
			gMp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
			afd.close();
			gMp.prepare();
			gMp.start();
		} catch (Exception e) {
			// A missing or unreadable clip is treated as finished so play never stalls.
			PersonVoicePlayCompleteProcess();
		}
	}

	private void PersonVoicePlayCompleteProcess() {
		if (gPlayerVoiceWhichScene == 1) {
			// Run type 0 plays the target card's clip next, and run type 1 ends the sequence.
			// Scenes other than 1 do nothing on completion.
			if (gPlayerVoiceRunType >= 0 && gPlayerVoiceRunType < 1) {
				gPlayerVoiceRunType = gPlayerVoiceRunType + 1;
				PersonVoicePlay(gPlayerVoiceWhichScene);
			} else {
				gAnimationRunningFlag = false;
				throwPageAfter(gPlayerVoiceNum, gPlayerVoiceNum2, gThrowKind);
			}			
		}
	}

	private void MapCardsMove(final int pNum, final int pNum2, final int pKind) {
	     float gaf = gPage[pNum].getLeft(), gat = gPage[pNum].getTop();
		 float gaToX = 0, gaToY = 0;
		 // The won card leaves the screen toward the side of the current player.
		 switch (gPlayer) {
			 case 0:
				gaToX = gaf; 
				gaToY = gScreenHeight + 10; break;
			 case 1:
				gaToX = gScreenWidth + 10; 
				gaToY = gat; break;
			case 2:
				gaToX = gaf; 
				gaToY = -10 - gPersonCardHeight; break;
			case 3:
				gaToX = -10 - gPersonCardWidth * 3;
				gaToY = gat; break;
		}
		 gPage[pNum].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, (int) gaToX, (int) gaToY));
		 if (pNum2 > -1) {
			 int MapX = (gPlayer == 0 || gPlayer == 2) ? gPage[pNum2].getLeft() : (int) (gaToX + gPersonCardWidth / 2);
			 int MapY = (gPlayer == 1 || gPlayer == 3) ? gPage[pNum2].getTop() : (int) gaToY;
			 gPage[pNum2].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, MapX, MapY));
		 }
	    if (pNum2 > -1) {
			int Map = GetCardsMapScore(pNum, pNum2);
			int Num;
			// The score must appear in gScoreImageIndex, since Num also indexes
			// gScoreImageResource.
			for (Num = 0; Num < gScoreImageIndex.length; Num ++) {
				if (Map == gScoreImageIndex[Num]) break;
			}
			// A zero score image is one full card tall, and any other score is half as tall,
			// aligned to the card's bottom edge.
			int ScoreSize = (Map != 0) ? (int) (gPersonCardHeight/ 2f) : gPersonCardHeight;
			gScoreImage.setVisibility(View.VISIBLE);
			gScoreImage.bringToFront();
			gScoreImage.setImageResource(gScoreImageResource[Num]);
			int ScoreX = ((gPlayer == 0 || gPlayer == 2) ? gPage[pNum2].getLeft() : (int) (gaToX + gPersonCardWidth / 2)) + gPersonCardWidth;
			int ScoreY = ((gPlayer == 1 || gPlayer == 3) ? gPage[pNum2].getTop() : (int) gaToY) + (gPersonCardHeight - ScoreSize);
			gScoreImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(ScoreSize, ScoreSize, ScoreX, ScoreY));
	    }
	    AnimationInitial(gThrowSpeed, gaf - gaToX, gat - gaToY, 0, 0);
	    am.setAnimationListener(new Animation.AnimationListener() {
		   @Override public void onAnimationStart(Animation animation) {
			   gAnimationRunningFlag = true;
		   }

		   @Override public void onAnimationEnd(Animation animation) {
				gAnimationRunningFlag = false;
				MapCardsAfter(pNum, pNum2, pKind);
		   }

		   @Override public void onAnimationRepeat(Animation animation) { }
	    });
	    gPage[pNum].setAnimation(am);
	    gPage[pNum2].setAnimation(am);
	    if (pNum2 > -1) gScoreImage.setAnimation(am);
	    am.startNow();
	}

}
