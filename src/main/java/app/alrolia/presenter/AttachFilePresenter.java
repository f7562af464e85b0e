/*
 * Presenter for picking a document type and attaching files to a secure message. attachFile reads
 * a picked URI's name, extension and size through the ContentResolver and runs validateFile. It
 * then hands the attachment to AdcUploader, which reports back through onUploaded or onError.
 * Uploaded attachments collect in files, and that list drives the count, total-size and id rules
 * for the next attachment. currentFile holds the chosen document type and is stamped on each
 * attachment. After detachView, disposed turns both upload callbacks into no-ops.
 */
package app.alrolia.presenter;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alrolia.MessageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import analytics.AnalyticsEvent;
import app.account.support.Logger;
import app.account.support.StringUtils;
import app.bank.data.ServiceError;
import app.messages.AdcUploader;
import app.messages.UploadCallback;
import app.model.message.Attachment2;
import app.model.message.DocumentType;
import app.tracking2.AnalyticsTracker;
import app.util3.AssetReader;
import app.base.BasePresenter;
import reporting.Analytics;

public class AttachFilePresenter implements BasePresenter, MessageView, UploadCallback {

    private final AttachFileView v;
    private final Resources r;
    private final ContentResolver contentResolver;
    private final AdcUploader uploader;
    /**
     * Attachments the uploader confirmed, in upload order. It stays null until the first success,
     * so each reader goes through countOf or a null check.
     */
    private ArrayList<Attachment2> files;
    /**
     * Document type chosen by the user; null until setCurrentFile receives a non-null type.
     */
    private DocumentType currentFile;
    /**
     * Set by detachView; onUploaded and onError check it so a late result never reaches a detached
     * view.
     */
    private boolean disposed;

    public AttachFilePresenter(AttachFileView v, Resources r, ContentResolver e) {
        this.v = v;
        this.r = r;
        this.contentResolver = e;
        uploader = new AdcUploader();
    }

    private void finishAttaching() {
        v.clearProgress();
    }

    public void onAttachmentChanged(final DocumentType file) {
        v.setLoading(true);

        if (file != null) {
            setCurrentFile(file);
        } else {
            v.setFileSelected(false);
        }

        finishAttaching();
    }

    public void showCurrentFile() {
        v.showFile(currentFile);
    }

