package app.ads;

/**
 * The app side that the layer ads report to (MainActivity); the ads only check that it is there.
 */
public interface AdEventListener {
}
