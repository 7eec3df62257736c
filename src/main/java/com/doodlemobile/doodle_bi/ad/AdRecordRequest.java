package com.doodlemobile.doodle_bi.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of ad and purchase records posted to the BI server, with the IDs of the device and app.
 */
public class AdRecordRequest {
    private String androidID;
    private String userID;
    private String afID;
    private String appID;
    private List<AdRecordSingle> records = new ArrayList<>();

    public List<AdRecordSingle> getRecords() {
        return records;
    }

    public void setRecords(List<AdRecordSingle> records) {
        this.records = records;
    }

    public void setAndroidID(String androidID) {
        this.androidID = androidID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setAfID(String afID) {
        this.afID = afID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    /**
     * One ad impression or purchase. attempt counts the earlier failed sends it went through.
     */
    public static class AdRecordSingle {
        private final int biVersion;
        private final int network;
        private final int adFormat;
        private final int placement;
        private final String location;
        private final float price;
        private final String lineItem;
        private final String currency;
        private final boolean isTest;
        private final String sessionID;
        private final String appVersion;
        private final String adUnit;
        private final String scene;
        private final String orderId;
        private final String productId;
        private final boolean isDebug;
        private final int sdkInt;
        private String abVersion_1;
        private String abVersion_2;
        private String abVersion_3;
        private int attempt;

        public AdRecordSingle(int biVersion, int network, int adFormat, int placement, String location,
                              float price, String lineItem, String currency, boolean isTest,
                              String sessionID, String appVersion, String adUnit, String scene,
                              String orderId, String productId, boolean isDebug, int sdkInt) {
            this.biVersion = biVersion;
            this.network = network;
            this.adFormat = adFormat;
            this.placement = placement;
            this.location = location;
            this.price = price;
            this.lineItem = lineItem;
            this.currency = currency;
            this.isTest = isTest;
            this.sessionID = sessionID;
            this.appVersion = appVersion;
            this.adUnit = adUnit;
            this.scene = scene;
            this.orderId = orderId;
            this.productId = productId;
            this.isDebug = isDebug;
            this.sdkInt = sdkInt;
        }

        public void setAbVersion_1(String abVersion_1) {
            this.abVersion_1 = abVersion_1;
        }

        public void setAbVersion_2(String abVersion_2) {
            this.abVersion_2 = abVersion_2;
        }

        public void setAbVersion_3(String abVersion_3) {
            this.abVersion_3 = abVersion_3;
        }

        public int getAttempt() {
            return attempt;
        }

        public void setAttempt(int attempt) {
            this.attempt = attempt;
        }
    }
}
