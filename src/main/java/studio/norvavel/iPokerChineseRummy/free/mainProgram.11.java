package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import studio.norvavel.iPokerChineseRummy.free.poker.PokerCard;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.iconListDialog.IconListDialogWithDeleteAdapter;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.IconItemWithDelete;
import studio.norvavel.library.item.PrizeIconItem;
import studio.norvavel.model.Bitmap.ImageChooseStyle;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener
{

	private boolean gAppPayment;
	private ImageView[] gPage;
	private boolean[] gPageDisplay;
	private int gVersion = 1;
	private String gPreferenceDB = null;
	private float px = 1.0F;
	private int g_time = 0;
	private ContextThemeWrapper cts;
	private int gCurrentScore;
	private List<Integer> gPageCustomSeqList;
	private int gPageCustomType;
	private int gUserChooseClickAnimationType;
	public final int[] gUserChooseClickAnimationTypeStr;
	private AlertDialog ad;

	private void myChooseCardStyleFrontCanvas()
	{
		List<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
		// The first entry means random and has no sample; the last argument marks the entry that
		// matches the current choice.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[0]), null, 1, (PokerCard.gUserChooseFrontCanvas == 0) ? 1 : 0));

		Drawable cardForm = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum, 0, 3, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[1]), cardForm, 1, (PokerCard.gUserChooseFrontCanvas == 1) ? 1 : 0));

		Drawable cardForm2 = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum, 1, 3, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[2]), cardForm2, 1, (PokerCard.gUserChooseFrontCanvas == 2) ? 1 : 0));

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.menu_card_front))
				.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						PokerCard.gUserChooseFrontCanvas = which;
						// Choice 0 picks canvas 0 or 1 at random; choices 1 and 2 map to canvas 0
						// and 1.
						if (PokerCard.gUserChooseFrontCanvas == 0)
							PokerCard.gUserFrontCanvas = (int) (Math.random() * 2.0); //0~1
						else
							PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas - 1; //0~1

						// Redraws at once with the current type and custom sequence.
						changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);

						// ad holds the last dialog created; every dialog here overwrites it.
						ad.dismiss();
					}
				});

		ad = alertDialogBuilder.create();
		// The window animation is set before show so it applies to the opening.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}

	private void myChooseClickAnimation()
	{
		List<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
		// Entries follow gUserChooseClickAnimationTypeStr; the dialog position is stored directly
		// as the animation type.
		items.add(new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[0]), null, 1, (gUserChooseClickAnimationType == 0) ? 1 : 0));
		PrizeIconItem item = new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[1]), Integer.valueOf(R.drawable.gifa_005), getResources(), 1, (gUserChooseClickAnimationType == 1) ? 1 : 0);
		items.add(item);
		PrizeIconItem item2 = new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[2]), Integer.valueOf(R.drawable.click_anim_firework), getResources(), 1, (gUserChooseClickAnimationType == 2) ? 1 : 0);
		items.add(item2);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.menu_click_anim))
				.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						gUserChooseClickAnimationType = which;
					}
				});

		ad = alertDialogBuilder.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}

	/**
	 * Refills the given list with saved pic_seq values above 0, ascending; it is left empty when
	 * none exist.
	 */
	private void getCustomPictureSequenceList(List<Integer> gPageCustomSeqList)
	{
		gPageCustomSeqList.clear();
		dbPreferenceAdapter db = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
		String querySQL = "select pic_seq  from preferenceSetupCustomPic where pic_seq > 0 order by pic_seq";
		Cursor c = db.select(querySQL);
		// moveToFirst is called only when rows exist, so the do-while reads no empty cursor.
		if (c.getCount() > 0)
		{
			c.moveToFirst();
			do
			{
				gPageCustomSeqList.add(c.getInt(c.getColumnIndexOrThrow("pic_seq")));
			}
			while (c.moveToNext());
		}
		c.close();
		db.close();
	}

	private void prizeCardTypeSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean pRefresh)
	{
		// Note the grouping: && binds first, so this is (paid and item 25) or no unlock flag or
		// flag already set. Any other case goes to the prize exchange below.
		if (((gAppPayment) && (pSelectedItem == 25) || (pValue == null) || (pValue[0] != 0)))
		{
			//***********************************************
			//* Select process
			//***********************************************
			if (pSelectedItem != 25)
			{
				PokerCard.gUserChooseCardType = pSelectedItem;
				int jj = 0;
				boolean loopFlag = false;
				if (PokerCard.gUserChooseCardType == 0)
				{
					// Keeps drawing until a type passes its gate: type 3 and type 4 need g_time >
					// 2, types 5 to 23 need their unlock flag, type 9 also needs gUserCardNum !=
					// 0.
					do
					{
						jj++;
						if (jj < 8)
							PokerCard.gUserCardType = (int) (Math.random() * (PokerCard.gCard.length + gPageCustomSeqList.size())); //0~(gCard.length + gPageCustomSeqList.size()-1)
						else
						{
							// After seven tries the pick narrows to built-in types: 0..5 is
							// remapped so 4 becomes 5 and 5 becomes 6, giving one of 0, 1, 2, 3, 5
							// or 6.
							PokerCard.gUserCardType = (int) (Math.random() * 6.0); //0~5
							if (PokerCard.gUserCardType == 5)
								PokerCard.gUserCardType = 6;
							else if (PokerCard.gUserCardType == 4)
								PokerCard.gUserCardType = 5;
						}

						if (PokerCard.gUserCardType <= 3)
						{
							if (!((PokerCard.gUserCardType == 3) && (g_time <= 2)))
							{
								CardTypeTraditionStyleNumSetup();
								loopFlag = true;
							}
						}
						else if (PokerCard.gUserCardType >= 24)
						{
							//allowed
							int customSeqIndex = PokerCard.gUserCardType - 24;
							// The custom picture and its back are loaded right away so the chosen
							// sequence is shown at once.
							PokerCard.gCustomFileSeq = gPageCustomSeqList.get(customSeqIndex);
							PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
							PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
							loopFlag = true;
						}
						else
						{
							switch (PokerCard.gUserCardType)
							{
								case 4:
									if ((PokerCard.gCardTypeNewYearFlag[0] == 1) && (g_time > 2))
										loopFlag = true;
									break;
								case 5:
									if (PokerCard.gCardTypeSeaFlag[0] == 1)
										loopFlag = true;
									break;
								case 6:
									if (PokerCard.gCardTypeSnowFlag[0] == 1)
										loopFlag = true;
									break;
								case 7:
									if (PokerCard.gCardTypeEarthFlag[0] == 1)
										loopFlag = true;
									break;
								case 8:
									if (PokerCard.gCardTypeGalaxyFlag[0] == 1)
										loopFlag = true;
									break;
								case 9:
									if ((PokerCard.gCardTypeFlowerFlag[0] == 1) && (PokerCard.gUserCardNum != 0))
										loopFlag = true;
									break;
								case 10:
									if (PokerCard.gCardTypeSunflowerFlag[0] == 1)
										loopFlag = true;
									break;
								case 11:
									if (PokerCard.gCardTypeDandelionFlag[0] == 1)
										loopFlag = true;
									break;
								case 12:
									if (PokerCard.gCardTypeWaterdropletFlag[0] == 1)
										loopFlag = true;
									break;
								case 13:
									if (PokerCard.gCardTypeNightFlag[0] == 1)
										loopFlag = true;
									break;
								case 14:
									if (PokerCard.gCardTypeLight1Flag[0] == 1)
										loopFlag = true;
									break;
								case 15:
									if (PokerCard.gCardTypeLight2Flag[0] == 1)
										loopFlag = true;
									break;
								case 16:
									if (PokerCard.gCardTypeTaipei101Flag[0] == 1)
										loopFlag = true;
									break;
								case 17:
									if (PokerCard.gCardTypeTowerFlag[0] == 1)
										loopFlag = true;
									break;
								case 18:
									if (PokerCard.gCardTypeBalloonFlag[0] == 1)
										loopFlag = true;
									break;
								case 19:
									if (PokerCard.gCardTypeHotBalloonFlag[0] == 1)
										loopFlag = true;
									break;
								case 20:
									if (PokerCard.gCardTypeBeachWaveFlag[0] == 1)
										loopFlag = true;
									break;
								case 21:
									if (PokerCard.gCardTypeDubai01Flag[0] == 1)
										loopFlag = true;
									break;
								case 22:
									if (PokerCard.gCardTypeDubai02Flag[0] == 1)
										loopFlag = true;
									break;
								case 23:
									if (PokerCard.gCardTypeDubai03Flag[0] == 1)
										loopFlag = true;
									break;
								default:
									break;
							}
						}
					}
					while (!loopFlag);
				}
				else
				{
					// Dialog items are offset by one because item 0 means random; for example item
					// 5 selects card type 4.
					PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
					CardTypeTraditionStyleNumSetup();
				}
			}

			// Without pRefresh only the card type state changes; nothing is redrawn and no dialog
			// is closed.
			if (pRefresh)
			{
				//**************************************************
				//* Refresh user choose
				//* 1. refresh card picture
				//**************************************************
				changeCardPicture(pSelectedItem, -1);

				//**************************************************
				//* Close window
				//**************************************************
				if (ad != null)
					ad.dismiss();
			}
		}
		else
		{
			//****************************************************
			//* Ask prize unlock
			//****************************************************
			if (gCurrentScore >= pPrizeNum)
			{
				AlertDialog alert = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.label_title_prize_exchange))
						.setMessage(Html.fromHtml((getString(R.string.message_prize_unlock)).replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
						.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								//prize unlock
								gCurrentScore -= pPrizeNum;
								// pValue is the caller's array, so setting element 0 records the
								// unlock where the caller keeps it; the score is charged first.
								pValue[0] = 1;
								// Item 25 is the custom picture entry and leaves the card type
								// unchanged here.
								if (pSelectedItem != 25)
								{
									PokerCard.gUserChooseCardType = pSelectedItem;
									PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
								}

								//**************************************************
								//* Refresh user choose
								//* 1. refresh card picture
								//**************************************************
								changeCardPicture(pSelectedItem, -1);

								//**************************************************
								//* Display score
								//**************************************************
								showTitle();
							}
						}).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
							}
						}).create();
				alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				alert.show();
			}
			else
			{
				//****************************************************
				//* Display cannot unlock message
				//****************************************************
				AlertDialog alert = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.label_title_prize_exchange))
						.setMessage(Html.fromHtml((getString(R.string.message_prize_can_not_unlock)).replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
						.setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
							}
						}).create();
				alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				alert.show();
			}
		}
	}

	/**
	 * Type 3 forces style 18 and card number 0 only where the user left that setting on 0.
	 */
	private void CardTypeTraditionStyleNumSetup()
	{
		// card type == 3
		if (PokerCard.gUserCardType == 3)
		{
			if (PokerCard.gUserChooseCardStyle == 0)
				PokerCard.gUserCardStyle = 18;
			if (PokerCard.gUserChooseCardNum == 0)
				PokerCard.gUserCardNum = 0;
		}
	}

	private void changeCardPicture(int pSelectedItem, int pCustomSeq)
	{
		if (pSelectedItem != 25)
		{
			//**************************************************
			//* system build-in card type
			//**************************************************
			if (PokerCard.gUserCardType < 24)
			{
				PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(this, PokerCard.gUserCardType);
				//display background
				int x, y, position;
				for (x = 0; x < 4; x++)
					for (y = 0; y < 13; y++)
					{
						// Cards form a 4 by 13 grid; for example x = 2, y = 5 is position 31.
						position = x * 13 + y;
						// Shown cards get their face drawn; hidden cards get the back bitmap.
						if (gPageDisplay[position])
						{
							if (gPage[position] != null)
								setViewPokerCardBitmap(gPage[position], x, y, false);
						}
						else
						{
							if (gPage[position] != null)
								gPage[position].setImageBitmap(PokerCard.gCardBackgroundBitmap);
						}
					}
			}
			//**************************************************
			//* Customer use customer card type
			//**************************************************
			else
			{
				changeCardPictureWithCustom();
			}
		}
		//**************************************************
		//* user choose customer type
		//**************************************************
		else
		{
			//*************************************************
			//* Re-select user choice customer card
			//*************************************************
			if (pCustomSeq != -1)
			{
				// A failed load of the custom picture is ignored and the cards keep their current
				// bitmaps.
				try
				{
					PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(this, gPreferenceDB, gVersion, pCustomSeq);
					PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(this, gPreferenceDB, gVersion, pCustomSeq);
					changeCardPictureWithCustom();
				}
				catch (Exception e)
				{
				}
				// Returns so a reselection does not open the custom picture dialog.
				return;
			}

			//**************************************************
			//* Check custom picture exist or not
			//* 1. if not exist, go directly to choosing picture process
			//* 2. if exist, ask delete, OK, cancel, choose
			//**************************************************

			//*************************************************
			//* Get custom picture count
			//*************************************************
			int cnt;
			dbPreferenceAdapter db = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
			// Counts every row of the table; the lists elsewhere filter on pic_seq.
			String querySQL = "select count(*) cnt from preferenceSetupCustomPic";
			Cursor c = db.select(querySQL);
			c.moveToFirst();
			cnt = c.getInt(c.getColumnIndexOrThrow("cnt"));
			c.close();
			db.close();

			//*************************************************
			//* No custom picture, go directly to select picture process
			//*************************************************
			if (cnt == 0)
			{
				gPageCustomType = 0;
				FileInfo.OpenChooseImageActivity(this, getString(R.string.label_select_pic), 1);
			}
			//*************************************************
			//* At least one custom picture
			//*************************************************
			else
			{
				final List<IconItemWithDelete> items = new ArrayList<IconItemWithDelete>();
				final IconListDialogWithDeleteAdapter iconListAdapter = new IconListDialogWithDeleteAdapter(getBaseContext(), android.R.layout.select_dialog_item, items, 0);
				//*************************************************
				//* Add "New picture"
				//*************************************************
				items.add(new IconItemWithDelete(getString(R.string.label_select_pic_new), null, null));

				//*************************************************
				//* Add custom picture
				//*************************************************
				db = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
				querySQL = "select pic_seq, pic_image, pic_image2  from preferenceSetupCustomPic where pic_seq >= 0 order by pic_seq asc";

				c = db.select(querySQL);
				if (c.getCount() > 0)
				{
					int c1Seq = c.getColumnIndex("pic_seq");
					int c1Pic1 = c.getColumnIndex("pic_image");
					int c1Pic2 = c.getColumnIndex("pic_image2");

					c.moveToFirst();
					if (c != null)
					{
						do
						{
							byte[] picture1 = null, picture2 = null;
							Bitmap bitmap = null, bitmap_out = null;
							try
							{
								picture1 = c.getBlob(c1Pic1);
								picture2 = c.getBlob(c1Pic2);
								bitmap = PokerCard.getPokerCustomPicBitmap(picture1, picture2);
							}
							catch (IllegalStateException e)
							{
							}

							//*************************************************
							//* Display custom pictures
							//*************************************************
							if (bitmap != null)
							{
								// Width is 64*px for one image, or two widths plus 23 when a
								// second image exists; with px = 1.5 that is 96 or 215, height 96.
								bitmap_out = ImageChooseStyle.Adjust(bitmap, 1, (picture2 == null) ? (int) (64 * px) : (int) (64 * px * 2 + 23), (int) (64 * px));
								// The label is the pic_seq number as text; selecting the row
								// parses it back with Integer.parseInt, so it must stay numeric.
								items.add(new IconItemWithDelete("" + c.getInt(c1Seq), new BitmapDrawable(getResources(), bitmap_out), new View.OnClickListener()
								{
									@SuppressWarnings("unchecked")
									public void onClick(View view)
									{
										HashMap<String, Object> mapTag = (HashMap<String, Object>) view.getTag();

										dbPreferenceAdapter db = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
										db.deleteCutomPic("pic_seq = " + mapTag.get("id"));
										db.close();

										//*************************************************
										//* Re-load user choosing customer picture
										//*************************************************
										getCustomPictureSequenceList(gPageCustomSeqList);

										//*************************************************
										//* Re-load adapter
										//*************************************************
										items.remove(Integer.parseInt("" + mapTag.get("position")));
										iconListAdapter.notifyDataSetChanged();
									}
								}));
							}
						}
						while (c.moveToNext());
					}
				}
				c.close();
				db.close();
				//*************************************************
				//* Display all items, and get user choice
				//*************************************************
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cts)
						.setTitle(getString(R.string.menu_card_type_custom))
						.setAdapter(iconListAdapter, new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								String title = items.get(which).text;
								//************************************************
								//* Select new picture
								//************************************************
								if (title.equals(getString(R.string.label_select_pic_new)))
								{
									//************************************************
									//* free user has a limit on custom pictures
									//************************************************
									if ((!gAppPayment) && ((gAppPayment) || (cnt >= 100)))
										baseModel.showDialog(mainProgram.this, null, getString(R.string.message_free_custom_limit));
									else
									{
										gPageCustomType = 0;
										FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 1);
									}
								}
								//************************************************
								//* Re-use original picture
								//************************************************
								else
								{
									try
									{
										// Item 25 maps to card type 24, the custom type.
										PokerCard.gUserChooseCardType = 25;
										PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
										PokerCard.gCustomFileSeq = Integer.parseInt(title);
										PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
										PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);

										//************************************************
										//* Re-set items list
										//************************************************
										items.clear();
										iconListAdapter.clear();

										//************************************************
										//* change card body, front and back canvas
										//************************************************
										changeCardPictureWithCustom();
									}
									catch (Exception e)
									{
									}
								}
							}
						})
						.setOnCancelListener(new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel(DialogInterface dialog)
							{
								//************************************************
								//* Re-set items list
								//************************************************
								items.clear();
								iconListAdapter.clear();
							}
						});
				AlertDialog alert = alertDialogBuilder.create();
				alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				alert.show();
			}
		}
	}

	/**
	 * Redraws all 52 cards for the custom type.
	 */
	private void changeCardPictureWithCustom()
	{
		int x, y, position;
		// display background
		for (x = 0; x < 4; x++)
			for (y = 0; y < 13; y++)
			{
				position = x * 13 + y;
				if (gPageDisplay[position])
				{
					if (gPage[position] != null)
						setViewPokerCardBitmap(gPage[position], x, y, true);
				}
				else
				{
					// Hidden cards prefer the custom back bitmap and fall back to the custom
					// picture; if both are null the view is left as it is.
					if ((gPage[position] != null) && (PokerCard.gCardBackgroundBitmap != null))
						gPage[position].setImageBitmap(PokerCard.gCardBackgroundBitmap);
					else if ((gPage[position] != null) && (PokerCard.gCustomFileBitmap != null))
						gPage[position].setImageBitmap(PokerCard.gCustomFileBitmap);
				}
			}
	}
}
