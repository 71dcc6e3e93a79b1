/*
 * Keys an item by its runtime class's canonical name; null items get null, as do anonymous or
 * local classes, which have no canonical name.
 */
package me.garsavio.G7Annotation.Adapter;

final class ClassNameHolderKeyGenerator implements G7BaseAdapter.HolderKeyGenerator {
    @Override
    public final String getHolderKey(Object item) {
        return (item != null ? item.getClass().getCanonicalName() : null);
    }
}
