package app.model2;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Filters over names for scope queries (see ContributedScope.getContributedDescriptors).
 */
public final class NameFilters {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** Accepts every name; the default name filter of getContributedDescriptors. */
        public Function1<Name, Boolean> getAllNames() {
            return name -> true;
        }
    }
}
