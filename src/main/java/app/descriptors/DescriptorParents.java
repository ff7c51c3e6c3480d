/*
 * Graph neighbor provider that maps a class descriptor to the original descriptor of each of its
 * direct supertypes, returned as a fresh list in the supertypes' iteration order. A walk over the
 * graph therefore moves from a class to its parents.
 */
package app.descriptors;

import descriptor.ClassDescriptor;

import graph.NeighborProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import util.CollectionUtils;

public final class DescriptorParents implements NeighborProvider {
    public static final DescriptorParents INSTANCE = new DescriptorParents();

    @Override
    public final Iterable getNeighbors(Object current) {
        ClassDescriptor descriptor = (ClassDescriptor) current;
        Collection<ClassDescriptor> collection = descriptor.getSupertypes();
        // The capacity comes from sizeOrDefault, with 10 passed as the fallback. It affects only
        // allocation, not the returned elements.
        Collection arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(collection, 10));
        Iterator<ClassDescriptor> it = collection.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getOriginal());
        }
        return arrayList;
    }
}
