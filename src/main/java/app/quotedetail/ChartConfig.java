/*
 * Keeps the settings of a quote chart (indicator descriptions, chart type, range name, lookup keys
 * and an enabled flag) plus two label maps that turn a flat response map into titled values. A
 * caller sets the indicators first and then calls update with a response. update fills the upper
 * labels and then the volume labels. Each step looks up the indicator enum from its stored
 * description and uses that enum's title-label set to rename response keys. The getters hand out
 * the live label maps, so a later update changes what an earlier caller holds. reset restores the
 * starting indicator, type, range and flag values.
 */
package app.quotedetail;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ChartRange;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ChartType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.TechnicalIndicator;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.UpperIndicator;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChartConfig {

	//********************************************************************************************************
	// Instance variables
	//********************************************************************************************************

	private final Map<String, String> upperLabels = new LinkedHashMap<>();
	/**
	 * Both label maps are LinkedHashMaps, so their entries keep the order of the indicator's
	 * title-label set.
	 */
	private final Map<String, String> volumeLabels = new LinkedHashMap<>();
	/**
	 * primaryKey and fallbackKey are read only by fillUpperLabels; secondaryKey is only stored and
	 * returned.
	 */
	private String primaryKey = "";
	private String secondaryKey = "";
	private String fallbackKey = "";

	/**
	 * These starting values match the ones reset writes back.
	 */
	private String upperIndicator = UpperIndicator.NoUpperIndicator.getDesciption();
	private String volumeIndicator = TechnicalIndicator.VolumnPlus.getDesciption();
	private String trendDescription = ChartType.Mountain.getDescription();
	private String frequencyName = ChartRange.Mo1.getName();

	private Boolean enabled = true;

	// sets the volume indicator labels based on input response 
	private void fillVolumeLabels(Map<String,String> data) {

		// update volume available titles and values
		LinkedHashMap<String, String> titleLabels = TechnicalIndicator.getEnumByDescription(volumeIndicator).GetTitleLabelSets();

		// Move the values from mapping name to value title
		volumeLabels.clear();

		// The map was cleared above, so a null data map or an empty title-label set leaves it
		// empty rather than stale.
		if (data != null) {
			if (titleLabels != null && titleLabels.keySet().size() > 0) {
				for (String key : titleLabels.keySet()) {
					// Each title-label entry maps a response key to a display title, so {"vol" ->
					// "Volume"} with data {"vol" -> "1.2M"} yields {"Volume" -> "1.2M"}. A key
					// absent from data still gets an entry, with a null value.
					volumeLabels.put(titleLabels.get(key), data.get(key));
				}
			}
		}
	}

	//sets the upper indicator labels based on input response
	private void fillUpperLabels(Map<String, String> data) {

		// update upper available titles and values
		LinkedHashMap<String, String> titleLabels = UpperIndicator.getEnumByDescription(upperIndicator).GetTitleLabelSets();

		// Move the values from mapping name to value title
		upperLabels.clear();

		// data must be non-null here; update only calls this with a non-null map.
		if (titleLabels != null && titleLabels.keySet().size() > 0) {
			for (String key : titleLabels.keySet()) {
				upperLabels.put(titleLabels.get(key), data.get(key));
			}
		}

		// When the indicator yields no labels and primaryKey is set, a single entry primaryKey ->
		// data[fallbackKey] is added, provided fallbackKey is non-empty. For example, primaryKey
		// "ABC" and fallbackKey "last" with data {"last" -> "12.3"} give {"ABC" -> "12.3"}.
		if (upperLabels.size() == 0 && primaryKey != null && primaryKey.length() > 0) {
			if (fallbackKey != null && fallbackKey.length() > 0) {
				String valueStr = data.get(fallbackKey);
				if (primaryKey != null && primaryKey.length() > 0){
					upperLabels.put(primaryKey, valueStr);
				}
			}
		}
	}

	/**
	 * Upper labels are rebuilt before volume labels. A null response changes neither map, so both
	 * keep their previous contents.
	 */
	public void update(Map<String,String> data) {
		if (data != null) {
			fillUpperLabels(data);
			fillVolumeLabels(data);
		}
	}

	public ChartConfig() {

	}

	public String getTrendDescription() {
		return trendDescription;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public String getFallbackKey() {
		return fallbackKey;
	}

	public String getSecondaryKey() {
		return secondaryKey;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public String getVolumeIndicator() {
		return volumeIndicator;
	}

	public Map<String, String> getVolumeLabels() {
		return volumeLabels;
	}

	public String getFrequencyName() {
		return frequencyName;
	}

	public String getUpperIndicator() {
		return upperIndicator;
	}

	public Map<String, String> getUpperLabels() {
		return upperLabels;
	}

	/**
	 * The label maps are not cleared here; they change only on the next update.
	 */
	public void reset() {
		primaryKey = "";
		secondaryKey = "";
		upperIndicator = UpperIndicator.NoUpperIndicator.getDesciption();
		volumeIndicator = TechnicalIndicator.VolumnPlus.getDesciption();
		trendDescription = ChartType.Mountain.getDescription();
		frequencyName = ChartRange.Mo1.getName();
		enabled = true;
	}

	public void setTrendDescription(String trendDescription) {
		this.trendDescription = trendDescription;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public void setFallbackKey(String fallbackKey) {
		this.fallbackKey = fallbackKey;
	}

	public void setSecondaryKey(String secondaryKey) {
		this.secondaryKey = secondaryKey;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setVolumeIndicator(String volumeIndicator) {
		this.volumeIndicator = volumeIndicator;
	}

	public void setFrequencyName(String frequencyName) {
		this.frequencyName = frequencyName;
	}

	public void setUpperIndicator(String upperIndicator) {
		this.upperIndicator = upperIndicator;
	}
}
