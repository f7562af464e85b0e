package app.messages;

import com.dralevan.MobileBanking.alrolia.MessageStore;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import api3.BaseService;
import app.bank.data.ServiceError;
import app.cms.CmsRepository;
import app.connection2.HttpMethod;
import app.extensions.StringExtensionsKt;
import app.model.message.Attachment2;
import app.model.message.Message2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a secure message (POST /messages): the draft's type, subject and delivery e-mail, the body with the CMS's
 * forbidden words replaced by the censorship text, and the already uploaded attachments (each with the document number
 * its upload was given, which AdcUploader keeps as its description); the message sent joins the kept Sent folder.
 * Like MessageFetcher, the request runs on the IO scheduler and the listener hears the answer on the main scheduler.
 */
public class SecureMessageSender extends BaseService implements SendMessageApi {

    private final CmsRepository cmsRepository;

    public SecureMessageSender(CmsRepository cmsRepository) {
        this.cmsRepository = cmsRepository;
    }

    @Override
    public void sendMessage(SendMessageListener listener, Message2 draft, ArrayList<Attachment2> files, String body,
            String censorshipText) {
        String filteredBody = StringExtensionsKt.filterBadWordsWithReplacement(body, cmsRepository.getForbiddenWords(),
                censorshipText);
        requestCache.add(Observable.fromCallable(() -> fetchResponseWithBody("SendMessage", "/messages", HttpMethod.POST,
                        buildBody(draft, files, filteredBody)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> onResponse(listener, jsonObject),
                        error -> listener.onSendFailed(ServiceError.apologyError())));
    }

    private String buildBody(Message2 draft, ArrayList<Attachment2> files, String body) throws Exception {
        JSONObject request = new JSONObject();
        if (draft != null) {
            request.put("messageTypeId", draft.getMessageTypeId());
            request.put("subject", draft.getSubject());
            request.put("deliveryEmail", draft.getDeliveryEmail());
        }
        request.put("messageBody", body);
        JSONArray attachments = new JSONArray();
        if (files != null) {
            for (Attachment2 file : files) {
                attachments.put(new JSONObject().put("id", file.getId()).put("fileName", file.getFileName())
                        .put("dcn", file.getDescription()));
            }
        }
        request.put("attachments", attachments);
        return request.toString();
    }

    private void onResponse(SendMessageListener listener, DefaultingJsonObject jsonObject) {
        if (jsonObject == null) {
            listener.onSendFailed(ServiceError.apologyError());
            return;
        }
        ServiceError error = new ApiResponse(jsonObject).getError();
        if (error != null) {
            listener.onSendFailed(error);
        } else {
            JSONObject message = jsonObject.optJSONObject("message");
            Message2 sent = message == null ? null : StringExtensionsKt.fromJsonClass(message.toString(), Message2.class);
            // The Sent folder that the app keeps (MessageFetcher.getMessages lists it) gets the message; one not kept
            // yet is fetched whole when it opens.
            if (sent != null && MessageStore.getInstance().getMessagesForFolder("SENT") != null) {
                MessageStore.getInstance().addSentMessage(sent);
            }
            listener.onMessageSent(sent);
        }
    }
}
