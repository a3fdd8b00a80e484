/*
 * Wraps a Kotlin lambda as an RxJava Function, passing each input straight through.
 */
package app.attorney.attorney.predicate

import io.reactivex.functions.Function

class FunctionAdapter(private val function: (Any) -> Any?): Function<Any, Any?> {

    override fun apply(t: Any): Any? = function(t)
}
