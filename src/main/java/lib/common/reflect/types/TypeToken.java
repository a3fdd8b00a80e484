/*
 * Reads T from the runtime class's generic superclass, so only a subclass that names T can create
 * one.
 */
package lib.common.reflect.types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps a generic type for Gson: a subclass such as StringListTypeToken names the type as its
 * superclass's argument, and type holds it. Gson's own TypeToken keeps its type private and
 * accepts only direct subclasses, so the callers' public field needs this small base.
 */
public class TypeToken<T> {
    public final Type type;

    protected TypeToken() {
        // A deeper subclass gets a plain Class back here and throws ClassCastException.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
