// Stand-in for the User Messaging Platform's request runner under its shrunk name t7.u1_2: c runs
// requests off the caller's thread.
package t7;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class u1_2 {
    public final Executor c = Executors.newSingleThreadExecutor();
}
