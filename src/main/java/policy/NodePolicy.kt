package policy

/**
 * Decides which subcomposed slots of a layout node are kept for reuse when they leave the
 * composition; a holder keeps the current policy in a snapshot state.
 */
interface NodePolicy
