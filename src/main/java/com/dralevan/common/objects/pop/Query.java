/*
 * Parses one identity-check question and turns each entry of its Options array into an Options
 * answer choice. The choices keep their array order.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * One identity-check (out of wallet) question: its id, text and type, and its answer choices.
 */
public class Query {

	private final String id;
	private final String query;
	private final String queryType;
	private final List<Options> list = new ArrayList<Options>();

	public Query(NullCheckingJSONObject queryJSON) {
		id = queryJSON.getString("Id");
		query = queryJSON.getString("Query");
		queryType = queryJSON.getString("QueryType");
		// When the key is absent or is not an array the result is null, and the question keeps an
		// empty choice list.
		JSONArray options = queryJSON.optJSONArray("Options");
		if (options != null) {
			for (int i = 0; i < options.length(); i++) {
				try {
					// Each element is written back to text and parsed again as a
					// NullCheckingJSONObject. An element that is not an object throws, and only
					// that choice is skipped.
					list.add(new Options(new NullCheckingJSONObject(options.getJSONObject(i).toString())));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String getId() {
		return id;
	}

	public String getQuery() {
		return query;
	}

	public String getQueryType() {
		return queryType;
	}

	/**
	 * Returns the live list, so a caller's changes alter this question's choices.
	 */
	public List<Options> getList() {
		return list;
	}
}
