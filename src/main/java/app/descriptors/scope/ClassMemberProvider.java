/*
 * Contract for listing a class descriptor's properties, functions and nested classes, or the
 * members matching one name, each returned as an untyped Collection.
 */
package app.descriptors.scope;

import app.names.Name;

import java.util.Collection;

public interface ClassMemberProvider {
    Collection getProperties(app.descriptors.ClassDescriptor classDescriptor);

    Collection getFunctions(app.descriptors.ClassDescriptor classDescriptor);

    Collection getNestedClasses(app.descriptors.ClassDescriptor classDescriptor);

    Collection getNamedMembers(Name name, app.descriptors.ClassDescriptor classDescriptor);
}
