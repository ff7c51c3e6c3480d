package achievement

/** The entry point through which the achievement dialog reaches the screen component (the app's page entry point). */
typealias AchievementDialogInjector = PageComponent
