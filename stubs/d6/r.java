// Stand-in for the Google Mobile Ads VideoController (shrunk name d6.r): no ad is ever shown, so
// there is no video content.
package d6;

public class r {
    /** hasVideoContent */
    public boolean a() {
        return false;
    }

    /** setVideoLifecycleCallbacks */
    public void b(a_2 callbacks) {
    }

    /** VideoLifecycleCallbacks */
    public abstract static class a_2 {
        /** onVideoEnd */
        public void a() {
        }
    }
}
