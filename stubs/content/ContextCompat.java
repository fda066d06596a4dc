// AndroidX ContextCompat under the name content.ContextCompat: the served class itself.
package content;

public class ContextCompat extends androidx.core.content.ContextCompat {
}
