/*
 * Notification hook the adapters call after the selection changes; T appears in no method.
 */
package app.gallery;

public interface Callback<T> {
   void onChanged();
}
