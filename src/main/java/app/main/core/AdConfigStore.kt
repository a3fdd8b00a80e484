/*
 * Gives a string a fixed Int hash that is computed only from its characters, so values stored on
 * disk stay valid from one run to the next.
 */
package app.main.core

/**
 * The hash of the block list's Bloom filter and of its cache file names. Filters are kept on disk
 * between runs, so the hash depends on the text alone (not on String.hashCode's contract or the
 * run): FNV-1a over the UTF-16 units, then a final mix so that both 16-bit halves, which the
 * filter uses as start and step, vary.
 */
object AdConfigStore {

    @JvmStatic
    fun hash(value: String): Int {
        var h = -0x7ee3623b // FNV offset basis 2166136261
        for (c in value) {
            // Each UTF-16 unit is xored in and then multiplied, and Int overflow wraps; an empty
            // string skips the loop and mixes only the offset basis.
            h = (h xor c.code) * 0x01000193
        }
        h = h xor (h ushr 16)
        h *= -0x7a143595
        h = h xor (h ushr 13)
        h *= -0x3d4d51cb
        return h xor (h ushr 16)
    }
}
