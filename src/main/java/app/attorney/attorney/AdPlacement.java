/*
 * The three slots an ad can take on the browser screen.
 */
package app.attorney.attorney;

/**
 * Where the ad sits on the browser screen. FacebookNativeListener picks the native banner's
 * colours and background by it.
 */
public enum AdPlacement {
    TOP,
    BOTTOM,
    MIDDLE
}
