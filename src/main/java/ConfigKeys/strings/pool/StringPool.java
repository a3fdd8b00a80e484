package ConfigKeys.strings.pool;

import ConfigKeys.attorney.attorney.StringDecoder;

/** The hidden-string call under another name; see StringDecoder. */
public final class StringPool {
    public static String get(long id) { return StringDecoder.decode(id); }
}
