/*
 * A java.security.Permission whose identity is a set of names, seeded with the constructor's name.
 * Equality, hashing and implication all work from that set or from the name.
 */
package app.crypto3;

import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

/**
 * A permission backed by a set of names.
 */
public class KeyPermission extends Permission {
    private final Set<String> names = new HashSet<>();

    public KeyPermission(String name) {
        super(name);

        names.add(name);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof KeyPermission) {
            KeyPermission other = (KeyPermission) obj;
            if (this.names.equals(other.names)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getActions() {
        // Returns the set's string form, so a permission built from "read" reports "[read]".
        return names.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same set that equals compares, so equal permissions always get equal hashes.
        return names.hashCode();
    }

    @Override
    public boolean implies(Permission permission) {
        // Only another KeyPermission can be implied. Because each set holds one name, a permission
        // for "a" implies another "a" but not "b".
        if (permission instanceof KeyPermission) {
            KeyPermission other = (KeyPermission) permission;
            if (this.getName().equals(other.getName())) {
                return true;
            }

            if (this.names.containsAll(other.names)) {
                return true;
            }
        }

        return false;
    }
}
