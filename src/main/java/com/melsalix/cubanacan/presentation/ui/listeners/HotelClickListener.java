package com.melsalix.cubanacan.presentation.ui.listeners;

import android.view.View;

import com.melsalix.cubanacan.domain.model.Hotel;

/**
 * Told when a hotel in a list is tapped.
 */
public interface HotelClickListener {
    void onClickHotel(View view, Hotel hotel);
}
