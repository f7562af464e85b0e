/*
 * Chart styles, each mapping a display label to a request key and an optional JSON parameter
 * string. Callers show the labels from getAllChartTypeDescription. They then turn the chosen label
 * into its key and parameters with the two lookup methods.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum ChartType {
	Mountain(0,"CloseMountain", "Mountain", ""),
	Line(1,"CloseLine", "Line",""),
	OHLC(2,"OHLC", "OHLC", ""),
	Candle(3,"Candlestick", "Candle","{\"Key\":\"ShowCloseChange\",\"Value\":\"true\"}");


	private final int id;
	private final String name;
	private final String description;
	private final String params;

	private ChartType(int id, String name, String description, String params) {
		this.name = name;
		this.id = id;
		this.description = description;
		this.params = params;
	}

	private String getName() {
		return name;
	}

	private String getParams() {
		return params;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	/**
	 * Looks up by display label, not by constant name. "Candle" gives "Candlestick", and an
	 * unknown label gives an empty string.
	 */
	public static String getKeyByChartType(String chartType) {
		for (ChartType t : ChartType.values()) {
			if (t.getDescription().equals(chartType)) {
				return t.getName();
			}
		}
		return "";
	}

	/**
	 * Only Candle carries parameters; any other label returns an empty string.
	 */
	public static String getParamsByChartType(String chartType) {
		if (ChartType.Candle.getDescription().equals(chartType)) {
			return ChartType.Candle.getParams();
		}
		return "";
	}

	/**
	 * Labels in constant order, matching ids 0 to 3.
	 */
	public static String[] getAllChartTypeDescription() {
		String[] resource = new String[]{ChartType.Mountain.getDescription(), ChartType.Line.getDescription(), ChartType.OHLC.getDescription(), ChartType.Candle.getDescription()};
		return resource;
	}
}
