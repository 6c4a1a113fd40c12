/*
 * Runnable example that prints to stdout the title and body of the dialog opened by
 * showPrivacyActivity. The page is chosen by the system property viewstr and is policy by default.
 */
package com.belvitec.stickman;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

// 启动示例：Android 启动 Unity 的 StarfireBaseUnityActivity，再以 Viewstr 打开 showPrivacyActivity
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // Sends captured log output to stdout so the launch logs appear beside the printed text.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(StarfireBaseUnityActivity.class).setup();
        Intent intent = new Intent().putExtra("Viewstr", System.getProperty("viewstr", "policy"));
        Robolectric.buildActivity(showPrivacyActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println(((TextView) dialog.findViewById(R.id.tv_title)).getText());
        System.out.println(((TextView) dialog.findViewById(R.id.tv_content)).getText());
    }
}
