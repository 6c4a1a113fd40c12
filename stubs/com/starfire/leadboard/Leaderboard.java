// Stand-in for the Starfire Google sign-in and leaderboard module: no Google service is reached.
// Login signs in and isSignedIn says so; every call logs its name and arguments.
package com.starfire.leadboard;

import android.app.Activity;
import android.util.Log;

public class Leaderboard {
    private static final String TAG = "Leaderboard";
    private static boolean signedIn;

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void Login(Activity activity, boolean silentLogin) {
        Log.d(TAG, "Login " + silentLogin);
        signedIn = true;
    }

    public static boolean isSignedIn(Activity activity) {
        Log.d(TAG, "isSignedIn " + signedIn);
        return signedIn;
    }

    public static void ShowAllLeaderboardsUI(Activity activity) {
        Log.d(TAG, "ShowAllLeaderboardsUI");
    }

    public static void PostScoreToLeaderboard(String lid, int score) {
        Log.d(TAG, "PostScoreToLeaderboard " + lid + " " + score);
    }

    public static void UnlockAchievement(String lid) {
        Log.d(TAG, "UnlockAchievement " + lid);
    }
}
