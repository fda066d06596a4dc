/*
 * Keeps the Handler used to deliver sign-in results, plus the last delivered SignInResponse, which
 * SignInResponseDelivery writes.
 */
package apiclient;

import android.os.Handler;

import signin.BaseSignInCallbacks;
import signin.SignInResponse;

/**
 * Sign-in callbacks of a client; responses are delivered on handler's thread into response.
 */
public class SignInCallbackClient extends BaseSignInCallbacks {
    public final Handler handler;
    public SignInResponse response;

    public SignInCallbackClient(Handler handler) {
        this.handler = handler;
    }
}
