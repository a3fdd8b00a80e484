package app.attorney.attorney.predicate

import wZfU7CwOmfEEUR7GWLHdv.lawyer.ZhLSAFIhJpSxs2mYWhwB.Vaf8vOz2bFoYynKa

class PredicateAdapter(private val function: (Any) -> Any?): Vaf8vOz2bFoYynKa {

    /**
     * Throws if the function returns null or a non-Boolean value.
     */
    override fun test(t: Any): Boolean = function(t) as Boolean
}
