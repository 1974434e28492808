package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.SoundPool;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.HashMap;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.view.ViewProcess;

public class mainProgram extends Activity implements View.OnClickListener {

    // UI
    private float px = 1;

    // Score
    private int gStartScore = 0;
    private int gMaxScore = 0;
    private int gCurrentScore = 0;
    private int gAddScore = 0;
    private TextView gTvAddScore;
    private TextView gTvNewScore;
    /**
     * When 1, a player finishing on a total of 0 is scored as 250.
     */
    private int gZeroWinner = 0;

    private ImageView gRewardImage;

    private Bitmap[] gFaceBitmap = null;

    /**
     * Round totals per player; index 0 is the user. gameOver may rewrite entries.
     */
    private final int[] gTolNum;

    private boolean gOpaque = false;

    private int gPersonCardWidth = 0;
    private int gPersonCardHeight = 0;

    private int gScreenWidth = 0;
    //Calculate remain available height.
    private int gAvailableHeight;

    private int gScoreType = 0;
    private int[] gScoreTypeDesc;

    // SOUND POOL FUNCTION
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;

    private boolean gGameRefreshing = false;

    private int gSoundEnable;


    /**
     * Runs the restart on the UI thread: doInBackground only calls publishProgress, so the view
     * swap happens in onProgressUpdate.
     */
    private class myRestartAsyncTask extends WaitingDialog {

        public myRestartAsyncTask(Activity activity, String message) {
            super(activity, message);

        }

        @Override
        protected String doInBackground(String... params) {
            publishProgress();

            return null;

        }

        @Override
        protected void onProgressUpdate(String... params) {
            // 這個方法運行在UI執行緒
            System.gc();

            // Content is replaced before pokerRestart runs, which also removes the game-over
            // overlays added with addContentView.
            mainProgram.this.setContentView(mainLayout);

            pokerRestart(true);

            addAdMobLayout();

        }
    }

