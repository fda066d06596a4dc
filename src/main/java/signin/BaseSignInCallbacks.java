package signin;

import auth.signin.SignInCallbacksStub;

/**
 * The sign-in callbacks binder.
 */
public class BaseSignInCallbacks extends SignInCallbacksStub {
}
