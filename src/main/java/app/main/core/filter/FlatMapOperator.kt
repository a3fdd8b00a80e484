package app.main.core.filter

import java.util.Objects

import app.attorney.attorney.model.host.Host
import app.main.core.filter.source.LoadResult
import io.reactivex.Maybe

class FlatMapOperator<T, R> constructor(val owner: ItemFilterManager.Loader) : io.reactivex.functions.Function<Any, Any> {

    override fun apply(s: Any): Any {
        val observable: Maybe<*>
        // Input must be a LoadResult; any other type throws ClassCastException here.
        val result = s as LoadResult
        when (result) {
            is LoadResult.Success -> {
                val callables: List<Host> = result.items
                // A null item list fails fast with NullPointerException before any stream is
                // created.
                Objects.requireNonNull(callables, "item is null")
                observable = Maybe.just(callables)
            }
            is LoadResult.Failure -> {
                // Emits nothing and logs the failure once completed
                // The failure result is handed to the task so its error gets logged.
                observable = Maybe.empty<Any>()
                        .doOnComplete(FilterSubscribeTask(this, result))
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return observable
    }


}
