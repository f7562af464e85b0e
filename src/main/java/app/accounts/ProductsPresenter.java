/*
 * Loads product data by zipping up to two requests: promotions, fetched only while ProductCache
 * holds no products, and term interest options, which are always fetched. combineResults parses
 * each result into its cache or repository and keeps one error in a ModelHolder. The observer
 * turns that holder into onError or onNoProducts on the main thread. All subscriptions share one
 * CompositeDisposable that cancel disposes.
 */
package app.accounts;

import account.details.TermsInterestOptionsApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.banking.ui.ModelHolder;
import app.products.ProductCache;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;

import api3.BaseService;

import app.bank.data.ServiceError;

public class ProductsPresenter extends BaseService {

  private final TermsInterestOptionsApi accountRepository;
  private final PromotionsService promotionsService;
  private CompositeDisposable disposables = new CompositeDisposable();

  public ProductsPresenter() {
    promotionsService = new PromotionsService();
    accountRepository = new TermsInterestOptionsApi();
  }

  public void loadProducts(ProductsListener listener) {
    ArrayList<Observable<? extends DefaultingJsonObject>> services = new ArrayList<>();
    // Promotions are only requested while no products are cached
    if (ProductCache.INSTANCE.getProducts() == null || ProductCache.INSTANCE.getProducts().isEmpty()) {
      services.add(promotionsService.fetchPromotions());
    }
    // The terms request is always added last, so combineResults finds it at the last index whether
    // one or two sources are zipped.
    services.add(accountRepository.observeTermsInterestOptions());

    // zip waits for one item from each source. If any source errors, the observer gets onError,
    // which is reported as onGenericError.
    Observable.zip(services, objects -> combineResults(objects))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ModelHolder>() {
          Disposable disposable = null;
          @Override public void onSubscribe(Disposable d) {
            disposable = d;
            disposables.add(disposable);
          }

          // A null model means neither check recorded an error, and that case is reported as
          // onNoProducts.
          @Override public void onNext(ModelHolder errorHolder) {
            if (errorHolder.getModel() != null) {
              listener.onError(errorHolder.getModel());
            }
            else {
              listener.onNoProducts();
            }
          }

          @Override public void onError(Throwable e) {
            listener.onGenericError();
          }

          @Override public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
              disposables.delete(disposable);
            }
          }
        });
  }
  
  private ModelHolder combineResults(Object[] objects) throws Exception {
    ModelHolder errorResult = new ModelHolder();
    // With the cache empty, objects is [promotions, terms]; with products cached, it is [terms]
    // only. A later setModel overwrites an earlier one, so an accounts error replaces a promotions
    // error.
    if (objects.length > 1) {
      applyPromotions(errorResult, (DefaultingJsonObject) objects[0]);
      checkAccounts(errorResult, (DefaultingJsonObject) objects[1]);
    }
    else {
      checkAccounts(errorResult, (DefaultingJsonObject) objects[0]);
    }

    return errorResult;
  }

  /**
   * A null or disabled result, or a parse failure, records the apology error. An error carried
   * inside the response leaves the holder unchanged.
   */
  private void applyPromotions(ModelHolder errorResult, DefaultingJsonObject value) {
    if (value == null || !value.getEnabled()) {
      errorResult.setModel(ServiceError.apologyError());
    }
    else {
      ApiResponse response = new ApiResponse(value);
      if (response.getError() == null) {
        try {
          promotionsService.parsePromotions(value);
        } catch (JsonSyntaxException e) {
          errorResult.setModel(ServiceError.apologyError());
        }
      }
    }
  }

  /**
   * Runs the same checks as applyPromotions, but here an API error inside the response is recorded
   * as the model.
   */
  private void checkAccounts(ModelHolder errorResult, DefaultingJsonObject value) {
    if (value == null || !value.getEnabled()) {
      errorResult.setModel(ServiceError.apologyError());
    }
    else {
      ApiResponse response = new ApiResponse(value);
      if (response.getError() == null) {
        try {
          accountRepository.saveTermsInterestOptions(value);
        } catch (JsonSyntaxException e) {
          errorResult.setModel(ServiceError.apologyError());
        }
      }
      else {
        if (response.getError() != null) {
          errorResult.setModel(response.getError());
        }
      }
    }
  }

  /**
   * Disposes every pending load; later loads are disposed as soon as they subscribe.
   */
  public void cancel() {
    disposables.dispose();
  }
}
