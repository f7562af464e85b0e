/*
 * Copies the message body, subject and sent-to value out of a response's popTransferDetails
 * object. Each value is copied only when its key is present, so absent keys, a missing
 * popTransferDetails object or a null response leave the fields null. Values are fixed at
 * construction, and only the getters are public.
 */
package app.banking.model;

import app.account.support.Logger;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class PopTransferDetails2 {

	private String messageBody;
	private String messageSubject;
	private String messageSentTo;
	
	public PopTransferDetails2(DefaultingJsonObject jsonObject) {
		if(jsonObject!=null) {
			try {
				if(jsonObject.has("popTransferDetails")) {
					JSONObject popObject = jsonObject.getJSONObject("popTransferDetails");
					
					if((popObject!=null) && popObject.has("messageBodyPvtEncrypt")){
						this.setMessageBody(popObject.getString("messageBodyPvtEncrypt"));
					}
					if((popObject!=null) && popObject.has("messageSubjectPvtEncrypt")){
						this.setMessageSubject(popObject.getString("messageSubjectPvtEncrypt"));
					}
					if((popObject!=null) && popObject.has("messageSentToPvtEncrypt")){
						this.setMessageSentTo(popObject.getString("messageSentToPvtEncrypt"));
					}
				}
			}catch(JSONException ex) {
				// A JSONException is logged under the PopTransferDetails tag, and fields read
				// before it keep their values.
				Logger.logException("PopTransferDetails", ex.getMessage(), ex);
			}
		}
		
	}
	
	private void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}
	
	private void setMessageSentTo(String messageSentTo) {
		this.messageSentTo = messageSentTo;
	}
	
	private void setMessageSubject(String messageSubject) {
		this.messageSubject = messageSubject;
	}
	
	public String getMessageBody() {
		return this.messageBody;
	}
	
	public String getMessageSentTo() {
		return this.messageSentTo;
	}
	
	public String getMessageSubject() {
		return this.messageSubject;
	}
}
