// Stand-in for the Starfire ad module: no ad network, nothing shown.
// Load... makes that kind of ad ready, Show... uses it up, Is...Ready says whether it is ready.
package com.starfire.ad;

import android.app.Activity;
import android.util.Log;

public class AdActivity {
    private static final String TAG = "AdActivity";
    private static boolean videoReady;
    private static boolean interstitialReady;
    private static boolean rewardInterstitialReady;

    public static void AdInit(Activity activity) {
        Log.d(TAG, "AdInit");
    }

    public static void LoadVideoAd(Activity activity) {
        Log.d(TAG, "LoadVideoAd");
        videoReady = true;
    }

    public static boolean IsVideoAdReady(Activity activity) {
        Log.d(TAG, "IsVideoAdReady");
        return videoReady;
    }

    public static void ShowVideoAd(Activity activity) {
        Log.d(TAG, "ShowVideoAd");
        videoReady = false;
    }

    public static void LoadInterstitialAd(Activity activity) {
        Log.d(TAG, "LoadInterstitialAd");
        interstitialReady = true;
    }

    public static boolean IsInterstitialAdReady(Activity activity) {
        Log.d(TAG, "IsInterstitialAdReady");
        return interstitialReady;
    }

    public static void ShowInterstitialAd(Activity activity) {
        Log.d(TAG, "ShowInterstitialAd");
        interstitialReady = false;
    }

    public static void LoadRewardInterstitialAd(Activity activity) {
        Log.d(TAG, "LoadRewardInterstitialAd");
        rewardInterstitialReady = true;
    }

    public static boolean IsRewardInterstitialAdReady(Activity activity) {
        Log.d(TAG, "IsRewardInterstitialAdReady");
        return rewardInterstitialReady;
    }

    public static void ShowRewardInterstitialAd(Activity activity) {
        Log.d(TAG, "ShowRewardInterstitialAd");
        rewardInterstitialReady = false;
    }

    public static void ShowBanner(Activity activity) {
        Log.d(TAG, "ShowBanner");
    }

    public static void HideBanner(Activity activity) {
        Log.d(TAG, "HideBanner");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }
}
