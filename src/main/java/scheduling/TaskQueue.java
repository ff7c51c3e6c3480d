package scheduling;

/**
 * The queue a type 25 holder keeps; its callers only create it.
 */
public final class TaskQueue {
}
