// Stand-in for RxJava's DisposableContainer over the app's own Disposable (the served one names
// RxJava's Disposable): add adds, remove removes and disposes, delete removes without disposing.
package disposables;

public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean delete(Disposable disposable);
}
