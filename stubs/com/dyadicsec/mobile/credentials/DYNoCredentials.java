// Stand-in for the Dyadic (Unbound) key-protection SDK, which no registry serves: no credentials.
package com.dyadicsec.mobile.credentials;

public class DYNoCredentials implements DYNonBlockingCredentials {
}
