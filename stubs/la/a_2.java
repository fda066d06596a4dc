// Stand-in for RxJava's disposable container, under the name the app's copy uses:
// a adds, b removes and disposes, c removes without disposing.
package la;

import disposables.Disposable;

public interface a_2 {
    boolean a(Disposable disposable);

    boolean b(Disposable disposable);

    boolean c(Disposable disposable);
}
