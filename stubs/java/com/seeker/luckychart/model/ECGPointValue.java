package com.seeker.luckychart.model;

/**
 * Stand-in for the chart library's ECG sample: one value of the trace, in microvolts.
 */
public class ECGPointValue {
    private final float coordinateY;

    public ECGPointValue(float coordinateY) {
        this.coordinateY = coordinateY;
    }

    public float getCoordinateY() {
        return coordinateY;
    }
}
