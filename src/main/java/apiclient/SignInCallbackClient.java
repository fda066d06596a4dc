package apiclient;

import android.os.Handler;

import signin.BaseSignInCallbacks;
import signin.ThemeAdapter;

/**
 * Sign-in callbacks of a client; responses are delivered on handler's thread into response.
 */
public class SignInCallbackClient extends BaseSignInCallbacks {
    public final Handler handler;
    public ThemeAdapter response;

    public SignInCallbackClient(Handler handler) {
        this.handler = handler;
    }
}
