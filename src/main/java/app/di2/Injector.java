/*
 * Injects dependencies into NoticeBottomSheetFragment; a Factory builds one from an AppComponent.
 */
package app.di2;

import notice.NoticeBottomSheetFragment;

public interface Injector {

    void inject(NoticeBottomSheetFragment fragment);

    interface Factory {
        Injector create(AppComponent appComponent);
    }
}
