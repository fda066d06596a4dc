// Stand-in for androidx.lifecycle.LifecycleEventObserver (lifecycle 2.1.0), which the served
// lifecycle 2.0.0 lacks. It is the 2.0.0 GenericLifecycleObserver under the later name, so the
// served LifecycleRegistry delivers each event to onStateChanged.
package androidx.lifecycle;

public interface LifecycleEventObserver extends GenericLifecycleObserver {
}
