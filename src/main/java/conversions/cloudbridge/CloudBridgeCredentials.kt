/*
 * Holds a dataset ID, endpoint URL and access key. Equality and hashing use all three fields, so
 * equal credentials match in hash-based collections. The hash folds the fields in order with
 * multiplier 31, and toString prints every field.
 */
package conversions.cloudbridge

class CloudBridgeCredentials (
  val datasetId: String,
  val cloudBridgeUrl: String,
  val accessKey: String
  ) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is CloudBridgeCredentials) {
      return false
    }

    return !(datasetId != other.datasetId ||
        cloudBridgeUrl != other.cloudBridgeUrl ||
        accessKey != other.accessKey)
  }

  override fun hashCode(): Int {
    var result = datasetId.hashCode()
    result = 31 * result + cloudBridgeUrl.hashCode()
    result = 31 * result + accessKey.hashCode()
    return result
  }

  override fun toString(): String {
    return "CloudBridgeCredentials(datasetID=$datasetId, " +
        "cloudBridgeURL=$cloudBridgeUrl, " +
        "accessKey=$accessKey)"
  }
}
