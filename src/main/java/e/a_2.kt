package e

/**
 * Marks the models that Gson reads and writes.
 */
annotation class a_2
