/*
 * Receiver of Holding objects supporting single add, bulk add and clearing.
 */
package app.collect;

import java.util.List;

import app.portfolio.model.Holding;

public interface CollectionSink {

    void add(Holding holding);

    void addAll(List<? extends Holding> holdings);

    void clear();
}
