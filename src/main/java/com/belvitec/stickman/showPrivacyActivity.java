/*
 * Shows a bundled text asset in a dialog that can't be cancelled, over an otherwise empty
 * activity, and finishes the activity when the dialog's exit button is tapped. The launch intent's
 * "Viewstr" extra picks the asset: "policy" selects policy.txt and any other string selects
 * agreement.txt, each with its own title. The text is read as UTF-8 with its lines joined, and
 * literal <br/> markers become line breaks.
 */
package com.belvitec.stickman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class showPrivacyActivity  extends Activity{
    private String mViewstr="";
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        mViewstr = mIntent.getStringExtra("Viewstr");
        Log.d("java", "mViewstr:"+mViewstr);

        if (mViewstr.equals("policy")) {
            showPrivacy("policy.txt","隐私政策");
        } else {
            showPrivacy("agreement.txt","用户服务协议");
        }
    }
    /**
     * Inflates the privacy layout, fills in the title and content, shows it as a dialog and then
     * sizes it. Because getString joins lines with nothing between them, only the <br/> markers in
     * the asset produce visible line breaks.
     */
    public void showPrivacy(String page,String title){

        String privacy = initAssets(page);
        View privacyView = LayoutInflater.from(showPrivacyActivity.this).inflate(R.layout.activity_privacy_policy, null);
        TextView tv_title = privacyView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_content = privacyView.findViewById(R.id.tv_content);
        tv_content.setText(privacy.replace("<br/>", "\n"));//自己可以保存一个文本文档，根据需要修改显示内容
        TextView btn_exit = privacyView.findViewById(R.id.btn_exit);
        //退出
        //Dialog
        final Dialog dialog = new AlertDialog.Builder(this).setView(privacyView).show();
        // With cancelable off, the back key and taps outside the dialog do not close it, so
        // btn_exit is the only way out.
        dialog.setCancelable(false);
        WindowManager wm = this.getWindowManager();
        Display disp = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //dialog大小
        params.width = (int) (0.9 * disp.getWidth());
        dialog.getWindow().setAttributes(params);
        // Removes the default dialog window background so only the inflated view draws.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so that its window is not left attached
                // when the activity goes away.
                dialog.dismiss();
                showPrivacyActivity.this.finish();
            }
        });

    }
    // 读取 assets 中指定文件的文字内容，失败时返回 null
    public String initAssets(String page) {
        String privacy = null;
        InputStream inputStream;
        try {
            inputStream = getAssets().open(page);
            privacy = getString(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return privacy;
    }
    /**
     * Reads UTF-8 text line by line and appends the lines with their endings removed, e.g. "a\nb"
     * becomes "ab". A read error is printed and the text gathered so far is returned.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
