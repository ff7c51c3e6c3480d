/*
 * Chooses how each ViewModel is built: classes present as keys in the repository map go to an
 * assisted ViewModelFactory, and all others go to the delegate factory. The static create method
 * wires this up from a Hilt entry point on the activity. It casts that entry point to
 * FeatureComponent to get the key map and the modules for the assisted factory. The one-argument
 * create refuses keyed classes, since they need CreationExtras.
 */
package app.viewmodel;

import app.di.FeatureComponent;
import app.holder3.TaggedHolder;
import components.ViewModelKeysEntryPoint;

import dagger.hilt.EntryPoints;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

import kotlin.reflect.KClass;

import com.google.gson.internal.c_2;


public final class ViewModelFactory2 implements ViewModelProvider.Factory {
    public final Map<Class<?>, Boolean> repository;
    public final ViewModelProvider.Factory delegate;
    public static final c_2 POOL = new c_2(4);

    public final ViewModelFactory assistedFactory;

    /**
     * Only the map's keys matter for routing; the Boolean values are never read here.
     */
    public ViewModelFactory2(Map<Class<?>, Boolean> repository, ViewModelProvider.Factory delegate, TaggedHolder entryPoints) {
        this.repository = repository;
        this.delegate = delegate;

        this.assistedFactory =
                new ViewModelFactory(0, entryPoints);
    }

    public static ViewModelFactory2 create(
            ComponentActivity owner,
            ViewModelProvider.Factory defaultFactory) {

        ViewModelKeysEntryPoint hiltEP = EntryPoints
                .get(owner, ViewModelKeysEntryPoint.class);
        // The cast requires the Hilt entry point object to also be a FeatureComponent; otherwise
        // it throws ClassCastException.
        FeatureComponent component = (FeatureComponent) hiltEP;
        Map<Class<?>, Boolean> viewModelKeys
                = component.buildScreenMap();
        return new ViewModelFactory2(viewModelKeys,
                defaultFactory,
                new TaggedHolder(9, component.appModule, component.providerModule, false));
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // Keyed view models can only be created with creation extras.
        if (this.repository.containsKey(cls)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return delegate.create(cls);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        // For example, a class present in the map goes to assistedFactory with the extras, while
        // an absent one is passed with the same extras to delegate.
        if (this.repository.containsKey(cls))
            return assistedFactory.create(cls, creationExtras);

        return delegate.create(cls, creationExtras);
    }

    @Override
    public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras mutableExtras) {
        // Falls back to the default method of ViewModelProvider.Factory, which routes through the
        // class-based create overloads above.
        return ViewModelProvider.Factory.super.create(modelClass, mutableExtras);
    }
}
