package app.player;

public final class AdDismissCallback extends d6.r.a_2 {
    public AdDismissCallback() {
    }

    /**
     * Left empty, so this callback has no effect.
     */
    @Override
    public final void a() {
    }
}
