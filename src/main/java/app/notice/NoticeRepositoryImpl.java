package app.notice;

import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.notices.NoticeStore;

import io.reactivex.b0_2;
import io.reactivex.x_2;

import java.util.ArrayList;
import java.util.List;

import api2.CustomerService;

import documents.CorrespondenceList;
import documents.Document;

import app.bank.data.ServiceError;
import app.bank.data.ServiceException;

/**
 * Serves notices from the store when it holds any, otherwise it fetches them and fills the store.
 */
public class NoticeRepositoryImpl implements NoticeRepository {
    private final NoticeStore cache;
    private final CustomerService api;
    private final CustomerInfoManager preferences;

    public NoticeRepositoryImpl(NoticeStore cache, CustomerService api, CustomerInfoManager preferences) {
        this.cache = cache;
        this.api = api;
        this.preferences = preferences;
    }

    /**
     * A response without a correspondence list counts as no notices rather than null.
     */
    private static List<Document> extractNotices(CorrespondenceList response) throws Exception {
        if (response.getCorrespondence() == null) {
            return new ArrayList<>();
        }
        return response.getCorrespondence();
    }

    @Override
    public x_2<List<Document>> a() {
        // An empty store always triggers a fetch, so a customer with no notices is fetched again
        // on every call.
        if (this.cache.getNotices().isEmpty()) {
            return this.api.getDocuments().B(source -> extractNotices(source))
                    .p(this.cache::setNotices)
                    .E(throwable -> errorResult(throwable));
        }
        return x_2.A(this.cache.getNotices());
    }

    /**
     * The throwable is ignored, so callers cannot tell failure kinds apart.
     */
    private static b0_2<List<Document>> errorResult(Throwable throwable) throws Exception {
        return x_2.q(new ServiceException(ServiceError.apologyError()));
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
