/*
 * Adapts a Kotlin lambda to Callable, returning whatever it returns, including null.
 */
package app.main.core.filter

import java.util.concurrent.Callable

class ActionCallable constructor(val action: () -> Any?) : Callable<Any?> {
    override fun call(): Any? {
        return action.invoke()
    }


}
