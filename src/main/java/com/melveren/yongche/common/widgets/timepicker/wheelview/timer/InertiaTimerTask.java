package com.melveren.yongche.common.widgets.timepicker.wheelview.timer;

import com.melveren.yongche.common.widgets.timepicker.wheelview.view.WheelView;

import java.util.TimerTask;

/**
 * Count timer to perform a inertial scroll.
 */
public final class InertiaTimerTask extends TimerTask {

    /**
     * The first velocity y.
     */
    private final float mFirstVelocityY;
    /**
     * The Wheel view.
     */
    private final WheelView mWheelView;
    /**
     * The Current velocity y.
     */
    private float mCurrentVelocityY;

    /**
     * Instantiates a new Inertia timer task.
     *
     * @param mWheelView      the wheel view
     * @param velocityY the initial fling velocity
     */
    public InertiaTimerTask(WheelView mWheelView, float velocityY) {
        super();
        this.mWheelView = mWheelView;
        this.mFirstVelocityY = velocityY;
        // Integer.MAX_VALUE works as a "not started" marker. The first run replaces it with the
        // clamped fling velocity.
        mCurrentVelocityY = Integer.MAX_VALUE;
    }


    @Override
    public final void run() {
        // first run this task
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            // The start speed is capped at ±2000. For example, a fling of 5000 starts at 2000.
            if (Math.abs(mFirstVelocityY) > 2000F) {
                mCurrentVelocityY = mFirstVelocityY > 0.F ? 2000F : -2000F;
            } else {

                mCurrentVelocityY = mFirstVelocityY;
            }
        }


        // Math.abs is never negative, so only the 20 bound decides when the fling stops.
        if (Math.abs(mCurrentVelocityY) >= 0.0F && Math.abs(mCurrentVelocityY) <= 20f) {
            mWheelView.cancelFuture();

            // smooth scroll
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        // Each tick moves by velocity/100, truncated. A velocity of 2000 moves 20 px and 150 moves
        // 1 px.
        int dy = (int) (mCurrentVelocityY / 100F);

        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);
        if (!mWheelView.isLoop()) {

            float itemHeight = mWheelView.getItemHeight();
            float top = -mWheelView.getInitPosition() * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;


            // Within a quarter item of an edge, the limit becomes the position from before this
            // tick's move, so the check below undoes the move.
            if ((mWheelView.getTotalScrollY() - itemHeight * 0.25) < top) {
                top = mWheelView.getTotalScrollY() + dy;
            } else if ((mWheelView.getTotalScrollY() + itemHeight * 0.25) > bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }

            //touch compat the top/bottom boundary
            if (mWheelView.getTotalScrollY() <= top) {
                // This bounce back starts at 40. After the -20 step below it is 20, so the next
                // run stops the fling.
                mCurrentVelocityY = 40f;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40f;
            }
        }

        // The velocity moves 20 toward zero each tick. From 2000 it takes 99 ticks to reach 20.
        if (mCurrentVelocityY < 0.0F) {//change direction,acc
            mCurrentVelocityY = mCurrentVelocityY + 20F;
        } else {
            mCurrentVelocityY = mCurrentVelocityY - 20F;
        }


        // shift continue compute scrollY by handler
        mWheelView.getHandler().sendEmptyMessage(1000);

    }

}
