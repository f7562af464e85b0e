package app.card.data;

import com.dralevan.debitcard.network.response.carddetails.CardDetail;

import app.card.items.CardDetailsItem;

import java.util.List;

/**
 * Converts a card detail response into the list items shown for that card.
 */
public interface CardItemMapper
{
    /**
     * Maps a card detail to a list of {@link CardDetailsItem}.
     *
     * @param response card details response
     * @return list of card details items
     */
    List<CardDetailsItem> build(final CardDetail response);
}
