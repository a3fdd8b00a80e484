/*
 * Subclasses MediaController.Callback without overriding any of its methods, and keeps the
 * listener in a final field that subclasses forward platform events to.
 */
package media.compat.support.binder.session;

import android.media.session.MediaController;

/**
 * The platform controller callback (API 21 and later) that stands for a CallbackListener.
 */
public class SessionCallbackWrapper<T extends CallbackListener> extends MediaController.Callback {
    protected final T callback;

    public SessionCallbackWrapper(T callback) {
        this.callback = callback;
    }
}
