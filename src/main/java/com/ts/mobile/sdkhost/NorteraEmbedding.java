/*
 * Lets an implementer be handed the NorteraHost it calls into.
 */
package com.ts.mobile.sdkhost;

public interface NorteraEmbedding {
    String __norteraInterfaceName = "NorteraEmbedding";

    public void setNorteraHost(NorteraHost norteraHost);
}
