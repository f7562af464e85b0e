/*
 * View driven by the attach-file presenter: progress and loading state, the upload button, file
 * list visibility, uploaded files, the chosen document type and the dispute section.
 */
package app.alrolia.presenter;

import app.model.message.Attachment2;
import app.model.message.DocumentType;
import mvp.BaseView;

public interface AttachFileView extends BaseView {

    void clearProgress();

    void setFileSelected(boolean isSelected);

    void setLoading(boolean isLoading);

    void setUploadEnabled(boolean isUploadEnabled);

    void setFilesVisible(boolean isVisible);

    void addFile(Attachment2 attachment);

    void showFileName(String text);

    void showFile(DocumentType type);

    void setDisputeVisible(boolean isVisible);
}
