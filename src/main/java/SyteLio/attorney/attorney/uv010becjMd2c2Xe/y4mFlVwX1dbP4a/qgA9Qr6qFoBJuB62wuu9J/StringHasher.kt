/*
 * Hashes a String with AdConfigStore.hash; Serializable, so object streams can write it.
 */
package SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.qgA9Qr6qFoBJuB62wuu9J

import app.main.core.AdConfigStore
import java.io.Serializable

class StringHasher : Hasher<String>, Serializable {

    override fun hash(value: String): Int {
        return AdConfigStore.hash(value)
    }
}
