// AndroidX ActivityCompat under the name activity.ActivityCompat: the served class itself.
package activity;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
}
