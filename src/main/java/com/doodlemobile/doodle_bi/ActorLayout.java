package com.doodlemobile.doodle_bi;

/**
 * The layout argument some DoodleBI.onCreate forms take; DoodleBI uses nothing of it.
 */
public interface ActorLayout {
}
