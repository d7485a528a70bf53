package com.melsalix.cubanacan.presentation.ui.listeners;

import android.view.View;

/**
 * Told when an image, given by its URL, is tapped.
 */
public interface ImageClickListener {
    void onClickImage(View view, String url);
}
