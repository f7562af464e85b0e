/*
 * Declares the contract between the notices screen and its presenter: the presenter lists document
 * notices, downloads a chosen one and opens the saved file, while the nested view interface offers
 * the list, title, progress, dialog, file-opening and network-check operations that the presenter
 * drives.
 */
package notices;

import java.io.File;
import java.util.List;

import app.bank.data.ServiceError;
import documents.Document;

import app.base.BasePresenter;
import mvp.BaseView;

public interface NoticesPresenter extends BasePresenter {

    void setNotice(Document notice);

    void openNoticeFile();

    void showNoticeList();

    void loadNotices();

    void downloadNotice();

    interface NoticesView extends BaseView {
        void setContentVisible(boolean visible);

        void showFileSaved(String path);

        void showErrorDialog(ServiceError error);

        void showAlert(String title, String message);

        void setEmptyViewVisible(boolean visible);

        void showNotices(List<Document> notices);

        void openFile(File file, String documentName);

        void showDownloadPrompt();

        /**
         * Lets the presenter choose between downloading at once and showing the download prompt.
         */
        boolean isNetworkAvailable();

        void showNoticeView();

        void setTitle(String title);

        void setContactInfo(String text);

        void showProgressBar();

        void hideProgressBar();

        void showLoadingDialog(boolean cancelable);

        void dismissLoadingDialog();

        void showServiceError(ServiceError error);
    }
}
