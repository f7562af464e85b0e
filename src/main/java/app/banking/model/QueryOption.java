/*
 * Holds the id and display text of one option read from JSON. Its setters are private, so the
 * values are fixed once the constructor runs.
 */
package app.banking.model;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class QueryOption {
	private String optionText;
	private String optionId;
	
	private void setOptionText(String optionText) {
		this.optionText = optionText;
	}
	
	private void setOptionId(String optionId) {
		this.optionId = optionId;
	}
	
	public String getOptionId() {
		return this.optionId;
	}
	
	public String getOptionText() {
		return this.optionText;
	}
	public QueryOption(DefaultingJsonObject jsonObject) {
		this.setOptionId(jsonObject.getString("optionId"));
		this.setOptionText(jsonObject.getString("optionText"));
	}
}
