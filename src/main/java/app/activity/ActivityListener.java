/*
 * Declares two no-argument callbacks, one for refreshing and one for clearing, that implementers
 * must supply.
 */
package app.activity;

public interface ActivityListener {
	public void onRefresh();
	
	public void onClear();
}
