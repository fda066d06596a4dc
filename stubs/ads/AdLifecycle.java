// Stand-in for the Google Mobile Ads banner lifecycle calls under the name ads.AdLifecycle.
package ads;

public interface AdLifecycle {
    void destroy();

    void pause();

    void resume();
}
