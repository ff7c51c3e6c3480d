package app.di

/** An entry point of the services' component ([ApiModule]); nothing looks a binding up through it. */
interface ServiceEntryPoint
