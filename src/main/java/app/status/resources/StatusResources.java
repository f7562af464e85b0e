/*
 * Holds the Android resource ids used for status display: nine drawable ids, plus grouped string
 * ids for check-order, ACH and wire-transfer status cards. Each group is a singleton reached
 * through its INSTANCE, and its getters return values fixed when the class initializes. Every card
 * defined here uses card_action_text as its label id, paired with a state-specific description and
 * a short display label.
 */
package app.status.resources;

import com.dralevan.statustracker.R;

/**
 * The private constructor plus INSTANCE leave one shared object. The getters are instance methods
 * over static fields, so they always return the same ids.
 */
public final class StatusResources {
    public static final StatusResources INSTANCE = new StatusResources();
    /**
     * The drawable ids are copied from R when the class initializes and never change afterwards.
     */
    private static final int plumFilled1 = R.drawable.ic_index_plum_filled_1;
    private static final int plumFilled2 = R.drawable.ic_index_plum_filled_2;
    private static final int plumFilled3 = R.drawable.ic_index_plum_filled_3;
    private static final int borderStroke2 = R.drawable.ic_index_borders_stroke_2;
    private static final int borderStroke3 = R.drawable.ic_index_borders_stroke_3;
    private static final int borderStroke4 = R.drawable.ic_index_borders_stroke_4;
    private static final int canceledIcon = R.drawable.ic_circle_canceled;
    private static final int exclamationIcon = R.drawable.ic_exclamation;
    private static final int checkedIcon = R.drawable.ic_circled_checkmark;

    private StatusResources() {
    }

    public final int getBorderStroke3() {
        return borderStroke3;
    }

    public final int getBorderStroke4() {
        return borderStroke4;
    }

    public final int getPlumFilled1() {
        return plumFilled1;
    }

    public final int getPlumFilled2() {
        return plumFilled2;
    }

    public final int getPlumFilled3() {
        return plumFilled3;
    }

    public final int getBorderStroke2() {
        return borderStroke2;
    }

    public final int getExclamationIcon() {
        return exclamationIcon;
    }

    public final int getCanceledIcon() {
        return canceledIcon;
    }

    public final int getCheckedIcon() {
        return checkedIcon;
    }

    /**
     * Card values for the three check-order states.
     */
    public static final class CheckOrderStatus {
        public static final CheckOrderStatus INSTANCE = new CheckOrderStatus();
        private static final CardFieldValues inProcess = new CardFieldValues(R.string.card_action_text, R.string.check_order_description_in_process, R.string.status_ordered_inprocess_display);
        /**
         * ordered uses the same three ids as inProcess. The two are distinct objects, yet equals
         * treats them as equal and their hashCode values match.
         */
        private static final CardFieldValues ordered = new CardFieldValues(R.string.card_action_text, R.string.check_order_description_in_process, R.string.status_ordered_inprocess_display);
        private static final CardFieldValues shipped = new CardFieldValues(R.string.card_action_text, R.string.check_order_description_shipped, R.string.status_shipped_display);

        private CheckOrderStatus() {
        }

        public final CardFieldValues getInProcess() {
            return inProcess;
        }

        public final CardFieldValues getOrdered() {
            return ordered;
        }

        public final CardFieldValues getShipped() {
            return shipped;
        }
    }

    /**
     * Unlike the other groups, its two values are assigned in the static block below. INSTANCE is
     * created first, which does no harm because the private constructor reads neither field.
     */
    public static final class AchStatus {
        public static final AchStatus INSTANCE = new AchStatus();
        private static final CardFieldValues completed;
        private static final CardFieldValues inProcess;

        private AchStatus() {
        }

        public final CardFieldValues getCompleted() {
            return completed;
        }

        public final CardFieldValues getInProcess() {
            return inProcess;
        }

        static {
            // Uses status_processing_display as its short label, the same id as WireTransferStatus
            // processing.
            inProcess = new CardFieldValues(R.string.card_action_text, R.string.ach_description_in_process, R.string.status_processing_display);
            completed = new CardFieldValues(R.string.card_action_text, R.string.ach_description_completed, R.string.status_completed_display);
        }
    }

    /**
     * Card values for six wire-transfer states, each with its own description id and display label
     * id.
     */
    public static final class WireTransferStatus {
        public static final WireTransferStatus INSTANCE = new WireTransferStatus();
        private static final CardFieldValues requested = new CardFieldValues(R.string.card_action_text, R.string.wire_transfer_description_requested, R.string.status_requested_display);
        private static final CardFieldValues reviewing = new CardFieldValues(R.string.card_action_text, R.string.wire_transfer_description_reviewing, R.string.status_reviewing_display);
        private static final CardFieldValues processing = new CardFieldValues(R.string.card_action_text, R.string.wire_transfer_description_processing, R.string.status_processing_display);
        private static final CardFieldValues verificationRequired = new CardFieldValues(R.string.card_action_text, R.string.wire_transfer_description_verification_required, R.string.status_verification_required_display);
        private static final CardFieldValues canceled = new CardFieldValues(R.string.card_action_text, R.string.wire_transfer_description_cancelled, R.string.status_canceled_display);
        private static final CardFieldValues sent = new CardFieldValues(R.string.card_action_text, R.string.wire_transfer_description_sent, R.string.status_sent_display);

        private WireTransferStatus() {
        }

        public final CardFieldValues getCanceled() {
            return canceled;
        }

        public final CardFieldValues getProcessing() {
            return processing;
        }

        public final CardFieldValues getRequested() {
            return requested;
        }

        public final CardFieldValues getReviewing() {
            return reviewing;
        }

        public final CardFieldValues getSent() {
            return sent;
        }

        public final CardFieldValues getVerificationRequired() {
            return verificationRequired;
        }
    }

    // String resource ids shown on one status card.
    public static final class CardFieldValues {
        /**
         * Only abbreviatedLabelId has a getter. label and descriptionId are read by equals,
         * hashCode and toString.
         */
        private final int label;
        private final int descriptionId;
        private final int abbreviatedLabelId;

        /**
         * Any int is stored as given; nothing checks that it names an existing string resource.
         */
        public CardFieldValues(int label, int descriptionId, int abbreviatedLabelId) {
            this.label = label;
            this.descriptionId = descriptionId;
            this.abbreviatedLabelId = abbreviatedLabelId;
        }

        public final int getAbbreviatedLabelId() {
            return this.abbreviatedLabelId;
        }

        /**
         * Two values are equal only when all three ids match, compared as label, then
         * descriptionId, then abbreviatedLabelId. The instanceof test also returns false for null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CardFieldValues)) {
                return false;
            }
            CardFieldValues other = (CardFieldValues) o;
            if (this.label != other.label) {
                return false;
            }
            if (this.descriptionId != other.descriptionId) {
                return false;
            }
            return this.abbreviatedLabelId == other.abbreviatedLabelId;
        }

        /**
         * Produces text such as CardFieldValues(label=1, descriptionId=2, abbreviatedLabelId=3),
         * with raw int ids rather than resource names.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("CardFieldValues(label=");
            sb.append(this.label);
            sb.append(", descriptionId=");
            sb.append(this.descriptionId);
            sb.append(", abbreviatedLabelId=");
            sb.append(this.abbreviatedLabelId);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public int hashCode() {
            // Combines the ids with multiplier 31: for ids 1, 2 and 3 it gives (1*31+2)*31+3 =
            // 1026. Real resource ids are large, so the products wrap around in int arithmetic,
            // yet equal values still hash alike.
            return (((this.label * 31) + this.descriptionId) * 31) + this.abbreviatedLabelId;
        }
    }
}
