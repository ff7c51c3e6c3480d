package app.outcome

/**
 * What a purchase gave: [Success] with the order id, or [Failure] with the message, if any.
 */
internal sealed class Outcome
