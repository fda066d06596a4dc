package callback;

/**
 * Told when an ad closes.
 */
public interface AdCloseCallback {
    void onClose();
}
