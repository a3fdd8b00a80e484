/*
 * RxJava mapper that turns a CharSequence into lowercase text, using the default locale, with
 * trimmed whitespace.
 */
package app.attorney.attorney.predicate

import io.reactivex.functions.Function
import java.util.Locale

object LowerCaseMapper : Function<Any, Any?> {

    override fun apply(t: Any): Any? {
        // Any input that is not a CharSequence throws ClassCastException here.
        val cs = t as CharSequence
        return cs.toString().lowercase(Locale.getDefault()).trim()
    }
}
