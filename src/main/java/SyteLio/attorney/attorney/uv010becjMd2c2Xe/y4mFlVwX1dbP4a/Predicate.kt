/*
 * A one-method boolean check on a value, contravariant in its input.
 */
package SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a

interface Predicate<in T> {

    fun test(value: T): Boolean
}
