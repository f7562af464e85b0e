/*
 * Shows the line sent after the user submits a secure form, built from a format resource filled
 * with the form's title. setMessageText reads the invitation id from the message JSON, takes the
 * title from the stored form with that id when one exists, and otherwise uses the JSON's own
 * formTitle field.
 */
package app.messaging.viewholder;

import android.content.res.Resources;
import android.view.View;

import com.evdedex.infra.messaging_ui.R;

import messaging.flow.MessagingFacade;

import app.conversation.MessageItemModel;
import conversation.ViewInteractor;

import app.log2.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerSecureFormViewHolder extends MessageViewHolder {

    static final String TAG = "o";

    private String formTitle;

    public ConsumerSecureFormViewHolder(View itemView,
                                        MessageItemModel.ConsumerFileType consumerType) {
        super(itemView, consumerType);
        Resources resources = itemView.getResources();
        // formTitle has not been set yet here; the real title is filled in when setMessageText
        // runs.
        messageText.setText(String.format(
                resources.getString(R.string.lpmessaging_ui_secure_form_consumer_submitted_message),
                formTitle));
    }

    @Override
    public void applyBubbleStyle() {
    }

    @Override
    public void setMessageText(String text, boolean isMarkdown) {
        try {
            JSONObject secureFormJSON = new JSONObject(text);
            String invitationID = secureFormJSON.getString("invitationId");
            ViewInteractor viewInteractor = MessagingFacade.getInstance().getController().dataManager.forms.getForm(
                    invitationID);
            if (viewInteractor != null) {
                formTitle = viewInteractor.getFormTitle();
            } else {
                formTitle = secureFormJSON.getString("formTitle");
            }
        } catch (JSONException e) {
            Logger.errorWithThrowable(TAG, "Error parsing message JSON. Original text: " + text, e);
        }
        messageText.setText(
                String.format(itemView.getResources().getString(R.string.lpmessaging_ui_secure_form_consumer_submitted_message),
                        formTitle));
    }

    @Override
    public String getMessageText() {
        // Returns the formatted line on screen, not the raw JSON that was passed in.
        return messageText.getText().toString();
    }
}
