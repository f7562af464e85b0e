/*
 * Sets the fragment's repository field directly, instead of going through component injection.
 */
package app.billpay.notes;

import app.cms.CmsRepository;

public final class NotesFragmentInjector {
    public static void injectNotesComponent(BillPayNotesFragment fragment, CmsRepository notesComponent) {
        fragment.notesComponent = notesComponent;
    }
}
