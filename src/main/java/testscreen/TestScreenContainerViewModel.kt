package testscreen

/** The test screen container's view model under the name its coroutines import. */
typealias TestScreenContainerViewModel = app.appbar.TestScreenContainerViewModel
