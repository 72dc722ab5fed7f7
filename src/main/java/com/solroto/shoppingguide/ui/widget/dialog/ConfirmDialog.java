/*
 * Wraps the platform AlertDialog.Builder. Each setter passes its value straight on and returns
 * this Builder for chaining, and create builds the AlertDialog from whatever was set without
 * showing it.
 */
package com.solroto.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A confirm prompt: a message with a positive and a negative button.
 */
public class ConfirmDialog {

    public static class Builder {

        /**
         * Every call goes to this platform builder, and the wrapper keeps no state of its own.
         */
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Dialog create() {
            return builder.create();
        }
    }
}
