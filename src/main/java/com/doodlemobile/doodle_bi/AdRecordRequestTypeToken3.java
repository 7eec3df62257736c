/*
 * Gives Gson the AdRecordRequest type when AdShowRecorderTask parses the stored batch.
 */
package com.doodlemobile.doodle_bi;

import com.doodlemobile.doodle_bi.ad.AdRecordRequest;
import com.google.gson.reflect.TypeToken;

class AdRecordRequestTypeToken3 extends TypeToken<AdRecordRequest> {

}
