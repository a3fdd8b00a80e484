package strings.attorney.attorney;

import ConfigKeys.attorney.attorney.StringDecoder;

/** The hidden-string call under another name; see StringDecoder. */
public final class ConfigKeys {
    public static String getKey(long id) { return StringDecoder.decode(id); }
}
