/*
 * Lower chart indicators, each with an id, a type name, a display label and a parameter list
 * written as a JSON fragment. A picker shows the labels from getRelatedLowerParam. getKeyByLower
 * turns a chosen label into a JSON panel fragment, and GetTitleLabelSets gives each indicator's
 * map of keys to display titles.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

import java.util.LinkedHashMap;

public enum TechnicalIndicator {
	NoLowerIndicator(0, "", "No Lower Indicator", ""),
	VolumnPlus(1, "VolumePlus", "Volume+", ""),
	/**
	 * Parameters are Key/Value objects joined by commas, with no enclosing brackets, because the
	 * template supplies the [ ] around them.
	 */
	MACD(2, "MACD", "MACD", "{\"Key\":\"Fast\",\"Value\":\"12\"},{\"Key\":\"Slow\",\"Value\":\"26\"},{\"Key\":\"Smoothing\",\"Value\":\"9\"}"),
	/**
	 * Percentage%7CPrice holds a percent-encoded vertical bar, which is copied into the JSON as it
	 * stands.
	 */
	PROC(3, "PriceRateOfChange", "PROC", "{\"Key\":\"Period\",\"Value\":\"14\"},{\"Key\":\"Type\",\"Value\":\"Percentage%7CPrice\"}"),
	VROC(4, "VolumeRateOfChange", "VROC", "{\"Key\":\"Period\",\"Value\":\"14\"},{\"Key\":\"Type\",\"Value\":\"Percentage%7CPrice\"}"),
	RollingEPS(5, "RollingEPS", "Rolling EPS", ""),
	RSI(6, "RSI", "RSI", "{\"Key\":\"Period\",\"Value\":\"14\"}"),
	DMI(7, "DMI", "DMI", "{\"Key\":\"Period\",\"Value\":\"14\"}"),
	PERatio(8, "PERatio", "PE Ratio", "{\"Key\":\"ShowExtraordinaryItems\",\"Value\":\"True%7CFalse\"}"),
	ChaikinsVolatilit(9, "ChaikinsVolatility", "Chaikins Volatility", "{\"Key\":\"EMAPeriod\",\"Value\":\"10\"},{\"Key\":\"DifferencePeriod\",\"Value\":\"10\"}"),
	/**
	 * Shares the type name Stochastics with StochasticsFast; only the parameters and labels tell
	 * them apart, which is why the lookups go by label.
	 */
	StochasticsSlow(10, "Stochastics", "Stochastics Slow", "{\"Key\":\"Smoothing\",\"Value\":\"3\"},{\"Key\":\"DPeriod\",\"Value\":\"2\"},{\"Key\":\"KPeriod\",\"Value\":\"12\"}"),
	StochasticsFast(11, "Stochastics", "Stochastics Fast", "{\"Key\":\"Smoothing\",\"Value\":\"1\"},{\"Key\":\"DPeriod\",\"Value\":\"3\"},{\"Key\":\"KPeriod\",\"Value\":\"14\"}");

	private final int id;
	private final String name;
	private final String description;
	private final String params;

	/**
	 * Placeholders are {0} for the type name, {1} for the parameter list and {2} for the height,
	 * filled by plain string replace. The template begins with a comma, so the result can follow
	 * an earlier element in a JSON list.
	 */
	private static final String ChartLower = ",{\"ExportData\":1,\"Height\":{2},\"Type\":\"{0}\",\"Parameters\":[{1}]}";

	private TechnicalIndicator(int id, String name, String description, String params) {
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

	public String getDesciption() {
		return description;
	}

	public int getId() {
		return id;
	}

	/**
	 * For "RSI" the result is
	 * ,{"ExportData":1,"Height":52.0,"Type":"RSI","Parameters":[{"Key":"Period","Value":"14"}]}.
	 * The height always comes from String.valueOf(52.0), which is "52.0". An unknown label gives
	 * an empty string. "No Lower Indicator" matches, though, and yields a fragment with an empty
	 * type and an empty parameter list.
	 */
	public static String getKeyByLower(String desc) {
		for (TechnicalIndicator lower : TechnicalIndicator.values()) {
			if (lower.getDesciption().equals(desc)) {
				return ChartLower.replace("{0}", lower.getName()).replace("{1}", lower.getParams()).replace("{2}", String.valueOf(52.0));
			}
		}
		return "";
	}

	/**
	 * An unknown label falls back to NoLowerIndicator rather than null.
	 */
	public static TechnicalIndicator getEnumByDescription(String desc) {
		for (TechnicalIndicator lower : TechnicalIndicator.values()) {
			if (lower.getDesciption().equals(desc)) {
				return lower;
			}
		}
		return NoLowerIndicator;
	}

	/**
	 * Labels in id order, 0 to 11, matching the labels the lookups expect.
	 */
	public static String[] getRelatedLowerParam() {
		String[] resource = new String[]{TechnicalIndicator.NoLowerIndicator.getDesciption(),
				TechnicalIndicator.VolumnPlus.getDesciption(),
				TechnicalIndicator.MACD.getDesciption(),
				TechnicalIndicator.PROC.getDesciption(),
				TechnicalIndicator.VROC.getDesciption(),
				TechnicalIndicator.RollingEPS.getDesciption(),
				TechnicalIndicator.RSI.getDesciption(),
				TechnicalIndicator.DMI.getDesciption(),
				TechnicalIndicator.PERatio.getDesciption(),
				TechnicalIndicator.ChaikinsVolatilit.getDesciption(),
				TechnicalIndicator.StochasticsSlow.getDesciption(),
				TechnicalIndicator.StochasticsFast.getDesciption()};
		return resource;
	}

	/**
	 * Builds a new insertion-ordered map on each call, so titles come out in the order they are
	 * put in; NoLowerIndicator gets an empty map. The two Stochastics kinds use the same keys
	 * Stochastics, %K and %D, with different titles.
	 */
	public LinkedHashMap<String, String> GetTitleLabelSets() {
		LinkedHashMap<String, String> dataLabel = new LinkedHashMap<String, String>();
		switch (this) {
			case VolumnPlus:
				dataLabel.put("Volume", "Volume +");
				break;
			case MACD:
				dataLabel.put("MACD","MACD (12, 26)");
				dataLabel.put("EMA", "EMA (9)");
				dataLabel.put("Divergence", "Divergence");
				break;
			case PROC:
				dataLabel.put("Price Rate of Change", "Price Rate of Change (14, %)");
				break;
			case VROC:
				dataLabel.put("Volume Rate of Change", "Volume Rate of Change (14, %)");
				break;
			case RollingEPS:
				dataLabel.put("Rolling EPS", "Rolling EPS");
				break;
			case RSI:
				dataLabel.put("RSI", "RSI (14)");
				break;
			case DMI:
				dataLabel.put("DMI", "DMI (14)");
				dataLabel.put("DMI.+", "+DMI");
				dataLabel.put("DMI.-", "-DMI");
				break;
			case PERatio:
				dataLabel.put("P/E Ratio", "P/E Ratio");
				break;
			case ChaikinsVolatilit:
				dataLabel.put("Chaikins Volatility", "Chaikins Volatility (10-Day EMA, 10-Day Period)");
				break;
			case StochasticsSlow:
				dataLabel.put("Stochastics", "Slow Stochastics");
				dataLabel.put("%K", "%K (12, 2)");
				dataLabel.put("%D", "%D (2)");
				break;
			case StochasticsFast:
				dataLabel.put("Stochastics", "Fast Stochastics");
				dataLabel.put("%K", "%K (14, 3)");
				dataLabel.put("%D", "%D (3)");
				break;
			default: break;
		}
		return dataLabel;
	}
}
