// Stand-in for the Google Mobile Ads VideoController under the name video.VideoController: only
// its callback base class is used.
package video;

public class VideoController extends d6.VideoController {
    public abstract static class ActionBase extends d6.r.a_2 {
        public abstract void perform();
    }
}
