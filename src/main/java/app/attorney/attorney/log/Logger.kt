package app.attorney.attorney.log

/**
 * Writes one tagged log line.
 */
interface Logger {
    fun log(tag: String, message: String)
}
