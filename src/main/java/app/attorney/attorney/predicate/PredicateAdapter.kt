/*
 * Wraps a lambda as an RxJava Predicate, so the lambda's result must be a Boolean or the cast
 * throws.
 */
package app.attorney.attorney.predicate

import io.reactivex.functions.Predicate

class PredicateAdapter(private val function: (Any) -> Any?): Predicate<Any> {

    override fun test(t: Any): Boolean = function(t) as Boolean
}
