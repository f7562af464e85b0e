/*
 * Dagger factory with no dependencies that returns a new TransactionsByMonthProcessor on every get
 * call, while the factory itself is one shared instance.
 */
package app.card.data;

import dagger.internal.Factory;

public final class PresenterHolderFactory implements Factory<TransactionsByMonthProcessor>
{

    public static PresenterHolderFactory getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    public static TransactionsByMonthProcessor newInstance()
    {
        return new TransactionsByMonthProcessor();
    }

    @Override
    public TransactionsByMonthProcessor get()
    {
        return newInstance();
    }


    /**
     * The JVM initializes this holder on the first getInstance call, which makes the singleton
     * lazy.
     */
    private static final class InstanceHolder
    {
        private static final PresenterHolderFactory INSTANCE = new PresenterHolderFactory();
    }
}
