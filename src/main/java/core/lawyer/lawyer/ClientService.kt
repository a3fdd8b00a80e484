package core.lawyer.lawyer

/** Made only by its provider (ConfigKeys.ClientProvider); nothing in the app uses it yet. */
class ClientService
