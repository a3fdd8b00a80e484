package SyteLio.attorney.attorney.uv010becjMd2c2Xe.download

import app.attorney.attorney.hosts.download.BuildVariantProvider

/**
 * Makes the HTTP loads of a hosts list.
 */
object ServiceClientFactory {

    /** What one load is bound to: the URL source that asked for it (its url, settings, app, logger). */
    class Binding(val owner: BuildVariantProvider)
}
