/*
 * Hashes the elements of a generic Bloom filter builder as hosts, and is serialized with the
 * filter so that it is reused when that filter is read back.
 */
package app.main.core.filter.bloom.hash

import java.io.Serializable

import SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.qgA9Qr6qFoBJuB62wuu9J.ApplicationHasher
import SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.qgA9Qr6qFoBJuB62wuu9J.Hasher
import app.attorney.attorney.model.host.Host

/**
 * The hasher of the block list's Bloom filter, under the element type its builder is generic in:
 * each element is a host, hashed by the host hasher. It is kept inside the cached filter, so the
 * hosts a loaded filter is asked about are hashed the same way.
 */
class ObjectHasher<T> : Hasher<T>, Serializable {

    private val hosts = ApplicationHasher()

    /**
     * The unchecked cast means any element that is not a Host fails here with a
     * ClassCastException.
     */
    override fun hash(value: T): Int = hosts.hash(value as Host)
}
