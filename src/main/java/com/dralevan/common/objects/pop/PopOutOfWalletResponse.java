/*
 * Parses an out-of-wallet response. The superclass handles the common response part, then seven
 * string fields are copied from mostly capitalized keys, and any QueryList array becomes a list of
 * Query objects. The raw response is kept as root, so callers can read keys that are not mapped
 * here.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PopOutOfWalletResponse extends CashEdgeAPIResponse {
	private String messageID; // MessageId
	private String idvReferenceID; // IdvReferenceId
	private String mitigationMessage; // MitigationMessage
	private String mitigationMethod; // MitigationMethod
	private String mitigationStatus; // MitigationStatus
	private String referenceID; // ReferenceId
	private String idvSequenceID;
	private NullCheckingJSONObject root;
	public List<Query> getQueryList() {
		return queryList;
	}

	public void setQueryList(List<Query> queryList) {
		this.queryList = queryList;
	}

	/**
	 * Stays null unless the response has a non-empty QueryList, so callers must check it before
	 * iterating.
	 */
	private List<Query> queryList;

	public PopOutOfWalletResponse(NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		this.setRoot(responseJSON);
		this.setMessageID(responseJSON.getString("MessageId"));
		this.setIdvReferenceID(responseJSON.getString("IdvReferenceId"));
		this.setMitigationMessage(responseJSON.getString("MitigationMessage"));
		this.setMitigationMethod(responseJSON.getString("MitigationMethod"));
		this.setMitigationStatus(responseJSON.getString("MitigationStatus"));
		this.setReferenceID(responseJSON.getString("ReferenceId"));
		// This key starts lower-case, unlike the other keys read here.
		this.setIdvSequenceID(responseJSON.getString("idvSequenceId"));
		try{
			JSONArray queryJSONList = responseJSON.getJSONArray("QueryList");
			if (queryJSONList != null && queryJSONList.length() > 0){
				// The field itself is assigned before the loop, so if building element k fails,
				// the field keeps the first k queries.
				queryList = new ArrayList<Query>(queryJSONList.length());
				for(int i = 0; i < queryJSONList.length(); i++)
				{
					// Each element is re-parsed from its JSON text into a NullCheckingJSONObject,
					// so Query receives the same wrapper type as the parent.
					NullCheckingJSONObject queryJSON = new NullCheckingJSONObject(queryJSONList.getJSONObject(i).toString());
					Query query = new Query(queryJSON);
					queryList.add(query);
				}
				this.setQueryList(queryList);
			}
		} catch (JSONException e){
			e.printStackTrace();
		}
		catch (Exception e){
			
		}
	}

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public String getIdvReferenceID() {
		return idvReferenceID;
	}

	public void setIdvReferenceID(String idvReferenceID) {
		this.idvReferenceID = idvReferenceID;
	}

	public String getMitigationMessage() {
		return mitigationMessage;
	}

	public void setMitigationMessage(String mitigationMessage) {
		this.mitigationMessage = mitigationMessage;
	}

	public String getMitigationMethod() {
		return mitigationMethod;
	}

	public void setMitigationMethod(String mitigationMethod) {
		this.mitigationMethod = mitigationMethod;
	}

	public String getMitigationStatus() {
		return mitigationStatus;
	}

	public void setMitigationStatus(String mitigationStatus) {
		this.mitigationStatus = mitigationStatus;
	}

	public String getReferenceID() {
		return referenceID;
	}

	public void setReferenceID(String referenceID) {
		this.referenceID = referenceID;
	}

	public String getIdvSequenceID() {
		return idvSequenceID;
	}

	public void setIdvSequenceID(String idvSequenceID) {
		this.idvSequenceID = idvSequenceID;
	}

	public NullCheckingJSONObject getRoot() {
		return root;
	}

	public void setRoot(NullCheckingJSONObject root) {
		this.root = root;
	}
	
	
}
