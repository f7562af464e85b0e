// Stand-in for the Dyadic (Unbound) key-protection SDK, which no registry serves: credentials handed to token operations.
package com.dyadicsec.mobile.credentials;

public interface DYNonBlockingCredentials {
}
