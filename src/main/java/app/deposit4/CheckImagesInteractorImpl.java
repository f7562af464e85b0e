/*
 * Loads a deposit's check images in two network stages and reports the outcome to the view passed
 * to loadCheckImages. The first stage requests the deposit's image info, checks it for a service
 * error and reads the first two entries of its "checkImageUrls" array as the front and back URLs.
 * The second stage downloads both bitmaps, zips them into one CheckImages value and passes it to
 * the view along with the deposit id. Both stages go through the same scheduler transformer. Every
 * failure along the way, including a null info response, reaches the view as either the response's
 * own error or the generic apology error.
 */
package app.deposit4;

import android.graphics.Bitmap;

import api3.BaseService;
import com.dralevan.common.objects.ApiResponse;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import check.CheckImages;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import org.json.JSONArray;
import org.json.JSONException;
import app.rx.SchedulerTransformersImpl;
import app.rx.SchedulerTransformers;
import app.account.support.Logger;
import app.bank.data.ServiceError;

import java.util.ArrayList;
import java.util.List;

import app.connection2.HttpMethod;

public class CheckImagesInteractorImpl extends BaseService implements CheckImagesInteractor {

    private final SchedulerTransformers schedulers;
    /**
     * Overwritten on each loadCheckImages call, so the callbacks of any load still in flight
     * report to the view set most recently.
     */
    private CheckImagesView view;

    public CheckImagesInteractorImpl() {
        schedulers = new SchedulerTransformersImpl();
    }

    private Observable<Bitmap> loadCheckImage(final String imageUrl) {
        // Observable.create defers the download until subscription, and an exception thrown by
        // fetchBitmap is delivered downstream as onError.
        return Observable.create(bitmapEmitter -> downloadCheckImage(imageUrl, bitmapEmitter));
    }

    private void downloadCheckImage(final String imageUrl, final ObservableEmitter completer) throws Exception {
        completer.onNext(fetchBitmap("DownloadCheckImage", imageUrl));
        completer.onComplete();
    }

    /**
     * zip passes results in the order of the observable list, so index 0 is the front image and
     * index 1 the back.
     */
    private static CheckImages buildCheckImages(final Object[] result) throws Exception {
        return new CheckImages(null, (Bitmap) result[0], (Bitmap) result[1]);
    }

    private void combineImages(final String frontImageUrl, final String backImageUrl, final String depositId) {
        final List<Observable<Bitmap>> observables = new ArrayList<Observable<Bitmap>>();
        observables.add(loadCheckImage(frontImageUrl));
        observables.add(loadCheckImage(backImageUrl));
        // zip emits only after both downloads have emitted; if either fails, the combined stream
        // fails and the view gets the apology error.
        Observable.zip(observables, result -> buildCheckImages(result))
                .compose(schedulers.<CheckImages>observableTransformer())
                .subscribe(new Observer<CheckImages>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final CheckImages images) {
                        view.showCheckImages(images, depositId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // could not load images
                        view.showError(ServiceError.apologyError());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private Observable<DefaultingJsonObject> fetchCheckImageInfo(final String depositId) {
        return Observable.create(response -> requestCheckImageInfo(depositId, response));
    }

    private void requestCheckImageInfo(final String depositId, final ObservableEmitter depositUrlsListener) throws Exception {
        // For deposit id "42" this requests "/v2/deposits/42/checkImages" with GET and no body.
        depositUrlsListener.onNext(fetchResponseWithBody("GetRDCCheckImages", "/v2" + "/deposits/" + depositId + "/checkImages", HttpMethod.GET, null));
        depositUrlsListener.onComplete();
    }

    private void parseImageUrls(final DefaultingJsonObject jsonObject, final String depositId) {
        // The empty defaults remain when the array is missing, has fewer than two entries or
        // cannot be read, and combineImages is still called with them.
        String frontUrl = "";
        String backUrl = "";
        JSONArray urlsArray = jsonObject.optJSONArray("checkImageUrls");
        // At least two entries are required; entries after the second are ignored.
        if (urlsArray != null && urlsArray.length() > 1) {
            try {
                frontUrl = urlsArray.getString(0);
                backUrl = urlsArray.getString(1);
            } catch (JSONException pe) {
                Logger.logException(this, pe);
            }
        }
        combineImages(frontUrl, backUrl, depositId);
    }

    private void setView(final CheckImagesView view) {
        this.view = view;
    }

    @Override
    public void loadCheckImages(final CheckImagesView checkImagesView, final String depositId) {
        setView(checkImagesView);
        fetchCheckImageInfo(depositId).compose(schedulers.<DefaultingJsonObject>observableTransformer())
                .subscribe(new Observer<DefaultingJsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final DefaultingJsonObject response) {
                        // A service error inside the response goes to the view as is, while a null
                        // response is routed to onError and becomes the apology error.
                        if (response != null) {
                            ApiResponse responseObj = new ApiResponse(response);
                            if(responseObj.getError() == null) {
                                parseImageUrls(response, depositId);
                            } else {
                                view.showError(responseObj.getError());
                            }
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is ignored, so every transport or parsing failure looks
                        // the same to the view.
                        view.showError(ServiceError.apologyError());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
