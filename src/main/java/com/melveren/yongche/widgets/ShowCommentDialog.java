/*
 * Shows a finished comment read-only in a dialog pinned to the bottom of the screen. It displays
 * the comment text and three rows of five star images: take-station, return-station and car
 * ratings, all read from the CommentInfo given to the constructor. onCreate inflates the layout,
 * binds every view and calls setGrade once per row with type 1, 2 or 3. setGrade lights the first
 * n stars of that row and asks showGradeText for the matching phrase, so each row's views must be
 * bound before its setGrade call. The close icon is the only click handled, and it dismisses the
 * dialog.
 */
package com.melveren.yongche.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.model.response.CommentInfo;
import com.melveren.yongche.tools.ObjectUtils;

/**
 * 用户评价查看详情界面
 */

public class ShowCommentDialog extends Dialog implements View.OnClickListener {

    /**
     * Context used to inflate the layout and to load drawables and display metrics; it is kept
     * because onCreate runs later than the constructor.
     */
    private Context cxt;
    /**
     * Source of the text and ratings; it is read only in onCreate, so the views reflect its state
     * at that moment.
     */
    private CommentInfo mCommentInfo;
    /**
     * Shows the comment body, filled once in onCreate.
     */
    private TextView mCommentText;
    /**
     * Star images of the row that setGrade type 2 fills from getReturnStationStar.
     */
    private ImageView mHuanGrade1, mHuanGrade2, mHuanGrade3, mHuanGrade4, mHuanGrade5;
    /**
     * Star images of the row that setGrade type 1 fills from getTakeStationStar.
     */
    private ImageView mQuGrade1, mQuGrade2, mQuGrade3, mQuGrade4, mQuGrade5;
    /**
     * Star images of the row that setGrade type 3 fills from getCarStar.
     */
    private ImageView mCarGrade1, mCarGrade2, mCarGrade3, mCarGrade4, mCarGrade5;
    /**
     * Phrase under each row, set by showGradeText: mQuText for type 1, mHuanText for type 2,
     * mCarText for type 3.
     */
    private TextView mQuText, mHuanText, mCarText;

    /**
     * Uses the R.style.Dialog theme and only stores its arguments; no views exist until onCreate.
     */
    public ShowCommentDialog(@NonNull Context context, @NonNull CommentInfo commentInfo) {
        super(context, R.style.Dialog);
        cxt = context;
        mCommentInfo = commentInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the dialog window's gravity and width are set after
        // setContentView instead.
        View view = LayoutInflater.from(cxt).inflate(R.layout.dialog_show_comment, null);
        // Guard before any binding: with no comment the dialog dismisses itself and returns
        // without ever getting a content view.
        if (mCommentInfo == null) {
            dismiss();
            return;
        }
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(this);
        mCommentText = (TextView) view.findViewById(R.id.tv_comment_text);
        mCommentText.setText(ObjectUtils.nullToEmpty(mCommentInfo.getContent()));
        mQuText = (TextView) view.findViewById(R.id.tv_qu_grade_text);
        mHuanText = (TextView) view.findViewById(R.id.tv_huan_grade_text);
        mCarText = (TextView) view.findViewById(R.id.tv_car_grade_text);

        // The five take-station images must be bound before setGrade(1, ...) below, which writes
        // straight into them.
        mQuGrade1 = (ImageView) view.findViewById(R.id.iv_qu_grade_1);
        mQuGrade2 = (ImageView) view.findViewById(R.id.iv_qu_grade_2);
        mQuGrade3 = (ImageView) view.findViewById(R.id.iv_qu_grade_3);
        mQuGrade4 = (ImageView) view.findViewById(R.id.iv_qu_grade_4);
        mQuGrade5 = (ImageView) view.findViewById(R.id.iv_qu_grade_5);
        //取车等级(1~5)
        setGrade(1, mCommentInfo.getTakeStationStar());

        // Return-station images, bound just before setGrade(2, ...) for the same reason.
        mHuanGrade1 = (ImageView) view.findViewById(R.id.iv_huan_grade_1);
        mHuanGrade2 = (ImageView) view.findViewById(R.id.iv_huan_grade_2);
        mHuanGrade3 = (ImageView) view.findViewById(R.id.iv_huan_grade_3);
        mHuanGrade4 = (ImageView) view.findViewById(R.id.iv_huan_grade_4);
        mHuanGrade5 = (ImageView) view.findViewById(R.id.iv_huan_grade_5);
        //还车等级(1~5)
        setGrade(2, mCommentInfo.getReturnStationStar());

        // Car images, bound before setGrade(3, ...).
        mCarGrade1 = (ImageView) view.findViewById(R.id.iv_car_grade_1);
        mCarGrade2 = (ImageView) view.findViewById(R.id.iv_car_grade_2);
        mCarGrade3 = (ImageView) view.findViewById(R.id.iv_car_grade_3);
        mCarGrade4 = (ImageView) view.findViewById(R.id.iv_car_grade_4);
        mCarGrade5 = (ImageView) view.findViewById(R.id.iv_car_grade_5);
        //车辆等级(1~5)
        setGrade(3, mCommentInfo.getCarStar());

        // Content is set only after every view is filled; window attributes follow because they
        // apply to the window that now holds this view.
        setContentView(view);
        // getWindow may return null, in which case the default dialog position and size stay in
        // effect.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Anchors the dialog to the bottom edge of the screen.
            lp.gravity = Gravity.BOTTOM;
            // Full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, so the dialog
            // spans edge to edge.
            lp.width = cxt.getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Only iv_close has this listener registered, so its id is the single case handled.
        switch (v.getId()) {
            case R.id.iv_close:
                // Qualified this is the dialog itself, since onClick is a method of this class.
                ShowCommentDialog.this.dismiss();
                break;
        }
    }

