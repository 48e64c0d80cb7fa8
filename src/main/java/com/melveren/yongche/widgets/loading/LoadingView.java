/*
 * Shows a centred loading dialog with a fixed tip text and three images that each spin
 * continuously. onCreateDialog builds the dialog, its three rotation animations and the view
 * references once, then returns the same dialog on later calls. onResume attaches the animations
 * to the images and onPause clears them, so the spinning runs only while the fragment is resumed.
 * Touching outside the dialog cancels it.
 */
package com.melveren.yongche.widgets.loading;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.yongche.R;

public class LoadingView extends DialogFragment {


    private ImageView mOutsideImage, mEyeLeft, mEyeRight;
    private TextView mTipText;

    /**
     * Cached so that later onCreateDialog calls return the same dialog, with its views already
     * looked up.
     */
    Dialog mDialog;

    Animation rotationAnim;

    Animation eyeLeftAnim;
    Animation eyeRightAnim;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.loading_dialog);
            mDialog.setContentView(R.layout.loading_view);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }

            // Rotating from 360 to 0 degrees about the view's own centre turns it
            // counter-clockwise, one full turn every 2 seconds, repeating without end.
            rotationAnim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotationAnim.setRepeatCount(Animation.INFINITE);
            rotationAnim.setDuration(2000);

            eyeLeftAnim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            eyeLeftAnim.setRepeatCount(Animation.INFINITE);
            eyeLeftAnim.setDuration(2000);

            eyeRightAnim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            eyeRightAnim.setRepeatCount(Animation.INFINITE);
            eyeRightAnim.setDuration(2000);

            //设置动画的变化速率
            LinearInterpolator lin = new LinearInterpolator();
            // Only the outer rotation gets the linear interpolator and turns at constant speed;
            // the two eye rotations keep the default interpolator.
            rotationAnim.setInterpolator(lin);

            // The views are found through the window's decor view, after setContentView has
            // inflated the layout.
            View decorView = mDialog.getWindow().getDecorView();
            mTipText = (TextView) decorView.findViewById(R.id.tv_msg);
            mOutsideImage = (ImageView) decorView.findViewById(R.id.iv_outside);
            mEyeLeft = (ImageView) decorView.findViewById(R.id.iv_eye_left);
            mEyeRight = (ImageView) decorView.findViewById(R.id.iv_eye_right);


            mTipText.setText("启动车辆前\n记得检查车辆\n是否连接充电枪哦");
        }
        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image fields stay null until onCreateDialog has run, which is why each is checked
        // here.
        if (mOutsideImage != null) {
            //开始动画
            mOutsideImage.setAnimation(rotationAnim);
        }
        if (mEyeLeft != null) {
            //开始动画
            mEyeLeft.setAnimation(eyeLeftAnim);
        }
        if (mEyeRight != null) {
            //开始动画
            mEyeRight.setAnimation(eyeRightAnim);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing on pause stops the infinite animations; onResume attaches them again.
        if (mOutsideImage != null) {
            //清除动画
            mOutsideImage.clearAnimation();
        }
        if (mEyeLeft != null) {
            //清除动画
            mEyeLeft.clearAnimation();
        }
        if (mEyeRight != null) {
            //清除动画
            mEyeRight.clearAnimation();
        }

    }

}
