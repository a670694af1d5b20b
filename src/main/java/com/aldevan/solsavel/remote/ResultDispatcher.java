package com.aldevan.solsavel.remote;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
import retrofit2.Response;

// One callback object serving as consumer, mapper and activity-result callback.
public final class ResultDispatcher implements io.reactivex.functions.Consumer, io.reactivex.functions.Function, ActivityResultCallback {
    /**
     * Shared by all three callback methods below.
     */
    public final kotlin.jvm.functions.Function1 function;

    public ResultDispatcher(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public void accept(Object obj) {
        // Any argument that isn't a Response throws ClassCastException here.
        SubscribeNewResponseKt.handleResponse(function, (Response) obj);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Any argument that isn't an ActivityResult throws ClassCastException.
        function.invoke((ActivityResult) obj);
    }

    @Override
    public Object apply(Object obj) {
        return SubscribeNewResponseKt.mapResult(function, obj);
    }
}
