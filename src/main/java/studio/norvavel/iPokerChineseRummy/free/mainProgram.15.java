package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.home.MyGameServices;

public class mainProgram extends Activity implements View.OnClickListener {

    private int gCurrentScore;

    private AlertDialog ad;
    private ContextThemeWrapper cts;
    private ExecutorService TASK_EXECUTOR;

    /**
     * Shows the backup dialog, with one panel that saves the current score and achievement states
     * and one that starts a read. Both panels close the dialog once they have acted. Each call
     * builds a new dialog and overwrites ad.
     */
    private void myBackupGameInfo() {

        LayoutInflater factory = LayoutInflater.from(this);
        // Passing a null root means layout params set on the root tag are ignored; the dialog's
        // own frame sizes the view.
        final View textEntryView = factory.inflate(R.layout.game_backup, null);

        LinearLayout gameBackupSave = (LinearLayout) textEntryView.findViewById(R.id.gameBackupSave);
        gameBackupSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entries are appended in call order: the leaderboard score first, then
                // achievement, achievement_2 … achievement_37. Keep each flag paired with its own
                // string when adding or reordering lines.
                ArrayList backupInfo = new ArrayList();

                // The score is sent as text; concatenating with "" turns, say, 1250 into "1250".
                MyGameServices.addBackupInfo(backupInfo, "leaderboard", getString(R.string.leaderboard_2), ""+gCurrentScore);
                // Only element 0 of each flag array is read; 0 maps to "lock" and any other value,
                // including negatives, to "unlock".
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement), ((PokerCard.gCardTypeNightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_2), ((PokerCard.gCardTypeLight1Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_3), ((PokerCard.gCardTypeLight2Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_4), ((PokerCard.gCardTypeTaipei101Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_5), ((PokerCard.gCardTypeTowerFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_6), ((PokerCard.gCardTypeBalloonFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_7), ((PokerCard.gCardTypeHotBalloonFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_8), ((PokerCard.gCardTypeBeachWaveFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_9), ((PokerCard.gCardTypeDubai01Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_10), ((PokerCard.gCardTypeDubai02Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_11), ((PokerCard.gCardTypeDubai03Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_12), ((PokerCard.gCardTypeCustomFlag[0]==0) ? "lock" : "unlock"));

                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_13), ((PokerCard.gCardStyleFireFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_14), ((PokerCard.gCardStyleSnowFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_15), ((PokerCard.gCardStylePaperFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_16), ((PokerCard.gCardStyleMetalFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_17), ((PokerCard.gCardStyleBigLightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_18), ((PokerCard.gCardStyleBubbleFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_19), ((PokerCard.gCardStyleSmallInlayFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_20), ((PokerCard.gCardStyleSmallLightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_21), ((PokerCard.gCardStyleBeauty1Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_22), ((PokerCard.gCardStyleBeauty2Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_23), ((PokerCard.gCardStyleBeautyBig1Flag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_24), ((PokerCard.gCardStyleBeautyBig2Flag[0]==0) ? "lock" : "unlock"));

                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_25), ((PokerCard.gCardNumBlackFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_26), ((PokerCard.gCardNumGreenLightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_27), ((PokerCard.gCardNumBlackYellowLightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_28), ((PokerCard.gCardNumBlackCyanLightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_29), ((PokerCard.gCardNumBlackGreenLightFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_30), ((PokerCard.gCardNumBlueLightRomanFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_31), ((PokerCard.gCardNumPinkLightRomanFlag[0]==0) ? "lock" : "unlock"));

                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_32), ((PokerCard.gCardNumBlueLightCandyFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_33), ((PokerCard.gCardNumPinkLightCandyFlag[0]==0) ? "lock" : "unlock"));

                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_34), ((PokerCard.gCardNumBlueLightBitmapFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_35), ((PokerCard.gCardNumPinkLightBitmapFlag[0]==0) ? "lock" : "unlock"));

                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_36), ((PokerCard.gCardNumBlueLightSugarFlag[0]==0) ? "lock" : "unlock"));
                MyGameServices.addBackupInfo(backupInfo, "archieve", getString(R.string.achievement_37), ((PokerCard.gCardNumPinkLightSugarFlag[0]==0) ? "lock" : "unlock"));

                // The save runs only after the whole list is built, so one click stores the score
                // and all 37 achievement states together.
                MyGameServices.backupGameInfoSave(mainProgram.this, cts, backupInfo);

                // ad is assigned before show() at the end of myBackupGameInfo, so it is already
                // set whenever this listener can be clicked; a single dialog field serves both
                // buttons.
                ad.dismiss();
            }
        });

        LinearLayout gameBackupRead = (LinearLayout) textEntryView.findViewById(R.id.gameBackupRead);
        gameBackupRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> snapshotAchievement = new ArrayList<String>();

                // The read request names only the leaderboard; no achievement names are passed
                // here.
                snapshotAchievement.add(getString(R.string.leaderboard_2));

                MyGameServices.backupGameInfoRead(mainProgram.this, cts, snapshotAchievement);

                // waits in the background for the snapshot read to finish
                new mainProgram.backupGameInfoReadWaitingAsyncTask().executeOnExecutor(TASK_EXECUTOR, 0);
                // The dialog closes right after the wait task is queued, without waiting for the
                // read to finish; the task runs on TASK_EXECUTOR, not the UI thread.
                ad.dismiss();
            }
        });

        ad = new AlertDialog.Builder(cts)
            .setTitle(getString(R.string.label_backup_game))
            .setView(textEntryView)
            .setPositiveButton(getString(R.string.button_cancel),
                    new DialogInterface.OnClickListener() {
                        // The handler is empty on purpose: an AlertDialog button dismisses the
                        // dialog by itself, so this "cancel" button only needs to exist.
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })
            .create();
        // Set before show() so the animation applies when the window first appears.
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();

    }

}
