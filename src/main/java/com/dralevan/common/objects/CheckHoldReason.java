/*
 * Holds one hold reason. Its description, type and code are each copied from the JSON key of the
 * same name at construction, and the setters allow later changes. Unlike CheckHold in
 * BaseTransactionDetail, this class keeps its own hold code.
 */
package com.dralevan.common.objects;

public class CheckHoldReason {
	private String mHoldDescription;
	private String mHoldType;
	private String mHoldCode;
	
	public CheckHoldReason(NullCheckingJSONObject nullCheckingObject) {
		mHoldDescription = nullCheckingObject.getString("holdDescription");
		mHoldType = nullCheckingObject.getString("holdType");
		mHoldCode = nullCheckingObject.getString("holdCode");		
	}

	public String getHoldDescription() {
		return mHoldDescription;
	}

	public void setHoldDescription(String holdDescription) {
		this.mHoldDescription = holdDescription;
	}

	public String getHoldType() {
		return mHoldType;
	}

	public void setHoldType(String holdType) {
		this.mHoldType = holdType;
	}

	public String getHoldCode() {
		return mHoldCode;
	}

	public void setHoldCode(String holdCode) {
		this.mHoldCode = holdCode;
	}

}
