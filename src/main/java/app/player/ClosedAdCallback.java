package app.player;

public final class ClosedAdCallback extends d6.r.a_2 {
    public ClosedAdCallback() {
    }

    /**
     * Left empty, so this callback has no effect.
     */
    @Override
    public final void a() {
    }
}
