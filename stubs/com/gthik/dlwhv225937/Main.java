package com.gthik.dlwhv225937;

import android.app.Activity;

/** Stand-in for the ad SDK, which is not rebuilt: it shows no ad and contacts nothing. */
public class Main {

	public Main(Activity activity) {
	}

	public void start360BannerAd(Activity activity) {
	}

	public void startInterstitialAd(AdConfig.AdType adType) {
	}
}
