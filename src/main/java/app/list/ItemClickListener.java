/*
 * Pairs an adapter with the entry bound to one row; AgeViewHolder casts its listener to this type
 * to reach both.
 */
package app.list;

public final class ItemClickListener implements ClickListener {
    public final AgeAdapter adapter;
    public final BirthdayEntry item;

    public ItemClickListener(AgeAdapter ageAdapter, BirthdayEntry birthdayEntry) {
        this.adapter = ageAdapter;
        this.item = birthdayEntry;
    }
}
