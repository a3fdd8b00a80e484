package loader.attorney.lawyer.lawyer

import android.app.Application

/** Made only by its provider (ConfigKeys.AdLoaderListener); nothing in the app uses it yet. */
class ApplicationLoader(application: Application)
