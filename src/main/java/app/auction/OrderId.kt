/*
 * An OrderState case that carries an order id string and prints as Id(...).
 */
package app.auction

data class OrderId(val orderId: String) : OrderState() {
    override fun toString(): String = "Id(orderId=$orderId)"
}
