// Stand-in for the RxJava scheduler's task type under the name the app's copy uses: a Runnable
// that RunnableDisposable runs once on dispose.
package qa;

public final class m_2 {
    public static final class c_2 {
        public interface a_2 extends Runnable {
        }
    }
}
