/*
 * Dagger factory that builds a new TransferAmountValidator on each get or create call. getInstance
 * returns one shared factory held in a lazily loaded holder class.
 */
package app.transfer.amount;

import dagger.internal.Factory;

public final class AmountFragmentFactory implements Factory<TransferAmountValidator>
{
    public static AmountFragmentFactory getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    public static TransferAmountValidator create() {
        return new TransferAmountValidator();
    }

    @Override
    public TransferAmountValidator get() {
        return create();
    }

    private static final class SingletonHolder {
        private static final AmountFragmentFactory INSTANCE = new AmountFragmentFactory();
    }
}
