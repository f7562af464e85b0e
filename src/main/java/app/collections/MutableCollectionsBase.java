/*
 * Package-private class extending Conversation whose only member is an empty no-argument
 * constructor.
 */
package app.collections;

class MutableCollectionsBase extends Conversation {
    MutableCollectionsBase() {
    }
}
