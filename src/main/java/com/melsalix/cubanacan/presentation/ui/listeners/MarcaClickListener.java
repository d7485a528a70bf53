package com.melsalix.cubanacan.presentation.ui.listeners;

import android.view.View;

import com.melsalix.cubanacan.domain.model.Marca;

/**
 * Told when a brand in a list is tapped.
 */
public interface MarcaClickListener {
    void onClickMarca(View view, Marca marca);
}
