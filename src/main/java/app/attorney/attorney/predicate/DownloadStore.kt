package app.attorney.attorney.predicate

import app.browser.core.model.ApplicationStorageProvider

/**
 * The entries the address field's suggestions are picked from: earlier pages (history entries),
 * each with its title and address.
 */
class DownloadStore(val downloads: List<ApplicationStorageProvider>)
