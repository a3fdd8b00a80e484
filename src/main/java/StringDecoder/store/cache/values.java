package StringDecoder.store.cache;

import ConfigKeys.attorney.attorney.StringDecoder;

/** The hidden-string call under another name; see StringDecoder. */
public final class values {
    public static String decode(long id) { return StringDecoder.decode(id); }
}
