/*
 * Builds the notices data objects: a NoticeStore, a NoticeRepositoryImpl over the store, customer
 * service and info manager, and a PdfNoticeDownloader over a DocumentService. Each call returns a
 * new instance, and nothing is cached.
 */
package app.notices.di;

import api2.CustomerService;
import api2.DocumentService;
import app.notice.NoticeDownloader;
import app.notice.NoticeRepository;
import app.notice.NoticeRepositoryImpl;
import app.notice.PdfNoticeDownloader;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.MobileBanking.notices.NoticeStore;

public class DependencyModule {

    NoticeRepository provideNoticesController(NoticeStore notices,
                                              CustomerService session,
                                              CustomerInfoManager profile) {
        return new NoticeRepositoryImpl(notices, session, profile);
    }

    NoticeStore provideNotices() {
        return new NoticeStore();
    }

    NoticeDownloader provideRepository(DocumentService source) {
        return new PdfNoticeDownloader(source);
    }
}
