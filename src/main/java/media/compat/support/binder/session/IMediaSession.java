/*
 * Declares a binder interface with two calls, sending a media button event and registering a
 * callback, together with the client side that makes them. Stub.asInterface returns the object
 * itself when the binder lives in this process, and otherwise wraps it in Proxy. For each call,
 * Proxy writes a Parcel headed by the interface descriptor, transacts with a numeric code and
 * reads back any remote exception. The descriptor and the codes, 2 for sendMediaButton and 3 for
 * registerCallback, must match what the receiving side expects.
 */
package media.compat.support.binder.session;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface IMediaSession
    extends IInterface
{

    public abstract boolean sendMediaButton(KeyEvent keyevent)
        throws RemoteException;
    
    public abstract void registerCallback(ISessionCallback callback)
            throws RemoteException;

    abstract class Stub extends Binder implements IMediaSession
    {

        /**
         * Cast an IBinder object into an android.support.v4.media.session.IMediaSession
         * interface, generating a proxy if needed.
         */
        public static IMediaSession asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("android.support.v4.media.session.IMediaSession");
            // queryLocalInterface returns an object only for a local binder, so same-process
            // callers skip parceling entirely.
            if ((iin != null) && (iin instanceof IMediaSession)) {
                return (IMediaSession) iin;
            }
            return new Proxy(obj);
        }

        public static class Proxy
                implements IMediaSession {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void registerCallback(ISessionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    // The callback must be an ISessionCallback.CallbackBinder; otherwise this cast
                    // throws ClassCastException before anything is sent.
                    data.writeStrongBinder((ISessionCallback.CallbackBinder) callback);
                    // Flag 0 makes this a two-way call that blocks until the reply arrives.
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean sendMediaButton(KeyEvent mediaButton) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    // The 1 marks a non-null KeyEvent ahead of its fields, following the usual
                    // AIDL encoding for parcelables.
                    data.writeInt(1);
                    mediaButton.writeToParcel(data, 0);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // Any nonzero int in the reply counts as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
