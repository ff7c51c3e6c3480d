package injection

/** An entry point of the app component for the application object; the members it injects come with them. */
interface ApplicationInjector
