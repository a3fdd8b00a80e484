/*
 * Declares the six controller events a media session can deliver, and supplies the binder that
 * decodes them. A session writes each event into a Parcel with this descriptor and a transaction
 * code. CallbackBinder.onTransact checks the descriptor, rebuilds the argument and calls the
 * matching method, which a subclass implements. Codes it does not know fall through to Binder's
 * default handling.
 */
package media.compat.support.binder.session;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.text.TextUtils;

import java.util.List;

/**
 * The controller callback a media session calls back through (IMediaSession.registerCallback):
 * the session's events, each sent as a one-way transaction.
 */
public interface ISessionCallback extends IInterface {

    void onSessionDestroyed() throws RemoteException;

    void onMetadataChanged(MediaMetadataCompat metadata) throws RemoteException;

    void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) throws RemoteException;

    void onQueueTitleChanged(CharSequence title) throws RemoteException;

    void onExtrasChanged(Bundle extras) throws RemoteException;

    void onVolumeInfoChanged(ParcelableVolumeInfo info) throws RemoteException;

    /**
     * The receiving side: a binder that reads each transaction and calls the matching method.
     * Codes and descriptor are those of the support library's controller callback.
     */
    abstract class CallbackBinder extends Binder implements ISessionCallback {
        /**
         * The sender must write this same string as its interface token, because every case below
         * checks it.
         */
        public static final String DESCRIPTOR = "android.support.v4.media.session.IMediaControllerCallback";
        public static final int TRANSACTION_onSessionDestroyed = 2;
        public static final int TRANSACTION_onMetadataChanged = 4;
        public static final int TRANSACTION_onQueueChanged = 5;
        public static final int TRANSACTION_onQueueTitleChanged = 6;
        public static final int TRANSACTION_onExtrasChanged = 7;
        public static final int TRANSACTION_onVolumeInfoChanged = 8;

        public CallbackBinder() {
            // attachInterface lets queryLocalInterface with this descriptor return this object
            // itself, so a caller in the same process skips parceling.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks which interface the binder implements, and it is answered
            // before the switch without reading any token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onSessionDestroyed:
                    // enforceInterface reads the token written first into the parcel and throws
                    // SecurityException if it is not DESCRIPTOR, so no argument is read from
                    // mismatched data.
                    data.enforceInterface(DESCRIPTOR);
                    onSessionDestroyed();
                    return true;
                case TRANSACTION_onMetadataChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // A nullable argument arrives behind an int flag: 0 means null and nothing
                    // follows, while any other value, for example 1, means the object follows.
                    onMetadataChanged(data.readInt() != 0 ? MediaMetadataCompat.CREATOR.createFromParcel(data) : null);
                    return true;
                case TRANSACTION_onQueueChanged:
                    data.enforceInterface(DESCRIPTOR);
                    // The list carries its own length, and createTypedArrayList returns null when
                    // that length is negative, so no flag precedes it.
                    onQueueChanged(data.createTypedArrayList(MediaSessionCompat.QueueItem.CREATOR));
                    return true;
                case TRANSACTION_onQueueTitleChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onQueueTitleChanged(data.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data) : null);
                    return true;
                case TRANSACTION_onExtrasChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onExtrasChanged(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    return true;
                case TRANSACTION_onVolumeInfoChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onVolumeInfoChanged(data.readInt() != 0 ? ParcelableVolumeInfo.CREATOR.createFromParcel(data) : null);
                    return true;
                default:
                    // Codes outside this set go to Binder.onTransact, which answers framework
                    // codes and otherwise returns false.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
