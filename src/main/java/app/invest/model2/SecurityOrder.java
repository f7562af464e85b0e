/*
 * A plain serializable holding record. Its public fields are written directly, for example by
 * HoldingList from watchlist items, and read back through getters that add no logic.
 */
package app.invest.model2;

import app.invest.JsonFieldReader;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.HoldingType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;

import java.io.Serializable;

public class SecurityOrder extends JsonFieldReader implements Serializable {
    public String symbol;
    /**
     * Quantity and count are whole numbers, while price and amount are doubles.
     */
    public int quantity;
    public double amount;
    public double price;
    public int count;
    public String code;
    /**
     * Category and type hold enums already converted by whoever fills the record.
     */
    public HoldingType category;
    public String note;
    public AssetClass type;

    public String getSymbol() {
        return symbol;
    }

    public int getQuantity() {
        return quantity;
    }

    public AssetClass getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public double getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getCode() {
        return code;
    }

    public HoldingType getCategory() {
        return category;
    }

    public String getNote() {
        return note;
    }
}
