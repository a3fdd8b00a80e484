package app.main.core.predicate.store

/** Handed by the app's component to PredicateService; nothing in the app uses it yet. */
class SettingsStore
