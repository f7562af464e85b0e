package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

/**
 * One answer choice of an identity-check question: its id and text.
 */
public class Options {

	private final String optionId;
	private final String optionText;

	public Options(NullCheckingJSONObject optionJSON) {
		optionId = optionJSON.getString("OptionId");
		optionText = optionJSON.getString("OptionText");
	}

	public String getOptionId() {
		return optionId;
	}

	public String getOptionText() {
		return optionText;
	}
}
