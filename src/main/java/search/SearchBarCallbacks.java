/*
 * Receives the back and action clicks that SearchBarClickListener forwards from the search bar.
 */
package search;

public interface SearchBarCallbacks
{
	public abstract void onActionClicked();

	public abstract void onBackClicked();
}
