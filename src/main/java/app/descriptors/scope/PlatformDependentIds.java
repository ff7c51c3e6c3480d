/*
 * Holds one fixed qualified name, kotlin.internal.PlatformDependent, built once at class load.
 */
package app.descriptors.scope;

import app.names.FqName;

public abstract class PlatformDependentIds {
    public static final FqName PLATFORM_DEPENDENT;

    static {
        PLATFORM_DEPENDENT = new FqName("kotlin.internal.PlatformDependent");
    }
}
