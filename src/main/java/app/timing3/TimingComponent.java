/*
 * attach takes an owner and a RUM event writer and returns a component, and getRecorder gives a
 * RumContext.
 */
package app.timing3;

import app.rum.RumEvent;
import app.store2.ItemWriter;
import app.time.RumContext;

public interface TimingComponent {
    TimingComponent attach(TimingOwner owner, ItemWriter<RumEvent> writer);

    RumContext getRecorder();
}
