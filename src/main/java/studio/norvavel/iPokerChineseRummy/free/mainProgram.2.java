package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.holiday.HolidayLayout;
import studio.norvavel.library.view.ViewProcess;

public class mainProgram extends Activity implements View.OnClickListener{
	private int gScreenWidth, gScreenHeight;	// 螢幕寬高
	private RelativeLayout ll;	// 主螢幕使用之版面配置
	private TextView[] gFaceThrowNum;	// 四個位置出牌的次數顯示
	private ImageView[] gFace, gPage;	// 四個位置的大頭貼及玩家的撲克牌
	private Bitmap[] gFaceBitmap;	// 四個位置大頭貼的圖案
    private int[][] gFaceLoc, gFaceSize;	// 四個位置的大頭貼座標及大小
	private int gComputerCardHeight, gComputerCardWidth, gPersonCardWidth, gPersonStandInY, gComputerCardDistV, gComputerCardDistH;	// 各種撲克牌的大小及位置
	private int gAvailableHeight;	// 可使用區域的高度
	private boolean[] gPageDisplay;	// 記錄玩家那些撲克牌在桌面上
	private List<Integer> gPageCustomSeqList;  // 第一列自行排序列
	private ImageView[] gGamePlaySequenceCard; // 廢牌及廢牌供選顯示之用
	private ImageView gGamePromptImage;		// 提示圖示
	private ImageView gScoreImage;			// 分數圖示
	private ImageView gCurrentPlayerArrow;	//	目前行動方的箭頭符號
	private SnowEffect se;	// 下雪效果
	private SakuraEffect sakuraView; // 櫻花效果
	private int gSnowEnable;  // 1: 白色雪花, 2: 櫻花, 3: 白色雪花及櫻花
	private RelativeLayout fabLayout;

	// 座標及大小的縮放比例
	private float px = 1F;
	
