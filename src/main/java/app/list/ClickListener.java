package app.list;

/**
 * What a reminder row does when tapped; ItemClickListener opens its record.
 */
public interface ClickListener {
}
