/*
 * Lists the ways a page element can be selected, each with a name. from finds a value by that name
 * through EnumLookup, matching exactly and returning null when there is no match.
 */
package com.ixmefen.android.dependencies;

import java.util.Arrays;
import java.util.List;

public enum ElementSelectorType implements Named {
    NAME("Name"),
    ID("ID"),
    IMAGE("Image"),
    CLASS("Class"),
    ANCHOR("Anchor"),
    TAGNAME("TagName"),
    FORM_NAME("FormName"),
    FORM_ID("FormID"),
    TYPE("Type");
    
    /**
     * A fixed list in declaration order, used only by from.
     */
    private static final List<ElementSelectorType> ALL_VALUES = Arrays.asList(values());
    private final String name;

    public static ElementSelectorType from(String name) {
        return EnumLookup.findByName(ALL_VALUES, name);
    }

    ElementSelectorType(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
