package app.main.core.handler

import android.app.Application
import app.main.core.events.EventHandler

/** Made only by its provider (HandlerProvider); nothing in the app uses it yet. */
class AppHandler(application: Application, eventHandler: EventHandler)
