/*
 * Downloads a document's PDF into the device downloads folder and emits the saved path. download
 * checks external storage, requests the file by document ID, turns an unsuccessful HTTP response
 * into a ServiceException and builds the target path. saveAsync then streams the response body to
 * disk inside Single.fromCallable, so the write runs on whatever scheduler the subscriber chooses.
 */
package app.notice;

import androidx.core.util.Pair;

import app.format.StorageUtil;
import app.format.TextFormatUtils;

import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.exceptions.Exceptions;
import notice.NoStorageException;

import api3.BaseService;

import okhttp3.ResponseBody;

import api2.DocumentService;

import documents.Document;

import app.bank.data.ServiceError;
import app.bank.data.ServiceException;

public class PdfNoticeDownloader extends BaseService implements NoticeDownloader {
    private final DocumentService api;

    public PdfNoticeDownloader(DocumentService api) {
        this.api = api;
    }

    private String fileName(Document notice) {
        StringBuilder fileName = new StringBuilder();
        String name = notice.getDocumentName();
        if (!TextFormatUtils.isNullOrBlank(name)) {
            // Slashes become spaces so the name cannot create subdirectories: "A/B" becomes "A
            // B.pdf", and a blank name becomes "notice.pdf".
            if (name.contains("/")) {
                name = name.replace("/", " ");
            }
            fileName.append(name);
        } else {
            fileName.append("notice");
        }
        fileName.append(".pdf");
        return fileName.toString();
    }

    private String documentIdOf(Document notice) {
        return notice.getDocumentId();
    }

    @Override
    public Single<String> download(final Document notice) {
        if (!StorageUtil.isExternalMounted()) {
            // Fails before any network call when external storage is not mounted.
            return Single.error(Exceptions.propagate(new NoStorageException()));
        }
        return this.api.getDocument(documentIdOf(notice)).map(response -> {
            if (!response.isSuccessful()) {
                throw Exceptions.propagate(new ServiceException(ServiceError.apologyError()));
            }
            ResponseBody body = response.body();
            // Notices with equal names map to the same path, and the later write replaces the
            // earlier file.
            String path = StorageUtil.getDownloadsPath() + "/" + fileName(notice);
            return new Pair<>(body, path);
        }).flatMap(pair -> saveAsync(pair.first, pair.second));
    }

    private String checkWritten(ResponseBody body, String path) throws Exception {
        if (writeBody(body, path)) {
            return path;
        }
        // A false result from writeBody, whether from a null body or an I/O error, becomes a
        // DownloadException.
        throw Exceptions.propagate(new DownloadException());
    }

    private Single<String> saveAsync(final ResponseBody value, final String path) {
        return Single.fromCallable(() -> checkWritten(value, path));
    }

    private boolean writeBody(ResponseBody body, String path) {
        if (body != null) {
            File file = new File(path);
            byte[] fileReader = new byte[4096];
            // try-with-resources closes both streams even when a read or write fails, and any
            // IOException reports false instead of throwing.
            try (InputStream inputStream = body.byteStream();
                 OutputStream outputStream = new FileOutputStream(file)) {
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        outputStream.flush();
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }
}
