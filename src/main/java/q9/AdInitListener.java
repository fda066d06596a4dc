package q9;

import i6.b_2;

/**
 * Called when the ads SDK has started; the save screen needs nothing from it.
 */
public final class AdInitListener implements b_2 {
    @Override
    public void a() {
    }
}
