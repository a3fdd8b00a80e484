/*
 * Builds the app's object graph once per process in onCreate, before any activity runs, then sets
 * up ProxyConfig with the application.
 */
package acr.browser.lightning

import android.app.Application
import app.browser.core.ads.ProxyConfig
import browserapp.core.common.di.AppComponentImpl

/** The Application: makes the app's object graph when the app starts. */
class BrowserApp : Application() {

    lateinit var appComponent: AppComponentImpl

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponentImpl(this)
        ProxyConfig.init(this)
    }
}
