package app.attorney.attorney.storage.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The block list's own preferences file of the app.
 */
class ApplicationStorage(application: Application) :
    SharedPreferences by application.getSharedPreferences("block_list", Context.MODE_PRIVATE)
