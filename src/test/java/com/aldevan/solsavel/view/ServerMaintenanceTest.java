package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aldevan.solsavel.model.UserRatingModel;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.remote.BaseUrls;
import com.aldevan.solsavel.ringtone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ServerMaintenanceTest {
    private ServerSocket gateway;
    /** The status the gateway answers every request with. */
    private volatile String status = "504 Gateway Timeout";

    /** A back end behind a gateway: every request is answered with the status set. */
    @Before
    public void startGateway() throws Exception {
        gateway = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!gateway.isClosed()) {
                try (Socket client = gateway.accept(); InputStream in = client.getInputStream();
                     OutputStream out = client.getOutputStream()) {
                    byte[] buffer = new byte[8192];
                    in.read(buffer);
                    out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    // closed by stopGateway
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        System.setProperty(BaseUrls.PROPERTY, "http://127.0.0.1:" + gateway.getLocalPort() + "/");
    }

    @After
    public void stopGateway() throws Exception {
        gateway.close();
        System.clearProperty(BaseUrls.PROPERTY);
    }

    /** Job 7: a 504 from the back end opens the maintenance page; its OK closes it. */
    @Test
    public void a504OpensTheMaintenancePageWhoseOkClosesIt() {
        Response<UserRatingModel> response = ApiUtils.getSolsaVelApiService()
                .getUserRating("1.62", "YOUR_API_KEY", "JSON", "GET_USER_RATING", "u1").blockingGet();
        assertEquals(504, response.code());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServerMaintenance.class.getName(), started.getComponent().getClassName());
        ServerMaintenance page = Robolectric.buildActivity(ServerMaintenance.class, started).setup().get();
        page.findViewById(R.id.btnOK).performClick();
        assertTrue(page.isFinishing());
    }

    /** Job 7, other failures: a 500 or a 503 reaches the caller and opens no maintenance page. */
    @Test
    public void otherServerErrorsOpenNoMaintenancePage() {
        for (String other : new String[] {"500 Internal Server Error", "503 Service Unavailable"}) {
            status = other;
            Response<UserRatingModel> response = ApiUtils.getSolsaVelApiService()
                    .getUserRating("1.62", "YOUR_API_KEY", "JSON", "GET_USER_RATING", "u1").blockingGet();
            assertEquals(Integer.parseInt(other.substring(0, 3)), response.code());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
