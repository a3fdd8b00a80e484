/*
 * Subclasses TypeToken so ArrayList<ProxyList> stays recorded as its generic supertype argument.
 * The constructor ignores its AdProxyManager argument.
 */
package app.attorney.attorney.consent;

import acr.browser.lightning.settings.model.ProxyList;

import java.util.ArrayList;

import lib.common.reflect.types.TypeToken;

public class ProxyListTypeToken extends TypeToken<ArrayList<ProxyList>> {
    public ProxyListTypeToken(AdProxyManager adProxyManager) {
    }
}
