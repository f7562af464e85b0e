/*
 * Single callback given a name, its InstrumentType and whether the selection is for streaming.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;

public interface QuoteTypeListener {

    void onTypeSelected(final String name, final InstrumentType instrumentType,
                        final boolean forStreaming);
}
