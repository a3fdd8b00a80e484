package app.attorney.attorney.ConfigKeys;

/**
 * The module the providers of this package are made with. It holds nothing: each provider only
 * checks that it was given one. (Not the ad controller of app.attorney.attorney.consent.)
 */
public final class AdController {
}
