/*
 * Hilt builders for the retained, activity, fragment, view and service components. Each one takes
 * one object through a setter that rejects null and returns the builder so the calls chain. build
 * then checks that the object was set and makes the component from the parent components given at
 * construction. Calling build before the setter throws IllegalStateException. Only the retained
 * builder hands its object, the saved-state holder, to the component it builds; the others only
 * check theirs.
 */
package app.di

import android.app.Activity
import android.app.Service
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.Preconditions

/** Builds the component that outlives an activity's configuration changes ([ProviderModule]). */
class RetainedComponentBuilder(private val appComponent: AppComponent) : ActivityRetainedComponentBuilder {
    /**
     * Stays null until savedStateHandleHolder is called. build depends on that call having come
     * first.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        savedStateHandleHolder = Preconditions.checkNotNull(holder)
        return this
    }

    override fun build(): ActivityRetainedComponent {
        // Throws IllegalStateException naming SavedStateHandleHolder if build runs first, so
        // ProviderModule never receives a null holder from here.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
        return ProviderModule(appComponent, savedStateHandleHolder)
    }
}

/** Builds an activity's component ([FeatureComponent]). */
class ActivityComponentBuilderImpl(
    private val appComponent: AppComponent,
    private val retainedComponent: ProviderModule,
) : ActivityComponentBuilder {
    private var activity: Activity? = null

    override fun activity(activity: Activity): ActivityComponentBuilder {
        this.activity = Preconditions.checkNotNull(activity)
        return this
    }

    /**
     * The activity is only checked. FeatureComponent is built from the app component and the
     * retained component this builder was given.
     */
    override fun build(): ActivityComponent {
        Preconditions.checkBuilderRequirement(activity, Activity::class.java)
        return FeatureComponent(appComponent, retainedComponent)
    }
}

/** Builds a fragment's component ([ScreenComponent]). */
class FragmentComponentBuilderImpl(private val activityComponent: FeatureComponent) : FragmentComponentBuilder {
    private var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentComponentBuilder {
        this.fragment = Preconditions.checkNotNull(fragment)
        return this
    }

    override fun build(): FragmentComponent {
        Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
        // The fragment component gets the activity component's own app and provider modules plus
        // the activity component as its parent. A fragment's graph therefore works with the same
        // ProviderModule object as its activity.
        return ScreenComponent(activityComponent.appModule, activityComponent.providerModule, activityComponent)
    }
}

/** Builds a view's component ([ExternalServiceModule]), through which the app's custom views get their fields. */
class ViewComponentBuilderImpl(private val appComponent: AppComponent) : ViewComponentBuilder {
    private var view: View? = null

    override fun view(view: View): ViewComponentBuilder {
        this.view = Preconditions.checkNotNull(view)
        return this
    }

    override fun build(): ViewComponent {
        Preconditions.checkBuilderRequirement(view, View::class.java)
        // Views get their component straight from the app component, with no retained or activity
        // parent, so only app-wide bindings reach them.
        return ExternalServiceModule(appComponent)
    }
}

/** Builds a service's component ([ApiModule]), through which the app's services get their fields. */
class ServiceComponentBuilderImpl(private val appComponent: AppComponent) : ServiceComponentBuilder {
    private var service: Service? = null

    override fun service(service: Service): ServiceComponentBuilder {
        this.service = Preconditions.checkNotNull(service)
        return this
    }

    override fun build(): ServiceComponent {
        Preconditions.checkBuilderRequirement(service, Service::class.java)
        // Like views, services skip the retained and activity components. The checked service is
        // not passed to ApiModule.
        return ApiModule(appComponent)
    }
}
