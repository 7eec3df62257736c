/*
 * Gives Gson the AdRecordRequest type when savePendingRecord stores the trimmed batch.
 */
package com.doodlemobile.doodle_bi;

import com.doodlemobile.doodle_bi.ad.AdRecordRequest;
import com.google.gson.reflect.TypeToken;

class AdRecordRequestTypeToken2 extends TypeToken<AdRecordRequest> {

}
