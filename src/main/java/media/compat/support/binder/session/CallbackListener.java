package media.compat.support.binder.session;

/**
 * What a SessionCallbackWrapper holds on API 21 and later: the receiver of the platform
 * controller's callbacks (MediaSessionCallback.ListenerHolder).
 */
public interface CallbackListener {
}
