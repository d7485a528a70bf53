package com.melsalix.cubanacan.presentation.ui.listeners;

import android.view.View;

import com.melsalix.cubanacan.domain.model.Destino;

/**
 * Told when a destination in a list is tapped.
 */
public interface DestinoClickListener {
    void onClickDestino(View view, Destino destino);
}
