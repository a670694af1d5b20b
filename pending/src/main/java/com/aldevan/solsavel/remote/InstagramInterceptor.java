package com.aldevan.solsavel.remote;

import f4.j_2;

import is.d0_2;
import is.s_2;
import is.t_2;

public final class InstagramInterceptor implements t_2 {
    @Override
    public final d0_2 intercept(s_2 chain) {
        // If the chain isn't a j_2, this cast throws ClassCastException.
        return RetrofitInstagramModule.intercept((j_2) chain);
    }
}
