package ConfigKeys.attorney.attorney;

/**
 * Stand-in for the app's hidden-string decoder. The code hides its strings behind decode calls
 * that take a number; nothing is decoded here and no plain text is kept. Each number gives a
 * placeholder made from the number alone: "s" + id, e.g. "s-28443733085328".
 * Every other spelling of this call (StringPool.get, ConfigKeys.getKey, Decoder.decode, ...)
 * points here.
 */
public final class StringDecoder {

    /**
     * Shared placeholders: pairs of numbers that must give one placeholder because a value
     * stored under one is read under the other (a preference key written in one class and read
     * in another, a file written and read back). Each pair is {first, second}; the second number
     * gives the first one's placeholder. Nothing else goes in this table. Each pair is added by
     * the issue whose job needs it, with a comment naming the writer and the reader, e.g.
     *     {-111L, -222L}, // writer: Foo.save, reader: Bar.load
     */
    private static final long[][] SHARED = {
            {-85699942108304L, -82929688202384L}, // saved tabs file: writer MainActivity.onPause (SaveBundleAction), reader BundleReader
    };

    private StringDecoder() {
    }

    public static String decode(long id) {
        for (long[] pair : SHARED) {
            if (pair[1] == id) {
                return "s" + pair[0];
            }
        }
        return "s" + id;
    }
}
