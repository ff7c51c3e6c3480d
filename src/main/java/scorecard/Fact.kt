/*
 * Plain data for one scorecard fact; only value is nullable.
 */
package scorecard

data class Fact(
    val name: String,
    val description: String,
    val iconPath: String,
    val count: Int,
    val value: Int?,
    val amount: Int
)
