package SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a

/**
 * Forwards to [delegate]; yields false while no delegate is set.
 */
class DelegatePredicate<T>(var delegate: Predicate<T>? = null) : Predicate<T> {

    override fun test(value: T): Boolean {
        return delegate?.test(value) ?: false
    }
}