    /**
     * Returns a file extension, not a MIME type. For content URIs the provider's MIME type is
     * mapped back to an extension, which is null when MimeTypeMap has no mapping. For other
     * schemes the extension is parsed from the URI text and lowercased. A null URI, or a
     * non-content URI without an extension, gives an empty string.
     */
    public String getMimeType(Uri u) {
        String result = "";
        if (u != null) {
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

            if (u.getScheme() != null && u.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                result = mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(u));
            } else if (!StringUtils.isNullOrEmpty(MimeTypeMap.getFileExtensionFromUrl(u.toString()))) {
                // Other schemes use the extension taken from the URI
                result = MimeTypeMap.getFileExtensionFromUrl(u.toString()).toLowerCase();
            }
        }
        return result;
    }

    /**
     * Reads DISPLAY_NAME from the first row of the provider's result. The cursor is closed in
     * finally even if reading throws, and a null cursor yields an empty string.
     */
    public String getFileName(Uri u) {
        String result = "";

        Cursor db = contentResolver.query(u, null, null, null, null);

        if (db != null) {
            try {
                int n = db.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                db.moveToFirst();
                result = db.getString(n);
            } finally {
                db.close();
            }
        }

        return result;
    }

    /**
     * Same query as getFileName but reads OpenableColumns.SIZE, which is in bytes, as a double; a
     * null cursor yields 0.0.
     */
    public Double getFileSize(Uri u) {
        Double result = 0.0;

        Cursor db = contentResolver.query(u, null, null, null, null);

        if (db != null) {
            try {
                int n = db.getColumnIndex(OpenableColumns.SIZE);
                db.moveToFirst();
                result = db.getDouble(n);
            } finally {
                db.close();
            }
        }

        return result;
    }

    /**
     * Builds an attachment from the URI and validates it. It then stamps the chosen document type,
     * a sequential id and a MIME type before starting the upload. Any exception on the way, such
     * as from a provider query, is logged, recorded and shown as a read-failure error. A null URI
     * does nothing.
     */
    public void attachFile(Uri u) {
        if (u != null) {
            try {
                Attachment2 attachment = new Attachment2(u, getFileName(u), getMimeType(u), getFileSize(u));

                if (validateFile(attachment)) {
                    v.showLoading(false);
                    attachment.setDocumentType(currentFile);
                    // Ids count from 1 in upload order: with two files already uploaded, the new
                    // one gets 3.
                    attachment.setId(countOf(files) + 1);
                    // Replaces the extension given to the constructor with its MIME type.
                    // validateFile has already matched the extension, ignoring case, against the
                    // MIME_TYPES keys.
                    attachment.setMimeType(MessageView.MIME_TYPES.get(attachment.getExtension().toLowerCase()));
                    uploader.upload(this, attachment);
                }

            } catch (Exception ex) {
                Logger.logException(ex);
                Analytics.recordException(ex);
                v.showServiceError(buildError("", r.getString(R.string.attachment_failed_read_file_property),
                        r.getString(R.string.attachment_failed)));
            }
        }
    }

    /**
     * Null is ignored, so the previous selection stays. The type code DISPUTE, compared ignoring
     * case, shows the dispute section; any other code hides it.
     */
    public void setCurrentFile(DocumentType type) {
        if (type != null) {
            currentFile = type;
            v.setFileSelected(true);
            v.showFileName(type.getName());

            if (type.getType().equalsIgnoreCase("DISPUTE")) {
                v.setDisputeVisible(true);
            } else {
                v.setDisputeVisible(false);
            }
        }
    }

    @Override
    public void onUploaded(Attachment2 attachment) {
        if (!disposed) {
            v.hideLoading();

            if (files == null) {
                files = new ArrayList<>();
                v.setFilesVisible(true);
            }

            files.add(attachment);
            v.addFile(attachment);
            updateAttachButton(files);

            HashMap<String, Object> params = AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.UPLOAD, "Success");
            AnalyticsTracker.getInstance().trackPageState("Attach A File", "Secure Messages", "", params);
            AnalyticsTracker.getInstance().trackState("Attach A File", "Secure Messages", "");

        }
    }

    /**
     * Checks run in a fixed order: count, allowed extension, per-file size, name length, running
     * total, readability. The first failure shows its own error and returns false, so the user
     * sees one problem at a time.
     */
    public boolean validateFile(Attachment2 attachment) {
        if (attachment == null) {
            return true;
        }

        // The count must be below 10 before adding: nine uploaded files still pass, ten fail.
        if (!withinCountLimit(files, 10)) {
            v.showServiceError(buildError("", String.format(r.getString(R.string.exceeds_limit_count),
                    10), r.getString(R.string.exceeds_limit)));
            return false;
        }

        if (!isAllowedType(attachment.getExtension(), MessageView.MIME_TYPES.keySet())) {
            v.showServiceError(buildError("", String.format(r.getString(R.string.file_type_not_valid_message),
                    joinTypes(MessageView.MIME_TYPES.keySet())), r.getString(R.string.file_type_not_valid)));
            return false;
        }

        // The limit is inclusive, so exactly 10.0 MB passes.
        if (!isWithinSize(attachment.getSizeInMb(), 10.0)) {
            v.showServiceError(buildError("", String.format(r.getString(R.string.file_size_exceeds),
                    10), r.getString(R.string.exceeds_size)));
            return false;
        }

        // A name must be non-empty and shorter than 50 characters, so 49 is the longest accepted.
        if (!isNameWithinLimit(attachment.getFileName(), 50)) {
            v.showServiceError(buildError("", String.format(r.getString(R.string.file_name_size_exceeds_total),
                    50), r.getString(R.string.file_name_size_exceeds)));
            return false;
        }

        // Adds the new size to the uploaded ones. With 12 MB and 15 MB uploaded, a 4 MB file
        // totals 31 and fails, while a 3 MB file totals 30 and passes.
        if (!withinTotalSize(files, attachment.getSizeInMb(),
                30.0)) {
            v.showServiceError(buildError("", String.format(r.getString(R.string.file_size_exceeds_total),
                    30), r.getString(R.string.exceeds_size)));
            return false;
        }

        // Readability is checked last, after the metadata checks; a null URI counts as missing.
        if (!fileExists(attachment.getUri())) {
            v.showServiceError(buildError("", r.getString(R.string.file_not_found_message),
                    r.getString(R.string.file_not_found)));
            return false;
        }
        return true;
    }

    public void resetUploadState() {
        v.setLoading(false);
        v.setFilesVisible(false);
    }

    public boolean fileExists(Uri uri) {
        if (uri == null) {
            return false;
        }
        return AssetReader.INSTANCE.canOpenUri(contentResolver, uri);
    }

    @Override
    public void onError(ServiceError error) {
        if (!disposed) {
            v.hideLoading();

            if (error == null || StringUtils.isNullOrEmpty(error.getCode())) {
                v.showServiceError(error);
            } else {
                switch (error.getCode()) {
                    case "ADC_COM_006":
                        v.showServiceError(buildError("", String.format(r.getString(R.string.file_size_exceeds),
                                        10),
                                r.getString(R.string.exceeds_size)));
                        break;
                    case "ADC_COM_009":
                        v.showServiceError(buildError("", r.getString(R.string.file_already_uploaded), ""));
                        break;
                    case "ADC_COM_010":
                        v.showServiceError(buildError("", String.format(
                                r.getString(R.string.file_size_exceeds_total),
                                30),
                                r.getString(R.string.exceeds_size)));
                        break;
                    case "ADC_COM_011":
                        v.showServiceError(buildError("", String.format(
                                r.getString(R.string.exceeds_limit_count),
                                10), r.getString(R.string.exceeds_limit)));
                        break;
                    default:
                        v.showServiceError(error);
                        break;
                }
            }

            HashMap<String, Object> params =
                    AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.UPLOAD, "Fail");

            AnalyticsTracker.getInstance().trackPageState("Attach A File",
                    "Secure Messages", "", params);
        }
    }

    /**
     * The upload button is enabled only while no file is attached; a null list counts as empty.
     */
    public void updateAttachButton(ArrayList<Attachment2> items) {
        if (items != null && items.size() > 0) {
            v.setUploadEnabled(false);
        } else {
            v.setUploadEnabled(true);
        }
    }

    public boolean withinCountLimit(ArrayList<Attachment2> list, int limit) {
        return countOf(list) < limit;
    }

    @Override
    public void detachView() {
        disposed = true;
        uploader.logout();
    }

    /**
     * Matches the extension against the allowed set ignoring case. A null or empty extension, or a
     * null set, is rejected.
     */
    public boolean isAllowedType(String ext, Set<String> allowed) {
        boolean checked = false;

        if (!StringUtils.isNullOrEmpty(ext) && allowed != null) {
            for (String s : allowed) {
                if (ext.equalsIgnoreCase(s)) {
                    checked = true;
                    break;
                }
            }
        }

        return checked;
    }

    public boolean isWithinSize(double actual, double limit) {
        return actual <= limit;
    }

    public boolean isNameWithinLimit(String name, int limit) {
        return !StringUtils.isNullOrEmpty(name) && name.length() < limit;
    }

    public boolean withinTotalSize(ArrayList<Attachment2> list, double actual, double limit) {
        double total = 0.0;

        if (list != null) {
            for (Attachment2 item : list) {
                total += item.getSizeInMb();
            }
        }

        return total + actual <= limit;
    }

    public ServiceError buildError(String code, String desc, String title) {
        return new ServiceError(code, desc, title);
    }

    public int countOf(ArrayList<Attachment2> list) {
        return list != null ? list.size() : 0;
    }

    /**
     * Each extension is lowercased, prefixed with a dot and followed by a comma and a space; a
     * null set gives an empty string.
     */
    public String joinTypes(Set<String> types) {
        StringBuilder allowedTypes = new StringBuilder();

        if (types != null) {
            for (String ext : types) {
                allowedTypes.append(".").append(ext.toLowerCase(Locale.US)).append(", ");
            }
        }

        return allowedTypes.toString();
    }

    /**
     * With no type chosen, or one whose type code is empty, passes currentFile (possibly null) to
     * the view's showFile; otherwise it only clears progress.
     */
    public void checkAttachment() {
        if (currentFile == null || StringUtils.isNullOrEmpty(currentFile.getType())) {
            showCurrentFile();
        } else {
            finishAttaching();
        }
    }
}
