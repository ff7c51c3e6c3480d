/*
 * Contract for finding supertypes and member presence by qualified name, and resolving descriptors
 * from class ids.
 */
package app.descriptors.scope;

import app.names.ClassId;
import app.names.FqName;
import app.names.Name;

import java.util.Collection;

public interface ClassResolver {
    Collection getSupertypes(FqName fqName);
    boolean hasMember(FqName fqName, Name str);
    app.descriptors.ClassDescriptor resolveClass(ClassId classId);
}
