// Stand-in for RxJava's composite exception, under the name the app's copy uses: several
// failures thrown as one, each kept as a suppressed exception.
package ja;

import java.util.ArrayList;
import java.util.List;

public final class a_2 extends RuntimeException {
    public final List<Throwable> a;

    public a_2(List<Throwable> errors) {
        super(errors.size() + " exceptions occurred.");
        this.a = new ArrayList<>(errors);
        for (Throwable error : errors) {
            addSuppressed(error);
        }
    }
}
