package com.melsalix.cubanacan.presentation.ui.listeners;

import com.melsalix.cubanacan.domain.model.Hotel;

import java.util.List;

/**
 * Told when LoaderHoteles has the hotels of the item with the given id.
 */
public interface ReadyLoaderHoteles {
    void onReadyListHoteles(int id, List<Hotel> hoteles);
}
