/*
 * Static helpers that assign MessageComposeFragment's cmsRepository and profileLoader fields
 * directly, one dependency per method.
 */
package com.dralevan.MobileBanking.alrolia;

import app.cms.CmsRepository;
import app.profile.data.ProfileLoader;

public final class MessageComposeInjector {
    public static void injectViewModel(MessageComposeFragment fragment, CmsRepository messageSender) {
        fragment.cmsRepository = messageSender;
    }

    public static void injectRepository(MessageComposeFragment fragment, ProfileLoader messageStore) {
        fragment.profileLoader = messageStore;
    }
}
