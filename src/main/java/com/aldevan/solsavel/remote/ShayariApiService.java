package com.aldevan.solsavel.remote;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The poetry text service: lines of text on a topic, in a mood and a language. */
public interface ShayariApiService {
    @GET("shayari.php")
    Single<ResponseBody> getShayari(@Query("topic") String topic, @Query("mood") String mood, @Query("language") String language, @Query("lines") String lines);
}
