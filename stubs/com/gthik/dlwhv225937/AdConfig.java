package com.gthik.dlwhv225937;

/** Stand-in for the ad SDK's settings, which is not rebuilt: it takes Main's settings and keeps none. */
public class AdConfig {

	public enum AdType { smartwall }

	public static void setAppId(int appId) {
	}

	public static void setApiKey(String apiKey) {
	}

	public static void setCachingEnabled(boolean cachingEnabled) {
	}

	public static void setPlacementId(int placementId) {
	}
}