    /**
     * type picks the row: 1 take-station, 2 return-station, 3 car. A grade n from 1 to 5 gives the
     * first n images comment_support and the rest comment_nonsupport. For example, grade 3 makes
     * images 1 to 3 support and 4 to 5 nonsupport. A grade outside 1..5, such as 0, leaves the
     * row's images as inflated from the layout and its phrase unchanged. Any other type changes
     * nothing.
     */
    private void setGrade(int type, int grade) {
        if (type == 1) {
            // The phrase is set before and independently of the image switch, but it follows the
            // same 1..5 range.
            showGradeText(grade, mQuText);//选中的等级显示文字
            switch (grade) {
                // Grade 1: only the first image is lit.
                case 1:
                    mQuGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mQuGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mQuGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mQuGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 2:
                    mQuGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mQuGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mQuGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 3:
                    mQuGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mQuGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                // Grade 4: first four lit, fifth unlit.
                case 4:
                    mQuGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                // Grade 5: all five images lit.
                case 5:
                    mQuGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mQuGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    break;

            }
        }

        // These are separate checks rather than else-if, but type holds one value, so only one of
        // the three blocks runs per call.
        if (type == 2) {
            showGradeText(grade, mHuanText);//选中的等级显示文字
            // Same grade-to-image mapping as the type 1 switch, applied to the return-station
            // images.
            switch (grade) {
                case 1:
                    mHuanGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mHuanGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mHuanGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mHuanGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 2:
                    mHuanGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mHuanGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mHuanGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 3:
                    mHuanGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mHuanGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 4:
                    mHuanGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 5:
                    mHuanGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mHuanGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    break;

            }
        }

        if (type == 3) {
            showGradeText(grade, mCarText);//选中的等级显示文字
            // Same mapping again, for the car images.
            switch (grade) {
                case 1:
                    mCarGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mCarGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mCarGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mCarGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 2:
                    mCarGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mCarGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mCarGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 3:
                    mCarGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    mCarGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 4:
                    mCarGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_nonsupport));
                    break;
                case 5:
                    mCarGrade1.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade2.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade3.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade4.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    mCarGrade5.setImageDrawable(cxt.getResources().getDrawable(R.drawable.comment_support));
                    break;

            }
        }
    }

    /**
     * Maps grade 1..5 to a fixed hard-coded phrase, from strongest dissatisfaction at 1 to full
     * satisfaction at 5.
     */
    private void showGradeText(int grade, TextView mText) {
        switch (grade) {
            case 1:
                mText.setText("非常不满意，各方面都很差");
                break;
            case 2:
                mText.setText("不满意，用车体验不好");
                break;
            case 3:
                mText.setText("一般，还需改善");
                break;
            case 4:
                mText.setText("比较满意，仍可改善");
                break;
            case 5:
                mText.setText("非常满意，无可挑剔");
                break;
            // Out-of-range grades keep whatever text the TextView already had.
            default:
                break;
        }
    }
}
