package com.dralevan.MobileBanking.evlaRo.research.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import market.Mover;

/**
 * Reads a market mover from the quote service, where a missing value may come as null or as the
 * text "undefined" and numbers may come as text; such values are read as absent.
 */
public class MoverDeserializer implements JsonDeserializer<Mover> {

    @Override
    public Mover deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject mover = json.getAsJsonObject();
        return new Mover(
                text(mover, "symbol"),
                text(mover, "wsodissue"),
                number(mover, "last"),
                number(mover, "volume"),
                number(mover, "change"),
                number(mover, "change_percent"),
                text(mover, "name"));
    }

    private static String text(JsonObject mover, String key) {
        JsonElement value = mover.get(key);
        if (value == null || value.isJsonNull() || "undefined".equals(value.getAsString())) {
            return null;
        }
        return value.getAsString();
    }

    private static Double number(JsonObject mover, String key) {
        String value = text(mover, key);
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
