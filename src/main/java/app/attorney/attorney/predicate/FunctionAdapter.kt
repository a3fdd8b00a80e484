package app.attorney.attorney.predicate

import wZfU7CwOmfEEUR7GWLHdv.lawyer.ZhLSAFIhJpSxs2mYWhwB.Q9SKe7F1vmJaJIr7IxN

class FunctionAdapter(private val function: (Any) -> Any?): Q9SKe7F1vmJaJIr7IxN {

    /**
     * The result is passed through unchanged, so it may be null.
     */
    override fun apply(t: Any): Any? = function(t)
}
