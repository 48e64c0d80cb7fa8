/*
 * Event built from the distance alone. walkTime stays 0 until setWalkTime is called, so an unset
 * time reads the same as a zero one.
 */
package com.melveren.yongche.message;

/**
 * A planned walking route: its distance in metres and, when set, its walk time in seconds.
 */
public class PoiRoutePlanEvent {
    private double distance;
    private long walkTime;

    public PoiRoutePlanEvent(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    public long getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(long walkTime) {
        this.walkTime = walkTime;
    }
}
