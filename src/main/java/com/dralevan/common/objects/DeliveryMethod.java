/*
 * Keeps one delivery method as six strings that are set once in the constructor. There are only
 * getters and no setters, so the values never change after construction.
 */
package com.dralevan.common.objects;

public class DeliveryMethod {
	private String type;
	private String channel;
	private String value;
	private String methodSelected;
	private String methodID;
	private String nickname;

	/**
	 * Parameter order differs from field order: nickname comes fourth, before methodSelected and
	 * methodID, so callers must pass arguments in this order.
	 */
	public DeliveryMethod(String contactType, String channel, String value, String nickname, String methodSelected, String methodID) {
		this.type=contactType;
		this.channel=channel;
		this.value=value;
		this.nickname = nickname;
		this.methodSelected = methodSelected;
		this.methodID = methodID;
	}

	/**
	 * Returns the type field, which is set from the contactType argument.
	 */
	public String getContactType() {
		return type;
	}

	public String getChannel() {
		return channel;
	}

	public String getValue() {
		return value;
	}
	
	public String getNickname() {
	    return nickname;
	}
	
	public String getMethodSelected() {
	    return methodSelected;
	}
	
	public String getMethodID() {
	    return methodID;
	}
}
