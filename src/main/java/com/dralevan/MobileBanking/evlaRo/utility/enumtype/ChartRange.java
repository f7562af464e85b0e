/*
 * Chart time ranges. Each has an id, a numeric string that follows the label in days (30 for 1 Mo,
 * 365 for 1 Yr), and a display label.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum ChartRange {
    day1(0, "1", "1 Day"),
	day5(1, "5", "5 Day"),
    Mo1(2, "30", "1 Mo"),
	Mo6(3, "182", "6 Mo"),
    yr1(4, "365", "1 Yr"),
    yr3(5, "1095", "3 Yr"),
    Max(6, "36500", "Max");

    private final int id;
    private final String name;
	private final String description;

    private ChartRange(int id, String name, String description) {
		this.name = name;
		this.id = id;
		this.description = description;
	}

	public int getId() {
		return id;
	}

	public String getDesciption() {
		return description;
	}

	/**
	 * Returns the numeric string, not the constant's name; for example, Mo6 returns "182".
	 */
	public String getName() {
		return name;
	}
}
