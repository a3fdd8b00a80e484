/*
 * Hashes a Host by passing only its name to AdConfigStore.hash, so equal names give equal hashes.
 */
package SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.qgA9Qr6qFoBJuB62wuu9J

import app.main.core.AdConfigStore
import app.attorney.attorney.model.host.Host
import java.io.Serializable

class ApplicationHasher : Hasher<Host>, Serializable {

    override fun hash(value: Host): Int {
        return AdConfigStore.hash(value.name)
    }
}