    /**
     * Builds the end-of-round overlay: ranks the four totals, applies the current score type to
     * gCurrentScore, tops it up to gStartScore if needed and offers a restart.
     */
    private void gameOver() {
        // 建立版面配置
        final LinearLayout lnrLayout = new LinearLayout(this);
        // 設定版面配置背景與方向
        lnrLayout.setBackgroundColor(0xEAFFFFFF);
        lnrLayout.setOrientation(1);

        RelativeLayout rLayout = new RelativeLayout(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(1);

        // Row height is the mean of card width and height. E.g. width 80, height 120 gives 100;
        // button text 20 px, other text 40 px.
        final int cardHeight = (gPersonCardWidth + gPersonCardHeight) / 2;

        int buttonTextSize = (int) (gPersonCardWidth / 4);
        int textSize = (int) (buttonTextSize * 2);
        ImageView iv[] = new ImageView[4];
        TextView tv[] = new TextView[4];
        int pkNo = 0;

        final int playerTotalAry[] = new int[4];
        final int playerNoAry[] = {1, 2, 3, 4};
        final int intPkAry[] = {0, 1, 2, 3};

        int exNo = 0;

        TextView tvNo = new TextView(this);
        tvNo.setText(getString(R.string.label_score_card_number_desc));
        tvNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        tvNo.setTextColor(Color.GRAY);

        rLayout.addView(tvNo, ViewProcess.setRelativeLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, gPersonCardWidth, (int) (5 * px), (int) (5 * px)));

        int i = 0;
        int ii = 0;
        int i_2 = 0;

        for (i = 0; i <= 3; i++) {
            if (gZeroWinner == 1) {
                // Writes back into gTolNum, so a zero total stays 250 for the text and the score
                // arithmetic below.
                if (gTolNum[i] == 0) {
                    gTolNum[i] = 250;
                }
            }

            playerTotalAry[i] = gTolNum[i];
        }

        // Sort totals in descending order, carrying the player indexes along
        for (i = 0; i <= 3; i++) {
            for (ii = i; ii <= 3; ii++) {
                // Strict comparison: on equal totals the lower player index stays ahead, so tied
                // players still get distinct ranks.
                if (playerTotalAry[ii] > playerTotalAry[i]) {
                    pkNo = playerTotalAry[i];
                    playerTotalAry[i] = playerTotalAry[ii];
                    playerTotalAry[ii] = pkNo;

                    pkNo = intPkAry[i];
                    intPkAry[i] = intPkAry[ii];
                    intPkAry[ii] = pkNo;
                }
            }
        }

        // playerNoAry maps player index to rank 1–4, rank 1 being the highest total. E.g. totals
        // {80,60,50,30} give ranks {1,2,3,4}; {30,60,50,80} give {4,2,3,1}.
        playerNoAry[intPkAry[0]] = 1;
        playerNoAry[intPkAry[1]] = 2;
        playerNoAry[intPkAry[2]] = 3;
        playerNoAry[intPkAry[3]] = 4;

        // The user (index 0) is drawn in the bottom row; gFaceBitmap is only read for indexes 1–3.
        final int showPlayAry[] = {1, 2, 3, 0};
        for (exNo = 0; exNo < 4; exNo++) {
            iv[showPlayAry[exNo]] = new ImageView(this);
            if (showPlayAry[exNo] > 0) {
                iv[showPlayAry[exNo]].setImageBitmap(gFaceBitmap[showPlayAry[exNo]]);
            } else {
                // The user's own face
                iv[showPlayAry[exNo]].setImageResource(R.drawable.person_face1);

                // The user's face and gOpaque depend on whether the user ranked first.
                if (playerNoAry[0] == 1) {
                    iv[showPlayAry[exNo]].setImageResource(R.drawable.person_face6);
                    gOpaque = false;
                } else {
                    gOpaque = true;
                }
            }

            // Row n sits at 5px + card width + n × (cardHeight + 10); with the numbers above and
            // px = 1, rows start at 85, 195, 305 and 415.
            rLayout.addView(iv[showPlayAry[exNo]], ViewProcess.setRelativeLayoutParams(gPersonCardWidth, cardHeight, (int) (5 * px), (int) (5 * px) + gPersonCardWidth + ((cardHeight + 10) * exNo)));

            tv[exNo] = new TextView(this);
            tv[exNo].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv[exNo].setGravity(Gravity.CENTER_VERTICAL);
            // The zero-winner tag is keyed on a total of exactly 250 while gZeroWinner is
            // non-zero.
            tv[exNo].setText(gTolNum[showPlayAry[exNo]] + "　(" + getString(R.string.label_player_which_number) + playerNoAry[showPlayAry[exNo]] + getString(R.string.label_player_rank) + ")" + ((gZeroWinner != 0 && gTolNum[showPlayAry[exNo]] == 250) ? "(" + getString(R.string.label_zero_winner_simple) + ")" : ""));
            if (playerNoAry[showPlayAry[exNo]] == 1) {
                // The top rank is blue when it is the user, red otherwise.
                if (intPkAry[0] == 0) {
                    tv[exNo].setTextColor(Color.BLUE);
                } else {
                    tv[exNo].setTextColor(Color.RED);
                }
            }

            // Text starts one row height plus 10 to the right, clear of the face image.
            rLayout.addView(tv[exNo], ViewProcess.setRelativeLayoutParams(LinearLayout.LayoutParams.FILL_PARENT, cardHeight, (int) (5 * px) + (cardHeight + 10), (int) (5 * px) + gPersonCardWidth + ((cardHeight + 10) * exNo)));
        }

        lnrLayout.addView(rLayout);

        TextView tvGameDesc = new TextView(this);
        tvGameDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        tvGameDesc.setTextColor(Color.GRAY);
        tvGameDesc.setText(getString(R.string.menu_score_type) + ": " + getString(gScoreTypeDesc[gScoreType]));
        tvGameDesc.setPadding(0, (int) (px * 12), 0, 0);

        // 加入版面配置
        layout.addView(tvGameDesc);

        gAddScore = 0;

        String a = "";
        String b = "";
        String op[] = {"+", "-"};

        // Score type 0: last place pays each other player the gap; any other rank gains its lead
        // over the last-placed total. E.g. user 80, lowest 30 gives +50.
        if (gScoreType == 0) {
            if (playerNoAry[0] == 4) {
                // The user ranks last: pays every other player the difference
                iv[0].setImageResource(R.drawable.person_face3);

                TextView[] tv4 = new TextView[3];
                // Slot 1 is reused for the summary line; the view it held is already in the
                // layout, so both stay shown.
                int strPKWay = 2 - 1;

                for (i = 1; i <= 3; i++) {
                    i_2 = i - 1;
                    tv4[i_2] = new TextView(this);
                    tv4[i_2].setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                    tv4[i_2].setTextColor(Color.GRAY);
                    tv4[i_2].setText(gTolNum[i] + " - " + gTolNum[0] + " = " + (gTolNum[i] - gTolNum[0]));
                    gAddScore = gAddScore - (gTolNum[i] - gTolNum[0]);

                    layout.addView(tv4[i_2]);
                }

                tv4[strPKWay] = new TextView(this);
                tv4[strPKWay].setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                tv4[strPKWay].setTextColor(Color.GRAY);
                tv4[strPKWay].setText((gTolNum[1] - gTolNum[0]) + " + " + (gTolNum[2] - gTolNum[0]) + " + " + (gTolNum[3] - gTolNum[0]) + " = " + ((gTolNum[1] - gTolNum[0]) + (gTolNum[2] - gTolNum[0]) + (gTolNum[3] - gTolNum[0])));

                layout.addView(tv4[strPKWay]);
            } else {
                a = gTolNum[0] + "";
                b = gTolNum[intPkAry[3]] + "";
                TextView tv1 = new TextView(this);
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                tv1.setTextColor(Color.GRAY);
                tv1.setText(a + " - " + b + " = " + (gTolNum[0] - gTolNum[intPkAry[3]]));
                gAddScore = gAddScore + (gTolNum[0] - gTolNum[intPkAry[3]]);

                layout.addView(tv1);
            }
        } else if (gScoreType == 1) {
            TextView tv1 = new TextView(this);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            tv1.setTextColor(Color.GRAY);

            // Score type 1 pairs ranks: 1st gains over 4th, 2nd over 3rd, 3rd pays 2nd, 4th pays
            // 1st. E.g. totals 80/60/50/30 for ranks 1–4: a user ranked 3rd with 50 gets −10.
            if (playerNoAry[0] == 1) {
                a = gTolNum[0] + "";
                b = gTolNum[intPkAry[3]] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[0] - gTolNum[intPkAry[3]]));
                gAddScore = gAddScore + (gTolNum[0] - gTolNum[intPkAry[3]]);
            } else if (playerNoAry[0] == 2) {
                a = gTolNum[0] + "";
                b = gTolNum[intPkAry[2]] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[0] - gTolNum[intPkAry[2]]));
                gAddScore = gAddScore + (gTolNum[0] - gTolNum[intPkAry[2]]);
            } else if (playerNoAry[0] == 3) {
                iv[0].setImageResource(R.drawable.person_face3);
                a = gTolNum[intPkAry[1]] + "";
                b = gTolNum[0] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[intPkAry[1]] - gTolNum[0]));
                gAddScore = gAddScore - (gTolNum[intPkAry[1]] - gTolNum[0]);
            } else if (playerNoAry[0] == 4) {
                iv[0].setImageResource(R.drawable.person_face3);
                a = gTolNum[intPkAry[0]] + "";
                b = gTolNum[0] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[intPkAry[0]] - gTolNum[0]));
                gAddScore = gAddScore - (gTolNum[intPkAry[0]] - gTolNum[0]);
            }

            layout.addView(tv1);
        } else if (gScoreType == 2) {
            TextView tv1 = new TextView(this);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            tv1.setTextColor(Color.GRAY);

            // Score type 2: 1st gains over 4th, 4th pays 1st, middle ranks score nothing.
            if (playerNoAry[0] == 1) {
                a = gTolNum[0] + "";
                b = gTolNum[intPkAry[3]] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[0] - gTolNum[intPkAry[3]]));
                gAddScore = gAddScore + (gTolNum[0] - gTolNum[intPkAry[3]]);
            } else if (playerNoAry[0] == 2) {
                // Middle ranks score nothing
                tv1.setText(getString(R.string.label_a_score_0));
                gAddScore = gAddScore;
            } else if (playerNoAry[0] == 3) {
                tv1.setText(getString(R.string.label_a_score_0));

                gAddScore = gAddScore;
            } else if (playerNoAry[0] == 4) {
                iv[0].setImageResource(R.drawable.person_face3);
                a = gTolNum[intPkAry[0]] + "";
                b = gTolNum[0] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[intPkAry[0]] - gTolNum[0]));
                gAddScore = gAddScore - (gTolNum[intPkAry[0]] - gTolNum[0]);
            }

            layout.addView(tv1);
        } else if (gScoreType == 3) {
            TextView tv1 = new TextView(this);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            tv1.setTextColor(Color.GRAY);

            // Keyed on the user sorting first, not on rank value; a loser pays only the winner's
            // gap.
            if (intPkAry[0] == 0) {
                // The user wins: collects the difference from every other player
                TextView[] tv4 = new TextView[3];
                for (i = 1; i <= 3; i++) {
                    i_2 = i - 1;
                    tv4[i_2] = new TextView(this);
                    tv4[i_2].setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
                    tv4[i_2].setTextColor(Color.GRAY);
                    a = gTolNum[0] + "";
                    b = gTolNum[i] + "";
                    tv4[i_2].setText(a + " - " + b + " = " + (gTolNum[0] - gTolNum[i]));
                    gAddScore = gAddScore + (gTolNum[0] - gTolNum[i]);
                    layout.addView(tv4[i_2]);
                }

                tv1.setText((gTolNum[0] - gTolNum[1]) + " + " + (gTolNum[0] - gTolNum[2]) + " + " + (gTolNum[0] - gTolNum[3]) + " = " + gAddScore);
            } else {
                iv[0].setImageResource(R.drawable.person_face3);
                a = gTolNum[intPkAry[0]] + "";
                b = gTolNum[0] + "";
                tv1.setText(a + " - " + b + " = " + (gTolNum[intPkAry[0]] - gTolNum[0]));
                gAddScore = gAddScore - (gTolNum[intPkAry[0]] - gTolNum[0]);
            }

            layout.addView(tv1);
        }

        // The peak is taken before the top-up below, so it reflects the score the round actually
        // earned.
        if ((gCurrentScore + gAddScore) > gMaxScore) {
            gMaxScore = gCurrentScore + gAddScore;

        }

        LinearLayout track = new LinearLayout(this);
        track.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvCurrentScore = new TextView(this);
        tvCurrentScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvCurrentScore.setTextColor((gAddScore >= 0) ? 0xFF5555FF : 0xFFFF5555);
        // Shows the score before this round; gCurrentScore is only updated after this view is
        // built.
        tvCurrentScore.setText(gCurrentScore + "");
        track.addView(tvCurrentScore);

        TextView tvOperator = new TextView(this);
        tvOperator.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvOperator.setText((gAddScore >= 0) ? op[0] : op[1]);
        track.addView(tvOperator);

        gTvAddScore = new TextView(this);
        gTvAddScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        gTvAddScore.setTextColor((gAddScore >= 0) ? 0xFF5555FF : 0xFFFF5555);
        gTvAddScore.setText(Math.abs(gAddScore) + "");
        track.addView(gTvAddScore);

        TextView tvEqual = new TextView(this);
        tvEqual.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvEqual.setText("=");
        track.addView(tvEqual);

        //Add score
        gCurrentScore += gAddScore;

        gTvNewScore = new TextView(this);
        gTvNewScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        gTvNewScore.setTextColor((gAddScore < 0) ? 0xFFFF5555 : 0xFF5555FF);
        gTvNewScore.setText(gCurrentScore + "");
        track.addView(gTvNewScore);

        // 加入版面配置
        layout.addView(track);
        lnrLayout.addView(layout);

        boolean rewardLabel = true;

        // Top the score back up to the minimum starting score
        if (gCurrentScore < gStartScore) {
            LinearLayout trackAdd = new LinearLayout(this);
            trackAdd.setOrientation(LinearLayout.HORIZONTAL);

            TextView tvView = new TextView(this);
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvView.setTextColor(0xFFFF5555);
            tvView.setText(gCurrentScore + "");
            trackAdd.addView(tvView);

            tvView = new TextView(this);
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvView.setText("+");
            trackAdd.addView(tvView);

            tvView = new TextView(this);
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvView.setTextColor(0xFFFF5555);
            tvView.setText((gStartScore - gCurrentScore) + "");
            trackAdd.addView(tvView);

            tvView = new TextView(this);
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvView.setText("=");
            trackAdd.addView(tvView);

            // 自我追加
            gCurrentScore = gStartScore;

            tvView = new TextView(this);
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvView.setTextColor(0xFFFF5555);
            tvView.setText(gCurrentScore + " " + "(" + getString(R.string.label_least_min_score) + ")");
            trackAdd.addView(tvView);

            // 加入版面配置
            lnrLayout.addView(trackAdd);

            // A topped-up score gets no reward button below.
            rewardLabel = false;
        }

        // Unlock follows the score after any top-up and is cleared again when the score falls
        // under the threshold.
        if (gCurrentScore >= GameRule.gDefinePlayerAutoUnlockScore) {
            GameRule.gDefinePlayerUnlocked = 1;
        } else {
            GameRule.gDefinePlayerUnlocked = 0;
        }

        LinearLayout lastFooter = new LinearLayout(this);
        lastFooter.setBackgroundColor(0x33FFFFFF);
        lastFooter.setPadding(0, 0, (int) (px * 8), 0);
        lastFooter.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        lastFooter.setOrientation(LinearLayout.VERTICAL);

        // 要不要有報金，由這邊決定
        if (gAddScore < 0) {
            // The reward button appears only after a losing round that did not need topping up.
            if (rewardLabel) {
                gRewardImage = new ImageView(this);
                gRewardImage.setBackgroundResource(R.drawable.reward_button);
                gRewardImage.setImageResource((gAddScore >= 0) ? R.drawable.reward_x2 : R.drawable.reward_0);

                gRewardImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenAskShowRewardDialog();

                    }
                });
                lastFooter.addView(gRewardImage, (int) (20 * px + 90 * px), (int) (50 * px));
            }

        }

        Button resetImage = new Button(this);
        resetImage.setBackgroundColor(0x33FFFFFF);
        resetImage.setTextColor(0x55000000);
        resetImage.setText(getString(R.string.button_reset));
        resetImage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (3.6F * buttonTextSize));
        resetImage.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

        resetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartFromGameOver();
            }
        });

        lastFooter.addView(resetImage);

        // Tapping anywhere in the footer restarts too, so one round can reach restartFromGameOver
        // more than once.
        lastFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartFromGameOver();
            }
        });

        // Both overlays sit on top of the current content; the restart task's setContentView
        // replaces them.
        this.addContentView(lnrLayout, new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight));

        // 加入版面配置
        this.addContentView(lastFooter, new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight));

        // Called last, so it runs after the score, peak and unlock flag take their final values.
        savePreference();
    }

    private void restartFromGameOver() {
        // 調用垃圾回收器
        System.gc();
        if (gSoundEnable == 1) {
            // soundPoolMap must hold key 0 while sound is on; a missing key would fail when
            // unboxed to int.
            soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
        }

        // Keeps a second restart task from starting; this method never clears the flag, so later
        // calls do nothing until it is reset.
        if (gGameRefreshing == false) {
            gGameRefreshing = true;
            new myRestartAsyncTask(this, getString(R.string.label_restart)).execute();
        }
    }


}
