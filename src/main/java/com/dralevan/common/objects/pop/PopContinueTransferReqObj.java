/*
 * Plain holder of string values for a continue-transfer request, with one getter and one setter
 * per field and no checks or logic. Besides messageID and the two idv fields, it carries two sets
 * of the same five query fields, and the second set has a 1 suffix. Every field starts null until
 * it is set, so a caller must fill whatever the request needs.
 */
package com.dralevan.common.objects.pop;

public class PopContinueTransferReqObj {
	private String messageID;
	/**
	 * First set of query fields: queryId, query, selectedOptionId, selectedOptionText and
	 * queryType.
	 */
	private String queryId;
	private String query;
	private String selectedOptionId;
	private String selectedOptionText;
	private String queryType;
	private String idvReferenceId;
	private String idvSequenceId;
	/**
	 * Second set, which mirrors queryId through queryType and is read and written independently of
	 * the first set.
	 */
	private String queryId1;
	private String query1;
	private String selectedOptionId1;
	private String selectedOptionText1;
	private String queryType1;
	
	public String getQueryId() {
		return queryId;
	}
	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}
	public String getQuery() {
		return query;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	public String getSelectedOptionId() {
		return selectedOptionId;
	}
	public void setSelectedOptionId(String selectedOptionId) {
		this.selectedOptionId = selectedOptionId;
	}
	public String getSelectedOptionText() {
		return selectedOptionText;
	}
	public void setSelectedOptionText(String selectedOptionText) {
		this.selectedOptionText = selectedOptionText;
	}
	public String getQueryType() {
		return queryType;
	}
	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}
	public String getIdvReferenceId() {
		return idvReferenceId;
	}
	public void setIdvReferenceId(String idvReferenceId) {
		this.idvReferenceId = idvReferenceId;
	}
	public String getIdvSequenceId() {
		return idvSequenceId;
	}
	public void setIdvSequenceId(String idvSequenceId) {
		this.idvSequenceId = idvSequenceId;
	}
	public String getMessageID() {
		return messageID;
	}
	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}
	public String getQueryId1() {
		return queryId1;
	}
	public void setQueryId1(String queryId1) {
		this.queryId1 = queryId1;
	}
	public String getQuery1() {
		return query1;
	}
	public void setQuery1(String query1) {
		this.query1 = query1;
	}
	public String getSelectedOptionId1() {
		return selectedOptionId1;
	}
	public void setSelectedOptionId1(String selectedOptionId1) {
		this.selectedOptionId1 = selectedOptionId1;
	}
	public String getSelectedOptionText1() {
		return selectedOptionText1;
	}
	public void setSelectedOptionText1(String selectedOptionText1) {
		this.selectedOptionText1 = selectedOptionText1;
	}
	public String getQueryType1() {
		return queryType1;
	}
	public void setQueryType1(String queryType1) {
		this.queryType1 = queryType1;
	}
}
