/*
 * Models a question with an id, text, a numeric type and a list of QueryOption answers read from
 * the queryOptions array. A second constructor copies the question's fields and keeps only one
 * chosen option.
 */
package app.banking.model;

import app.account.support.Logger;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Question2 {
	private ArrayList<QueryOption> options;
	private String queryText;
	private String queryId;
	private int queryType;
	
	private void setQueryText(String queryText) {
		this.queryText = queryText;
	}
	
	private void setQueryId(String queryId) {
		this.queryId = queryId;
	}
	
	private void setQueryType(int queryType) {
		this.queryType = queryType;
	}
	
	public QueryOption getOption(int idx) {
		return this.options.get(idx);
	}
	
	public ArrayList<QueryOption> getOptions() {
		return this.options;
	}
	
	public String getQueryText() {
		return this.queryText;
	}
	
	public String getQueryId() {
		return this.queryId;
	}
	
	public int getQueryType() {
		return this.queryType;
	}
	
	public Question2(DefaultingJsonObject jsonObject) {
		
		setQueryId(jsonObject.getString("queryId"));
		setQueryText(jsonObject.getString("queryText"));
		setQueryType(jsonObject.getInt("queryType"));
		
		// If get returns null for queryOptions, options stays null, so getOptions returns null and
		// getOption cannot be used.
		JSONArray array = (JSONArray)jsonObject.get("queryOptions");
		if(array!=null) {
			this.options =  new ArrayList<QueryOption>(array.length());
			for(int i =0; i<array.length();i++) {
				try {
					DefaultingJsonObject options = new DefaultingJsonObject(array.getJSONObject(i).toString()); 
					this.options.add(new QueryOption(options));
				} catch (JSONException ex) {
					Logger.logException("Exception", ex.getMessage(), ex);
				}
			}
		}
	}
	
	public Question2(Question2 question, QueryOption option) {
		this.options =  new ArrayList<QueryOption>();
		this.setQueryId(question.getQueryId());
		this.setQueryText(question.getQueryText());
		this.setQueryType(question.getQueryType());
		// The copy holds exactly one option, so getOption(0) returns the chosen one.
		this.options.add(option);
	}
}
