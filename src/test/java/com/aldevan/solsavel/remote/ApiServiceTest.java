package com.aldevan.solsavel.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.model.getVideoList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.ServerRule;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aLikeCountsInTheVideoListTheServerComputes() {
        ApiService api = ApiUtils.getSolsaVelApiService();
        Response<getVideoList<VideoBean>> liked = api.getAdd_DeleteList("1.62", "YOUR_API_KEY", "JSON", "ADD_LIKE",
                "Hindi", "device-1", "v1003").blockingGet();
        assertEquals("SUCCESS", liked.body().RESULT);

        Response<getVideoList<VideoBean>> list = api.getVideoList("1.62", "YOUR_API_KEY", "JSON", "GET_VIDEOS",
                "Hindi", "RINGTONES_VIDEOS", "device-1", 0, 10, null, null).blockingGet();
        List<String> ids = new ArrayList<>();
        for (VideoBean video : list.body().RESPONSE) ids.add(video.uniq_id + ":" + video.likes);
        // only the Hindi ringtone videos, and v1003's 12 likes from the catalogue plus this one
        assertEquals(List.of("v1002:1", "v1003:13"), ids);
        assertEquals(server.baseUrl() + "media/videos/v1003.m3u8", list.body().RESPONSE.get(1).hls_link);
    }

    @Test
    public void aFailedRequestReachesTheHandlerAsAnErrorResponse() throws Exception {
        server.stop();
        CountDownLatch done = new CountDownLatch(1);
        List<Response<?>> seen = new ArrayList<>();
        SubscribeNewResponseKt.subscribeNewResponse(
                ApiUtils.getSolsaVelApiService().getAudioist("1.62", "YOUR_API_KEY", "JSON", "GET_SOLSAVEL_AUDIO_TRACKS", "u1"),
                response -> {
                    seen.add(response);
                    done.countDown();
                    return kotlin.Unit.INSTANCE;
                });
        done.await(30, TimeUnit.SECONDS);
        assertNotEquals(200, seen.get(0).code());
        assertNull(seen.get(0).body());
    }
}
