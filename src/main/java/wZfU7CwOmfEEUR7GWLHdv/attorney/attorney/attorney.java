package wZfU7CwOmfEEUR7GWLHdv.attorney.attorney;

import ConfigKeys.attorney.attorney.StringDecoder;

/** The hidden-string call under another name; see StringDecoder. */
public final class attorney {
    public static String attorney(long id) { return StringDecoder.decode(id); }
}
