/*
 * Builds a serializable list of SecurityOrder holdings from a Watchlist. Each AlertItem's fields
 * are copied, with numeric strings parsed through CurrencyFormatter and type codes converted to
 * enums. Both the account id and the list come from the watchlist at construction.
 */
package app.invest.model2;

import app.invest.JsonFieldReader;

import app.model.AlertItem;
import app.model.Watchlist;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.HoldingType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;

import app.util3.CurrencyFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HoldingList extends JsonFieldReader implements Serializable {
    private String accountId;
    private ArrayList<SecurityOrder> holdings;

    public HoldingList(Watchlist wl) {
        accountId = wl.accountId;
        // The list is created even when the watchlist has no items, so this constructor never
        // leaves holdings null.
        holdings = new ArrayList<>();
        final List<AlertItem> items = wl.items;
        if (items != null) {
            for (AlertItem item : items) {
                final SecurityOrder order = new SecurityOrder();
                order.symbol = item.symbol;
                order.quantity = item.quantity;
                // The item's numeric type is unboxed to an int before it is converted to
                // AssetClass.
                order.type = AssetClass.convertToEnum(item.type.intValue());
                order.price = CurrencyFormatter.parseDouble(item.price);
                order.amount = CurrencyFormatter.parseDouble(item.amount);
                order.count = CurrencyFormatter.parseInt(item.count);
                order.code = item.code;
                order.category = HoldingType.convertToEnum(item.category);
                order.note = item.note;
                holdings.add(order);
            }
        }
    }

    public ArrayList<SecurityOrder> getHoldings() {
        // The internal list itself is returned, so a caller's changes alter this object.
        return holdings;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String value) {
        this.accountId = value;
    }

    public void setLabel(String value) {

    }

}
