package app.viewmodel;

import app.di.FeatureComponent;
import app.holder3.TaggedHolder;
import app.keys.ViewModelKeyMap;
import app.reflect.ClassReference;
import app.util.StringUtils;

import ui.util.ViewUtils;

import androidx.activity.n_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.j0_2;

import com.google.gson.internal.c_2;

import extras.Extras;
import extras.MutableExtras;

public final class ViewModelFactory2 implements j0_2 {
    public final ViewModelKeyMap repository;
    public final j0_2 delegate;
    public static final c_2 POOL = new c_2(4);

    public final ViewModelFactory assistedFactory;

    public ViewModelFactory2(ViewModelKeyMap repository, j0_2 delegate, TaggedHolder entryPoints) {
        this.repository = repository;
        this.delegate = delegate;

        this.assistedFactory =
                new ViewModelFactory(0, entryPoints);
    }

    public static ViewModelFactory2 create(
            n_2 owner,
            j0_2 defaultFactory) {

        ViewModelEntryPoint hiltEP = ViewUtils
                .unwrapComponent(owner, ViewModelEntryPoint.class);
        FeatureComponent component = (FeatureComponent) hiltEP;
        ViewModelKeyMap viewModelKeys
                = component.buildScreenMap();
        return new ViewModelFactory2(viewModelKeys,
                defaultFactory,
                new TaggedHolder(9, component.rootComponent, component.retainedComponent, false));
    }

    @Override
    public g0_2 a(Class cls) {
        // Keyed view models can only be created with creation extras.
        if (this.repository.containsKey(cls)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return delegate.a(cls);
    }

    @Override
    public g0_2 b(Class cls, Extras creationExtras) {
        if (this.repository.containsKey(cls))
            return assistedFactory.create(cls, creationExtras);

        return delegate.b(cls, creationExtras);
    }

    @Override
    public g0_2 c(ClassReference modelClass, MutableExtras mutableExtras) {
        return StringUtils.create(this, modelClass, mutableExtras);
    }
}
