package core.lawyer.lawyer

/** Made only by its provider (ConfigKeys.AdCounter); nothing in the app uses it yet. */
class CountingService
