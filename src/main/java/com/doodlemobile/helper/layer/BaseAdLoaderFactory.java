package com.doodlemobile.helper.layer;

/**
 * Abstract base class for factories that turn a platform identifier into a
 * {@link PlatformAd} instance.
 */
public abstract class BaseAdLoaderFactory implements AdLoaderFactory {
}
