/*
 * Dependency-free Dagger factory for DefaultWealthRouter. The factory is shared as one lazily
 * created instance, but get still builds a new router on each call.
 */
package app.networth3;

import dagger.internal.Factory;

public final class NetWorthRepositoryFactory implements Factory<DefaultWealthRouter> {

    public static NetWorthRepositoryFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static DefaultWealthRouter newInstance() {
        return new DefaultWealthRouter();
    }

    @Override
    public DefaultWealthRouter get() {
        return newInstance();
    }

    /**
     * Java creates INSTANCE only when this holder is first touched, which happens on the first
     * getInstance call.
     */
    private static final class Holder {
        private static final NetWorthRepositoryFactory INSTANCE = new NetWorthRepositoryFactory();
    }
}
