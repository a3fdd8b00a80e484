/*
 * Logs the error carried by a failed load. The cast throws at run time if the task is given
 * anything other than LoadResult.Failure.
 */
package app.main.core.filter

import app.main.core.filter.source.LoadResult
import ConfigKeys.attorney.attorney.StringDecoder

class FilterSubscribeTask(val mapper: FlatMapOperator<*, *>, val result: LoadResult) : io.reactivex.functions.Action {
    override fun run() {
        mapper.owner.owner.logger.error(StringDecoder.decode(-34503931939984L), StringDecoder.decode(-34594126253200L), (result as LoadResult.Failure).error)
    }


}
