package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.model.Bitmap.DecodeImage;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;
import studio.norvavel.model.baseModel;

@SuppressWarnings("deprecation")
public class mainProgram extends Activity implements OnClickListener {
	private int gClickPlayerId;
	private ImageView peopleImage;
	private int uCropType;
	private int gVersion = 1;
	private String gPreferenceDB = null;
	private int g_time = 0;

	private ContextThemeWrapper cts; // Bring theme out of define
	private int gCurrentScore;
	private List<Integer> gPageCustomSeqList;
	private int gPageCustomType;
	private boolean[] gPlayerCustomImageFlag;
	private AlertDialog ad;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or crop returns here, so all earlier state stays unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 1) {
			// 自訂牌背圖片已選取，進行裁切
			Uri uri = data.getData();
			if (uri != null) {
				customImagePhotoCut(uri);
			}
		} else if (requestCode == 3) {
			// 玩家頭像已選取，進行裁切
			Uri uri = data.getData();
			if (uri != null) {
				playerPhotoCut(uri, gClickPlayerId);
			}
		} else if (requestCode == 0 || requestCode == 2 || (requestCode == UCrop.REQUEST_CROP && uCropType == 2)) {
			try {
				File sdDir;
				if (data != null) {
					// Types 0 and 1 add a new picture row under gCustomFileSeq. Type 2 is set only
					// by the background click handler, and it rewrites the existing row.
					if (gPageCustomType <= 1) {
						PokerCard.gUserChooseCardType = 25;
						// The user type is always the chosen type minus 1, so choice 25 gives type
						// 24.
						PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
						PokerCard.gCustomFileBitmap = null;

						sdDir = FileInfo.getExternalAccessDir(this);
						if (sdDir == null) {
							Bundle ex = null;
							ex = data.getExtras();
							if (ex != null) {
								PokerCard.gCustomFileBitmap = (Bitmap) ex.getParcelable("data");
							}
						} else {
							// With an external directory, UCrop has written the crop to this file.
							// Without one, the bitmap is taken from the "data" extra instead.
							String file_url = sdDir.getAbsolutePath() + "/.pokerCRImg.jpg";
							PokerCard.gCustomFileBitmap = DecodeImage.decodeFile(file_url, 0, 0);
						}

						// If no cropped image can be read, the choice goes back to type 0 and the
						// earlier card type is restored through the null-value path.
						if (PokerCard.gCustomFileBitmap == null) {
							// 重設至之前的狀態
							PokerCard.gUserChooseCardType = 0;
							prizeCardTypeSingleProcess(null, 0, 0, false);
							baseModel.showDialog(this, null, getString(R.string.message_custom_not_found));
						} else {
							// 擁有試做功能
							PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;

							dbPreferenceAdapter ma = new dbPreferenceAdapter(this, gPreferenceDB, null,
									gVersion);
							// The stored bitmap is the plain crop. Rounding and the shadow are
							// added only after OK is pressed, and only to the in-memory copy.
							ma.insertCutomPic(PokerCard.gCustomFileSeq, PokerCard.gCustomFileBitmap);
							ma.close();

							getCustomPictureSequenceList(gPageCustomSeqList);

							View poker_def_layout = LayoutInflater.from(cts)
									.inflate(R.layout.poker_pic_define, null);
							ImageView poker_pic_foreground = (ImageView) poker_def_layout
									.findViewById(R.id.poker_pic_foreground);
							poker_pic_foreground.setImageBitmap(PokerCard.gCustomFileBitmap);
							ImageView poker_pic_background = (ImageView) poker_def_layout
									.findViewById(R.id.poker_pic_background);
							poker_pic_background.setImageBitmap(PokerCard.gCustomFileBitmap);
							poker_pic_background.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// 封面
									gPageCustomType = 2;
									FileInfo.OpenChooseImageActivity(mainProgram.this,
											getString(R.string.label_select_pic), 1);
									// Picking a new background sets type 2, so the coming crop
									// result updates this picture instead of adding one.
									ad.dismiss();
								}
							});

							AlertDialog.Builder ad_builder = new AlertDialog.Builder(cts)
									.setTitle(getString(R.string.title_poker_define))
									.setView(poker_def_layout).setCancelable(false)
									.setPositiveButton(getString(R.string.button_ok),
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap,
															10);
													PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap,
															3);
													PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;
													changeCardPictureWithCustom();
												}
											});
							ad = ad_builder.create();
							ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
							ad.show();
						}
					} else {
						sdDir = FileInfo.getExternalAccessDir(this);
						if (sdDir == null) {
							Bundle ex = null;
							ex = data.getExtras();
							if (ex != null) {
								PokerCard.gCardBackgroundBitmap = (Bitmap) ex.getParcelable("data");
							}
						} else {
							String file_url = sdDir.getAbsolutePath() + "/.pokerCRImg.jpg";
							PokerCard.gCardBackgroundBitmap = DecodeImage.decodeFile(file_url, 0, 0);
						}

						dbPreferenceAdapter da = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
						String[] where = new String[1];
						where[0] = "pic_seq = " + PokerCard.gCustomFileSeq;
						da.updateCutomPic(where[0], null, PokerCard.gCardBackgroundBitmap);
						da.close();

						PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap,
								10);
						PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap, 3);
						PokerCard.gCardBackgroundBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCardBackgroundBitmap,
								10);
						PokerCard.gCardBackgroundBitmap = ShadowImage.generateShadow(PokerCard.gCardBackgroundBitmap,
								3);
						changeCardPictureWithCustom();
					}
				}
			} catch (Exception e) {
				// Any failure here ends the result silently, leaving the card state as far as it
				// had got.
				return;
			}
		} else if (requestCode == 4 || (requestCode == UCrop.REQUEST_CROP && uCropType == 4)) {
			if (data != null) {
				try {
					File sdDir = FileInfo.getExternalAccessDir(this);
					Bitmap player = null;
					if (sdDir == null) {
						Bundle ex = null;
						ex = data.getExtras();
						if (ex != null) {
							player = (Bitmap) ex.getParcelable("data");
						}
					} else {
						String file_url = sdDir.getAbsolutePath() + "/.pokerCRPlayer.jpg";
						player = DecodeImage.decodeFile(file_url, 0, 0);
					}

					if (player != null) {
						peopleImage.setImageBitmap(player);
						// Flags are indexed by player id, so gClickPlayerId must be below the
						// array length.
						gPlayerCustomImageFlag[gClickPlayerId] = true;
					} else {
						// Only ids 1 to 3 have a default picture. Any other id keeps its current
						// image.
						switch (gClickPlayerId) {
							case 1:
								peopleImage.setImageResource(R.drawable.player1);
								break;
							case 2:
								peopleImage.setImageResource(R.drawable.player2);
								break;
							case 3:
								peopleImage.setImageResource(R.drawable.player3);
								break;
						}
					}

				} catch (Exception e) {
					return;
				}
			}
		} else if (requestCode == 1002) {
			// Request 1002 is handed on to MyGameServices.
			MyGameServices.processOnActivityResult(cts, data);
		}
	}

	private void customImagePhotoCut(Uri uri) {
		File sdDir;
		if (gPageCustomType == 0) {
			// 取得最後一筆資料
			dbPreferenceAdapter na = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
			// The next sequence is max + 1. gCustomFileSeq starts at 0, so it becomes 1 when no
			// value is read.
			String SQL = "select max(pic_seq) max_pic_seq from preferenceSetupCustomPic where pic_seq >= 0";
			Cursor cur = na.select(SQL);
			PokerCard.gCustomFileSeq = 0;
			if (cur.getCount() > 0) { // this should be 1 always
				cur.moveToFirst();
				if (cur != null) {
					do {
						PokerCard.gCustomFileSeq = cur.getInt(cur.getColumnIndexOrThrow("max_pic_seq"));
					} while (cur.moveToNext());
				}
			}
			cur.close();
			na.close();

			// Only type 0 takes a new sequence. Other types re-crop the picture already in
			// gCustomFileSeq.
			PokerCard.gCustomFileSeq++;
		}

		sdDir = FileInfo.getExternalAccessDir(this);
		// Without an external directory no crop is started, and the pick has no effect.
		if (sdDir != null) {
			// This must be set before the crop starts, because onActivityResult reads it to route
			// UCrop.REQUEST_CROP.
			uCropType = 2;
			// 待裁切圖形高:寬的比例為110:75
			int img_width = 150, img_height = 220;
			UCrop.of(uri, Uri.fromFile(new File(sdDir, ".pokerCRImg.jpg")))
					.withAspectRatio(img_width / 2.0f, img_height / 2.0f)
					.withMaxResultSize(img_width, img_height)
					.start(this);
		}
	}

	private void playerPhotoCut(Uri uri, int player) {
		File sdDir;
		sdDir = FileInfo.getExternalAccessDir(this);
		if (sdDir != null) {
			uCropType = 4;
			// 待裁切圖形高:寬的比例為1:1
			int img_width = 240, img_height = 240;
			UCrop.of(uri, Uri.fromFile(new File(sdDir, ".pokerCRPlayer.jpg")))
					.withAspectRatio(1.0f, 1.0f)
					.withMaxResultSize(img_width, img_height)
					.start(this);
		}
	}


	// 我的卡片風格
	private void prizeCardStyleSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum,
			final boolean pChangePic) {
		// pValue is a one-element lock flag, where 0 means locked. It is changed in place, so the
		// caller sees the unlock.
		if (pValue != null && pValue[0] == 0) {
			if (gCurrentScore >= pPrizeNum) {
				AlertDialog.Builder builder = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.label_title_prize_exchange))
						.setMessage(Html.fromHtml(getString(R.string.message_prize_unlock)
								.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
								.replace("yyy", "<font color='#FF0000'>" + pPrizeNum
										+ "</font>")
								.replaceAll("\n", "<br>")))
						.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The price is deducted only on confirm. Cancel leaves both the
								// score and the lock unchanged.
								gCurrentScore -= pPrizeNum;
								pValue[0] = 1;
								PokerCard.gUserChooseCardStyle = pSelectedItem;
								PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
								changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
								showTitle();
								ad.dismiss();
							}
						}).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								;
							}
						});
				AlertDialog dialog = builder.create();
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				dialog.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.label_title_prize_exchange))
						.setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock)
								.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
								.replace("yyy", "<font color='#FF0000'>" + pPrizeNum
										+ "</font>")
								.replaceAll("\n", "<br>")))
						.setPositiveButton(getString(R.string.button_understand),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										;
									}
								});
				AlertDialog dialog = builder.create();
				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				dialog.show();
			}
		} else {
			PokerCard.gUserChooseCardStyle = pSelectedItem;
			// Choice 0 means random. Every other choice maps to style choice - 1.
			if (PokerCard.gUserChooseCardStyle == 0) {
				int tmp = 0, i = 0;

				// 亂數選定，直到選中可用的風格
				do {
					tmp++;
					// The first seven draws pick from every style. From the eighth draw on, only a
					// fixed set is used: 0, 1, 4, 7, 9, plus 18 when high resolution is on. For
					// example, a draw of 3 becomes 7.
					if (tmp < 8) {
						PokerCard.gUserCardStyle = (int) (Math.random() * PokerCard.gCardStyle.length);
					} else {
						PokerCard.gUserCardStyle = (int) (Math.random() * (PokerCard.gCardHighResolutionFlag ? 6 : 5));
						if (PokerCard.gUserCardStyle == 4) {
							PokerCard.gUserCardStyle = 9;
						} else if (PokerCard.gUserCardStyle == 3) {
							PokerCard.gUserCardStyle = 7;
						} else if (PokerCard.gUserCardStyle == 2) {
							PokerCard.gUserCardStyle = 4; // 大理石
						} else if (PokerCard.gUserCardStyle == 5) {
							PokerCard.gUserCardStyle = 18; // 原始
						}
					}
					switch (PokerCard.gUserCardStyle) {
						case 0:
						case 1:
							// Styles 0 and 1, and marble at 4, also need g_time above 1.
							i = (g_time > 1) ? 1 : 0;
							break;
						case 2:
							i = (PokerCard.gCardStyleFireFlag[0] == 1) ? 1 : 0;
							break;
						case 3:
							i = (PokerCard.gCardStyleSnowFlag[0] == 1) ? 1 : 0;
							break;
						case 4:
							i = (PokerCard.gCardStyleMarbleFlag[0] == 1 && g_time > 1) ? 1 : 0;
							break;
						case 5:
							i = (PokerCard.gCardStylePaperFlag[0] == 1) ? 1 : 0;
							break;
						case 6:
							i = (PokerCard.gCardStyleMetalFlag[0] == 1) ? 1 : 0;
							break;
						case 7:
							i = (PokerCard.gCardStyleBigFlatFlag[0] == 1) ? 1 : 0;
							break;
						case 8:
							i = (PokerCard.gCardStyleLightFlag[0] == 1) ? 1 : 0;
							break;
						case 9:
							i = (PokerCard.gCardStyleBigLightFlag[0] == 1) ? 1 : 0;
							break;
						case 10:
							i = (PokerCard.gCardStyleBubbleFlag[0] == 1) ? 1 : 0;
							break;
						case 11:
							i = (PokerCard.gCardStyleInlayFlag[0] == 1) ? 1 : 0;
							break;
						case 12:
							i = (PokerCard.gCardStyleBeauty1Flag[0] == 1) ? 1 : 0;
							break;
						case 13:
							i = (PokerCard.gCardStyleBeauty2Flag[0] == 1) ? 1 : 0;
							break;
						case 14:
							i = (PokerCard.gCardStyleBeautyBig1Flag[0] == 1) ? 1 : 0;
							break;
						case 15:
							i = (PokerCard.gCardStyleBeautyBig2Flag[0] == 1) ? 1 : 0;
							break;
						case 16:
							i = (PokerCard.gCardStyleSmallInlayFlag[0] == 1) ? 1 : 0;
							break;
						case 17:
							i = (PokerCard.gCardStyleSmallLightFlag[0] == 1) ? 1 : 0;
							break;
						case 18:
							// In this branch gUserChooseCardStyle is always 0, so style 18 counts
							// as available only with the high-resolution flag set.
							i = (PokerCard.gCardStyleOriginalFlag[0] == 1 && (PokerCard.gCardHighResolutionFlag || PokerCard.gUserChooseCardStyle != 0)) ? 1 : 0;
							break;
					}
				} while (i == 0);
			} else {
				PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
			}
			// Without pChangePic, only the selection fields are updated. The picture and the
			// dialog are left alone.
			if (pChangePic) {
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
				ad.dismiss();
			}
		}
	}



}
