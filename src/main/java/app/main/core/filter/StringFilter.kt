/*
 * A single-method contract for deciding whether one string matches.
 */
package app.main.core.filter

interface StringFilter {
    fun matches(string: String): Boolean
}
