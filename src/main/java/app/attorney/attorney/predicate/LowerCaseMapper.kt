package app.attorney.attorney.predicate

import wZfU7CwOmfEEUR7GWLHdv.lawyer.ZhLSAFIhJpSxs2mYWhwB.Q9SKe7F1vmJaJIr7IxN
import java.util.Locale

object LowerCaseMapper : Q9SKe7F1vmJaJIr7IxN {

    override fun apply(t: Any): Any? {
        // Input that is not a CharSequence throws ClassCastException.
        val cs = t as CharSequence
        // The result follows the device locale, so the same text can map differently between
        // devices.
        return cs.toString().lowercase(Locale.getDefault()).trim()
    }
}
