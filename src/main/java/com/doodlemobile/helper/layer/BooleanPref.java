package com.doodlemobile.helper.layer;

import java.util.ArrayList;

/**
 * A layer's settings for the MOCK platform: load and show delays in seconds and the ad units whose
 * show succeeds.
 */
public class BooleanPref {
    public int loadDelaySeconds;
    public int showDelaySeconds;
    public ArrayList<String> adUnitIds = new ArrayList<>();
}
