package media.compat.support.binder.session;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base for session callbacks. binderDied is empty, so the death of a remote binder has no effect
 * here.
 */
public abstract class MediaSessionCallback
    implements IBinder.DeathRecipient
{
    public ISessionCallback callbackStub;
    /** On API 21 and later, the platform controller callback to register. */
    public SessionCallbackWrapper<ListenerHolder> callbackObj;
    public static class ListenerHolder implements CallbackListener {
        public final WeakReference<MediaSessionCallback> listenerRef;

        public ListenerHolder(MediaSessionCallback callback) {
            this.listenerRef = new WeakReference<>(callback);
        }
    }

    /**
     * Only below API 21 does this create a binder stub. On API 21 and later, callbackStub stays null
     * and callbackObj holds the platform callback.
     */
    public MediaSessionCallback()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The holder keeps only a weak reference, so it does not keep this callback reachable.
            ListenerHolder holder = new ListenerHolder(this);
            callbackObj = new SessionCallbackWrapper<>(holder);
        } else {
            callbackStub = new CallbackStub(this);
        }
    }

    @Override
    public void binderDied() {
    }

    // Binder callback used below API 21; incoming events only look up the callback and are not handled.
    public static class CallbackStub extends ISessionCallback.CallbackBinder {

        /**
         * A weak reference, so a registered stub does not keep the callback alive. get() returns
         * null once the callback has been collected.
         */
        public final WeakReference<MediaSessionCallback> callbackRef;

        public CallbackStub(MediaSessionCallback callback) {
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onVolumeInfoChanged(ParcelableVolumeInfo info) throws RemoteException {
        }

        @Override
        public void onExtrasChanged(Bundle extras) throws RemoteException {
        }

        @Override
        public void onQueueTitleChanged(CharSequence title) throws RemoteException {
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) throws RemoteException {
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) throws RemoteException {
        }

        @Override
        public void onSessionDestroyed() throws RemoteException {
        }
    }
}
