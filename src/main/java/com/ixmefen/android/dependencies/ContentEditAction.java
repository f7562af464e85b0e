/*
 * Lists the ways content can be placed relative to a page element. Each constant has a numeric
 * code, a name used for lookup, and a human-readable description built by format.
 */
package com.ixmefen.android.dependencies;

import java.util.Arrays;
import java.util.List;

public enum ContentEditAction implements Named {
    /**
     * REPLACE, INSERT_BEFORE and INSERT_AFTER have isPageLocation true. The two page-level actions
     * have it false.
     */
    REPLACE(0, true) {
        @Override
        public String format(String element, String content) {
            return "Replace " + element + " with " + content;
        }

        @Override
        public String getName() {
            return "Replace";
        }
    },
    INSERT_BEFORE(1, true) {
        @Override
        public String format(String element, String content) {
            // For example, format("#nav", "<p/>") gives "Insert <p/> before #nav".
            return "Insert " + content + " before " + element;
        }

        @Override
        public String getName() {
            return "InsertBefore";
        }
    },
    INSERT_AFTER(2, true) {
        @Override
        public String format(String element, String content) {
            return "Insert " + content + " after " + element;
        }

        @Override
        public String getName() {
            return "InsertAfter";
        }
    },
    TOP_OF_PAGE(3, false) {
        @Override
        public String format(String element, String content) {
            // The element argument is ignored because the position is fixed to the page.
            return "Insert " + content + " at the top of the page";
        }

        @Override
        public String getName() {
            return "TopOfPage";
        }
    },
    BOTTOM_OF_PAGE(4, false) {
        @Override
        public String format(String element, String content) {
            return "Insert " + content + " at the bottom of the page";
        }

        @Override
        public String getName() {
            return "BottomOfPage";
        }
    };
    
    /**
     * A fixed-size list of the constants in declaration order, shared by both from methods.
     */
    private static final List<ContentEditAction> ALL_VALUES = Arrays.asList(values());
    private final int csaAction;
    private final boolean isPageLocation;

    /**
     * Codes 0 to 4 map to the constants in order. Any other code gives null.
     */
    public static ContentEditAction from(int csaAction) {
        for (ContentEditAction contentEditAction : ALL_VALUES) {
            if (contentEditAction.csaAction == csaAction) {
                return contentEditAction;
            }
        }
        return null;
    }

    public int getCsaAction() {
        return this.csaAction;
    }

    public boolean isPageLocation() {
        return this.isPageLocation;
    }

    private ContentEditAction(int csaAction, boolean isPageLocation) {
        this.csaAction = csaAction;
        this.isPageLocation = isPageLocation;
    }

    /**
     * Matches exactly, case included, on getName. So "InsertAfter" finds INSERT_AFTER, but
     * "insertafter" or null gives null.
     */
    public static ContentEditAction from(String name) {
        return EnumLookup.findByName(ALL_VALUES, name);
    }

    public abstract String format(String element, String content);

    @Override
    public abstract String getName();
}
