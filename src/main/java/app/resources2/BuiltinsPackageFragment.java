/*
 * Package fragment for built-in declarations that passes its storage manager, module, class data
 * finder, package proto and container source straight to its superclass. It adds only a readable
 * toString.
 */
package app.resources2;

import storage.StorageManager;

import modules.ModuleDescriptor;

import fragments.ClassDataFinder;
import fragments.PackageFragmentProvider;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$PackageFragment;

import sources.ContainerSource;

public final class BuiltinsPackageFragment extends kotlin.reflect.jvm.internal.impl.serialization.deserialization.c_2 implements PackageFragmentProvider {

    @Override
    public final String toString() {
        // Joins the superclass field e with the text the descriptor utility derives from this
        // fragment, for debug output.
        return "builtins package fragment for " + this.e + " from " + kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.j(this);
    }

    public BuiltinsPackageFragment(final StorageManager storageManager, final ModuleDescriptor moduleDescriptor, final ClassDataFinder classDataFinder, final ProtoBuf$PackageFragment packageProto, final ContainerSource containerSource) {
        super(storageManager, moduleDescriptor, classDataFinder, packageProto, containerSource);
    }
}
