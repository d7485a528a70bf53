package com.melsalix.cubanacan.domain.model.migration

/**
 * Sent as "paymentMethod" in a booking. Nothing sets a field of it, so it goes out as {}.
 */
class PaymentMethodRequest
