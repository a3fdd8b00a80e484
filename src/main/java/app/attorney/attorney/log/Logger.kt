/*
 * Only log must be implemented. The other methods default to it, and a cause is appended through
 * its toString.
 */
package app.attorney.attorney.log

/**
 * Writes one tagged log line.
 */
interface Logger {
    fun log(tag: String, message: String)

    /** A line of detail, e.g. how far the block list has got. */
    fun debug(tag: String, message: String) = log(tag, message)

    /** A failure without a cause to show. */
    fun error(tag: String, message: String) = log(tag, message)

    /** A failure and its cause. */
    fun error(tag: String, message: String, throwable: Throwable) = log(tag, "$message: $throwable")
}
