package app.util2

/**
 * Outcome of changing the password: DefaultInstance when the new password was saved,
 * ChangePasswordFailure with the refused fields' messages when it was not.
 */
abstract class Result2
