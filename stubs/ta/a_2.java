// Stand-in for RxJava's exception helper, under the name the app's copy uses.
package ta;

public final class a_2 {
    /** Errors are thrown at once; a RuntimeException is returned as is, anything else wrapped. */
    public static RuntimeException a(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        return error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
    }
}
