package nl.brasario.auctionplatform.features.orders.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import api.OrderApi
import app.auction2.ConsentHtml
import com.brasario.models.auction.Price
import com.brasario.models.auction.order.OrderDetails.LineDetails.Voucher.Type as VoucherType
import com.brasario.models.auction.order.OrderStatus
import com.brasario.models.auction.order.api.SalesMethod
import com.brasario.models.common.api.toCdnImage
import consent.toHtmlItem
import consent.toHtmlSection
import crashreporting.CrashReporter
import nl.brasario.auctionplatform.features.account.usecase.GetOrdersPagingSource
import order.OrderDetails
import order.OrderLineCapabilities
import app.order.OrderLineDetails
import app.order.PickupPoint
import order.PriceInfo
import app.order.StreetAddress
import app.order.Voucher
import order.toShippingInfo

class OrderRepository(
  private val api: OrderApi,
  crashReporter: CrashReporter,
) {

  /**
   * One paging source is created per repository and handed to every pager.
   */
  val pagingSource = GetOrdersPagingSource(api, crashReporter)

  /**
   * Builds the app model from the API response. An unknown or missing status name matches no
   * OrderStatus case-insensitively and falls back to CREATED. The total is priceAmount plus
   * vatAmount, e.g. 10.00 + 2.10 gives 12.10.
   */
  suspend fun getOrderDetails(orderId: String): OrderDetails {
    // Throws IllegalStateException when the response carries no data.
    val order = checkNotNull(api.service.getOrderDetails(orderId).data) { "Expected data is was null" }

    return OrderDetails(
      orderId = order.orderId,
      auctionId = order.lotId,
      daysToPay = order.daysToPay,
      lines = order.lines.map { line ->
        val type = when {
          // The e-ticket flag is checked first, so a line flagged both ways becomes ETICKET. A
          // null flag counts as false, and the type stays null when neither flag is set.
          line.capabilities.isEticket == true -> VoucherType.ETICKET
          line.capabilities.isVoucher == true -> VoucherType.VOUCHER
          else -> null
        }

        OrderLineDetails(
          id = line.orderLineId,
          title = line.title,
          images = line.images.orEmpty().map { it.toCdnImage() },
          lotId = line.productId,
          buyNowItemId = line.erpProductId,
          price = Price(line.price),
          abstractInfo = line.abstractInfo?.toHtmlItem(),
          tab = line.extraTab?.toHtmlSection(),
          secTab = line.extraSecTab?.toHtmlSection(),
          html = line.html?.let { ConsentHtml(it.content, it.requiresConsent) },
          productDate = line.productDate?.toHtmlItem(),
          termsDetails = line.termsDetails?.toHtmlItem(),

          deliveryDate = line.deliveryDate,
          latitude = line.latitude,
          longitude = line.longitude,
          shippingInfo = line.shippingInfo?.toShippingInfo(),
          voucher = line.voucher?.let {
            // The type comes from the line's capabilities, not from the voucher itself.
            Voucher(
              id = it.id,
              // The reservation URL is only exposed for check-in vouchers
              reservationUrl = if (line.capabilities.isCheckInReservation == true || it.isCheckIn) it.reservationUrl else null,
              isCheckIn = it.isCheckIn,
              expiredAt = it.expireDate,
              type = type,
            )
          },
          capabilities = OrderLineCapabilities(
            isAuction = line.salesMethod == SalesMethod.AUCTION,
            isDirectSale = line.capabilities.isDirectSale == true,
          ),
          pickupPoint = line.pickupPoint?.let {
            PickupPoint(
              name = it.name,
              address = StreetAddress(
                postalCode = it.address.postalCode,
                street = it.address.street,
                city = it.address.city,
                houseNumber = it.address.houseNumber,
              ),
            )
          },
        )
      },
      status = OrderStatus.entries.firstOrNull { it.name.equals(order.statusName, true) } ?: OrderStatus.CREATED,
      timeBought = order.wonDate,
      timePaid = order.successfulPayment?.date,
      price = PriceInfo(
        totalPrice = Price(order.priceAmount + order.vatAmount),
        priceList = order.lines.map { it.title to Price(it.price) },
        surchargeList = order.surcharges.map { it.name to Price(it.amount) },
        shippingCost = Price(order.shippingCost),
      ),
      shippingInfo = order.shippingInfo?.toShippingInfo(),
      hoursToPay = order.hoursToPay,
      isUrgentPayment = order.isUrgentPayment,
    )
  }

  /**
   * Pages hold 8 orders. With placeholders off, orders not yet loaded are not counted in the list.
   */
  fun getOrders() = Pager(PagingConfig(pageSize = 8, enablePlaceholders = false)) { pagingSource }
}
