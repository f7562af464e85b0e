/*
 * Quote request kinds, each with an integer id (1 to 16, plus 999 for NoAction), so an incoming
 * int can be mapped back to a request.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum QuoteRequest {
    GetQuoteInfo(1),
    GetSearchSymbol(2),
    GetRecentQuotes(3),
    GetSimpleQuotes(4),
    GetQuoteChart(5),
    GetQuoteNews(6),
    GetQuoteProfile(7),
    GetQuoteCommunity(8),
    GetQuoteOption(9),
    GetQuotePortfolios(10),
    GetQuoteMarketMovers(11),
    GetLandscapeChart(12),
    GetQuoteOptionExpDate(13),
    GetMarketIndices(14),
    GetMarketNews(15),
    GetStreamingQuotes(16),
    NoAction(999);

    QuoteRequest(int id)
    {
        this._id = id;
    }

    /**
     * Linear search over values(); an id outside the declared set, such as 0 or 17, yields
     * NoAction rather than null.
     */
    public static QuoteRequest convertIntToEnum(int id)
    {
        for (QuoteRequest action: values())
        {
            if (action.getId() == id)
            return action;
        }
        return NoAction;
    }

    private final int _id;

    /**
     * Private, so the ids are read only inside this enum, by convertIntToEnum.
     */
    private int getId()
    {
        return this._id;
    }
}
