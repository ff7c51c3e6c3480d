package callbacks

import parsing.ResponseBodyParser

/**
 * Hands a response to the caller's parser; owner is the object that made the request.
 */
class ParserCallback(private val parser: ResponseBodyParser, val owner: Any?) {
    fun parse(status: Int, headers: Map<String, String>, body: String?): Any? = parser.parse(status, headers, body)
}
