// Stand-in for Unity's UnityPlayerActivity: the Unity player cannot be had here.
package com.unity3d.player;

import android.app.Activity;

/**
 * A plain Activity: unlike Unity's, it creates no player view and forwards no lifecycle calls.
 */
public class UnityPlayerActivity extends Activity {
}
