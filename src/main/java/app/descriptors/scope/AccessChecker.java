/*
 * Declares one check of whether a class descriptor is accessible in a given access context.
 */
package app.descriptors.scope;

import app.resolve.AccessContext;

public interface AccessChecker {
    boolean isAccessible(app.descriptors.ClassDescriptor classDescriptor, AccessContext accessContext);
}
