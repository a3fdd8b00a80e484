/*
 * Subclasses TypeToken to record ArrayList<String> as its generic supertype argument.
 */
package app.attorney.attorney.consent;

import java.util.ArrayList;

import lib.common.reflect.types.TypeToken;

public class StringListTypeToken extends TypeToken<ArrayList<String>> {
    public StringListTypeToken() {
    }
}
