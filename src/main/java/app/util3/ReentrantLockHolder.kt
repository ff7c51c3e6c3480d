package app.util3

/** The object a closeable registry synchronizes on while it adds and closes its closeables. */
class ReentrantLockHolder
