package app.auction

/**
 * What the app knows of the order a lot ends in for the customer; [OrderId] once the order's id
 * has come (a laughing-second purchase tells it on the socket).
 */
sealed class OrderState
