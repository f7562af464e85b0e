// Stand-in for the LogRocket session-recording SDK, which no registry serves: exception capture; this stand-in only counts what it is given.
package com.logrocket.core;

public final class AccountManager2 {
    private static int captured;

    private AccountManager2() {
    }

    public static void captureException(Throwable throwable) { captured++; }
}
