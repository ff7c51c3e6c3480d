package parsing

/**
 * Turns a response's status, headers and body into the caller's result.
 */
fun interface ResponseBodyParser {
    fun parse(status: Int, headers: Map<String, String>, body: String?): Any?
}
