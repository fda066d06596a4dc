/*
 * A Runnable that stores one SignInResponse into its client's response field. Posting it to a
 * Handler makes that write happen on the handler's thread.
 */
package apiclient;

import signin.SignInResponse;

/**
 * Hands a sign-in response to its client.
 */
public final class SignInResponseDelivery implements Runnable {
    private final SignInCallbackClient client;
    private final SignInResponse response;

    public SignInResponseDelivery(SignInCallbackClient client, SignInResponse response) {
        this.client = client;
        this.response = response;
    }

    @Override
    public void run() {
        client.response = response;
    }
}
