/*
 * Static member-injection helpers for VelreRioFacade. Each helper assigns one repository field
 * directly, with no null check, and nothing here fixes the order in which the three are called.
 */
package app.di11;

import com.dralevan.velrerio.dagger.modules.VelreRioFacade;

import settings.AccountSettings;

import booster2.BoosterRepository;

import repository.FlowRepository;

public final class FacadeMembersInjector {
    /**
     * The value stored in bucketRepository has type AccountSettings; writing the field directly
     * requires it to be visible from this package.
     */
    public static void injectBucketRepository(VelreRioFacade instance, AccountSettings bucketRepository) {
        instance.bucketRepository = bucketRepository;
    }

    public static void injectBoosterRepository(VelreRioFacade instance,
                                               BoosterRepository boosterRepository) {
        instance.boosterRepository = boosterRepository;
    }

    public static void injectFlowRepository(VelreRioFacade instance, FlowRepository flowRepository) {
        instance.flowRepository = flowRepository;
    }
}
