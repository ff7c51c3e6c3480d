/*
 * Converts order API responses into app order models and exposes the user's orders as a paged
 * list. getOrderDetails fetches one order and maps each of its lines to an OrderLineDetails with
 * voucher, capabilities and pickup point. It then adds a price summary built from the same lines
 * and the order's surcharges. getOrders wraps the repository's single paging source in a Pager.
 */
package nl.brasario.auctionplatform.features.orders.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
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
import nl.brasario.auctionplatform.features.orders.OrderApiService
import app.order.OrderDetails
import order.OrderLineCapabilities
import app.order.OrderLineDetails
import app.order.PickupPoint
import app.order.PriceInfo
import app.order.StreetAddress
import app.order.Voucher
import order.toShippingInfo

class OrderRepository(
  private val api: OrderApiService,
  crashReporter: CrashReporter,
) {

  /**
   * Created once per repository instance. The Pager factory in getOrders hands back this same
   * object rather than building a new one.
   */
  val pagingSource = GetOrdersPagingSource(api, crashReporter)

  /**
   * Builds the app model from the API response. An unknown or missing status name matches no
   * OrderStatus case-insensitively and falls back to CREATED. The lines' prices add up to the
   * order's price; surcharges come on top of it, up to the total price.
   */
  suspend fun getOrderDetails(orderId: String): OrderDetails {
    // A response without data throws IllegalStateException here, so callers get an exception
    // instead of a null order.
    val order = checkNotNull(api.getOrderDetails(orderId).data) { "Expected data is was null" }

    return OrderDetails(
      orderId = order.orderId,
      lotId = order.lotId,
      daysToPay = order.daysToPay,
      lines = ArrayList(order.orderLines.map { line ->
        val type = when {
          line.capabilities.hasEticket == true -> VoucherType.ETICKET
          line.capabilities.hasVoucher == true -> VoucherType.VOUCHER
          else -> null
        }

        // Lines keep the API order. An order with no lines yields empty lines in both the details
        // and priceInfo.
        OrderLineDetails(
          orderLineId = line.orderLineId,
          title = line.title,
          images = ArrayList(line.images.orEmpty().map { it.toCdnImage() }),
          productId = line.productId,
          erpProductId = line.erpProductId,
          price = Price(line.orderLinePrice),
          abstractInfo = line.`abstract`?.toHtmlItem(),
          extraTab = line.extraTabContent?.toHtmlSection(),
          extraSecTab = line.extraSecTabContent?.toHtmlSection(),
          html = line.html?.let { ConsentHtml(it.content, it.requiresConsent) },
          productDate = line.productDate?.toHtmlItem(),
          termsDetails = line.termsDetails?.toHtmlItem(),

          deliveryDate = line.deliveryDate,
          latitude = line.gpsLatitude,
          longitude = line.gpsLongitude,
          shippingInfo = line.shippingInfo?.toShippingInfo(),
          voucher = line.voucher?.let {
            // The type comes from the line's capabilities, not the voucher itself. A voucher on a
            // line with neither flag set gets a null type.
            Voucher(
              id = it.voucherId,
              // The reservation URL is only exposed for reservable lines and check-in vouchers
              reservationUrl = if (line.capabilities.isReservable == true || it.isCheckInReservation) it.reservationUrl else null,
              isCheckInReservation = it.isCheckInReservation,
              expireDate = it.expireDate,
              type = type,
            )
          },
          capabilities = OrderLineCapabilities(
            isAuction = line.salesMethod == SalesMethod.AUCTION,
            isDirectSale = line.salesMethod == SalesMethod.DIRECT_BUY,
            isPhysical = line.capabilities.isPhysical == true,
          ),
          pickupPoint = line.pickupPoint?.let {
            // Built only when the API sends a pickup point; otherwise the field stays null. The
            // address is copied field by field into StreetAddress.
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
      }),
      status = OrderStatus.entries.firstOrNull { it.name.equals(order.status, true) } ?: OrderStatus.CREATED,
      wonDate = order.winningDate,
      paymentDate = order.lastSuccessfulPayment?.paymentDate,
      priceInfo = PriceInfo(
        lines = order.orderLines.map { it.title to Price(it.orderLinePrice) },
        total = Price(order.price),
        extras = order.surcharges.map { it.title to Price(it.price) },
        grandTotal = Price(order.totalPrice),
      ),
      shippingInfo = order.shippingInfo?.toShippingInfo(),
      hoursToPay = order.hoursToPay,
      isUrgentPayment = order.isUrgentPayment,
    )
  }

  /**
   * Loads 8 orders per page. Placeholders are off, so the list only holds items that have actually
   * been loaded.
   */
  fun getOrders() = Pager(PagingConfig(pageSize = 8, enablePlaceholders = false)) { pagingSource }
}
