package pointerinput

/** The mouse pointer icon a piece of the screen asks for. */
interface PointerIconSpec
