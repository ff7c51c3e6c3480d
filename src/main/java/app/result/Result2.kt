package app.result

/** A use case's outcome: its value, or an error whose cause the use case has already logged or reported. */
sealed class Result2<out T> {
    data class Success<out T>(val value: T) : Result2<T>()

    object Error : Result2<Nothing>()
}
