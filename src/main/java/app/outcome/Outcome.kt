package app.outcome

/**
 * Outcome of a direct buy: [Success] with the order to pay, or [Failure] with the backend's message.
 */
internal sealed class Outcome
