package com.doodlemobile.helper.layer;

import java.util.ArrayList;

/**
 * One aggregator of a layer (the config of one slot): its platform, its ad units by rising floor,
 * the load timeout (null: 60 s) and how long a loaded ad stays usable.
 */
public class SlotConfig {
    public String aggregatorId;
    public String platform;
    public ArrayList<AdUnit> adUnits = new ArrayList<>();
    public Double timeoutSeconds;
    public double expireSeconds;
}
