// Stands in for material-dialogs' MaterialDialog (the served 0.9.6.0 is built on the old support
// library, which does not run beside AndroidX here): the members the app calls, on the framework's
// AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class MaterialDialog {

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    private final AlertDialog dialog;

    private MaterialDialog(Builder builder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setCancelable(builder.cancelable);
        if (builder.items != null) {
            // Here onSelection runs on every item tap, with a null itemView and its return value
            // ignored, while material-dialogs by default calls it only when the positive button is
            // pressed.
            alert.setSingleChoiceItems(builder.items, builder.selectedIndex, (d, which) ->
                    builder.listCallback.onSelection(this, null, which, builder.items[which]));
        } else {
            alert.setMessage(builder.content);
        }
        if (builder.positiveText != null) {
            alert.setPositiveButton(builder.positiveText, (d, which) -> builder.callback.onPositive(this));
        }
        if (builder.negativeText != null) {
            alert.setNegativeButton(builder.negativeText, (d, which) -> builder.callback.onNegative(this));
        }
        dialog = alert.create();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private CharSequence[] items;
        private int selectedIndex = -1;
        private boolean cancelable = true;
        private ListCallbackSingleChoice listCallback;
        private ButtonCallback callback = new ButtonCallback() {
        };

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        /**
         * The theme is ignored, so the dialog takes the context's default look, unlike
         * material-dialogs, which applies the light or dark style.
         */
        public Builder theme(Theme theme) {
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.listCallback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog materialDialog = new MaterialDialog(this);
            materialDialog.dialog.show();
            return materialDialog;
        }
    }
}
