package SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a

import SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.qgA9Qr6qFoBJuB62wuu9J.Hasher
import java.io.Serializable
import java.util.BitSet
import kotlin.math.roundToInt

/**
 * Bloom filter sized from the expected number of insertions and the false positive probability.
 */
class BloomFilter<T> (expectedInsertions: Int, fpp: Double,
                   internal val hasher: Hasher<T>):
    Predicate<T>, Serializable {

    /**
     * Sized as -n·ln(p)/ln²2; n=1000 and p=0.01 give 9585 bits and 7 probes.
     */
    private val numBits = Math.max(1, (-expectedInsertions * Math.log(fpp) / (Math.log(2.0) * Math.log(2.0))).roundToInt())
    internal val numHashFunctions = Math.max(1, (numBits * Math.log(2.0) / expectedInsertions).roundToInt())
    internal val bits = BitSet(numBits)

    override fun test(value: T): Boolean {
        // Each probe index combines the low 16 bits and the high 16 bits of a single hash
        var start = hasher.hash(value)
        // For example, 0x12345678 splits into step 0x12340000 and start 0x5678.
        val step = start ushr 16 shl 16
        start = start shl 16 ushr 16

        // BitSet.size() rounds up to a multiple of 64, so it can exceed numBits.
        val bitSize = bits.size()
        for (i in 0 until numHashFunctions) {
            val combinedHash = start + i * step
            val bitIndex = ((combinedHash and Int.MAX_VALUE) % bitSize)
            if (!bits.get(bitIndex)) {
                return false
            }
        }

        return true
    }
}
