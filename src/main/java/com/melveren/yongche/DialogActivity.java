package com.melveren.yongche;

import android.content.Intent;
import android.os.Bundle;

import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.dialog.JpushTipDialog;
import com.melveren.yongche.model.response.JPushNotifaction;

/**
 * Hosts a push-notification dialog built from the JPushNotifaction passed under the "bean" extra.
 * Choosing to go opens JpushDetailsActivity with the notification's messageId under "id" and
 * finishes this activity. Cancelling just finishes it. The dialog is dismissed on destroy and on
 * back.
 */
public class DialogActivity extends BaseActivity{
    JpushTipDialog tipDialog;
    JPushNotifaction pushNotification;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        initData();
    }

    public void initData(){
        pushNotification = (JPushNotifaction) getIntent().getSerializableExtra("bean");
        tipDialog = new JpushTipDialog(DialogActivity.this,pushNotification);
        tipDialog.setmJpushDialogOnclick(new JpushTipDialog.JpushDialogOnclick() {
            @Override
            public void go(JpushTipDialog.Data data) {

                // The application context is used to start the details screen, since this activity
                // finishes right after.
                Intent intent = new Intent(getApplicationContext(), JpushDetailsActivity.class);
                intent.putExtra("id",pushNotification.messageId);
                startActivity(intent);
                finish();

            }

            @Override
            public void cacle() {

                finish();

            }
        });
        tipDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here so its window is not left attached to an activity that is
        // being destroyed.
        super.onDestroy();
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
        finish();
    }
}
