package style

/**
 * A text style that a header component takes (HeaderComponent.setTextStyle). No first-commit code
 * makes one.
 */
interface TextStyle
