package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import studio.norvavel.iPokerChineseRummy.free.poker.GameRule;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.model.baseModel;

/**
 * Main activity: dialogs to edit the three computer opponents, set the computer's throw speed and
 * submit the current score to a leaderboard.
 */
public class mainProgram extends Activity implements View.OnClickListener {
	private int gVersion = 1;		//資料庫版本
	private String gPreferenceDB = null;			// Preference SQLite DB
	private ContextThemeWrapper cts;
	private int gThrowSpeed;		//電腦出牌速度
	private boolean gPlayerVoiceFlag;			//是否玩家動作有聲音提示
	private int[] gPlayerVoiceType;				//四家聲音別
	private int gVoicePlayType;					//電腦出牌發出之聲音別
	private String[] gPlayerName;				//四個牌局上的名稱
	private Bitmap[] gFaceBitmap;			//四個頭像
	private ImageView[] gFace;
	private int gClickPlayerId;
	private ImageView peopleImage;
	private boolean gAppPayment;
	private boolean[] gPlayerCustomImageFlag;
	private int gCurrentScore;
	private AlertDialog ad;

	//修改牌局上的自己、電腦對手
	private void myDefinePlayer() {
		LayoutInflater li = LayoutInflater.from(cts);
		View view = li.inflate(R.layout.change_player_all, null);

		// Cleared on each opening so the OK handler saves only the images picked during this
		// dialog.
		for (int i = 0; i < 4; i ++) {
			gPlayerCustomImageFlag[i] = false;
		}

		// Seat 0 is the user: its image only shows a notice and its name is fixed, but its voice
		// type can still be changed.
		ImageView imageView = (ImageView) view.findViewById(R.id.peopleImage0);
		imageView.setImageDrawable(gFace[0].getDrawable());
		imageView.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.me_not_edit));
			}
		});
		EditText editText0 = (EditText) view.findViewById(R.id.peopleName0);
		editText0.setText(getString(R.string.me));
		editText0.setEnabled(false);

		final Spinner spinner0 = (Spinner) view.findViewById(R.id.peopleVoice0);
		spinner0.setSelection(gPlayerVoiceType[0]);
		spinner0.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		ImageView imageView0 = (ImageView) view.findViewById(R.id.voicePlay0);
		imageView0.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		imageView0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Previews the voice chosen in the spinner before OK is pressed; gPlayerVoiceType
				// changes only in the OK handler.
				gVoicePlayType = spinner0.getSelectedItemPosition();
				PersonVoicePlay(-1);
			}
		});



		final ImageView imageView1 = (ImageView) view.findViewById(R.id.peopleImage1);
		imageView1.setImageDrawable(gFace[1].getDrawable());
		imageView1.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		imageView1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Records which seat and which image view the chooser was opened for.
				gClickPlayerId = 1;
				peopleImage = imageView1;
				FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
			}
		});
		final EditText editText1 = (EditText) view.findViewById(R.id.peopleName1);
		editText1.setText(gPlayerName[1]);
		editText1.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		final Spinner spinner1 = (Spinner) view.findViewById(R.id.peopleVoice1);
		spinner1.setSelection(gPlayerVoiceType[1]);
		spinner1.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		ImageView imageView2 = (ImageView) view.findViewById(R.id.voicePlay1);
		imageView2.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		imageView2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gVoicePlayType = spinner1.getSelectedItemPosition();
				PersonVoicePlay(-1);
			}
		});


		final ImageView imageView3 = (ImageView) view.findViewById(R.id.peopleImage2);
		imageView3.setImageDrawable(gFace[2].getDrawable());
		imageView3.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		imageView3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gClickPlayerId = 2;
				peopleImage = imageView3;
				FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
			}
		});
		final EditText editText2 = (EditText) view.findViewById(R.id.peopleName2);
		editText2.setText(gPlayerName[2]);
		editText2.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		final Spinner spinner2 = (Spinner) view.findViewById(R.id.peopleVoice2);
		spinner2.setSelection(gPlayerVoiceType[2]);
		spinner2.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		ImageView imageView4 = (ImageView) view.findViewById(R.id.voicePlay2);
		imageView4.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		imageView4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gVoicePlayType = spinner2.getSelectedItemPosition();
				PersonVoicePlay(-1);
			}
		});

		final ImageView imageView5 = (ImageView) view.findViewById(R.id.peopleImage3);
		imageView5.setImageDrawable(gFace[3].getDrawable());
		imageView5.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		imageView5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gClickPlayerId = 3;
				peopleImage = imageView5;
				FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
			}
		});
		final EditText editText3 = (EditText) view.findViewById(R.id.peopleName3);
		editText3.setText(gPlayerName[3]);
		editText3.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		final Spinner spinner3 = (Spinner) view.findViewById(R.id.peopleVoice3);
		spinner3.setSelection(gPlayerVoiceType[3]);
		spinner3.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);

		ImageView imageView6 = (ImageView) view.findViewById(R.id.voicePlay3);
		imageView6.setEnabled(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment);
		imageView6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gVoicePlayType = spinner3.getSelectedItemPosition();
				PersonVoicePlay(-1);
			}
		});
		if (GameRule.gDefinePlayerUnlocked == 1 || gAppPayment) {
			((TextView) view.findViewById(R.id.descTextView)).setText(getString(R.string.label_click_image_to_edit_player));
			view.findViewById(R.id.lockPeopleEditImage).setVisibility(View.GONE);
		} else {
			TextView descTextView = (TextView) view.findViewById(R.id.descTextView);
			// "yyy" becomes the unlock score and "xxx" the current score, both in red. Newlines
			// become <br> because Html.fromHtml does not turn plain newlines into line breaks.
			descTextView.setText(Html.fromHtml(getString(R.string.message_auto_unlock).replaceAll("yyy", "<font color='#FF0000'>" + GameRule.gDefinePlayerAutoUnlockScore + "</font>").replaceAll("\n", "<br>") + getString(R.string.message_auto_unlock3).replaceAll("xxx", "<font color='#FF0000'>" + gCurrentScore + "</font>").replaceAll("\n", "<br>")));
		}


		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.peopleVoiceCheck);
		checkBox.setChecked(gPlayerVoiceFlag);

		AlertDialog.Builder builder = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.title_change_pepple))
						.setView(view);
		// The OK button exists only when editing is unlocked. A locked dialog has a single button
		// that just closes it.
		if (GameRule.gDefinePlayerUnlocked == 1 || gAppPayment) {
			builder.setPositiveButton(getString(R.string.button_ok), new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					gPlayerName[1] = editText1.getText().toString();
					gPlayerName[2] = editText2.getText().toString();
					gPlayerName[3] = editText3.getText().toString();

					gPlayerVoiceFlag = checkBox.isChecked();
					gPlayerVoiceType[0] = spinner0.getSelectedItemPosition();
					gPlayerVoiceType[1] = spinner1.getSelectedItemPosition();
					gPlayerVoiceType[2] = spinner2.getSelectedItemPosition();
					gPlayerVoiceType[3] = spinner3.getSelectedItemPosition();

					// Seats 1 to 3 store their custom pictures under pic_seq -11, -12 and -13. The
					// old row is deleted before the insert so each seat keeps one picture.
					dbPreferenceAdapter dbPA = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
					if (gPlayerCustomImageFlag[1]) {
						// Assumes the view holds a BitmapDrawable, which is true for the face
						// drawables copied in above.
						Bitmap bitmap = ((BitmapDrawable) imageView1.getDrawable()).getBitmap();
						if (bitmap != null) {
							dbPA.deleteCutomPic("pic_seq = -11");
							dbPA.insertCutomPic(-11, bitmap);
							gFaceBitmap[1] = getComputerPlayerCustomImage(1);
							gFace[1].setImageBitmap(gFaceBitmap[1]);
						}
					}
					if (gPlayerCustomImageFlag[2]) {
						Bitmap bitmap = ((BitmapDrawable) imageView3.getDrawable()).getBitmap();
						if (bitmap != null) {
							dbPA.deleteCutomPic("pic_seq = -12");
							dbPA.insertCutomPic(-12, bitmap);
							gFaceBitmap[2] = getComputerPlayerCustomImage(2);
							gFace[2].setImageBitmap(gFaceBitmap[2]);
						}
					}
					if (gPlayerCustomImageFlag[3]) {
						Bitmap bitmap = ((BitmapDrawable) imageView5.getDrawable()).getBitmap();
						if (bitmap != null) {
							dbPA.deleteCutomPic("pic_seq = -13");
							dbPA.insertCutomPic(-13, bitmap);
							gFaceBitmap[3] = getComputerPlayerCustomImage(3);
							gFace[3].setImageBitmap(gFaceBitmap[3]);
						}
					}
					// Closed only after all three seats are written.
					dbPA.close();
				}
			});
		}
		builder.setNegativeButton(getString((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment) ? R.string.button_cancel : R.string.button_understand),
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Uses the field ad, which is assigned below before the dialog is shown.
						ad.dismiss();
					}
				});

		ad = builder.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;	//設定彈出動畫
		ad.show();
	}

	//設定電腦出牌速度
	private void myThrowSpeed() {
		// A delay not in the table starts the bar at position 2 (500 ms).
		int VI = 2;
		switch (gThrowSpeed) {
		case 100: {
			VI = 0;
			break;
		}
		case 300: {
			VI = 1;
			break;
		}
		case 500: {
			VI = 2;
			break;
		}
		case 750: {
			VI = 3;
			break;
		}
		case 1000: {
			VI = 4;
			break;
		}
		case 1500: {
			VI = 5;
			break;
		}
		case 2000: {
			VI = 6;
			break;
		}
		}
		LayoutInflater factory = LayoutInflater.from(this);
		View textEntryView = factory.inflate(R.layout.choose_speed, null);
		final TextView speedNum = (TextView)textEntryView.findViewById(R.id.speedNum);
		// Shown in seconds, e.g. 750 ms gives "0.75 sec".
		speedNum.setText(gThrowSpeed / 1000.0F + " sec");
		final SeekBar sb = (SeekBar)textEntryView.findViewById(R.id.seekBar1);
		sb.setProgress(VI);
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The label updates live while dragging. gThrowSpeed changes only when OK is
				// pressed.
				int t = 500;
				switch (progress) {
				case 0: {
					t = 100;
					break;
				}
				case 1: {
					t = 300;
					break;
				}
				case 2: {
					t = 500;
					break;
				}
				case 3: {
					t = 750;
					break;
				}
				case 4: {
					t = 1000;
					break;
				}
				case 5: {
					t = 1500;
					break;
				}
				case 6: {
					t = 2000;
					break;
				}
				}
				speedNum.setText(t / 1000.0F + " sec");
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// This local shadows the field ad used by the player dialog.
		AlertDialog ad = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_speed))
		.setView(textEntryView)
		.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// A position outside 0..6 leaves gThrowSpeed unchanged. Cancel also keeps the old
				// value.
				switch (sb.getProgress()) {
				case 0: {
					gThrowSpeed = 100;
					break;
				}
				case 1: {
					gThrowSpeed = 300;
					break;
				}
				case 2: {
					gThrowSpeed = 500;
					break;
				}
				case 3: {
					gThrowSpeed = 750;
					break;
				}
				case 4: {
					gThrowSpeed = 1000;
					break;
				}
				case 5: {
					gThrowSpeed = 1500;
					break;
				}
				case 6: {
					gThrowSpeed = 2000;
					break;
				}
				}
			}
		})
		.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;	//設定彈出動畫
		ad.show();
	}
	
	/**
	 * Submits gCurrentScore under the leaderboard id from resources, then shows that leaderboard.
	 */
	private void ShowLeaderboard() {
		String leaderboard = getString(R.string.leaderboard);
		String appName = getString(R.string.app_name);
		int score = gCurrentScore;
		MyGameServices.SubmitScoreAndShowLeaderboard(this, cts, leaderboard, appName, score);
	}
}
