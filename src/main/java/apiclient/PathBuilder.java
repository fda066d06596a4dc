package apiclient;

import signin.ThemeAdapter;

/**
 * Hands a sign-in response to its client.
 */
public final class PathBuilder implements Runnable {
    private final SignInCallbackClient client;
    private final ThemeAdapter response;

    public PathBuilder(SignInCallbackClient client, ThemeAdapter response) {
        this.client = client;
        this.response = response;
    }

    @Override
    public void run() {
        client.response = response;
    }
}
