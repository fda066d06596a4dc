package video;

/**
 * Readable names around the ad video controller (d6.r).
 */
public final class VideoController {
    private VideoController() {
    }

    /**
     * A video lifecycle callback whose one event, the end of the video, runs perform().
     */
    public abstract static class ActionBase extends d6.r.a_2 {
        public abstract void perform();

        @Override
        public void a() {
            perform();
        }
    }
}
