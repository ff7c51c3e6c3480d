package config

/**
 * The app's build configuration as handed to the classes that take it. It carries no values of its
 * own yet; the deeplink manager accepts it but reads nothing from it.
 */
class AppConfig
