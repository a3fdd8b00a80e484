/*
 * Tests the IMediaSession proxy from IMediaSession.Stub.asInterface against a local Binder.
 * registerCallback must send the CallbackStub's binder, which RemoteSession records. A transaction
 * for onSessionDestroyed sent to the recorded binder must then be handled. The second test hands
 * callbackObj to the platform MediaController and passes if registration throws nothing.
 */
package media.compat.support.binder.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A session callback registered through the binder proxy reaches the remote side, which can call it back. */
@RunWith(RobolectricTestRunner.class)
public class MediaSessionBinderTest {

    /** The remote session: records the callback binder that registerCallback (code 3) sends. */
    private static class RemoteSession extends Binder {
        /**
         * Everything runs in one process, so readStrongBinder gives back the very object written,
         * and assertSame can compare identities.
         */
        IBinder registered;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws a SecurityException when the proxy wrote a different
            // descriptor, so a wrong token fails the call.
            data.enforceInterface("android.support.v4.media.session.IMediaSession");
            if (code == 3) registered = data.readStrongBinder();
            // The reply must start with the no-exception marker, or the proxy reading it would
            // raise an error; returning true marks the code as handled.
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void aCallbackRegisteredThroughTheProxyIsCalledBack() throws Exception {
        RemoteSession remote = new RemoteSession();
        IMediaSession session = IMediaSession.Stub.asInterface(remote);
        MediaSessionCallback.CallbackStub stub = new MediaSessionCallback.CallbackStub(new MediaSessionCallback() { });

        session.registerCallback(stub);
        assertSame(stub, remote.registered);

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The interface token is written first because AIDL stubs check it before dispatch.
        // transact returns true only if the stub handled this code.
        data.writeInterfaceToken(ISessionCallback.CallbackBinder.DESCRIPTOR);
        assertTrue(remote.registered.transact(ISessionCallback.CallbackBinder.TRANSACTION_onSessionDestroyed, data, reply, 0));
        // The parcels come from Parcel's pool and are returned to it.
        data.recycle();
        reply.recycle();
    }

    @Test
    public void onThePlatformControllerTheCallbackCanBeRegistered() {
        Context context = RuntimeEnvironment.getApplication();
        MediaController controller = new MediaController(context, new MediaSession(context, "test").getSessionToken());
        // There is no assertion: the test passes as long as the platform accepts callbackObj
        // without throwing.
        controller.registerCallback(new MediaSessionCallback() { }.callbackObj);
    }
}
