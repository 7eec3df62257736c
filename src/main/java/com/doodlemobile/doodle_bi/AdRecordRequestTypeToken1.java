/*
 * Gives Gson the full AdRecordRequest type when serializing a request to upload.
 */
package com.doodlemobile.doodle_bi;

import com.doodlemobile.doodle_bi.ad.AdRecordRequest;
import com.google.gson.reflect.TypeToken;

class AdRecordRequestTypeToken1 extends TypeToken<AdRecordRequest> {
}
