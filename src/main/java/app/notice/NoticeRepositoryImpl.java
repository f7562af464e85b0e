/*
 * Supplies notice documents from an in-memory store and falls back to the customer service API
 * when that store is empty. It also exposes the online flag from the customer info manager and the
 * bank phone number from the environment settings.
 */
package app.notice;

import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.notices.NoticeStore;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import api2.CustomerService;

import documents.CorrespondenceList;
import documents.Document;

import app.bank.data.ServiceError;
import app.bank.data.ServiceException;

public class NoticeRepositoryImpl implements NoticeRepository {
    private final NoticeStore cache;
    private final CustomerService api;
    private final CustomerInfoManager preferences;

    public NoticeRepositoryImpl(NoticeStore cache, CustomerService api, CustomerInfoManager preferences) {
        this.cache = cache;
        this.api = api;
        this.preferences = preferences;
    }

    private static List<Document> extractNotices(CorrespondenceList response) throws Exception {
        // A response without a correspondence list becomes an empty list, so callers and the cache
        // receive a list rather than null.
        if (response.getCorrespondence() == null) {
            return new ArrayList<>();
        }
        return response.getCorrespondence();
    }

    @Override
    public Single<List<Document>> a() {
        // An empty cache triggers a network fetch. Because an empty server result is cached as
        // empty, every later call fetches again until documents arrive.
        if (this.cache.getNotices().isEmpty()) {
            return this.api.getDocuments().map(source -> extractNotices(source))
                    .doOnSuccess(this.cache::setNotices)
                    .onErrorResumeNext(throwable -> errorResult(throwable));
        }
        return Single.just(this.cache.getNotices());
    }

    private static SingleSource<List<Document>> errorResult(Throwable throwable) throws Exception {
        // Every failure, whatever its cause, surfaces as the same ServiceException carrying the
        // apology error.
        return Single.error(new ServiceException(ServiceError.apologyError()));
    }

    @Override
    public boolean b() {
        return this.preferences.isOnline();
    }

    @Override
    public String c() {
        return EnvironmentSettings.getBankPhone();
    }
}
