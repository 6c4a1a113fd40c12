/*
 * A Unity player activity that loads the data config when it is created and passes lifecycle
 * events and Unity script calls on to other classes by reflection. Each bridge method builds an
 * array of parameter types and a matching array of arguments, most often just the activity, and
 * calls a static method by name on one of two class names through
 * ReflectTools.reflectStaticMethod. Boolean queries count a null result as false. Config values
 * come from the shared ConfigTool instance, so InitConfigData in onCreate must run before
 * GetDataConfig is used.
 */
package com.belvitec.stickman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class StarfireBaseUnityActivity extends UnityPlayerActivity {

    private final String TAG = "StarfireBase";
    private String gameName = "unity";
    /**
     * Created while the activity is constructed, so it posts to the looper of the constructing
     * thread; showExit relies on this.
     */
    protected Handler mainThreadHandler = new Handler();

    /**
     * Fully qualified class names that are resolved by name at call time and not referenced at
     * compile time; the two bridge groups below use these strings.
     */
    private String AdActivity = "com.starfire.ad.AdActivity";
    private String LeaderboardActivity = "com.starfire.leadboard.Leaderboard";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills ConfigTool.DataConfig, so it has to come before the GetDataConfig calls below.
        ConfigTool.getInstance().InitConfigData(this);
        // These values are only logged here; a missing key shows up as an empty string.
        String leadboard = GetDataConfig("leadboard");
        String rate = GetDataConfig("rate");
        String channel = GetDataConfig("channel");
        Log.e(TAG, "GetDataConfig:"+leadboard);
        Log.e(TAG, "GetDataConfig:"+rate);
        Log.e(TAG, "GetDataConfig:"+channel);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest launch intent,
        // not the one that created the activity.
        this.setIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        // Resume is forwarded to the leaderboard class, before the Unity player resumes.
        ReflectTools.reflectStaticMethod(LeaderboardActivity, "onResume", typeArgs, realArgs);
        super.onResume();
    }

    @Override
    protected void onPause() {
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        // The ad class gets onPause before the Unity player pauses; onStop and onDestroy below use
        // the same forward-then-super order.
        ReflectTools.reflectStaticMethod(AdActivity, "onPause", typeArgs, realArgs);
        super.onPause();
    }

    @Override
    protected void onStop() {
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        ReflectTools.reflectStaticMethod(AdActivity, "onStop", typeArgs, realArgs);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        ReflectTools.reflectStaticMethod(AdActivity, "onDestroy", typeArgs, realArgs);
        super.onDestroy();
    }

    /**
     * Consumes the back key, so neither the Unity player nor the default activity handling sees
     * it; all other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns to the caller at once. On the main thread it schedules System.exit(0) two seconds
     * later, which ends the whole process and not only this activity.
     */
    public void showExit() {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 2000);
            }
        });
    }

    /**
     * Sends the string message to method funcName on a fixed, named Unity game object; the
     * receiving script decides what to do with it.
     */
    public static void UnitySendMessage(String funcName, String message)
    {
        UnityPlayer.UnitySendMessage("StarfireSdkController", funcName, message);
    }

    public String GetDataConfig(String key)
    {
        return ConfigTool.getInstance().GetConfigData(key);
    }

    /**
     * Returns the raw config text without parsing it; null if InitConfigData has never read the
     * asset.
     */
    public String GetAllDataConfig()
    {
        return ConfigTool.getInstance().DataConfig;
    }

    /**
     * Sets the pattern for the ad bridges below: the activity is the only argument, and any return
     * value is ignored.
     */
    public void AdInit()
    {
        Log.d("unity", "java AdInit 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        ReflectTools.reflectStaticMethod(AdActivity, "AdInit", typeArgs, realArgs);
    }

    /**
     * Unboxes the reflected result; a null result counts as not ready.
     */
    public boolean IsVideoAdReady() {
        Log.d("unity", "java IsVideoAdReady 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        Object obj = ReflectTools.reflectStaticMethod(AdActivity, "IsVideoAdReady", typeArgs, realArgs);
        if (obj != null) {
            return (boolean)obj;
        }
        return false;
    }

    public void LoadVideoAd() {
        Log.d("unity", "java LoadVideoAd 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        ReflectTools.reflectStaticMethod(AdActivity, "LoadVideoAd", typeArgs, realArgs);
    }

    public void ShowVideoAd()
    {
        Log.d("unity", "java ShowVideoAd 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        ReflectTools.reflectStaticMethod(AdActivity, "ShowVideoAd", typeArgs, realArgs);
    }

    public boolean IsInterstitialAdReady()
    {
        Log.d("unity", "java IsInterstitialAdReady 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        Object obj = ReflectTools.reflectStaticMethod(AdActivity, "IsInterstitialAdReady", typeArgs, realArgs);
        if (obj != null) {
            return (boolean)obj;
        }
        return false;
    }

    public void LoadInterstitialAd()
    {
        Log.d("unity", "java LoadInterstitialAd 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        ReflectTools.reflectStaticMethod(AdActivity, "LoadInterstitialAd", typeArgs, realArgs);
    }

    public void ShowInterstitialAd()
    {
        Log.d("unity", "java ShowInterstitialAd 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        ReflectTools.reflectStaticMethod(AdActivity, "ShowInterstitialAd", typeArgs, realArgs);
    }

    public boolean IsRewardInterstitialAdReady()
    {
        Log.d("unity", "java IsRewardInterstitialAdReady 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        Object obj = ReflectTools.reflectStaticMethod(AdActivity, "IsRewardInterstitialAdReady", typeArgs, realArgs);
        if (obj != null) {
            return (boolean)obj;
        }
        return false;
    }

    public void LoadRewardInterstitialAd()
    {
        Log.d("unity", "java LoadRewardInterstitialAd 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        ReflectTools.reflectStaticMethod(AdActivity, "LoadRewardInterstitialAd", typeArgs, realArgs);
    }

    public void ShowRewardInterstitialAd()
    {
        Log.d("unity", "java ShowInterstitialAd 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        ReflectTools.reflectStaticMethod(AdActivity, "ShowRewardInterstitialAd", typeArgs, realArgs);
    }

    public void ShowBanner()
    {
        Log.d("unity", "java ShowBanner 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        ReflectTools.reflectStaticMethod(AdActivity, "ShowBanner", typeArgs, realArgs);
    }

    public void HideBanner()
    {
        Log.d("unity", "java HideBanner 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        ReflectTools.reflectStaticMethod(AdActivity, "HideBanner", typeArgs, realArgs);
    }

    /**
     * boolean.class must match the primitive parameter of the target Login method, while
     * silentLogin is boxed inside realArgs.
     */
    public void LoginGoogle(boolean silentLogin)
    {
        Log.d("unity", "java LoginGoogle 00");
        Class[] typeArgs = new Class[]{Activity.class,boolean.class};
        Object[] realArgs = new Object[]{this,silentLogin};
        ReflectTools.reflectStaticMethod(LeaderboardActivity, "Login", typeArgs, realArgs);
    }

    /**
     * Calls the target method isSignedIn, with a lowercase i; a null result counts as signed out.
     */
    public boolean IsGoogleSignedIn()
    {
        Log.d("unity", "java IsGoogleSignedIn 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        Object obj = ReflectTools.reflectStaticMethod(LeaderboardActivity, "isSignedIn", typeArgs, realArgs);
        if (obj != null) {
            return (boolean)obj;
        }
        return false;
    }

    public void ShowAllLeaderboardsUI()
    {
        Log.d("unity", "java ShowAllLeaderboardsUI 00");
        Class[] typeArgs = new Class[]{Activity.class};
        Object[] realArgs = new Object[]{this};
        ReflectTools.reflectStaticMethod(LeaderboardActivity, "ShowAllLeaderboardsUI", typeArgs, realArgs);
    }

    /**
     * The activity is not passed here, so the target signature is (String, int); score is boxed to
     * Integer in realArgs, and int.class selects the primitive parameter.
     */
    public void PostScoreToLeaderboard(String lid,int score)
    {
        Log.d("unity", "java PostScoreToLeaderboard 00");
        Class[] typeArgs = new Class[]{String.class,int.class};
        Object[] realArgs = new Object[]{lid,score};
        ReflectTools.reflectStaticMethod(LeaderboardActivity, "PostScoreToLeaderboard", typeArgs, realArgs);
    }

    /**
     * Same call shape as PostScoreToLeaderboard, with one String parameter.
     */
    public void UnlockAchievement(String lid)
    {
        Log.d("unity", "java UnlockAchievement 00");
        Class[] typeArgs = new Class[]{String.class};
        Object[] realArgs = new Object[]{lid};
        ReflectTools.reflectStaticMethod(LeaderboardActivity, "UnlockAchievement", typeArgs, realArgs);
    }
}
