/*
 * A StringFilter that matches nothing: matches always returns false.
 */
package app.main.core.filter

class NoOpStringFilter constructor() : StringFilter {
    override fun matches(item: String): Boolean {
        return false
    }


}
