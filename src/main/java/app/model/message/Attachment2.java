/*
 * Holds a picked file's uri, name, lowercase extension and size in bytes, and reports that size in
 * megabytes. The id, description, MIME type and document type are not set by the constructor and
 * must be set afterwards through their setters.
 */
package app.model.message;

import android.net.Uri;

import app.format.TextFormatUtils;

import java.text.DecimalFormat;

public class Attachment2 {
    private int id;
    private String description;
    private String mimeType;
    private DocumentType documentType;
    private String extension;
    private String fileName;
    private Double size;
    private Uri uri;

    /**
     * The name is set before the extension, so setFileName receives the raw fileType. fileType
     * must be non-null, because setExtension calls toLowerCase on it.
     */
    public Attachment2(Uri uri, String fileName, String fileType, Double size) {
        setUri(uri);
        setFileName(fileName, fileType);
        setExtension(fileType);
        setSize(size);
    }

    private void setExtension(String extension) {
        this.extension = extension.toLowerCase();
    }

    // a non-blank file name without an extension gets the given extension appended
    private void setFileName(String fileName, String extension) {
        if(!TextFormatUtils.isNullOrBlank(fileName)) {
            // Takes the text after the last dot. For "scan" there is no dot, so the suffix is
            // empty and, with extension "pdf", the name becomes "scan.pdf". The appended extension
            // keeps the case it was passed in, unlike the stored extension.
            String fileNameSuffix = (fileName.lastIndexOf(".") >= 0) ? fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()) : "";

            // if there isn't a file extension in the name, tack one on
            if (TextFormatUtils.isNullOrBlank(fileNameSuffix)) {
                fileName += "." + extension;
            }
        }
        this.fileName = fileName;
    }

    private void setSize(Double size) {
        this.size = size;
    }
    private void setUri(Uri uri) {
        this.uri = uri;
    }
    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
    public String getMimeType() { return mimeType; }

    public DocumentType getDocumentType() {
        return documentType;
    }
    public String getExtension() {
        return extension;
    }
    public String getFileName() {
        return fileName;
    }
    public Double getSize() {
        return size;
    }
    public String getFormattedSize() {
        // Always shows two decimals, so 1.5 becomes "1.50 MB".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(getSizeInMb()) + " MB";
    }
    public double getSizeInMb() {
        // Divides the byte count by 1024 twice, so 1,572,864 bytes gives 1.5. A null size throws
        // when it is unboxed.
        return size/1024/1024;
    }
    public Uri getUri() {return uri;}

    public void setId(int id) { this.id = id; }
    public void setDescription(String description) {
        this.description = description;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }
}
