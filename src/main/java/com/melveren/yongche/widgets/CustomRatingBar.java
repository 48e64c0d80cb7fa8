/*
 * A five-star rating view from view_customratingbar. Tapping a star selects that many stars, and
 * setRatingBar sets the count from code. The count is kept in score and shown by switching each
 * star between the chosen and not-chosen drawables. The bar starts at four stars.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melveren.yongche.R;

/**
 * 自定义RatingBar（原RatingBar无法满足需求）
 *
 */
public class CustomRatingBar extends LinearLayout {

    /**
     * Stars in display order. A count of n highlights indexes 0 to n-1.
     */
    ImageView[] stars = new ImageView[5];
    /**
     * The count last drawn. It is 0 until initEvent sets 4.
     */
    int score;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View contentView = (LayoutInflater.from(context).inflate(R.layout.view_customratingbar, this, true));
        stars[0] = (ImageView) contentView.findViewById(R.id.one);
        stars[1] = (ImageView) contentView.findViewById(R.id.two);
        stars[2] = (ImageView) contentView.findViewById(R.id.three);
        stars[3] = (ImageView) contentView.findViewById(R.id.four);
        stars[4] = (ImageView) contentView.findViewById(R.id.five);

        initEvent();
    }

    /**
     * One shared listener maps each star's id to its position, 1 to 5.
     */
    private void initEvent() {
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.one:
                        setRatingBar(1);
                        break;
                    case R.id.two:
                        setRatingBar(2);
                        break;
                    case R.id.three:
                        setRatingBar(3);
                        break;
                    case R.id.four:
                        setRatingBar(4);
                        break;
                    case R.id.five:
                        setRatingBar(5);
                        break;
                }
            }
        };
        stars[0].setOnClickListener(listener);
        stars[1].setOnClickListener(listener);
        stars[2].setOnClickListener(listener);
        stars[3].setOnClickListener(listener);
        stars[4].setOnClickListener(listener);

        // Because score starts at 0, this call differs from it and so draws all five images.
        setRatingBar(4);    //默认显示4颗星星
    }

    /**
     * 设置图片
     *
     * @param count 选中的星星数
     */
    public void setRatingBar(int count) {
        // A repeated count, such as tapping the same star twice, redraws nothing. For count 3,
        // stars 0 to 2 get the chosen image and stars 3 and 4 the other. A count above 5
        // highlights all stars, and 0 or less highlights none.
        if (score != count) {
            score = count;
            for (int i = 0, len = stars.length; i < len; i ++) {
                if (i < count) {
                    stars[i].setImageResource(R.drawable.order_evaluate_choose);
                } else {
                    stars[i].setImageResource(R.drawable.order_evaluate_nochoose);
                }
            }
        }

    }

}
