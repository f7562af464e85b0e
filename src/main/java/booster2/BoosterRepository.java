package booster2;

import com.dralevan.velrerio.ui.booster.common.domain.model.Booster;
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId;

import java.util.List;

import kotlin.Unit;

import app.booster2.BoosterActivityGroups;
import app.booster2.BoosterActivityTransfers;
import app.booster2.BoosterTransfersGroups;

import kotlin.coroutines.Continuation;

/**
 * Data handler for savings toolkit boosters
 */
public interface BoosterRepository {
    /**
     * Get all boosters
     */
    public abstract Object getAllBoosters(boolean forceRemoteCall, Continuation<? super List<Booster>> continuation);

    /**
     * Get details for a specific booster
     */
    public abstract Object getBooster(String id, Continuation<? super Booster> continuation);

    /**
     * Creates a booster.
     */
    public abstract Object createBooster(String boosterName, String bucketId, BoosterTypeId boosterTypeId, String boosterCategory, Continuation<? super Unit> continuation);

    /**
     * Returns boosters of one type; forceRemoteCall defaults to false through
     * getBoostersByType$default.
     */
    Object getBoostersByType(com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId boosterTypeId, boolean forceRemoteCall, Continuation<? super List<Booster>> continuation);

    /**
     * Updates the specified booster.
     */
    public abstract Object updateBooster(Booster booster, Continuation<? super Unit> continuation);

    /**
     * transferLimit is passed through to bound the returned transfer groups.
     */
    Object getBoosterProgress(String boosterId, int transferLimit, Continuation<? super BoosterTransfersGroups> continuation);

    /**
     * Add a booster
     */
    Object addBooster(Booster booster, Continuation<? super Unit> continuation);

    /**
     * Returns the dated transfer group for a particular transfer.
     */
    Object getBoosterTransferResult(String acctId, String transferId, Continuation<? super BoosterActivityTransfers.DatedTransferGroup> continuation);

    /**
     * Get transfers for a specific booster summary
     */
    public abstract Object getBoosterSummary(String boosterId, Continuation<? super BoosterActivityTransfers.UndatedTransferGroup> continuation);

    /**
     * Fetches the details of a booster specified by a booster ID
     */
    public abstract Object getBoosterDetails(String boosterId, Continuation<? super BoosterActivityGroups> continuation);

    /**
     * Default-argument helpers: a set bit in the mask makes forceRemoteCall default to false.
     */
    public static final class BoosterRepositoryDefaults {
        /**
         * Bit 1 of the mask means the caller omitted forceRemoteCall, so false is used. A non-null
         * handler always throws.
         */
        public static Object getAllBoosters$default(BoosterRepository boosterRepository, boolean forceRemoteCall, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAllBoosters");
            }
            return boosterRepository.getAllBoosters((mask & 1) != 0 ? false : forceRemoteCall, continuation);
        }

        public static Object getBoostersByType$default(BoosterRepository boosterRepository, BoosterTypeId boosterTypeId, boolean forceRemoteCall, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBoostersByType");
            }
            // Here the default bit is 2, not 1, because forceRemoteCall is the second parameter;
            // e.g. mask 2 gives false, mask 1 keeps the passed value.
            return boosterRepository.getBoostersByType(boosterTypeId, (mask & 2) != 0 ? false : forceRemoteCall, continuation);
        }
    }
}
