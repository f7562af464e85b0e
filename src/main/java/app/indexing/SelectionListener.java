/*
 * Callback contract: one method receives a selected triple, the other an index and its new
 * selected state.
 */
package app.indexing;

public interface SelectionListener {

    void onSelected(final IntTriple triple);

    void onValueChanged(int index, boolean selected);

}
