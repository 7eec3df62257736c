package com.doodlemobile.doodle_bi;

/**
 * An extra logging behaviour for ad or custom events. It declares no member and nothing here
 * implements it, so registering one is not supported: DoodleBI keeps the entry, and
 * logAdditionalCustomEvent and AdRevenueTracker's ad path reject it.
 */
public interface AdditionalCustomEventBehavior {
}
