package app.main.core.events

/** Handed by the app's component to AppHandler and PredicateService; nothing in the app uses it yet. */
class EventHandler
