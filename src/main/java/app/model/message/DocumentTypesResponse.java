/*
 * Gson target for a server reply whose "documentTypes" array becomes a list of DocumentType. The
 * list stays null when the key is absent.
 */
package app.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DocumentTypesResponse {
    @Expose @SerializedName("documentTypes") private ArrayList<DocumentType> documentTypes;

    public ArrayList<DocumentType> getDocumentTypes() {
        return documentTypes;
    }
}
