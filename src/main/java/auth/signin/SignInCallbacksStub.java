/*
 * Receives binder calls for a sign-in callback interface, reads each call's parcelable arguments
 * through ParcelHelper and returns an empty, exception-free reply. Only code 8 acts on what it
 * reads: it wraps the SignInResponse in a SignInResponseDelivery and posts it to the client's
 * handler, so delivery runs on that handler's thread instead of the binder thread. Codes 3, 4, 6,
 * 7 and 9 are read and dropped. The object must be a BaseSignInCallbacks, and a
 * SignInCallbackClient for code 8, or the casts throw.
 */
package auth.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import apiclient.SignInCallbackClient;
import apiclient.SignInResponseDelivery;

import com.google.android.gms.common.ConnectionResult;

import signin.AccountResult;
import signin.BaseSignInCallbacks;
import signin.ConsentResult;
import signin.SignInResponse;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        // Registering the descriptor lets same-process callers get this object back from
        // queryLocalInterface, and it is the token enforceInterface checks below.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = true;
        // Codes above the user call range are offered to the base binder first
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // User-range calls must carry the matching interface token; a mismatch throws
            // SecurityException before any argument is read.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // The cast runs before the switch, so it applies to every code, including codes that are
        // then ignored.
        BaseSignInCallbacks callbacks = (BaseSignInCallbacks) this;
        switch (code) {
            case 3: {
                // Arguments are read in the order the caller wrote them, so the two reads must
                // stay in this order.
                ConnectionResult connectionResult = ParcelHelper.readParcelable(data, ConnectionResult.CREATOR);
                AccountResult accountResult = ParcelHelper.readParcelable(data, AccountResult.CREATOR);
                break;
            }
            case 4: {
                Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
                break;
            }
            case 6: {
                Status status2 = ParcelHelper.readParcelable(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status3 = ParcelHelper.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                SignInResponse signInResponse = ParcelHelper.readParcelable(data, SignInResponse.CREATOR);
                SignInCallbackClient client = (SignInCallbackClient) callbacks;
                client.handler.post(new SignInResponseDelivery(client, signInResponse));
                break;
            }
            case 9: {
                ConsentResult consentResult = ParcelHelper.readParcelable(data, ConsentResult.CREATOR);
                break;
            }
            default:
                // Unknown codes write no reply and return false, which reports the call as
                // unhandled.
                return false;
        }
        // Every handled code writes this header, even when its arguments were discarded, so the
        // caller's readException finds no error.
        reply.writeNoException();
        return handled;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
