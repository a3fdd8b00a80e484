package app.main.core.filter

import java.util.Objects

import app.main.core.data.local.Item
import app.main.core.filter.source.LoadResult
import wZfU7CwOmfEEUR7GWLHdv.lawyer.KSDnthONzbI73ddXUwiz.F5Fwq3En5j8nCDpZ.oLJWR1nkPimQF0b0.tbk2cmoghjCzlZimQ1

class FlatMapOperator<T, R> constructor(val owner: ItemFilterManager.Loader) : wZfU7CwOmfEEUR7GWLHdv.lawyer.ZhLSAFIhJpSxs2mYWhwB.Q9SKe7F1vmJaJIr7IxN<Any, Any> {

    override fun apply(s: Any): Any {
        val observable: wZfU7CwOmfEEUR7GWLHdv.lawyer.KIZ7TBEwtaPw3SIgp0<*>
        // Input must be a LoadResult; any other type throws ClassCastException here.
        val result = s as LoadResult
        when (result) {
            is LoadResult.Success -> {
                val callables: List<Item> = result.items
                // A null item list fails fast with NullPointerException before any stream is
                // created.
                Objects.requireNonNull(callables, "item is null")
                observable = wZfU7CwOmfEEUR7GWLHdv.lawyer.KSDnthONzbI73ddXUwiz.F5Fwq3En5j8nCDpZ.oLJWR1nkPimQF0b0.BF3AODaRCWNLMO1R3t(callables)
            }
            is LoadResult.Failure -> {
                // Emits nothing and logs the failure once completed
                val consumer = wZfU7CwOmfEEUR7GWLHdv.lawyer.KSDnthONzbI73ddXUwiz.lawyer.attorney.WzPqNholAutBYu2m
                val action = wZfU7CwOmfEEUR7GWLHdv.lawyer.KSDnthONzbI73ddXUwiz.lawyer.attorney.lawyer
                // The failure result is handed to the task so its error gets logged.
                observable = tbk2cmoghjCzlZimQ1(wZfU7CwOmfEEUR7GWLHdv.lawyer.KSDnthONzbI73ddXUwiz.F5Fwq3En5j8nCDpZ.oLJWR1nkPimQF0b0.Q9SKe7F1vmJaJIr7IxN.redzbGnlspm3Bo,
                        consumer, consumer, consumer,
                        FilterSubscribeTask(this, result), action, action)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return observable
    }


}
