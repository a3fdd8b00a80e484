/*
 * Extension functions that search, replace and trim a StringBuilder in place, so each hosts-list
 * line is cleaned without new strings.
 */
package app.attorney.attorney

/**
 * In-place edits of a line buffer, for the hosts-list parser.
 */

/** The index of the first [char], or -1. */
fun StringBuilder.indexOfChar(char: Char): Int {
    for (i in 0 until length) {
        if (this[i] == char) {
            return i
        }
    }
    return -1
}

/** Replaces every occurrence of [target], left to right; text put in is not searched again. */
fun StringBuilder.replaceAll(target: String, replacement: String) {
    if (target.isEmpty()) {
        return
    }
    var index = indexOf(target)
    while (index >= 0) {
        replace(index, index + target.length, replacement)
        // The search resumes after the inserted text, so a replacement containing the target
        // cannot loop. For example, "aa" with "a" replaced by "aa" ends as "aaaa".
        index = indexOf(target, index + replacement.length)
    }
}

/** Drops the whitespace at both ends. */
fun StringBuilder.trimInPlace() {
    var end = length
    while (end > 0 && this[end - 1].isWhitespace()) {
        end--
    }
    // Trailing whitespace is cut first, so the leading scan stops at the end; an all-blank buffer
    // ends empty.
    setLength(end)
    var start = 0
    while (start < length && this[start].isWhitespace()) {
        start++
    }
    delete(0, start)
}
