package com.melsalix.tpv.domain.model

import org.parceler.Parcel

/**
 * The payment method of a booking. Nothing reads its content, so it keeps no fields.
 */
@Parcel
class PaymentMethod
