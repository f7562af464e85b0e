/*
 * Chart upper-indicator choices, each carrying an id, a chart type name, a display description and
 * a JSON fragment of its parameters. The description acts as the lookup key: a picker can show
 * getAllUpperParam, and the chosen text is turned back into a constant by getEnumByDescription or
 * into an overlay JSON string by getKeyByUpper. GetTitleLabelSets gives the legend labels for each
 * constant.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

import java.util.LinkedHashMap;

public enum  UpperIndicator {
    NoUpperIndicator(0,"", "No Upper Indicator", ""),
    BollingerBands(1,"BollingerBands", "Bollinger Bands (2, 9)", "{\"Key\":\"Period\",\"Value\":\"9\"},{\"Key\":\"StdDev\",\"Value\":\"2\"}"),
    EMA(2, "EMA", "Exponential Moving Average (9)", "{\"Key\":\"Period\",\"Value\":\"9\"}"),
    SMA(3, "SMA", "Simple Moving Average (9)", "{\"Key\":\"Period\",\"Value\":\"9\"}"),
    WMA(4, "WMA", "Weighted Moving Average (9)", "{\"Key\":\"Period\",\"Value\":\"9\"}"),
    TimeSeriesForecast(5, "TimeSeriesForecast", "Time Series Forecast (9)", "{\"Key\":\"Period\",\"Value\":\"9\"}");

    private static final String ChartOverlays = "{\"ExportData\":1,\"Type\":\"{0}\",\"Parameters\":[{1}]}";

    /**
     * Descriptions are listed by hand in declaration order, so a new constant must also be added
     * here to appear.
     */
    public static String[] getAllUpperParam()
    {
        return new String [] { NoUpperIndicator.getDesciption(), BollingerBands.getDesciption(), EMA.getDesciption(), SMA.getDesciption(), WMA.getDesciption(), TimeSeriesForecast.getDesciption()};
    }

    /**
     * Exact match on description; unknown or null text falls back to NoUpperIndicator.
     */
    public static UpperIndicator getEnumByDescription(String desc)
    {
        UpperIndicator result = NoUpperIndicator;

        for(UpperIndicator upper: UpperIndicator.values()){
            if (upper.getDesciption().equals(desc))
            {
                result = upper;
                break;
            }
        }

        return result;
    }

    /**
     * Example: "Exponential Moving Average (9)" gives
     * {"ExportData":1,"Type":"EMA","Parameters":[{"Key":"Period","Value":"9"}]}; NoUpperIndicator
     * gives an empty Type and empty Parameters; an unmatched description gives an empty string.
     */
    public static String getKeyByUpper(String desc)
    {
        String result = "";

        for (UpperIndicator upper : UpperIndicator.values())
        {
            if (upper.getDesciption().equals(desc))
            {
                result = ChartOverlays.replace("{0}", upper.getName()).replace("{1}", upper.getParams());
                break;
            }
        }

        return result;
    }

    private final int _id;
    private final String _description;
    private final String _params;
    private final String _name;

    UpperIndicator(int id, String name, String desc, String param)
    {
        this._id = id;
        this._name = name;
        this._description = desc;
        this._params = param;
    }

    private String getName()
    {
        return _name;
    }

    private String getParams()
    {
        return _params;
    }

    /**
     * LinkedHashMap keeps insertion order, so BollingerBands lists SMA before Bollinger Bands.
     * NoUpperIndicator returns an empty map, and a constant added without a case here would also
     * get one.
     */
    public LinkedHashMap<String, String> GetTitleLabelSets()
    {
        LinkedHashMap<String, String> titleLabelSets = new LinkedHashMap<>();

        switch(this)
        {
            case NoUpperIndicator:
                break;
            case BollingerBands:
                titleLabelSets.put("SMA", "SMA (9)");
                titleLabelSets.put("Bollinger Bands", "Bollinger Bands (2, 9)");
                break;
            case EMA:
                titleLabelSets.put("EMA", "EMA (9)");
                break;
            case SMA:
                titleLabelSets.put("SMA", "SMA (9)");
                break;
            case WMA:
                titleLabelSets.put("WMA", "WMA (9)");
                break;
            case TimeSeriesForecast:
                titleLabelSets.put("Time Series Forecast", "Time Series Forecast (9)");
                break;
        }

        return titleLabelSets;
    }

    public String getDesciption()
    {
        return this._description;
    }

    public int getId() {
        return this._id;
    }
}
