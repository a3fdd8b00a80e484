package app.core.config.consent;

import app.attorney.attorney.consent.CryptoUtils;

/** CryptoUtils under the name ConfigLoadCallback uses (parseProxyList is the same function). */
public class DensityUtils extends CryptoUtils {
}
