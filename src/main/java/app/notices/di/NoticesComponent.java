/*
 * Declares the notices component, which injects a NoticesFragment, together with its module. The
 * module keeps the fragment and offers it as the presenter's view. It also builds a
 * NoticesPresenterImpl from scheduler transformers, resources, that view, a repository and a
 * downloader.
 */
package app.notices.di;

import android.content.res.Resources;

import app.notice.NoticeDownloader;
import app.notice.NoticeRepository;
import app.rx.SchedulerTransformers;
import com.dralevan.MobileBanking.notices.NoticesFragment;
import notices.NoticesPresenter;
import notices.NoticesPresenterImpl;

public interface NoticesComponent {

    void inject(NoticesFragment noticesFragment);

    class NoticesModule {

        private final NoticesFragment notice;

        public NoticesModule(NoticesFragment notice) {
            this.notice = notice;
        }

        NoticesPresenter createController(SchedulerTransformers session, Resources resources, NoticesPresenter.NoticesView listener, NoticeRepository controller, NoticeDownloader presenter) {

            return new NoticesPresenterImpl(
                    session,
                    resources,
                    listener,
                    controller,
                    presenter);
        }

        /**
         * Returns the same fragment on each call, so the presenter's view is that fragment.
         */
        NoticesPresenter.NoticesView provideListener() {
            return notice;
        }
    }
}
