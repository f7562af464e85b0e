/*
 * Downloads a form's PDF, saves it in the downloads folder and reports the outcome through a
 * DownloadCallback. The request URL is built from the form and fetched on the io scheduler, and
 * the response is handled on the main thread. A successful body goes to an AsyncTask that streams
 * it to disk off the main thread and then calls back with the file path or a save failure. Without
 * mounted external storage nothing is requested.
 */
package forms.banner;

import android.os.AsyncTask;

import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import app.format.StorageUtil;
import app.format.TextFormatUtils;

import api2.DocumentService;
import api3.BaseService;
import forms3.FormData2;
import app.bank.data.ServiceError;

import io.reactivex.SingleObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class PdfDownloader extends BaseService {

	private final static String ILLEGAL_ANDROID_CHARACTER = "/";
	private final static String WHITE_SPACE = " ";
	private final static String EXTENSION_SEPARATOR = ".";

	private final DocumentService api;

	public PdfDownloader (DocumentService api) {
		this.api = api;
	}

	/**
	 * A null form or blank name gives "form.pdf", and every "/" becomes a space so the name stays
	 * one path segment, e.g. "Tax/2" becomes "Tax 2.pdf".
	 */
	private String fileNameOf(FormData2 form) {
		String fileName = "";
		StringBuilder b = new StringBuilder();

		if (form == null || TextFormatUtils.isNullOrBlank(form.getFormName())) {
			b.append("form");
		} else {
			fileName = form.getFormName();
			if (fileName.contains(ILLEGAL_ANDROID_CHARACTER)) {
				fileName = fileName.replace(ILLEGAL_ANDROID_CHARACTER, WHITE_SPACE);
			}
			b.append(fileName);
		}

		b.append(EXTENSION_SEPARATOR + "pdf");
		return b.toString();
	}

	/**
	 * Returns an empty string if the form, its source or its detail URL is null, and the IDM path
	 * is inserted only for source "bank", compared ignoring case.
	 */
	private String buildRequestPath(FormData2 form) {
		StringBuilder sb = new StringBuilder();

		if (form != null && form.getSource() != null && form.getFormDetailUrl() != null) {
			sb.append(EnvironmentSettings.getIdmUrl());
			if(form.getSource().equalsIgnoreCase("bank")) {
				sb.append(EnvironmentSettings.getIdmPath());
			}
			sb.append(form.getFormDetailUrl());
		}

		return sb.toString();
	}

	private static boolean saveBodyToFile(ResponseBody body, String filePath) {
		if (body == null) {
			return false;
		}

		File file = new File(filePath);
		// Copies in 4 KB chunks until read returns -1; any IOException returns false, and
		// try-with-resources closes both streams either way.
		byte[] buffer = new byte[4096];
		try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
			while (true) {
				int read = is.read(buffer);
				if (read == -1) {
					os.flush();
					break;
				}
				os.write(buffer, 0, read);
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void download(final DownloadCallback callback, final FormData2 form) {
		if (StorageUtil.isExternalMounted()) {
			api.getDocumentByUrl(buildRequestPath(form))
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
					subscribe(new SingleObserver<Response<ResponseBody>>() {
				@Override
				public void onSubscribe(io.reactivex.disposables.Disposable d) {

				}

				@Override
				public void onSuccess(Response<ResponseBody> response) {
					if (response.isSuccessful()) {
						new DownloadTask(response.body(), StorageUtil.getDownloadsPath() + "/" + fileNameOf(form), callback).execute();
					} else {
						// A non-2xx response reuses the error branch, so the caller gets the
						// generic apology error.
						onError(null);
					}
				}

				@Override
				public void onError(Throwable e) {
					callback.onFailure(ServiceError.apologyError());
				}
			});
		} else {
			callback.onSaveFailed();
		}
	}

	private static class DownloadTask extends AsyncTask<Void, Void, Boolean> {
		private final String filePath;
		private final ResponseBody body;
		private final DownloadCallback callback;

		DownloadTask(ResponseBody body, String filePath, DownloadCallback callback) {
			this.body = body;
			this.filePath = filePath;
			this.callback = callback;
		}

		@Override
		protected Boolean doInBackground(Void... voids) {
			return saveBodyToFile(body, filePath);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// onPostExecute runs on the main thread, so these callbacks arrive there too.
			if (result) {
				callback.onFileDownloaded(filePath);
			} else {
				callback.onSaveFailed();
			}
		}
	}
}
