/*
 * Reads an integer style extra from the launching intent to pick the theme and one of three action
 * bar backgrounds, then loads a text asset, replaces three placeholders with ad-config and
 * resource values, and shows the result in a WebView. The theme is set before super.onCreate and
 * setContentView so the inflated views pick it up. The action bar's up arrow is routed to
 * onBackPressed.
 */
package acr.browser.lightning.settings.license;

import app.attorney.attorney.consent.AdConfig;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.R;

import java.io.IOException;
import java.io.InputStream;

import ConfigKeys.attorney.attorney.StringDecoder;

/**
 * Shows a bundled HTML page with its placeholders filled in.
 */
public class LicenseActivity extends AppCompatActivity {

    /**
     * Holds the page after all three replacements; it stays null if reading the asset fails.
     */
    public String pageText;

    @Override
    public void finish(){
        super.finish();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A missing extra gives 0. Style 2 or higher selects Theme_AppCompat_Light with drawable
        // e_, style 1 selects Theme_AppCompat with eb, and 0 or any negative value selects
        // Theme_AppCompat with ea.
        int style = getIntent().getIntExtra(StringDecoder.decode(-20480863718544L), 0);
        if (style > 1){
            setTheme(R.style.Theme_AppCompat_Light);
        } else {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        }
        super.onCreate(savedInstanceState);
        setContentView(bf.browserfast.browserantiblokir.R.layout.a2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (style > 1){
                getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, bf.browserfast.browserantiblokir.R.drawable.e_));
            } else if(style > 0){
                getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, bf.browserfast.browserantiblokir.R.drawable.eb));
            } else {
                getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, bf.browserfast.browserantiblokir.R.drawable.ea));
            }
        }

        WebView webView = findViewById(bf.browserfast.browserantiblokir.R.id.q7);

        setTitle(StringDecoder.decode(-20536698293392L));

        try {
            InputStream is = getAssets().open(StringDecoder.decode(-20601122802832L));
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            // Bytes are turned into text with the platform default charset.
            pageText = new String(buffer);
            // Each replace substitutes every occurrence of its placeholder; the order matters only
            // if an inserted value contains a later placeholder, which would then be replaced as
            // well.
            pageText = pageText.replace(StringDecoder.decode(-20687022148752L), AdConfig.moreAppsId);
            pageText = pageText.replace(StringDecoder.decode(-20747151690896L), getResources().getString(bf.browserfast.browserantiblokir.R.string.b5));
            pageText = pageText.replace(StringDecoder.decode(-20815871167632L), AdConfig.contactAddress);

            webView.loadData(pageText, StringDecoder.decode(-20880295677072L), null);
        } catch (IOException ex) {
            // On failure the WebView stays empty, while the title set above remains.
            ex.printStackTrace();
        }

    }

    /* (non-Javadoc)
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation behaves like the back button, and super is still called afterwards
                // for every item, with its result returned.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
