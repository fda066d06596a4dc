package app.player;

public final class EmptyInterstitialCallback extends d6.d_2 {

    public EmptyInterstitialCallback() {
    }

    @Override
    public final void b(d6.k_2 error) {
    }
}
