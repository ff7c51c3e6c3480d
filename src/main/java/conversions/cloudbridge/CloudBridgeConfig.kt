/*
 * Holds process-wide Conversions API settings. configure logs the dataset ID, URL and access key,
 * stores them as credentials, and starts a fresh, empty list of transformed events. Both lateinit
 * properties throw if they are read before configure has run.
 */
package conversions.cloudbridge

import com.facebook.LoggingBehavior
import logging.Logger

object CloudBridgeConfig {
  lateinit var credentials: CloudBridgeCredentials
  lateinit var transformedEvents: MutableList<MutableMap<String, Any>>
  var pendingCount = 0

  val successCodes = hashSetOf(200, 202)
  val retryCodes = hashSetOf(503, 504, 429)

  fun configure(datasetID: String, url: String, accessKey: String) {
    Logger.log(
        LoggingBehavior.APP_EVENTS,
        "CAPITransformerWebRequests",
        " \n\nCloudbridge Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n",
        datasetID,
        url,
        accessKey)
    credentials = CloudBridgeCredentials(datasetID, url, accessKey)
    transformedEvents = mutableListOf()
  }

}
