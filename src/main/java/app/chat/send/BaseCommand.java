/*
 * Abstract base for commands that keep a controller, brand, session and consumer ids, an active
 * flag and an optional error listener for subclasses to use.
 */
package app.chat.send;

import messaging.flow.BrandController;
import subscriptions.TaskErrorCallback;

import com.evdedex.infra.b_2;

public abstract class BaseCommand implements b_2 {

    protected final BrandController engine;
    protected final String sessionId;

    protected final String consumerId;
    /**
     * Unlike the ids, this flag is not final, so subclasses can change it after construction.
     */
    protected boolean active;
    /**
     * The listener is null until setListener is called, so subclasses have to check it before
     * using it.
     */
    protected TaskErrorCallback listener = null;
    protected final String brandId;

    public BaseCommand(BrandController engine, String brandId, String sessionId, String consumerId, String configId, boolean active) {
        this.engine = engine;
        this.brandId = brandId;
        this.consumerId = consumerId;
        this.sessionId = sessionId;
        this.active = active;
    }

    public void setListener(final TaskErrorCallback listener) {
        this.listener = listener;
    }

}
