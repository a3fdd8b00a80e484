/*
 * Maps a value to an Int; contravariant in the value type.
 */
package SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.qgA9Qr6qFoBJuB62wuu9J

interface Hasher<in T> {

    fun hash(value: T): Int
}
