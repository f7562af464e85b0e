/*
 * Builds a Quote from a JSON object by walking its entries and setting the public Quote field
 * whose Java name equals each key, through reflection. A JSON null or "undefined" becomes "" for
 * String fields and 0.0 for others. Other values go through getAsString or getAsDouble according
 * to the field's type. A failure on one entry is logged and skipped, so the result can be partly
 * filled instead of the whole parse failing.
 */
package com.dralevan.MobileBanking.evlaRo.service.models.quote;

import app.account.support.Logger;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

public class QuoteDualityDeserializer implements JsonDeserializer<Quote> {

    @Override
    public Quote deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Keys absent from the JSON leave their fields null, unlike explicit nulls.
        Quote quote = new Quote();

        try {
            Iterator<Map.Entry<String, JsonElement>> iterator = json.getAsJsonObject().entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, JsonElement> entry = iterator.next();

                // Null or "undefined" values are replaced with an empty string or zero, matched to the field type by name
                if ((entry.getValue().isJsonNull() || "undefined".equals(asStringOrNull(entry.getValue())))) {
                    try {
                        // getField matches on Java field name, not @SerializedName. An unknown key
                        // throws NoSuchFieldException, which is logged, and the loop continues.
                        // Any field that is not a String is assumed to take a Double.
                        if (Quote.class.getField(entry.getKey()).getType() == String.class) {
                            Quote.class.getField(entry.getKey()).set(quote, "");
                        } else {
                            Quote.class.getField(entry.getKey()).set(quote, 0.0);
                        }
                    } catch (Exception x) {
                        Logger.e("Q-Deserializer", "Exception: 1 " + x.getMessage());
                    }
                } else if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsString().equals(null)) {
                    try {
                        if (Quote.class.getField(entry.getKey()).getType() == String.class) {
                            Quote.class.getField(entry.getKey()).set(quote, "");
                        } else {
                            Quote.class.getField(entry.getKey()).set(quote, 0.0);
                        }
                    } catch (Exception x) {
                        Logger.e("Q-Deserializer", "Exception: 1 " + x.getMessage());
                    }
                } else {
                    try {
                        if (Quote.class.getField(entry.getKey()).getType() == String.class) {
                            Quote.class.getField(entry.getKey()).set(quote, entry.getValue().getAsString());
                        } else {
                            // A numeric string such as "12.5" parses to 12.5. A non-numeric one
                            // throws, is logged, and leaves the field null.
                            Quote.class.getField(entry.getKey()).set(quote, entry.getValue().getAsDouble());
                        }
                    } catch (Exception x) {
                        Logger.e("Q-Deserializer", "Exception: 2 " + x.getMessage());
                    }
                }
            }
        } catch (JsonSyntaxException x) {
            Logger.e("Q-Deserializer", "Exception: 3 " + x.getMessage());
        }

        return quote;
    }

    /**
     * Returns null when getAsString throws, so a value that cannot be read as a string does not
     * abort the loop and instead falls through to the later branches.
     */
    private static String asStringOrNull(JsonElement value) {
        try {
            return value.getAsString();
        } catch (RuntimeException x) {
            return null;
        }
    }
}
