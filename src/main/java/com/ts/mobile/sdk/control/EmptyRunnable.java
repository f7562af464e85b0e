package com.ts.mobile.sdk.control;

/**
 * a runnable that does nothing
 */
class EmptyRunnable implements Runnable
{
    @Override
    public void run()
    {
    }
}
