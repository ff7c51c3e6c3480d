package app.component

/**
 * What the view-model factory builds a view model's component from: the app (singleton)
 * component and the activity-retained component.
 */
interface ViewModelComponentBuilder {
    val appComponent: Any?

    val retainedComponent: Any?
}
