/*
 * Common base holding the connection name that subclasses use as the key for their store lookups.
 */
package subscriptions;

import com.evdedex.infra.b_2;

public abstract class TaskBase implements b_2 {
    protected String name;

    TaskBase(){

    }

    public void setName(String name) {
        this.name = name;
    }

}
