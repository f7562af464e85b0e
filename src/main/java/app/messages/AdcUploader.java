/*
 * Uploads an attachment to the ADC document service through a chain of network calls. Each call
 * runs on the RxJava io scheduler, and its result is handled on the Android main thread. upload
 * picks the entry point: it goes straight to the multipart upload when a session is active.
 * Otherwise it runs an SSO redirect, a SAMLResponse post, a session handshake and then the upload,
 * logging out first if a session id is still held but not active. The sessionActive flag and
 * adcSessionId are shared by these steps and reset by clearSession. Failures are reported to the
 * single stored uploadCallback.
 */
package app.messages;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.alrolia.MessageView;
import com.dralevan.common.objects.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.account.support.Logger;
import app.account.support.StringUtils;
import app.bank.data.ServiceError;
import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;
import app.connection2.WebService;
import app.model.message.Attachment2;
import app.service.BaseUploadService;
import app.system.DeviceInfo2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AdcUploader extends BaseUploadService implements MessageView {

    /**
     * Set on each upload call and read by every later step of that chain. A new upload call
     * replaces it, so steps still running from an earlier call report to the newer callback.
     */
    private UploadCallback uploadCallback;
    /**
     * Becomes true only when the handshake step in generateSessionAndUpload succeeds, and is reset
     * by clearSession. While it is true, upload skips all session setup.
     */
    private boolean sessionActive;
    /**
     * Copied from WebService.getAdcSessionId() after the SAMLResponse post. A non-empty value
     * while no session is active makes upload log out before starting over.
     */
    private String adcSessionId;

    public AdcUploader() {
        this.setSessionActive(false);
    }

    /**
     * Runs inside Observable.create on the io thread. An exception from uploadMultipart escapes
     * the lambda, and RxJava delivers it to the observer's onError, which reports an apology
     * error.
     */
    private void emitUploadFile(Attachment2 doc,
                                ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        String endpoint = "/adc/uploaddocument";

        // All three builders use the boundary "AndroidBoundary", so changing it means changing the
        // header and both part lists together.
        Map<String, String> postHeaders = this.buildUploadHeaders(doc);
        ArrayList<String> attachmentParams = this.buildFormParts(doc);
        ArrayList<String> uploadParams = this.buildFileParts(doc);

        DefaultingJsonObject response = uploadMultipart("ADCUploadFile", endpoint, HttpMethod.POST,
                doc, postHeaders, attachmentParams, uploadParams);

        // Emits one response and then completes, so the subscriber's onNext runs once per
        // subscription.
        emitter.onNext(response);
        emitter.onComplete();
    }


    /**
     * Like the other Observable.create wrappers here, it is cold: nothing is sent until subscribe,
     * and every subscription sends the DELETE again.
     */
    private Observable<DefaultingJsonObject> logoutObservable() {
        return Observable.create(
                emitter -> emitLogout(emitter));
    }

    private void setSessionActive(boolean status) {
        this.sessionActive = status;
    }

    private void setAdcSessionId(String sessionId) {
        this.adcSessionId = sessionId;
    }

    /**
     * Null responses are dropped here without telling the callback.
     */
    private void uploadDocument(final Attachment2 doc) {

        // Expects uploadCallback to be set already; upload does this before any path reaches here.
        uploadObservable(doc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultingJsonObject>() {
                    @Override public void onSubscribe(Disposable d) { }

                    @Override public void onComplete() { }

                    @Override public void onError(Throwable e) {
                        uploadCallback.onError(ServiceError.apologyError());
                    }

                    @Override
                    public void onNext(DefaultingJsonObject jsonObject) {

                        if (jsonObject != null) {

                            ApiResponse response = new ApiResponse(jsonObject);
                            if (response.getError() == null) {

                                // On success the server's "dcn" value overwrites the attachment's
                                // description before the callback receives it.
                                doc.setDescription(jsonObject.optString("dcn"));
                                uploadCallback.onUploaded(doc);

                            } else {
                                // A server error is passed on as given rather than replaced by the
                                // apology error.
                                uploadCallback.onError(response.getError());
                            }
                        }
                    }
                });
    }

    private Observable<DefaultingJsonObject> uploadObservable(final Attachment2 doc) {

        return Observable.create(
                emitter -> emitUploadFile(doc, emitter));
    }

    private Observable<String> ssoRedirectObservable(final String docType) {

        return Observable.create(
                emitter -> emitSsoRedirect(docType, emitter));
    }

    /**
     * First step when no session is active: fetches the SSO redirect text for the document's
     * category and extracts the SAML value from it. An empty result, or any exception during
     * extraction, ends the chain with an apology error.
     */
    private void startSsoUpload(final Attachment2 doc) {

        ssoRedirectObservable(doc.getDocumentType().getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override public void onSubscribe(Disposable d) { }

                    @Override public void onComplete() { }

                    @Override public void onError(Throwable e) {
                        uploadCallback.onError(ServiceError.apologyError());
                    }

                    @Override
                    public void onNext(String ssoRedirectUrl) {

                        try {
                            RequestHeaders headers = new RequestHeaders();
                            String responseUrl = headers.extractSamlValue(ssoRedirectUrl);

                            if (!StringUtils.isNullOrEmpty(responseUrl)) {
                                // The extracted value is posted as SAMLResponse through
                                // handshakeObservable and emitGenerateSession.
                                handshakeForUpload(responseUrl, doc);

                            } else {
                                uploadCallback.onError(ServiceError.apologyError());
                            }

                        } catch (Exception e) {
                            uploadCallback.onError(ServiceError.apologyError());
                        }
                    }
                });

    }

    /**
     * Posts the SAML value. On a response without an error, the session id is read from
     * WebService's static getter rather than from the JSON body.
     */
    private void handshakeForUpload(String samlResponse, final Attachment2 doc) {

        handshakeObservable(samlResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultingJsonObject>() {
                    @Override public void onSubscribe(Disposable d) { }

                    @Override public void onComplete() { }

                    @Override public void onError(Throwable e) {
                        uploadCallback.onError(ServiceError.apologyError());
                    }

                    @Override
                    public void onNext(DefaultingJsonObject jsonObject) {

                        if (jsonObject != null) {

                            ApiResponse response = new ApiResponse(jsonObject);

                            if (response.getError() == null) {

                                String adcJsession = WebService.getAdcSessionId();

                                // A null or empty id ends the chain, because the next call places
                                // the id in its URL.
                                if (!StringUtils.isNullOrEmpty(adcJsession)) {
                                    setAdcSessionId(adcJsession);
                                    // Passes the stored session id, not the SAML value, even
                                    // though the parameter is named samlResponse.
                                    generateSessionAndUpload(getAdcSessionId(), doc);

                                } else {
                                    uploadCallback.onError(ServiceError.apologyError());
                                }

                            } else {
                                uploadCallback.onError(response.getError());
                            }

                        }

                    }
                });

    }

    /**
     * Wraps emitGenerateSession, the SAMLResponse POST. The GET that opens the session is wrapped
     * by generateSessionObservable instead.
     */
    private Observable<DefaultingJsonObject> handshakeObservable(final String samlResponse) {

        return Observable.create(
                emitter -> emitGenerateSession(samlResponse, emitter));
    }


    private String getAdcSessionId() {
        return this.adcSessionId;
    }

    /**
     * Content-Length is taken from the attachment's size. The boundary must match the
     * "--AndroidBoundary" lines in both part builders. ADCJSessionId is read from WebService at
     * call time, and the ipAddress header holds DeviceInfo2's installation id.
     */
    private Map<String, String> buildUploadHeaders(Attachment2 doc) {

        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json, text/javascript, */*");
        headers.put("Accept-Encoding", "gzip");
        headers.put("Connection", "Keep-Alive");
        headers.put("Content-Type", "multipart/form-data; boundary=AndroidBoundary");
        headers.put("Content-Length", String.valueOf(doc.getSize()));
        headers.put("file", doc.getFileName());
        headers.put("ENCTYPE", "multipart/form-data");
        headers.put("ApplicationName", "ADC");
        headers.put("ApplicationVersion", "1.0");
        headers.put("channel", "OLB");
        headers.put("ADCJSessionId", WebService.getAdcSessionId());
        headers.put("ipAddress", DeviceInfo2.INSTANCE.getInstallationId());

        return headers;
    }

    /**
     * Trailing parts, passed to uploadMultipart after the form parts: the documentName and
     * documentRefId fields, an empty line, then the closing "--AndroidBoundary--". Each field is a
     * boundary line, a header, a blank line, the value and a CRLF; for example, id 15 is sent as
     * the text "15".
     */
    private ArrayList<String> buildFileParts(Attachment2 doc) {

        ArrayList<String> attachmentParams = new ArrayList<>();

        attachmentParams.add("--AndroidBoundary\r\n");
        attachmentParams.add("Content-Disposition: form-data; name=\"documentName\"\r\n");
        attachmentParams.add("\r\n");
        attachmentParams.add(doc.getFileName());
        attachmentParams.add("\r\n");

        attachmentParams.add("--AndroidBoundary\r\n");
        attachmentParams.add("Content-Disposition: form-data; name=\"documentRefId\"\r\n");
        attachmentParams.add("\r\n");
        attachmentParams.add(String.valueOf(doc.getId()));
        attachmentParams.add("\r\n");

        attachmentParams.add("\r\n");
        attachmentParams.add("--AndroidBoundary--\r\n");

        return attachmentParams;
    }

    /**
     * Leading parts: the documentCategory and fileType fields, then only the headers of the
     * "document" part, ending with the blank line after Content-Type. For "scan.pdf" of type
     * application/pdf, this gives filename="scan.pdf" and "Content-Type: application/pdf".
     */
    private ArrayList<String> buildFormParts(Attachment2 doc) {

        ArrayList<String> attachmentParams = new ArrayList<>();

        attachmentParams.add("--AndroidBoundary\r\n");
        attachmentParams.add("Content-Disposition: form-data; name=\"documentCategory\"\r\n");
        attachmentParams.add("\r\n");
        attachmentParams.add(doc.getDocumentType().getType());
        attachmentParams.add("\r\n");

        attachmentParams.add("--AndroidBoundary\r\n");
        attachmentParams.add("Content-Disposition: form-data; name=\"fileType\"\r\n");
        attachmentParams.add("\r\n");
        attachmentParams.add(doc.getExtension());
        attachmentParams.add("\r\n");

        String param = "Content-Disposition: form-data; name=\"document\";filename=\"" + doc.getFileName() + "\"\r\n";
        attachmentParams.add("--AndroidBoundary\r\n");
        attachmentParams.add(param);
        attachmentParams.add("Content-Type: " + doc.getMimeType() + "\r\n");
        attachmentParams.add("\r\n");

        return attachmentParams;
    }

    /**
     * Last setup step. Whatever text the GET returns, the session is marked active and the upload
     * starts. Only an exception from the call ends the chain here.
     */
    private void generateSessionAndUpload(String samlResponse, final Attachment2 doc) {

        generateSessionObservable(samlResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override public void onSubscribe(Disposable d) { }

                    @Override public void onComplete() { }

                    @Override
                    public void onError(Throwable e) {
                        uploadCallback.onError(ServiceError.apologyError());
                    }

                    @Override
                    public void onNext(String sessionId) {
                        setSessionActive(true);
                        uploadDocument(doc);
                    }
                });

    }

    private Observable<String> generateSessionObservable(final String samlResponse) {

        return Observable.create(
                emitter -> emitHandshake(samlResponse, emitter));
    }

    private boolean isSessionActive() {
        return this.sessionActive;
    }

    /**
     * Returns plain text, not JSON. For category "TAX" the endpoint is
     * "/sso/adc?channel=OLB&DocCategory=TAX".
     */
    private void emitSsoRedirect(String docType,
                                 ObservableEmitter<String> emitter) throws Exception {
        String key = "SSOForADCServer";
        String documentType = "&DocCategory=" + docType;
        String endpoint = "/sso/adc?channel=OLB" + documentType;
        String response = callForText(key, endpoint, HttpMethod.GET, "",
                null);

        emitter.onNext(response);
        emitter.onComplete();
    }

    /**
     * Posts the SAML value form-encoded. URLEncoder turns '+' into %2B and '=' into %3D, so
     * "ab+c=" is sent as "SAMLResponse=ab%2Bc%3D".
     */
    private void emitGenerateSession(String samlResponse,
                                     ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        String key = "GenerateADCServerSession";
        String endpoint = "/adcsso/sp/acs/post";
        String enc = "UTF-8";

        // Every Java platform must support UTF-8, so this catch does not run in practice. If it
        // did, an empty SAMLResponse would be posted.
        try {
            samlResponse = URLEncoder.encode(samlResponse, enc);

        } catch (UnsupportedEncodingException e) {
            samlResponse = "";
            Logger.logException(e);
        }

        String samlParams = "SAMLResponse=" + samlResponse;
        DefaultingJsonObject response = callForJson(key, endpoint, HttpMethod.POST,
                samlParams);

        emitter.onNext(response);
        emitter.onComplete();
    }

    /**
     * Opens the session by naming the stored id in the path; id "A1" gives
     * "/adc/ssoresponse;adcjsessionid=A1". The caller does not examine the returned text.
     */
    private void emitHandshake(String samlResponse,
                               ObservableEmitter<String> emitter) throws Exception {
        String key = "HandshakeADCServerSession";
        String endpoint = "/adc/ssoresponse;adcjsessionid=" + samlResponse;
        String response = callWithoutBody(key, endpoint, HttpMethod.GET);

        emitter.onNext(response);
        emitter.onComplete();
    }

    /**
     * Sends a DELETE with an empty body. Neither subscriber reads the JSON it returns; they only
     * clear the session state when a response arrives.
     */
    private void emitLogout(ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        String key = "LogoutADCSession";
        String endpoint = "/adc/logout";
        DefaultingJsonObject response = callForJson(key, endpoint, HttpMethod.DELETE, "");

        emitter.onNext(response);
        emitter.onComplete();
    }


    /**
     * Does nothing unless a session is active. A response clears the local session state. A failed
     * call is ignored and leaves both fields as they were, so a later upload goes straight to
     * uploadDocument.
     */
    public void logout() {

        if (isSessionActive()) {

            logoutObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DefaultingJsonObject>() {
                        @Override
                        public void onSubscribe(Disposable d) { }

                        @Override
                        public void onNext(DefaultingJsonObject jsonObject) {
                            clearSession();
                        }

                        @Override
                        public void onError(Throwable e) { }

                        @Override
                        public void onComplete() { }
                    });
        }

    }

    /**
     * Stores the callback first, because every later step reports through the field. There are
     * three paths: an active session uploads now, no stored id starts the SSO chain, and a stored
     * id without an active session logs out and then starts the SSO chain.
     */
    public void upload(UploadCallback callback, final Attachment2 doc) {

        this.uploadCallback = callback;

        if (isSessionActive()) {
            uploadDocument(doc);

        } else {

            if (StringUtils.isNullOrEmpty(getAdcSessionId())) {
                startSsoUpload(doc);

            } else {
                // The logout must finish first: onNext clears the stored id, and onComplete, which
                // follows it, restarts from the SSO step.
                logoutObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<DefaultingJsonObject>() {
                            @Override public void onSubscribe(Disposable d) { }

                            // If the logout fails, onComplete never runs, so the upload never
                            // starts and the callback gets an error.
                            @Override public void onError(Throwable e) {
                                uploadCallback.onError(ServiceError.apologyError());
                            }

                            @Override
                            public void onComplete() {
                                startSsoUpload(doc);
                            }

                            @Override
                            public void onNext(DefaultingJsonObject jsonObject) {
                                clearSession();
                            }
                        });
            }
        }
    }

    /**
     * Resets only local state and makes no server call. After it, the next upload starts again
     * from the SSO step.
     */
    public void clearSession() {
        this.setAdcSessionId(null);
        this.setSessionActive(false);
    }
}
