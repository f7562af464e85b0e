package app.store2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the written items in memory, in the order they were written.
 */
final class DefaultItemWriter<T> implements ItemWriter<T> {

    final List<T> items = new ArrayList<>();

    @Override
    public void add(T t) {
        items.add(t);
    }

    @Override
    public void addAll(List<? extends T> list) {
        items.addAll(list);
    }
}
