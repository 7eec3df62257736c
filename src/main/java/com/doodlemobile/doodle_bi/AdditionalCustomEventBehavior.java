package com.doodlemobile.doodle_bi;

/**
 * An extra logging behaviour for ad or custom events; registering one is not supported (DoodleBI
 * adds a null placeholder and logAdditionalCustomEvent rejects any entry).
 */
public interface AdditionalCustomEventBehavior {
}
