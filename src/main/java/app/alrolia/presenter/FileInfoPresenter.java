/*
 * Presenter that loads the document types a user can attach. loadFileTypes shows a progress bar
 * and an info text formatted with the numbers 10 and 30. It then asks DocumentTypeFetcher for the
 * types, whose result returns through onFoldersLoaded or onError. Loaded types become AlertMessage
 * items made from the type code and name. detachView sets disposed so late results are ignored.
 */
package app.alrolia.presenter;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;

import app.account3.AlertMessage;
import app.bank.data.ServiceError;
import app.messages.DocumentTypeFetcher;
import app.messages.FoldersCallback;
import app.model.message.DocumentType;
import app.base.BasePresenter;

public class FileInfoPresenter implements BasePresenter, FoldersCallback {

    private final FileInfoView v;
    private final Resources r;
    private final DocumentTypeFetcher dt;
    private boolean disposed;

    public FileInfoPresenter(FileInfoView v, Resources r) {
        this.v = v;
        this.r = r;
        dt = new DocumentTypeFetcher();
    }

    @Override
    public void onFoldersLoaded(ArrayList<DocumentType> documentTypes) {
        if (!disposed) {
            v.hideProgressBar();
            v.showFiles(toAttachments(documentTypes));
        }
    }

    @Override
    public void onError(ServiceError error) {
        if (!disposed) {
            v.hideProgressBar();
            v.showServiceError(error);
        }
    }

    /**
     * A null or empty list triggers the apology error through onError and still returns an empty
     * list, so the view receives both the error and an empty list.
     */
    public ArrayList<AlertMessage> toAttachments(ArrayList<DocumentType> documentTypes) {
        ArrayList<AlertMessage> alertMessages = new ArrayList<>();
        if (documentTypes != null && documentTypes.size() > 0) {
            for (DocumentType d : documentTypes) {
                alertMessages.add(new AlertMessage(d.getType(), d.getName()));
            }
        } else {
            onError(ServiceError.apologyError());
        }
        return alertMessages;
    }

    public void loadFileTypes() {
        v.showProgressBar();
        v.showFileTypeInfo(String.format(r.getString(R.string.file_type_info),
                10, 30));
        dt.loadDocumentTypes(this);
    }

    @Override
    public void detachView() {
        disposed = true;
    }
}
