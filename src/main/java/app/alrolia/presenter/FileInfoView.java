/*
 * View for the file-type picker: a document type list and an info text.
 */
package app.alrolia.presenter;

import java.util.ArrayList;

import app.account3.AlertMessage;
import mvp.BaseView;

public interface FileInfoView extends BaseView {

    void showFiles(ArrayList<AlertMessage> files);
    void showFileTypeInfo(String s);
}
