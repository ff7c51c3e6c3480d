package display

/** Tells the size that images are loaded at; [ScreenSizeProvider] answers with the screen's longer side. */
interface RegisterUserUseCase {
    suspend fun getSize(): Size
}
