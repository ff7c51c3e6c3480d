package modules

/**
 * The analytics library's registry of its modules, which an activity observer is created with; the observer
 * itself asks nothing of it.
 */
interface ModulesRepository
