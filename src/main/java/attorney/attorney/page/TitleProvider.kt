/*
 * Declares a single-method contract through which an implementer supplies a title string.
 */
package attorney.attorney.page

interface TitleProvider {
    fun title(): String
}
