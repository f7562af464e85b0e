package profile;

/**
 * What the profile list reports to its host.
 */
public interface ProfileActions {

    /** A tap on a row, named by the title it shows. */
    interface ProfileItemClickListener {
        void onTitleClick(String title);
    }
}
