package com.doodlemobile.doodle_bi;

import com.google.gson.reflect.TypeToken;

import event.EventRecord;

/**
 * Gson type for serializing an EventRecord in EventRecordTask.
 */
class EventRecordTypeToken extends TypeToken<EventRecord> {

}
