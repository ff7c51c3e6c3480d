package jobs

/** The injector of the app's background jobs on the services' component; the sources hold no such job. */
interface JobInjector
