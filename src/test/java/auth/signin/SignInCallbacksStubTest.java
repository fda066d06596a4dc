/*
 * Tests the sign-in callback stub by sending it raw transactions. send writes the interface token
 * and the int arguments into a Parcel, rewinds it and calls onTransact. For a handled call, it
 * rereads the reply so that any exception written there is thrown in the test.
 */
package auth.signin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiclient.SignInCallbackClient;

@RunWith(RobolectricTestRunner.class)
public class SignInCallbacksStubTest {
    private final SignInCallbackClient client = new SignInCallbackClient(new Handler(Looper.getMainLooper()));

    private boolean send(int code, String descriptor, int... ints) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        for (int value : ints) {
            data.writeInt(value);
        }
        // Rewinding lets onTransact read from the start of what was just written.
        data.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        boolean handled = client.onTransact(code, data, reply, 0);
        if (handled) {
            reply.setDataPosition(0);
            reply.readException();
        }
        return handled;
    }

    @Test
    public void signInResponseIsDeliveredOnTheClientHandler() throws Exception {
        String descriptor = client.getInterfaceDescriptor();
        // Code 8 is accepted at once, but the response reaches the client only when its
        // main-looper handler runs.
        assertTrue(send(8, descriptor, 1));
        assertNull(client.response);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(client.response);

        client.response = null;
        assertTrue(send(3, descriptor, 1, 1));
        // Codes 3 and 4 are handled without setting a response, and code 5 is not handled at all.
        assertTrue(send(4, descriptor, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(client.response);
        assertFalse(send(5, descriptor));
    }

    @Test(expected = SecurityException.class)
    public void otherDescriptorIsRefused() throws Exception {
        // A token that names another interface surfaces as SecurityException.
        send(8, "some.other.Interface", 1);
    }
}
