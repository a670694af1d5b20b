package com.aldevan.solsavel.remote;

import androidx.activity.result.ActivityResult;

import com.facebook.login.LoginFragment;

// One callback object serving as consumer, mapper and activity-result callback.
public final class ResultDispatcher implements pn.b_2, pn.a_2, g.a_2 {
    /**
     * Shared by all three callback methods below.
     */
    public final xo.b_2 function;

    public ResultDispatcher(xo.b_2 function) {
        this.function = function;
    }

    @Override
    public void accept(Object obj) {
        // Any argument that isn't an m5.a_2 throws ClassCastException here.
        SubscribeNewResponseKt.handleResponse(function, (m5.a_2) obj);
    }

    @Override
    public void e(Object obj) {
        // Any argument that isn't an ActivityResult throws ClassCastException.
        LoginFragment.c0(function, (ActivityResult) obj);
    }

    @Override
    public Object apply(Object obj) {
        return SubscribeNewResponseKt.mapResult(function, obj);
    }
}
