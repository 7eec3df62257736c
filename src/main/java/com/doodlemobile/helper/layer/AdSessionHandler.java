package com.doodlemobile.helper.layer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A layer's config, read from its JSON text: layer id, seconds a shown ad may take to report, the
 * three aggregators (Ad0/Ad1/Ad2), the client floor list and the optional MOCK settings.
 */
public class AdSessionHandler {
    public String layerId;
    public int showTimeoutSeconds;
    public ArrayList<SlotConfig> aggregators = new ArrayList<>();
    public ArrayList<Double> fallbacks = new ArrayList<>();
    public BooleanPref mockConfig;

    public static AdSessionHandler parse(String text) {
        AdSessionHandler handler = new AdSessionHandler();
        try {
            JSONObject json = new JSONObject(text);
            handler.layerId = json.optString("layerId", null);
            handler.showTimeoutSeconds = json.optInt("showTimeoutSeconds", 30);
            JSONArray aggregators = json.getJSONArray("aggregators");
            for (int i = 0; i < aggregators.length(); i++) {
                JSONObject a = aggregators.getJSONObject(i);
                SlotConfig slot = new SlotConfig();
                slot.aggregatorId = a.optString("aggregatorId");
                slot.platform = a.optString("platform");
                slot.timeoutSeconds = a.has("timeoutSeconds") ? a.getDouble("timeoutSeconds") : null;
                slot.expireSeconds = a.optDouble("expireSeconds", 3600);
                JSONArray units = a.getJSONArray("adUnits");
                for (int j = 0; j < units.length(); j++) {
                    JSONObject u = units.getJSONObject(j);
                    AdUnit unit = new AdUnit();
                    unit.adUnitId = u.getString("adUnitId");
                    unit.floor = u.optDouble("floor", 0);
                    unit.ecpm = u.optDouble("ecpm", unit.floor);
                    slot.adUnits.add(unit);
                }
                handler.aggregators.add(slot);
            }
            JSONArray floors = json.optJSONArray("floors");
            for (int i = 0; floors != null && i < floors.length(); i++) {
                handler.fallbacks.add(floors.getDouble(i));
            }
            JSONObject mock = json.optJSONObject("mock");
            if (mock != null) {
                handler.mockConfig = new BooleanPref();
                handler.mockConfig.loadDelaySeconds = mock.optInt("loadDelaySeconds");
                handler.mockConfig.showDelaySeconds = mock.optInt("showDelaySeconds");
                JSONArray ids = mock.optJSONArray("adUnitIds");
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    handler.mockConfig.adUnitIds.add(ids.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return handler;
    }
}
