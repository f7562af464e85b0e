package com.dralevan.MobileBanking.evlaRo.service.models.etfscreener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import etf.FilterCriteria;

/**
 * Writes the ETF screener's chosen filters for the screener service: each criteria key with the
 * list of its selected labels, and the pays-dividend toggle.
 */
public class ETFScreenerFilterSerializer implements JsonSerializer<FilterCriteria> {

    @Override
    public JsonElement serialize(FilterCriteria criteria, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, List<String>> entry : criteria.getLabels().entrySet()) {
            JsonArray labels = new JsonArray();
            for (String label : entry.getValue()) {
                labels.add(label);
            }
            out.add(entry.getKey(), labels);
        }
        out.addProperty("paysDividend", criteria.getFilterToggle());
        return out;
    }
}
