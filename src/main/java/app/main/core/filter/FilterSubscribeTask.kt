package app.main.core.filter

import app.main.core.filter.source.LoadResult

class FilterSubscribeTask(val mapper: FlatMapOperator<*, *>, val result: LoadResult) : io.reactivex.functions.Action {
    override fun run() {
        // Assumes a Failure result; any other LoadResult throws ClassCastException here.
        mapper.owner.owner.logger.error(wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-34503931939984L), wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-34594126253200L), (result as LoadResult.Failure).error)
    }


}
