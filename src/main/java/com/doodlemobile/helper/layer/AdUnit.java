package com.doodlemobile.helper.layer;

/**
 * One ad unit of an aggregator: its id, the floor the ladder climbs by and its configured eCPM.
 */
public class AdUnit {
    public String adUnitId;
    public double floor;
    public double ecpm;
}
