// Stand-in for the Dyadic (Unbound) key-protection SDK, which no registry serves: the state of one request between its create and finalize steps.
package com.dyadicsec.mobile.tokens;

public class DYContext {
    final String operation;
    final String tokenId;
    boolean confirmed;

    DYContext(String operation, String tokenId) {
        this.operation = operation;
        this.tokenId = tokenId;
    }
}
