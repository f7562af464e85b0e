/*
 * Package-private subclass of MutableCollectionsBase whose only member is a no-argument
 * constructor that calls super.
 */
package app.collections;

class CollectionsBaseImpl extends MutableCollectionsBase {
    CollectionsBaseImpl() {
        super();
    }
}
