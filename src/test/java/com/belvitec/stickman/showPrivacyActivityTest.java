/*
 * Robolectric tests for showPrivacyActivity: the Viewstr extra picks which asset text the dialog
 * shows and its title, and the exit button closes both dialog and activity.
 */
package com.belvitec.stickman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class showPrivacyActivityTest {
    /**
     * Builds the activity with setup(), so its dialog is already shown when this returns.
     */
    private static showPrivacyActivity launch(String viewstr) {
        return Robolectric.buildActivity(showPrivacyActivity.class, new Intent().putExtra("Viewstr", viewstr)).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPolicyOrAgreementWithLineBreaks() throws Exception {
        String[][] cases = {{"policy", "隐私政策", "policy.txt"}, {"agreement", "用户服务协议", "agreement.txt"}};
        for (String[] c : cases) {
            launch(c[0]);
            // The latest dialog is the one just opened, since each pass of the loop launches a new
            // activity.
            Dialog dialog = ShadowDialog.getLatestDialog();
            String asset = new String(Files.readAllBytes(Paths.get("src/main/assets", c[2])), StandardCharsets.UTF_8);
            assertEquals(c[1], text(dialog, R.id.tv_title));
            // The shown text is the asset trimmed, with each <br/> turned into a newline.
            assertEquals(asset.trim().replace("<br/>", "\n"), text(dialog, R.id.tv_content));
        }
    }

    @Test
    public void exitButtonClosesDialogAndActivity() {
        showPrivacyActivity activity = launch("policy");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One click must both dismiss the dialog and finish the activity.
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
