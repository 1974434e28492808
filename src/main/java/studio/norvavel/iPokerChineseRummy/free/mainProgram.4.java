package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.HashMap;
import java.util.List;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;

public class mainProgram extends Activity implements View.OnClickListener {

    //版本
    private int gVersion=1;
    private String gPreferenceDB=null;

    private int g_time=0;
    private ContextThemeWrapper cts;


    //最高分數與目前分數
    private int gMaxScore;
    private int gCurrentScore;
    private ImageView gPage[];//显示扑克牌
    //玩家用牌
    private final int[][] gPageNum;
    /**
     * Last used card index per player, not a count.
     */
    private final int[] gPageOrder;

    //初始牌位置
    private final int[] gLevelNum;
    private List<Integer> gCardAssign;

    private int gScreenOrientation;

    //自訂電腦玩家名稱
    private String []gPlayerName;
    //是否自訂電腦玩家頭像
    private boolean []gPlayerCustomImageFlag;
    //玩家名稱語音類型
    private int []gPlayerVoiceType;
    //玩家發言欄位
    private int []gPlayerSayId;
    //贊成刷牌
    private boolean []gVote;

    //移動動畫
    private final int[] gAnimMoveFlag;
    private Animation am;

    //自訂電腦玩家
    private int gClickPlayerId;
    private ImageView peopleImage;

    //聲音
    private SoundPool soundPool;//聲明一個SoundPool
    private int gVoicePlayType;
    private HashMap<Integer,Integer> soundPoolMap;
    private int gSoundEnable;

    //刷牌
    private View gVoteDialogView;
    private int gVoteDialogStatus;
    private AlertDialog ad;
    private ImageView gGamePromptImage;
    private ImageView gScoreImage;
    private ImageView gCurrentPlayerArrow;
    private boolean gGameRefreshing;

    //付費用戶
    private boolean gAppPayment;

    //已顯示的牌
    private boolean []gPageDisplay;

    private ImageView gFace[];
    private Bitmap []gFaceBitmap;
    private int gAILevelShow;

    //自動排序
    private int gPageOrderByMethod;

    //排序由程式自行排列
    private int gSortMethodStyle;


    //排序樣式
    private int[][] gSortMethodStyleIndex;


    private class myRestartAsyncTask extends WaitingDialog {
        public myRestartAsyncTask(Activity activity, String message) {
            super(activity, message);
        }

        /**
         * Nothing runs in the background. Publishing progress moves the restart into
         * onProgressUpdate, which runs on the UI thread while the waiting dialog shows.
         */
        @Override
        protected String doInBackground(String... params) {
            publishProgress(new String[] {});
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            //重新開始遊戲需在UI執行緒執行
            System.gc();
            (mainProgram.this).setContentView(mainLayout);
            // Runs after setContentView so the restart works on the freshly set layout.
            pokerRestart(true);
            addAdMobLayout();
        }
    }


    /**
     * Sorts indices 0 through gPageOrder[userGroup] inclusive, so gPageOrder holds the last used
     * index, not a count. Each card value is suit*13+rank. gSortMethodStyle is 1-based into
     * gSortMethodStyleIndex.
     */
    private void SortUserPokerCards(int userGroup){
        for(int i=0;i<=gPageOrder[userGroup];i++){
            for(int j=i;j<=gPageOrder[userGroup];j++){
                if(gPageOrderByMethod == 1){
                    //由程式自行排列
                    if(gPageNum[userGroup][j]%13+gSortMethodStyleIndex[gSortMethodStyle-1][gPageNum[userGroup][j]/13]*13<gPageNum[userGroup][i]%13+gSortMethodStyleIndex[gSortMethodStyle-1][gPageNum[userGroup][i]/13]*13){

                        int nTemp=gPageNum[userGroup][i];
                        gPageNum[userGroup][i]=gPageNum[userGroup][j];
                        gPageNum[userGroup][j]=nTemp;
                    }
                }else {
                    // Default order sorts by rank first. Equal ranks fall back to the suit-style
                    // key below.
                    if (gPageNum[userGroup][j]%13 < gPageNum[userGroup][i]%13) {
                        int nTemp = gPageNum[userGroup][i];
                        gPageNum[userGroup][i] = gPageNum[userGroup][j];
                        gPageNum[userGroup][j] = nTemp;
                    }else if(gPageNum[userGroup][j]%13 == gPageNum[userGroup][i]%13) {
                        //依照花色排列
                        if (gPageNum[userGroup][j]%13+gSortMethodStyleIndex[gSortMethodStyle-1][gPageNum[userGroup][j]/13]*13<gPageNum[userGroup][i]%13+gSortMethodStyleIndex[gSortMethodStyle-1][gPageNum[userGroup][i]/13]*13) {
                            int nTemp=gPageNum[userGroup][i];
                            gPageNum[userGroup][i]=gPageNum[userGroup][j];
                            gPageNum[userGroup][j]=nTemp;
                        }
                    }
                }
            }
        }

    }