	/**
	 * 初使化
	 */
	private void initialView(){
		ll=(RelativeLayout)findViewById(R.id.mainContent);
		fabLayout = (RelativeLayout)findViewById(R.id.fabLayout);

		//假日圖片展示,參數為主頁面,當前年份,當前月日,螢幕的寬,螢幕的高
		String dateString = new SimpleDateFormat("yyyyMMdd").format(new Date());
		int yearval = Integer.parseInt(dateString.substring(0, 4));
		// A device clock set before 2015 is passed on as 2015, so HolidayLayout never receives an
		// earlier year.
		if(yearval < 2015){yearval = 2015;}
		// daily is month and day as one number, so the leading zero of the month is lost:
		// "20240105" gives 105 and "20241225" gives 1225.
		int daily = Integer.parseInt(dateString.substring(4));
		if (gSnowEnable == 1 || gSnowEnable == 3) {
			// The flag argument is always true here, because the surrounding check has already
			// matched 1 or 3.
			se = new SnowEffect(this, gScreenWidth, gAvailableHeight, 100,
					(gSnowEnable == 1 || gSnowEnable == 3), true);
		}
		if(gSnowEnable == 2 || gSnowEnable == 3) {
			sakuraView = new SakuraEffect(this, gScreenWidth, gAvailableHeight,
					(gSnowEnable == 2 || gSnowEnable == 3));
		}
		HolidayLayout.showLayout(this,yearval, daily, gScreenWidth, gScreenHeight);

		//初始化側邊欄
		sidebarInitial();

		// 四個位置
		gFace = new ImageView[4];
		gFaceBitmap = new Bitmap[4];
		gFaceSize = new int[4][2];
		gFaceLoc = new int[4][2];
		gFaceThrowNum = new TextView[4];

		//第一位置大頭貼
		gFace[0] = new ImageView(this);
		gFace[0].setImageResource(R.drawable.person_face1);
		// This cast only works if person_face1 loads as a BitmapDrawable; any other drawable type
		// throws ClassCastException.
		gFaceBitmap[0] = ((BitmapDrawable)gFace[0].getDrawable()).getBitmap();
		gFaceSize[0][0] = gPersonCardWidth;
		gFaceSize[0][1] = gPersonCardWidth;
		gFaceLoc[0][0] = (int) (5 * px);
		// The face's bottom edge sits exactly on gPersonStandInY, just above the player's cards.
		gFaceLoc[0][1] = gPersonStandInY - gFaceSize[0][1];
		ll.addView(gFace[0], ViewProcess.setRelativeLayoutParams(
				gFaceSize[0][0], gFaceSize[0][1], gFaceLoc[0][0], gFaceLoc[0][1]));

		//第二位置大頭貼
		gFace[1] = new ImageView(this);
		gFace[1].setId(Integer.parseInt("1"));
		gFaceSize[1][0] = gComputerCardHeight; //大頭貼的寬高＝豎直牌的寬高
		gFaceSize[1][1] = gComputerCardHeight;
		gFaceLoc[1][0] = gScreenWidth - gComputerCardWidth;
		// This places the face on the right edge, eight vertical card gaps below the top row; with
		// height 60 and gap 20 that is y = 10 + 60 + 160 = 230.
		gFaceLoc[1][1] = 10 + gComputerCardHeight + gComputerCardDistV * 8;

		gFaceBitmap[1] = getComputerPlayerCustomImage(1);
		gFace[1].setImageBitmap(gFaceBitmap[1]);

		ll.addView(gFace[1], ViewProcess.setRelativeLayoutParams(
				gFaceSize[1][0], gFaceSize[1][1], gFaceLoc[1][0], gFaceLoc[1][1]));

		//第三位置大頭貼
		gFace[2] = new ImageView(this);
		gFace[2].setId(Integer.parseInt("2"));
		gFaceSize[2][0] = gFaceSize[2][1]  = gComputerCardHeight;
		// This places the face at the top, two computer card widths plus the horizontal gap and a
		// 10 px margin in from the right edge.
		gFaceLoc[2][0] = gScreenWidth - gComputerCardWidth * 2 - 10 - gComputerCardDistH;
		gFaceLoc[2][1] = 5;

		gFaceBitmap[2] = getComputerPlayerCustomImage(2);
		gFace[2].setImageBitmap(gFaceBitmap[2]);
		ll.addView(gFace[2], ViewProcess.setRelativeLayoutParams(
				gFaceSize[2][0], gFaceSize[2][1], gFaceLoc[2][0], gFaceLoc[2][1]));

		//第四位置大頭貼
		gFace[3] = new ImageView(this);
		gFace[3].setId(Integer.parseInt("3"));
		gFaceSize[3][0] = gComputerCardHeight;
		gFaceSize[3][1] = gComputerCardHeight;
		gFaceLoc[3][0] = 5;
		// This places the face on the left edge, one vertical card gap below the top row.
		gFaceLoc[3][1] = 10 + gComputerCardHeight + gComputerCardDistV;

		gFaceBitmap[3] = getComputerPlayerCustomImage(3);
		gFace[3].setImageBitmap(gFaceBitmap[3]);

		ll.addView(gFace[3], ViewProcess.setRelativeLayoutParams(
				gFaceSize[3][0], gFaceSize[3][1], gFaceLoc[3][0], gFaceLoc[3][1]));

		//丟牌的次數,放置於大頭貼的角落,調整顯示內容及大小
		int faceThrowNumWidth = (int)(20 * px);
		int faceThrowNumHeight = (int)(20 * px);

		//第一位置
		gFaceThrowNum[0] = new TextView(this);
		gFaceThrowNum[0].setBackgroundResource(R.drawable.layout_border);
		gFaceThrowNum[0].setPadding(0,0,0,0);
		gFaceThrowNum[0].setGravity(Gravity.CENTER); //文字置中
		gFaceThrowNum[0].setTextColor(0xff000000);
		// The size is in raw pixels, so text scales with px and ignores the user's font-size
		// setting.
		gFaceThrowNum[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);
		// This badge is bottom-aligned with face 1 and sticks out past its right edge by a third
		// of its width.
		ll.addView(gFaceThrowNum[0],
				ViewProcess.setRelativeLayoutParams(faceThrowNumWidth, faceThrowNumHeight,
				gFaceLoc[0][0] + gFaceSize[0][0] - faceThrowNumWidth / 3, gFaceLoc[0][1] + gFaceSize[0][1] - faceThrowNumHeight));

		//第二位置
		gFaceThrowNum[1] = new TextView(this);
		gFaceThrowNum[1].setBackgroundResource(R.drawable.layout_border);
		gFaceThrowNum[1].setPadding(0,0,0,0);
		gFaceThrowNum[1].setGravity(Gravity.CENTER); //文字置中
		gFaceThrowNum[1].setTextColor(0xff000000);
		gFaceThrowNum[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);

		// This badge is centred on the face's left edge, hangs half its height below the face and
		// is raised 4*px.
		ll.addView(gFaceThrowNum[1], ViewProcess.setRelativeLayoutParams(
				faceThrowNumWidth, faceThrowNumHeight,
				gFaceLoc[1][0] - faceThrowNumWidth / 2, gFaceLoc[1][1] + gFaceSize[1][1] - faceThrowNumHeight / 2 - (int)(4 * px)));

		//第三位置
		gFaceThrowNum[2] = new TextView(this);
		gFaceThrowNum[2].setBackgroundResource(R.drawable.layout_border);
		gFaceThrowNum[2].setPadding(0,0,0,0);
		gFaceThrowNum[2].setGravity(Gravity.CENTER); //文字置中
		gFaceThrowNum[2].setTextColor(0xff000000);
		gFaceThrowNum[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);

		ll.addView(gFaceThrowNum[2], ViewProcess.setRelativeLayoutParams(
				faceThrowNumWidth, faceThrowNumHeight,
				gFaceLoc[2][0] - faceThrowNumWidth / 2, gFaceLoc[2][1] + gFaceSize[2][1] - faceThrowNumHeight / 2 - (int)(4 * px)));

		//第四位置
		gFaceThrowNum[3] = new TextView(this);
		gFaceThrowNum[3].setBackgroundResource(R.drawable.layout_border);
		gFaceThrowNum[3].setPadding(0,0,0,0);
		gFaceThrowNum[3].setGravity(Gravity.CENTER); //文字置中
		gFaceThrowNum[3].setTextColor(0xff000000);
		gFaceThrowNum[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);
		ll.addView(gFaceThrowNum[3],
				ViewProcess.setRelativeLayoutParams(faceThrowNumWidth, faceThrowNumHeight,
				gFaceLoc[3][0] + gFaceSize[3][0] - faceThrowNumWidth / 2, gFaceLoc[3][1] + gFaceSize[3][1] - faceThrowNumHeight / 2 - (int)(4 * px)));

		// 增加 toolbar
		addToolbarLayout();
		addToolbarEvent();

		// 玩家撲克牌之點選處理
		PlayerOnClickEvent();

		// 電腦各位置之點選處理
		ComputerPlayerOnClickEvent();

		//初宣告
		//4種花色,每種色13種數值,共52種撲克牌
		gPage = new ImageView[52];
		//每種撲克牌是否顯示於桌面?
		gPageDisplay = new boolean[52];

		//建立撲克牌元件
		for (int i = 0; i < 52; i++) {
			gPage[i] = new ImageView(this);
			// Each card's view id equals its index in gPage, so a clicked view's id leads back to
			// its slot in gPage and gPageDisplay.
			gPage[i].setId(i);
			gPage[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					personPlay((ImageView) v);
				}
			});
			ll.addView(gPage[i]);
			// Every card starts off the table until a deal marks it shown.
			gPageDisplay[i] = false;
		}

		//取得自訂的撲克牌排序
		getCustomPictureSequenceList(gPageCustomSeqList);

		// 廢牌或廢牌供選牌面之顯示
		gGamePlaySequenceCard = new ImageView[4];
		for (int i = 0; i < gGamePlaySequenceCard.length; i++) {
			gGamePlaySequenceCard[i] = new ImageView(this);
			ll.addView(gGamePlaySequenceCard[i]);
		}

		// 提示圖示,預設隱藏
		gGamePromptImage = new ImageView(this);
		// The view is added now and only its visibility is switched later.
		gGamePromptImage.setVisibility(View.INVISIBLE);
		ll.addView(gGamePromptImage);

		gScoreImage = new ImageView(this);
		gScoreImage.setVisibility(View.INVISIBLE);
		ll.addView(gScoreImage);

		// 加入箭頭提示點選行動方
		gCurrentPlayerArrow = new ImageView(this);
		gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
		ll.addView(gCurrentPlayerArrow);
	}

}
