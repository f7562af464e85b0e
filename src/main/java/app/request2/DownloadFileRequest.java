/*
 * Downloads a file with an HTTPS GET whose path joins a base path and a relative path, with query
 * parameters added by the QueryParams object. The whole body is handed to the callback as one byte
 * array. Transport errors and read failures both go to the callback's onError.
 */
package app.request2;

import android.net.Uri;

import app.log2.Logger;

import com.evdedex.api.response.model.QueryParams;

import com.evdedex.infra.b_2;
import com.evdedex.infra.ICallback;

import http.GetStreamRequest;
import http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.network.RequestExecutor;

import okhttp3.Response;

public class DownloadFileRequest implements b_2
{
    private String path;
    private QueryParams uriModifier;
    /**
     * Required, since both the success and error paths call it without a null check.
     */
    private ICallback<byte[], Exception> callback;
    private String basePath;
    private List<String> headers;

    public DownloadFileRequest(String basePath, String path, QueryParams uriModifier, List<String> headers, ICallback<byte[], Exception> callback)
    {
        this.path = path;
        this.uriModifier = uriModifier;
        this.callback = callback;
        this.basePath = basePath;
        this.headers = headers;
    }

    @Override
    public void execute()
    {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.path(basePath + path);
        // The QueryParams object writes its own entries into the builder before the URL is built,
        // so it must be non-null.
        uriModifier.addToUriBuilder(builder);
        HttpRequest httpRequest = new GetStreamRequest(builder.build().toString());
        httpRequest.setTimeout(30000);
        httpRequest.setHeaderNames(headers);
        Logger.debug("DownloadFileRequest", "Downloading file from swift...");
        httpRequest.setCallback(new ICallback<Response, Exception>()
        {
            @Override
            public void onError(Exception e)
            {
                callback.onError(e);
            }

            @Override
            public void onSuccess(Response response)
            {
                InputStream input = response.body().byteStream();

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                try
                {
                    Logger.debug("DownloadFileRequest", "Downloading file from swift....  ");
                    // The body is copied in 16 KB chunks until read returns -1, so the array grows
                    // to the full file size in memory.
                    byte[] buffer = new byte[16384];
                    int count = 0;
                    while ((count = input.read(buffer, 0, buffer.length)) != -1)
                    {
                        baos.write(buffer, 0, count);
                    }
                    baos.flush();
                    // Example: a 40,000-byte body can be read as 16,384, 16,384 and 7,232 bytes
                    // before the 40,000-byte array is passed on.
                    byte[] byteArray = baos.toByteArray();
                    Logger.debug("DownloadFileRequest", "Downloading file from swift - byteArray.length  = " + byteArray.length);
                    callback.onSuccess(byteArray);
                }
                catch (IOException e)
                {
                    // An IOException mid-stream reports the error instead, and no partial bytes
                    // are delivered.
                    callback.onError(e);
                }
                finally {
                    try
                    {
                        // Closing a ByteArrayOutputStream has no effect, so its IOException is
                        // ignored.
                        baos.close();
                    }
                    catch (IOException e) {}
                }
            }
        });
        RequestExecutor.execute(httpRequest);

    }
}
