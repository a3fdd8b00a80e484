/*
 * Turns a text list into Host objects. Each line is copied into one shared StringBuilder, passed
 * through fixed replacements, gets its first tab changed to a space, loses any trailing '#'
 * comment and is trimmed, then is split on spaces so every token becomes a Host. The elapsed time
 * is logged once all lines are read. Because the buffer field is reused, one instance must not
 * parse on two threads at once.
 */
package app.attorney.attorney.hosts.parser

import app.attorney.attorney.indexOfChar
import app.attorney.attorney.replaceAll
import app.attorney.attorney.trimInPlace
import app.attorney.attorney.log.Logger
import app.attorney.attorney.model.host.Host

import java.io.InputStreamReader
import ConfigKeys.attorney.attorney.StringDecoder

class ListFileParser(val logger: Logger) {
    /**
     * Reused for every line and cleared with setLength(0) before each append.
     */
    val buffer = java.lang.StringBuilder()
    companion object {
        val COMMENT_CHARACTER = '#'
        val TAB_CHARACTER = '\t'
    }
    fun parse(reader: InputStreamReader): List<Host> {
        val start = System.currentTimeMillis()
        val result = ArrayList<Host>(100)
        reader.use {
            it.forEachLine {
                buffer.setLength(0)
                buffer.append(it)
                // start by checking for very quick skip conditions
                if(buffer.length > 0 && buffer[0] != COMMENT_CHARACTER) {
                    buffer.replaceAll(StringDecoder.decode(-37750927215760L),
                        StringDecoder.decode(-37793876888720L))
                    buffer.replaceAll(StringDecoder.decode(-37798171856016L),
                        StringDecoder.decode(-37832531594384L))
                    buffer.replaceAll(StringDecoder.decode(-37836826561680L),
                        StringDecoder.decode(-37854006430864L))
                    // replace the first remaining tab with a space
                    var idx = buffer.indexOfChar(TAB_CHARACTER)
                    // Only the first tab is changed; later tabs stay inside the text.
                    if(idx >= 0) {
                        buffer[idx] = ' '
                    }
                    // take care of comment at the end of line
                    idx = buffer.indexOfChar(COMMENT_CHARACTER)
                    // A '#' after position 0 cuts the line, so "a.com #x" becomes "a.com " before
                    // trimming. A '#' at 0 can only come from the replacements, since the first
                    // check excluded it.
                    if(idx > 0) {
                        buffer.setLength(idx)
                    } else if(idx == 0) {
                        return@forEachLine
                    }
                    buffer.trimInPlace()

                    if(buffer.isNotEmpty()) {
                        // A line equal to this decoded constant adds no hosts.
                        if (!buffer.contentEquals(StringDecoder.decode(-37858301398160L))) {
                            // split off every space separated entry as its own host
                            while(buffer.indexOfChar(' ')
                                > -1) {
                                // For "a b", end is 1, so "a" is added and the buffer is left as
                                // "b" for the tail check below.
                                val end = buffer.indexOfChar(' ')
                                // If the buffer starts with a space, require throws
                                // IllegalArgumentException and the whole parse fails.
                                require(end > 0) { "End must be greater than start." }
                                val segment = StringBuilder(buffer)
                                segment.setLength(end)
                                segment.trimInPlace()
                                val urlSegment = segment.toString()
                                result.add(Host.create(urlSegment))
                                // Replaces the token just added with a decoded constant; the trim
                                // after it removes the separating space.
                                buffer.replace(0, end, StringDecoder.decode(-37982855449744L))
                                buffer.trimInPlace()
                            }
                            if (buffer.isNotEmpty())
                                result.add(Host.create(buffer.toString()))
                        }
                    }
                }
            }
        }
        // The logged figure is a millisecond difference from System.currentTimeMillis.
        logger.log(StringDecoder.decode(-37579128523920L),
            StringDecoder.decode(-37647848000656L)
                + (System.currentTimeMillis() - start)
                + StringDecoder.decode(-37733747346576L))
        // Hosts stay in input order, and repeated tokens are added again each time.
        return result
    }
}
