package com.google.android.material.datepicker;

import android.view.View;

import app.callback.ViewClickHandler;

/**
 * The click listener of one click expression of a binding: the click goes back to the binding
 * with the expression's number.
 */
public final class w_2 implements View.OnClickListener {

    public final int callbackId;
    public final ViewClickHandler handler;
    public final int kind;

    public w_2(int callbackId, ViewClickHandler handler, int kind) {
        this.callbackId = callbackId;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(view, callbackId);
    }
}
