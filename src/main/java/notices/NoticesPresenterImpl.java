/*
 * Drives the notices screen with RxJava: loadNotices fetches the list from the repository and
 * shows it, an empty view or an error, and setNotice stores the chosen document and either
 * downloads it or has the view prompt when offline. downloadNotice sends the stored document to
 * the downloader, and a returned path that names an existing file is kept so that openNoticeFile
 * can hand it to the view. Each request runs through the scheduler transformer, and its
 * subscription joins one composite that detach disposes, so callbacks stop touching the view after
 * detach.
 */
package notices;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;

import java.io.File;
import java.util.List;

import app.bank.data.ServiceError;
import app.bank.data.ServiceException;
import app.notice.DownloadException;
import notice.NoStorageException;
import app.notice.NoticeDownloader;
import app.notice.NoticeRepository;
import app.rx.SchedulerTransformers;
import documents.Document;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class NoticesPresenterImpl implements NoticesPresenter {

    private final NoticesView view;
    private final Resources resources;
    private final SchedulerTransformers schedulerProvider;
    /**
     * Holds every list and download subscription so that detach can dispose them together; once
     * disposed, a composite disposes anything added later at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by setNotice and read by downloadNotice and openNoticeFile; it stays null until a notice
     * is chosen.
     */
    private Document notice;

    private final NoticeRepository noticesRepository;
    private final NoticeDownloader noticeDownloader;
    /**
     * Set only after a download whose path points at an existing file; openNoticeFile refuses to
     * open anything without it.
     */
    private File downloadedFile;

    public NoticesPresenterImpl(SchedulerTransformers schedulerProvider,
                                Resources resources,
                                NoticesView view,
                                NoticeRepository noticesRepository,
                                NoticeDownloader noticeDownloader) {
        this.schedulerProvider = schedulerProvider;
        this.resources = resources;
        this.view = view;
        this.noticesRepository = noticesRepository;
        this.noticeDownloader = noticeDownloader;
    }

    private void onDownloadError(Throwable error) {
        // The loading dialog closes on every error; errors outside the three handled types show
        // nothing else.
        view.dismissLoadingDialog();
        if (error instanceof ServiceException) {
            view.showErrorDialog(((ServiceException) error).getError());
        } else if (error instanceof DownloadException) {
            showDownloadFailed();
        } else if (error instanceof NoStorageException) {
            showNoStorageError();
        }
    }

    private void onFileDownloaded(String filePath) {
        view.dismissLoadingDialog();

        // An empty path and a path to a missing file both count as a failed download and leave the
        // earlier downloaded file in place.
        if (filePath.isEmpty()) {
            showDownloadFailed();
            return;
        }

        File file = resolveFile(filePath);
        if (file == null) {
            showDownloadFailed();
            return;
        }

        setDownloadedFile(file);

        view.showFileSaved(filePath);
    }

    private void onNoticesError(Throwable error) {
        view.hideProgressBar();
        view.setContentVisible(false);

        if (error instanceof ServiceException) {
            view.showServiceError(((ServiceException) error).getError());
        } else {
            view.showServiceError(ServiceError.apologyError());
        }
    }

    private void onNoticesLoaded(List<Document> notices) {
        view.hideProgressBar();

        if (notices.isEmpty()) {
            view.setEmptyViewVisible(true);
        } else {
            view.setEmptyViewVisible(false);
            view.showNotices(notices);
        }

        // The repository's boolean picks the title: true gives the online title, and false gives
        // the paper-and-online one.
        updateTitle(noticesRepository.b());

        // The contact string resource is a format pattern, filled with the value from the
        // repository.
        view.setContactInfo(
                String.format(resources.getString(R.string.notices_contact_info),
                        noticesRepository.c())
        );
    }

    private void setDownloadedFile(File file) {
        this.downloadedFile = file;
    }

    private void updateTitle(boolean isNoticesOnlineAvailable) {
        if (isNoticesOnlineAvailable) {
            view.setTitle(resources.getString(R.string.title_online));
        } else {
            view.setTitle(resources.getString(R.string.title_paper_and_online));
        }
    }

    private void showDownloadFailed() {
        String title = resources.getString(R.string.notice_download_failed);
        String message = resources.getString(R.string.notice_download_failed_message);
        view.showAlert(title, message);
    }

    private void showNoStorageError() {
        String title = resources.getString(R.string.notice_download_failed);
        String message = resources.getString(R.string.no_storage_available);
        view.showAlert(title, message);
    }

    @Override
    public void setNotice(Document notice) {
        this.notice = notice;
        // With a network the download starts at once; otherwise the view prompts, and the notice
        // stays stored for a later downloadNotice call.
        if (view.isNetworkAvailable()) {
            downloadNotice();
        } else {
            view.showDownloadPrompt();
        }
    }

    @Override
    public void openNoticeFile() {
        // Needs both a chosen notice and a saved file; if either is missing, the download-failed
        // alert is shown instead.
        if (getDownloadedFile() == null || getNotice() == null) {
            showDownloadFailed();
            return;
        }
        view.openFile(getDownloadedFile(), getNotice().getDocumentName());
    }

    @Override
    public void showNoticeList() {
        view.showNoticeView();
    }

    @Override
    public void loadNotices() {
        view.showProgressBar();
        Disposable disposable = noticesRepository.a()
                .compose(schedulerProvider.singleTransformer())
                .subscribe(notices -> onNoticesLoaded(notices),
                        error -> onNoticesError(error));
        // Subscriptions are collected so that detach can dispose any request still running.
        disposables.add(disposable);
    }

    @Override
    public void downloadNotice() {
        // Passing false makes the loading dialog non-cancelable; it stays open until the result or
        // error callback dismisses it.
        view.showLoadingDialog(false);
        // Downloads whatever notice is stored, so setNotice has to run first; getNotice is null
        // before that.
        Disposable disposable = noticeDownloader.download(getNotice())
                .compose(schedulerProvider.singleTransformer())
                .subscribe(filePath -> onFileDownloaded(filePath),
                        error -> onDownloadError(error));
        disposables.add(disposable);
    }

    @Override
    public void detach() {
        disposables.dispose();
    }

    File getDownloadedFile() {
        return downloadedFile;
    }

    /**
     * Returns null rather than a File when nothing exists at the path, which onFileDownloaded
     * treats as a failed download.
     */
    File resolveFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    Document getNotice() {
        return notice;
    }

}
