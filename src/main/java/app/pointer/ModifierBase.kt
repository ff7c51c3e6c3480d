package app.pointer

/** The base of the app's modifier elements, the parts a screen's modifier chain is made of. */
abstract class ModifierBase
