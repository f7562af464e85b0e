/*
 * Supplies InsightPayload objects through Dagger's Factory interface; get and createPayload each
 * return a new payload, while getInstance returns one shared factory.
 */
package insights.model;

import dagger.internal.Factory;

public final class InsightFactory implements Factory<InsightPayload> {

    /**
     * @return the shared instance of this factory.
     */
    public static InsightFactory getInstance() {

        return InstanceHolder.instance;
    }

    public static InsightPayload createPayload() {

        return new InsightPayload();
    }

    @Override
    public InsightPayload get() {
        return createPayload();
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the single factory
     * is created lazily.
     */
    private static final class InstanceHolder {

        private static final InsightFactory instance;

        static {
            instance = new InsightFactory();
        }

    }

}
