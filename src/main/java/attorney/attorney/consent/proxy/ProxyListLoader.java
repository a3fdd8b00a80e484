/*
 * Handles the text fetched for the proxy list: it parses entries into the activity's shared list,
 * keeps the stored proxy if it is still listed or else stores a random one with a timestamp, saves
 * the whole list, then starts the consent update. An empty list or a load error shows the
 * activity's exit dialog instead, and a null source does nothing.
 */
package attorney.attorney.consent.proxy;

import app.attorney.attorney.AdConfigStore;

import com.google.gson.Gson;


import app.attorney.attorney.consent.ConsentManager;
import app.attorney.attorney.consent.CryptoUtils;
import app.attorney.attorney.consent.UrlTextLoader;

import acr.browser.lightning.settings.license.SplashActivity2;
import acr.browser.lightning.settings.model.ProxyList;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;
import ConfigKeys.attorney.attorney.StringDecoder;

public class ProxyListLoader implements UrlTextLoader.LoadCallback {

    public final SplashActivity2 activity;

    public ProxyListLoader(SplashActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(String source) {
        if (source != null) {
            // Parsed entries are appended rather than replacing, so entries already in
            // activity.proxyList stay; a null parse adds nothing.
            final ArrayList<ProxyList> parsed = CryptoUtils.parseProxyList(source);
            if (parsed != null) {
                activity.proxyList.addAll(parsed);
            }

            if (activity.proxyList.size() > 0) {
                String oldProxy = AdConfigStore.getString(activity, StringDecoder.decode(-14725607541904L));
                // true when the stored proxy is still in the loaded list
                boolean storedStillListed = false;
                // An empty stored string means no proxy was saved yet, so the flag stays false and
                // a new one is picked.
                if (oldProxy.length() > 0) {
                    ProxyList oldProxyObj = new Gson().fromJson(oldProxy, ProxyList.class);
                    for (ProxyList proxy : activity.proxyList) {
                        // Matching relies on ProxyList.equals, and the first match ends the scan.
                        if (oldProxyObj.equals(proxy)) {
                            storedStillListed = true;
                            break;
                        }
                    }
                }
                Context context = activity.getApplicationContext();
                if (storedStillListed) {
                    Toast.makeText(context, StringDecoder.decode(-14807211920528L), Toast.LENGTH_SHORT).show();
                } else {
                    // nextInt(size) returns 0 to size-1; for example, with 3 entries, index 2
                    // picks the last one, and size is above zero here.
                    final int i = new Random().nextInt(activity.proxyList.size());
                    ProxyList chosen = activity.proxyList.get(i);
                    final String json = new Gson().toJson(chosen);
                    AdConfigStore.putString(activity, StringDecoder.decode(-14918881070224L), json);
                    AdConfigStore.putLong(activity, StringDecoder.decode(-15000485448848L), System.currentTimeMillis());
                    Toast.makeText(context, StringDecoder.decode(-15069204925584L), Toast.LENGTH_SHORT)
                            .show();
                }
                // The full list is saved in both branches, after any new choice.
                AdConfigStore.putString(activity, StringDecoder.decode(-15176579107984L),
                        new Gson().toJson(activity.proxyList));

                ConsentManager consentManager = new ConsentManager(
                        activity, new ConsentStatusHandler(activity));
                // The consent status then arrives in ConsentStatusHandler.
                consentManager.updateConsent(
                                false
                );
            } else {
                SplashActivity2.showExitDialog(activity);
            }
        }
    }

    @Override
    public void onError(String error) {
        SplashActivity2.showExitDialog(activity);
    }

    @Override
    public void onProgress(int progress) {

    }
}
