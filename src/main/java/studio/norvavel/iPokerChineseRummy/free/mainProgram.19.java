package studio.norvavel.iPokerChineseRummy.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import java.util.HashMap;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {
	/* music & background */
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private int gMusicType, gBackgroundType;
	private final int[] gBackgroundAlpha;
	private final int[] gBackgroundAlphaMarkColor;
	private boolean gShowAdsAfterLoadedFlag;
	private ProgressDialog gAdsLoadingProgressDialog;
	private int gSoundEnable;

	/* about ad */
	private String gAdMobKeyword = null, gAdMobKeywordUrl = "";
	private String gAdMobRewardKeyword;
	private int gAdMobRewardNum;
	private int gAdMobRewardTotalCnt;
	private final boolean[] gAskCloseFlag = { true };
	private InterstitialAd mInterstitialAd;
	private RewardedAd mRewardedAd;

	/* float menu */
	private FloatingActionMenu fabMenu;
	private FloatingActionButton fabSetup, fabGameRuler, fabMusic, fabRefresh;
	private DrawerLayout slideMenuLayout;
	private ListView slideMenuList;

	/* score */
	private int gMaxScore;
	private int gCurrentScore;
	private int gAddScore;
	private TextView gTvAddScore;
	private TextView gTvNewScore;
	private ImageView gRewardImage;

	/* vote */
	private View gVoteDialogView;
	private boolean[] gVote;
	private boolean gGameRefreshing;

	/* new variable */
	private ContextThemeWrapper cts;
	private RelativeLayout mainLayout;
	private RelativeLayout ll;
	private AlertDialog ad;
	private int[] gPlayerSayId;

	private boolean gAppTestMode;

	/* functions for music & background */
	private void playMusic(int pMusicType) {
		// Type 1 always restarts, even when it is already playing. Any other type is skipped if it
		// is already playing, so the track does not restart from the beginning.
		if ((MyMusic.mp != null && pMusicType == gMusicType) && pMusicType != 1) return;
		gMusicType = pMusicType;
		MyMusic.playMusic(getBaseContext(), gMusicType);
	}

	private void changeBackgroundType(int pBackgroundType, boolean pStartFlag) {
		gBackgroundType = Integer.valueOf(pBackgroundType);
		WallpaperProcess.changeBackgroundType(this, ll, pBackgroundType, gBackgroundAlpha, gBackgroundAlphaMarkColor, pStartFlag, false);
	}

	@Override
	public void onClick(View v) {
		if (v == fabSetup) {
			fabMenu.close(true);
			if (slideMenuLayout.isDrawerOpen(slideMenuList)) {
				slideMenuLayout.closeDrawer(slideMenuList);
			} else {
				setSidebarAdapter();
				slideMenuLayout.openDrawer(slideMenuList);
			}
			return;
		} else if (v == fabGameRuler) {
			fabMenu.close(true);
			gameRuleSetup(false);
			return;
		} else if (v == fabMusic) {
			fabMenu.close(true);
			changeMusicDialog();
			return;
		} else if (v == fabRefresh) {
			fabMenu.close(true);
			refreshVoteProcess();
			return;
		}
	}

	/* ad reward process */
	private class getAdMobAsyncTask extends AsyncTask<Integer, Integer, String> {
		/**
		 * Starts empty, so that when neither source yields an id, onPostExecute finds no id and
		 * adds no banner.
		 */
		String vAdMobKeyword = "";

		@Override
		protected String doInBackground(Integer... params) {
			// A stored id wins, and the URL is fetched only when no id is stored.
			if (gAdMobKeyword != null && !gAdMobKeyword.equals("")) {
				vAdMobKeyword = gAdMobKeyword;
			} else if(!gAdMobKeywordUrl.equals("")) {
				// Lifts this thread's StrictMode restrictions before the network fetch.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				vAdMobKeyword = Network.getContentFromHtml(gAdMobKeywordUrl, true).toString();
			}
			// The first argument comes back as text to become pIsUpdate. "0" requests personalized
			// ads; any other value adds the non-personalized extra.
			return String.valueOf(params[0]);
		}

		@Override
		protected void onPostExecute(String pIsUpdate) {
			// A fetched reply containing "Error" is treated as a failure, and no banner is added.
			if(vAdMobKeyword.indexOf("Error")>-1) return;
			if(vAdMobKeyword!=null && !vAdMobKeyword.equals("")) {
				// Caches the resolved id, so later runs skip the URL fetch.
				gAdMobKeyword = vAdMobKeyword;

				LinearLayout adLayout = new LinearLayout(mainProgram.this);
				adLayout.setOrientation(LinearLayout.VERTICAL);
				adLayout.setGravity(Gravity.BOTTOM);

				AdRequest adRequest;
				if(pIsUpdate!=null && !pIsUpdate.equals("0")) {
					// Non-personalized ads
					Bundle extras = new Bundle();
					extras.putString("npa", "1");
					extras.putString("max_ad_content_rating", "T");
					adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				} else {
					Bundle extras = new Bundle();
					extras.putString("max_ad_content_rating", "T");
					adRequest  = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				}

				// Banner ad at the bottom of the screen
				AdView fullScreenAdView = new AdView(mainProgram.this);
				fullScreenAdView.setAdUnitId(gAdMobKeyword);
				fullScreenAdView.setAdSize(AdSize.FULL_BANNER);
				fullScreenAdView.loadAd(adRequest);
				adLayout.addView(fullScreenAdView);
				// Overlays a full-screen layout whose bottom gravity pins the banner to the
				// bottom, above the existing content.
				addContentView(adLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
		}
	}

	private void PlayerOnClickEvent() {
	}

	private void addToolbarLayoutOnAdMob(ViewGroup pActLayout) {
	}

	private void addAdMobRewardedVideoAd() {
		if(gAdMobRewardKeyword ==null) gAdMobRewardKeyword = getString(R.string.ads_reward_keyword);
	}

	private void OpenAskShowRewardDialog() {
		if(gAppTestMode) return;

		ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isOnLine = Network.checkNetworkStatus(cm);
		if(!isOnLine) {
			// Offline message differs for a gain (gAddScore >= 0) and a loss.
			baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(gAddScore>=0? R.string.message_network_offline_reward:R.string.message_network_offline_reward_0));
			return;
		}
		loadRewardedVideoAd();
	}

	private void loadRewardedVideoAd() {
		// Cleared before each load, so only a reward earned in this showing lets the dismissal
		// callback grant the bonus.
		gAdMobRewardNum = 0;
		// Indeterminate and not cancelable. Both load callbacks dismiss it.
		gAdsLoadingProgressDialog = ProgressDialog.show(cts, getString(R.string.label_reawrd_progress_title), getString(R.string.label_reawrd_progress_loading), true, false);
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "T");
		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();

		RewardedAd.load(this, gAdMobRewardKeyword,
				adRequest, new RewardedAdLoadCallback() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						mRewardedAd = null;
						gAdsLoadingProgressDialog.dismiss();
						baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.message_reawrd_load_failure));
					}

					@Override
					public void onAdLoaded(RewardedAd rewardedAd) {
						mRewardedAd = rewardedAd;
						gAdsLoadingProgressDialog.dismiss();

						if (mRewardedAd != null) {
							mRewardedAd.setFullScreenContentCallback(
									new FullScreenContentCallback(){
										@Override
										public void onAdDismissedFullScreenContent() {
											// Called when fullscreen content is dismissed.
											mRewardedAd = null;
											if(gAdMobRewardNum>0) {
												afterRewardViewedProcess();
											} else {
												baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.message_reawrd_no_finish));
											}
										}

										@Override
										public void onAdFailedToShowFullScreenContent(AdError adError) {
											// Called when fullscreen content failed to show.
											mRewardedAd = null;
										}

										@Override
										public void onAdShowedFullScreenContent() {
											// Called when fullscreen content is shown.
										}

										@Override
										public void onAdImpression() {
											// Called when an impression is recorded for an ad.
										}

										@Override
										public void onAdClicked() {
											// Called when ad is clicked.
										}
									});
							mRewardedAd.show(mainProgram.this, new OnUserEarnedRewardListener() {
								@Override
								public void onUserEarnedReward(RewardItem rewardItem) {
									// Only records the amount. The bonus is applied once the ad is
									// dismissed.
									gAdMobRewardNum = rewardItem.getAmount();
								}
							});
						}
					}
				});

	}

	private void afterRewardViewedProcess() {
		gAdMobRewardTotalCnt++;

		if(gSoundEnable==1) soundPool.play(soundPoolMap.get(4), 1, 1, 0, 0, 1);

		// Gain: the same amount is added again and the max score follows. The label shows double,
		// e.g. gAddScore 50 raises the score by 50 and displays "100".
		if(gAddScore>=0) {
			gCurrentScore += gAddScore;
			if (gCurrentScore > gMaxScore) gMaxScore = gCurrentScore;
			gTvAddScore.setText(""+gAddScore*2);
			gTvNewScore.setText(""+gCurrentScore);
		} else {
			// Negative score: win back the lost points
			gCurrentScore -= gAddScore;
			gTvAddScore.setText("0");
			gTvNewScore.setText(""+gCurrentScore);
		}

		if(gRewardImage!=null) gRewardImage.setVisibility(View.GONE);

		// Persists the new score and reward count.
		savePreference();
	}

	private void loadInterstitialAd(boolean pShowAdsAfterLoadedFlag) {
		// Kept in a field because the load callback reads it later.
		gShowAdsAfterLoadedFlag = pShowAdsAfterLoadedFlag;
		if(gShowAdsAfterLoadedFlag) {
			gAdsLoadingProgressDialog = ProgressDialog.show(cts, getString(R.string.label_interstitial_progress_title), Html.fromHtml(getString(R.string.label_interstitial_progress_loading)), true, false);
		}

		AdRequest adRequest = new AdRequest.Builder().build();

		// This request carries no content-rating extras, unlike the banner and rewarded requests.
		InterstitialAd.load(this, getString(R.string.ads_interstitial_keyword), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
						mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when fullscreen content is dismissed.
								mInterstitialAd = null;
								// Resumes music paused in onAdShowedFullScreenContent.
								if(MyMusic.mp!=null) MyMusic.mp.start();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								// Called when fullscreen content failed to show.
								mInterstitialAd = null;
								// Every outcome (shown, failed to show, failed to load) ends in
								// GameOverProcessAfterShowAds, so the activity finishes whether or
								// not the ad appears.
								GameOverProcessAfterShowAds();
							}

							@Override
							public void onAdShowedFullScreenContent() {
								// pause audio here
								if(MyMusic.mp!=null) {
									if(MyMusic.mp.isPlaying()) MyMusic.mp.pause();
								}
								MyMusic.gAllowCheckMusicFlag = false;

								// Finishes the activity while the interstitial is on screen.
								GameOverProcessAfterShowAds();
							}

							@Override
							public void onAdImpression() {
								// Called when an impression is recorded for an ad.
							}

							@Override
							public void onAdClicked() {
								// Called when ad is clicked.
							}
						});

						if(gShowAdsAfterLoadedFlag) {
							if(gAdsLoadingProgressDialog!=null) gAdsLoadingProgressDialog.dismiss();
							mInterstitialAd.show(mainProgram.this);
						}
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						mInterstitialAd = null;
						if(gAdsLoadingProgressDialog!=null) gAdsLoadingProgressDialog.dismiss();
						GameOverProcessAfterShowAds();
					}
				});
	}

	private void GameOverProcessAfterShowAds() {
		// Cleared before finish() so gAskCloseFlag reads false while the activity closes.
		gAskCloseFlag[0] = false;
		finish();
	}

	/**
	 * Shows a complaint for each player who has not voted, starts one restart, then closes the
	 * vote dialog after a short pause.
	 */
	private class refreshVoteProcessAsyncTask extends AsyncTask<Integer, Integer, String> {

		@Override
		protected void onPreExecute() {
			int[] angryRes = {R.string.label_refresh_angry1
					, R.string.label_refresh_angry2
					, R.string.label_refresh_angry3
					, R.string.label_refresh_angry4
					, R.string.label_refresh_angry5
					, R.string.label_refresh_angry6
					, R.string.label_refresh_angry7
					, R.string.label_refresh_angry8
					, R.string.label_refresh_angry9
					, R.string.label_refresh_angry10
					, R.string.label_refresh_angry11
					, R.string.label_refresh_angry12};
			int tAngryId, i = 0;
			// gPlayerSayId needs at least as many entries as gVote. A false entry means that
			// player has not voted.
			for (boolean b : gVote) {
				if(!gVote[i]) {
					// Yields 0 to 11, one index into the 12 messages.
					tAngryId = (int) (Math.random()*12);
					String tMessage = getString(angryRes[tAngryId]);
					((TextView)gVoteDialogView.findViewById(gPlayerSayId[i])).setText(tMessage);
				}
				i++;
			}

			System.gc();

			// Guards against starting a second restart while one is running.
			if(!gGameRefreshing) {
				gGameRefreshing = true;
				String giveUpMessage = getString(R.string.label_restart);
				new myRestartAsyncTask(mainProgram.this, giveUpMessage).execute();
			}
		}

		@Override
		protected String doInBackground(Integer... params) {
			try {
				// Keeps the messages readable for 250 ms before the dialog closes. An interrupt
				// only shortens the pause.
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			ad.dismiss();
			if(gSoundEnable==1) soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
		}
	}	// refreshVoteProcessAsyncTask

	/**
	 * Shows a waiting dialog while the game layout is rebuilt.
	 */
	private class myRestartAsyncTask extends WaitingDialog {

		public myRestartAsyncTask(Activity activity, String message) {
			super(activity, message);
		}

		@Override
		protected String doInBackground(String... strings) {
			// Routes the work to onProgressUpdate, which runs on the UI thread, as setContentView
			// requires.
			publishProgress();
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			System.gc();
			// Content is set before the restart and the ad layout, which then act on the restored
			// layout.
			setContentView(mainLayout);

			pokerRestart(true);

			addAdMobLayout();
		}

	}   // myRestartAsyncTask
}
