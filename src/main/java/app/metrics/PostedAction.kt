package app.metrics

/**
 * An action the one-shot draw listeners post to the main queue once the view has drawn.
 */
interface PostedAction : Runnable
