package loading;

/**
 * Told of data transfers.
 */
public interface TransferObserver {
}
