/*
 * Shows a splash screen while creating the database through DataBaseHelper, setting up the
 * AppLovin MAX SDK and, when a network is connected, trying to show one interstitial ad before
 * opening MainActivity. Online, a 14-second timer races the ad load. If the ad is shown, the timer
 * is stopped and MainActivity opens when the ad closes; if the load fails or the timer runs out
 * first, MainActivity opens directly. StartMain cancels the timer and finishes this activity.
 * Offline, MainActivity opens at once.
 */
package garrotro.ethiopian_bible_verses.share_bible;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.database.database.DataBaseHelper;
import com.facebook.ads.AdSettings;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public class SplashActivity extends Activity implements MaxAdListener {
	ProgressBar Loading;
	CountDownTimer waitTimer;
	ImageView Background;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("SplashActivity", "onCreate");

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		DataBaseHelper myDbHelper;

		myDbHelper = new DataBaseHelper(this);

		try {

			// A failed copy stops the app here rather than opening MainActivity without a database.
			myDbHelper.createDataBase();

		} catch (IOException ioe) {

			ioe.printStackTrace();
			throw new Error("Unable to create database", ioe);

		}
		// Passes an empty option list, and is set before the SDK is initialized below.
		AdSettings.setDataProcessingOptions( new String[] {} );

		// The mediation provider is set before initializeSdk. The init listener does nothing, so
		// the ad load below does not wait for initialization to finish.
		AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
		AppLovinSdk.getInstance( this ).getSettings().setVerboseLogging( true );
		AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
			}
		} );

		// Counter must run before the ad load, because showInter, onAdDisplayed, onAdClicked and
		// StartMain all call StopCounter, which uses waitTimer.
		if (isNetworkAvailable()) {
			Counter();
			createInterstitialAd();
			Log.d("SplashActivity", "isNetworkAvailable True");
		}
		else
		{
			Log.d("SplashActivity", "isNetworkAvailable False");
			StartOffline();
		}


		// Only the online path uses these views, through HideItens.
		Loading=findViewById(R.id.loading);
		Background=findViewById(R.id.background);

	}


	void createInterstitialAd()
	{
		// The ad unit id comes from a string resource, and this activity is both the owning
		// activity and the listener.
		interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_base_inter_splash), this );
		interstitialAd.setListener(this);
		interstitialAd.loadAd();

	}

	private MaxInterstitialAd interstitialAd;
	private int retryAttempt;

	@Override
	public void onAdLoaded(final MaxAd ad)
	{
		// Hide the splash views and show the ad. showInter stops the fallback timer so it cannot
		// open MainActivity under the ad. Once the timer has opened MainActivity, the ad is not shown.
		if (isFinishing()) return;
		retryAttempt = 0;
		HideItens();
		showInter();


	}


	void showInter()
	{
		// The timer is stopped whether or not the ad was ready.
		if ( interstitialAd.isReady() )
		{
			interstitialAd.showAd();


		}
		StopCounter();
	}

	@Override
	public void onAdLoadFailed(final String adUnitId, final MaxError error)
	{
		// A failed load skips the ad, unless the timer has already opened MainActivity. StartMain also
		// cancels the timer.
		if (!isFinishing()) StartMain();

	}

	@Override
	public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
	{
		// Loads the ad again. A successful reload goes back through onAdLoaded, and a failed one
		// goes through onAdLoadFailed, which opens MainActivity.
		interstitialAd.loadAd();
	}

	@Override
	public void onAdDisplayed(final MaxAd ad) {
		StopCounter();
	}

	@Override
	public void onAdClicked(final MaxAd ad) {
		StopCounter();
	}

	@Override
	public void onAdHidden(final MaxAd ad)
	{
		// Closing the ad is the usual way from the ad to MainActivity, because the timer was
		// already stopped when the ad was shown.
		StartMain();
	}




	/**
	 * False when there is no active network (null) or it is not connected. Used only to choose the
	 * path in onCreate.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}

	/**
	 * Reports the decor view's focus, or false when the window or decor view is missing. Used only
	 * for the log in onPause.
	 */
	@Override
	public boolean hasWindowFocus() {

		final Window window = this.getWindow();
		if (window != null) {
			final View decorView = window.getDecorView();
			if (decorView != null) {
				return decorView.hasWindowFocus();
			}
		}
		return false;
	}




	protected void onResume() {
		super.onResume();
		Log.d("SplashActivity", "onResume");
	}

	protected void onPause() {
		super.onPause();
		Log.d("SplashActivity", "onPause");
		if (hasWindowFocus()) {
			Log.d("SplashActivity", "hasWindowFocus True");
		}
		else
		{
			Log.d("SplashActivity", "hasWindowFocus False");
		}


	}

	public void Counter()
	{
		Log.d("SplashActivity", "Counter()");
		// Calls onFinish after 14000 ms; the 100 ms ticks do nothing. onFinish is the fallback
		// that opens MainActivity when no ad callback has done so first.
		waitTimer = new CountDownTimer(14000, 100) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish()
			{
				Log.d("SplashActivity", "Counter onFinish");
				HideItens();
				StartMain();
			}
		};
		waitTimer.start();
	}

	public void StopCounter()
	{
		Log.d("SplashActivity", "StopCounter()");
		waitTimer.cancel();
	}

	public void StartMain()
	{
		Log.d("SplashActivity", "StartMain()");
		Intent secondActivity = new Intent(SplashActivity.this, MainActivity.class);
		// NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, so Back from it does not
		// return to the splash.
		secondActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
		safedk_SplashActivity_startActivity(this, secondActivity);
		// When called from the timer's own onFinish, cancelling the already finished timer has no
		// effect.
		StopCounter();
		finish();
	
	}

	/**
	 * Offline counterpart of StartMain. It skips StopCounter because no timer is created on this
	 * path and waitTimer is still null.
	 */
	public void StartOffline()
	{
		Log.d("SplashActivity", "StartMain()");
		Intent secondActivity = new Intent(SplashActivity.this, MainActivity.class);
		secondActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
		safedk_SplashActivity_startActivity(this, secondActivity);
		finish();

	}

	public void HideItens()
	{
		Log.d("SplashActivity", "HideItens()");

		Loading.setVisibility(View.GONE);
		Background.setVisibility(View.GONE);
	}

	/**
	 * Logs a fixed message, returns without doing anything on a null intent, and otherwise calls
	 * startActivity on the given activity.
	 */
	public static void safedk_SplashActivity_startActivity(SplashActivity activity,
			Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lamharic_bible/ethiopian_bible_verses/share_bible/SplashActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}


}
