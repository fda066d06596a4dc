/*
 * Fired without arguments after an adapter changes shared selection state.
 */
package photo.album;

public interface OnDataChangedListener<T> {
    void onDataChanged();
}