    private void AnimationInitial(int duration,float fx,float fy,float tx,float ty){
        // A new TranslateAnimation is built only when gAnimMoveFlag[1] is 1. Otherwise the
        // previous am is reused and only its duration and repeat count change. Arguments go in
        // TranslateAnimation's fromX, toX, fromY, toY order.
        if(gAnimMoveFlag[1] == 1){
            am =new TranslateAnimation(fx,tx,fy,ty);
        }

        am.setDuration(duration);//动画的执行时间
        am.setRepeatCount(0);//动画的重复次数
    }

    private void ComputerPlayerOnClickEvent(){

        // Only faces 1 to 3 get this handler; index 0 is not wired here.
        for(int i=1;i<=3;i++){
            gFace[i].setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Free users see the unlock hint until GameRule.gDefinePlayerUnlocked is set.
                    // yyy and xxx are placeholders for the unlock score and the current score.
                    // Newlines become <br> because Html.fromHtml ignores them.
                    if(gAppPayment == false && GameRule.gDefinePlayerUnlocked == 0){
                        AlertDialog ad =new AlertDialog.Builder(cts).setTitle(getString(R.string.title_change_pepple))
                                .setMessage(Html.fromHtml(getString(R.string.message_auto_unlock).replaceAll("yyy","<font color='#FF0000'>"+GameRule.gDefinePlayerAutoUnlockScore+"</font>").replaceAll("\n", "<br>") +" \"" +getString(R.string.title_change_pepple)+"\""+ getString(R.string.message_auto_unlock2).replaceAll("xxx","<font color='#0000FF'>"+gCurrentScore+"</font>").replaceAll("\n", "<br>"))).setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) { }
                        }).create();
                        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                        ad.show();
                    }else{
                        // The clicked view's id is used as the player index, so the face views
                        // must carry ids 1 to 3.
                        ComputerPlayerEditor(v.getId());
                    }
                }

            });

        }
    }


    private void ComputerPlayerEditor(int playerId){
        gClickPlayerId = playerId;
        final View view=LayoutInflater.from(this).inflate(R.layout.change_player_info, null);
        // Cleared when the editor opens. The OK handler saves a picture only if this flag is true
        // by then.
        gPlayerCustomImageFlag[gClickPlayerId] = false;

        peopleImage=((ImageView)(view.findViewById(R.id.peopleImage)));
        peopleImage.setImageDrawable(gFace[gClickPlayerId].getDrawable());
        peopleImage.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // 3 is the request code for the image chooser result.
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
                return;
            }
        });

        final EditText peopleName=((EditText)(view.findViewById(R.id.peopleName)));
        peopleName.setText(gPlayerName[gClickPlayerId]);

        final Spinner peopleVoice = ((Spinner)(view.findViewById(R.id.peopleVoice)));
        peopleVoice.setSelection(gPlayerVoiceType[gClickPlayerId]);


        ((ImageView)view.findViewById(R.id.voicePlay)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gVoicePlayType = peopleVoice.getSelectedItemPosition();
                PersonVoicePlay(-1);
            }
        });

        new AlertDialog.Builder(cts).setTitle(getString(R.string.title_change_pepple))
                .setView(view).setPositiveButton(getString(R.string.button_ok),
                new DialogInterface.OnClickListener() {



                    public void onClick(DialogInterface dialog,int which){
                        gPlayerName[gClickPlayerId] = peopleName.getText().toString();
                        gPlayerVoiceType[gClickPlayerId] = peopleVoice.getSelectedItemPosition();
                        if(gPlayerCustomImageFlag[gClickPlayerId] == true){
                            Bitmap bmp = ((BitmapDrawable)peopleImage.getDrawable()).getBitmap();
                            if(bmp != null){
                                // Picture rows are keyed -11, -12 and -13 for players 1, 2 and 3,
                                // and any other id falls back to -11. Deleting before inserting
                                // keeps one row per player.
                                int pic_seq=-11;
                                if(gClickPlayerId == 2){
                                    pic_seq = -12;
                                }else if(gClickPlayerId == 3){
                                    pic_seq = -13;
                                }
                                dbPreferenceAdapter dbpa=new dbPreferenceAdapter(getBaseContext(),gPreferenceDB,null,gVersion);
                                dbpa.deleteCutomPic("pic_seq = " + pic_seq);
                                dbpa.insertCutomPic(pic_seq, bmp);
                                dbpa.close();
                                // Reloaded from the database so the saved picture gets rounded
                                // corners and a shadow.
                                gFaceBitmap[gClickPlayerId] = getComputerPlayerCustomImage(gClickPlayerId);
                                gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);
                            }
                        }
                    }
                }
        ).setNeutralButton(getString(R.string.label_player_info_init), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Resets the name, face and stored picture, so getComputerPlayerCustomImage falls
                // back to the built-in drawable.
                gPlayerName[gClickPlayerId] = getString(R.string.player)+" "+gClickPlayerId;
                if(gClickPlayerId == 1){
                    gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
                }else if(gClickPlayerId == 2){
                    gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
                }else if(gClickPlayerId == 3){
                    gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);
                }
                gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);
                int pic_seq = -11;
                if(gClickPlayerId == 2){
                    pic_seq=-12;
                }else if(gClickPlayerId == 3){
                    pic_seq=-13;
                }
                dbPreferenceAdapter dbpa = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
                dbpa.deleteCutomPic("pic_seq = " + pic_seq);
                dbpa.close();
            }
        }).setNegativeButton(getString(R.string.button_cancel),new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
            }})
                .show();

    }

    private void refreshVoteProcess() {
        // gVoteDialogStatus: 0 restarts without asking, 1 opens the vote dialog, 2 means it is
        // open, and 3 follows a continue without hiding it.
        if(gVoteDialogStatus == 0){

            gGamePromptImage.setVisibility(View.INVISIBLE);
            gScoreImage.setVisibility(View.INVISIBLE);

            gCurrentPlayerArrow.setVisibility(ImageView.INVISIBLE);
            System.gc();
            if(gSoundEnable == 1){
                soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
            }

            // This guard makes repeated calls start only one restart task.
            if(gGameRefreshing == false){
                gGameRefreshing = true;
                new myRestartAsyncTask(mainProgram.this,getString(R.string.label_restart)).execute(new String[] {});
            }

        }else if(gVoteDialogStatus == 1){

            // Set to 2 before showing, so a second call while the dialog is up does nothing.
            gVoteDialogStatus = 2;
            gVoteDialogView=LayoutInflater.from(mainProgram.this).inflate((gScreenOrientation==0?R.layout.refresh_vote_v:R.layout.refresh_vote_h), null);
            final ImageView peopleImage1=((ImageView)gVoteDialogView.findViewById(R.id.player1_img));
            peopleImage1.setImageDrawable(gFace[1].getDrawable());
            final ImageView peopleImage2=((ImageView)gVoteDialogView.findViewById(R.id.player2_img));
            peopleImage2.setImageDrawable(gFace[2].getDrawable());
            final ImageView peopleImage3=((ImageView)gVoteDialogView.findViewById(R.id.player3_img));
            peopleImage3.setImageDrawable(gFace[3].getDrawable());

            TextView mPlayer1Name=((TextView)gVoteDialogView.findViewById(R.id.player1_name));
            mPlayer1Name.setText(gPlayerName[1]);
            TextView mPlayer2Name=((TextView)gVoteDialogView.findViewById(R.id.player2_name));
            mPlayer2Name.setText(gPlayerName[2]);
            TextView mPlayer3Name=((TextView)gVoteDialogView.findViewById(R.id.player3_name));
            mPlayer3Name.setText(gPlayerName[3]);

            ad =new AlertDialog.Builder(cts).setTitle(getString(R.string.label_refresh)+" ?")
                    .setView(gVoteDialogView).setOnCancelListener(new DialogInterface.OnCancelListener(){

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Back to 1, so the next request opens the dialog again.
                            gVoteDialogStatus = 1;
                        }
                    }).show();

            // Posted so the vote texts are filled in after the dialog view is attached.
            gVoteDialogView.post(new Runnable() {
                @Override
                public void run() {


                    int []okStrNum={R.string.label_refresh_ok1,R.string.label_refresh_ok2,R.string.label_refresh_ok3};
                    int []noStrNum={R.string.label_refresh_no1,R.string.label_refresh_no2,R.string.label_refresh_no3};

                    // Counts agreeing votes. Two or more pass the refresh, which hides cancel and
                    // sets weightSum to 1 so continue fills the row. Fewer than two shows both
                    // buttons with weightSum 2.
                    int voteAgree = 0;
                    for(int i=0;i<gVote.length;i++){
                        String playerSaySomething="";
                        // (int)(random*10) gives 0 to 9, and 5 to 9 is half of those outcomes.
                        gVote[i] = ((int)(Math.random()*10)>=5);//50%機率贊成刷牌
                        if(gVote[i] == true){
                            playerSaySomething = getString(okStrNum[((int)(Math.random()*3))]);
                            TextView showPlayerSay=((TextView)gVoteDialogView.findViewById(gPlayerSayId[i]));
                            showPlayerSay.setTextColor(Color.BLACK);
                        }else{
                            playerSaySomething = getString(noStrNum[((int)(Math.random()*3))]);
                            TextView showPlayerSay=((TextView)gVoteDialogView.findViewById(gPlayerSayId[i]));
                            showPlayerSay.setTextColor(Color.RED);
                        }
                        TextView showPlayerSay=((TextView)gVoteDialogView.findViewById(gPlayerSayId[i]));
                        showPlayerSay.setText(playerSaySomething);
                        if(gVote[i] == true){
                            voteAgree++;
                        }

                    }

                    //刷牌
                    if(voteAgree >= 2){

                        ((LinearLayout)gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum((float) 1);
                        ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(TextView.GONE);
                        ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_pass));

                    }else{

                        ((LinearLayout)gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum((float) 2);
                        ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(TextView.VISIBLE);
                        ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_continue));

                    }


                    // Listeners are attached only when none exist, so handlers do not stack on the
                    // same view.
                    if(((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).hasOnClickListeners() == false){
                        ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                // Acts only while the dialog is open. The status changes below, so
                                // a second tap is ignored.
                                if(gVoteDialogStatus == 2){

                                    // A checked hide box moves to 0, so later refreshes skip the
                                    // vote and restart at once.
                                    if(((CheckBox)gVoteDialogView.findViewById(R.id.vote_dialog_hide)).isChecked() == true){
                                        gVoteDialogStatus = 0;
                                    }else{
                                        gVoteDialogStatus = 3;
                                    }

                                    gGamePromptImage.setVisibility(View.INVISIBLE);
                                    gScoreImage.setVisibility(View.INVISIBLE);

                                    gCurrentPlayerArrow.setVisibility(ImageView.INVISIBLE);
                                    new refreshVoteProcessAsyncTask().execute(0);
                                }

                            }
                        });
                    }
                    if(((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).hasOnClickListeners() == false){
                        ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                gVoteDialogStatus = 1;
                                // Back to 1, so the vote can be asked again later.
                                ad.dismiss();

                            }
                        });
                    }
                }});


        }
    }


    /**
     * Returns the stored custom face with radius-20 corners and a size-10 shadow, or the built-in
     * drawable when none is stored. Also writes the result into gFaceBitmap.
     */
    private Bitmap getComputerPlayerCustomImage(int computerplayerid){
        int pic_seq=-11;
        if(computerplayerid == 2){
            pic_seq = -12;
        }else if(computerplayerid == 3){
            pic_seq = -13;
        }
        gFaceBitmap[computerplayerid] = PokerCard.convertDbBlobToBitmap(this, gPreferenceDB, gVersion, pic_seq,  "pic_image");//取出圖片
        if(gFaceBitmap[computerplayerid]!=null){
            gFaceBitmap[computerplayerid] = RoundRadiusImage.generateRoundRadius(gFaceBitmap[computerplayerid], 20);
            gFaceBitmap[computerplayerid] = ShadowImage.generateShadow(gFaceBitmap[computerplayerid], 10);
        }else{
            if(computerplayerid == 1){
                gFaceBitmap[computerplayerid] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
            }else if(computerplayerid == 2){
                gFaceBitmap[computerplayerid] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
            }else if(computerplayerid == 3){
                gFaceBitmap[computerplayerid] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);
            }
        }
        return gFaceBitmap[computerplayerid];
    }






    private void showTitle(){
        // Relies on the default window title bar, whose parent view gets the background.
        View title = (View) getWindow().findViewById(android.R.id.title).getParent();
        title.setBackgroundResource(R.drawable.title_bg);
        String paintTitle = "";
        paintTitle += "<font color='#000000'>"+getString(R.string.label_title_score)+"</font>";
        paintTitle += "<font color='#0000FF'>"+gCurrentScore+"</font> ";
        paintTitle += "<font color='#000000'>"+getString(R.string.label_title_max_score)+"</font>";
        paintTitle += "<font color='#FF0000'>"+gMaxScore+"</font> ";
        paintTitle += "<font color='#000000'>"+getString(R.string.label_title_ai_level)+"</font>";
        // gAILevelShow 1 shows the beginner label; any other value shows the advanced one.
        paintTitle += "<font color='#0000FF'>"+(gAILevelShow==1?"初級":"高級")+"</font>";
        setTitle(Html.fromHtml(paintTitle));
    }
    private void getStartLocation(){
        int getLocation = 0;
        // Only the first four slots get a card. The rest stay -1 and are skipped by
        // showStartLocation.
        for(int i=0;i<gLevelNum.length;i++){
            gLevelNum[i] = -1;
            if(i < 4) {
                int cardOrder = -1;
                // On the first deals (g_time up to 1), slots 0 and 1 take the fixed cards 39 and
                // 34 if they are still in the pool. Later slots and later deals draw at random.
                if (g_time > 1 || i > 1) {
                    //隨機取牌，同點數最多兩張
                    do {
                        cardOrder = (int) (Math.random() * gCardAssign.size());
                        getLocation = gCardAssign.get(cardOrder);
                        int acount = 0;
                        for (int j = 0; j < gLevelNum.length; j++) {
                            if (gLevelNum[j] != -1)
                                if (gLevelNum[j] % 13 == getLocation % 13)
                                    acount++;
                        }
                        if (acount >= 2)
                            continue;
                        else
                            break;
                    } while (true);
                } else {
                    if (i == 0) {
                        getLocation = 39;
                    } else if (i == 1) {
                        getLocation = 34;
                    }
                    cardOrder = -1;
                    for (int j = 0; j < gCardAssign.size(); j++) {
                        if (gCardAssign.get(j) == getLocation) {
                            cardOrder = j;
                            break;
                        }
                    }
                    // The fixed card is already gone, so take a random card from the pool instead.
                    if (cardOrder == -1) {
                        cardOrder = (int) (Math.random() * gCardAssign.size());
                        getLocation = gCardAssign.get(cardOrder);
                    }
                }
                gLevelNum[i] = getLocation;
                // remove(int) drops by position, not by value, so the chosen card leaves the pool
                // and cannot be dealt twice.
                gCardAssign.remove(cardOrder);
            }
        }
    }
    private void showStartLocation(){
        for(int i=0;i<gLevelNum.length;i++){
            int getLocation = gLevelNum[i];
            if(getLocation != -1){
                // The slot is cleared once shown, so calling this again does not show the same
                // card twice.
                gLevelNum[i] = -1;
                gPageDisplay[getLocation] = true;
                // Suit is value / 13 and rank is value % 13, so 34 gives suit 2, rank 8.
                setViewPokerCardBitmap(gPage[getLocation], getLocation/13, getLocation%13, false);
                pageThrowLocation(gPage[getLocation],getLocation);
            }
        }
    }

}
