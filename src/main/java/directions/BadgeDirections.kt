package directions

import app.di.AchievementDialogAction

/**
 * Opens the achieved dialog for a badge the user just gained: the app's action to the achievement
 * dialog, which hands the badge on as the dialog's "badge" argument.
 */
typealias BadgeDirections = AchievementDialogAction
