package com.melsalix.cubanacan.presentation.ui.listeners;

import android.view.View;

import com.melsalix.cubanacan.domain.model.Tema;

/**
 * Told when a theme in a list is tapped.
 */
public interface TemaClickListener {
    void onClickTema(View view, Tema tema);
}
