package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.model.GetSpamReportModel;
import com.aldevan.solsavel.model.LogEventsModel;
import com.aldevan.solsavel.model.VideoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import paging.QueryDataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryDatabaseTest {
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private VideoLibrayDatabase database;

    @Before
    public void open() {
        database = VideoLibrayDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        database.close();
        VideoLibrayDatabase.instance = null;
        background.shutdownNow();
    }

    /** Room refuses the main thread, as on a phone: the DAO work runs on a background thread. */
    private <T> T onBackground(Callable<T> work) throws Exception {
        return background.submit(work).get();
    }

    private static VideoBean video(String uniqId, String name, String category, String... tags) {
        VideoBean video = new VideoBean();
        video.uniq_id = uniqId;
        video.name = name;
        video.category = category;
        video.primary_tags = Arrays.asList(tags);
        return video;
    }

    @Test
    public void videoListPagesTheStoredVideosOfACategory() throws Exception {
        VideoDao dao = database.alarmDao();
        List<VideoBean> page = onBackground(() -> {
            dao.insertVideos(Arrays.asList(video("v1", "Rain", "nature", "calm", "rain"),
                    video("v2", "Party", "dance", "pop"), video("v3", "Sea", "nature", "calm")), false);
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoLibrary WHERE category Like '%' || ? || '%'", 1);
            query.bindString(1, "nature");
            return ((QueryDataSource) new VideoLibrarySource((VideoLibraryDaoImpl) dao, query, 1).create()).loadRange(0, 10);
        });
        assertEquals(2, page.size());
        assertEquals("Rain", page.get(0).name);
        assertEquals(Arrays.asList("calm", "rain"), page.get(0).primary_tags);
        assertEquals("Sea", page.get(1).name);
        assertNull(page.get(1).media_info);
    }

    @Test
    public void likeFlagIsSetAndSurvivesTheNextListDownload() throws Exception {
        VideoDao dao = database.alarmDao();
        VideoBean liked = onBackground(() -> {
            dao.insertVideos(Arrays.asList(video("v1", "Rain", "nature")), false);
            dao.updateLike(true, "v1");
            dao.insertVideos(Arrays.asList(video("v1", "Rain again", "nature")), false);
            return dao.getVideosByUniqId("v1").get(0);
        });
        assertTrue(liked.isLiked);
        assertEquals("Rain", liked.name);
    }

    @Test
    public void alarmIsInsertedUpdatedAndFoundByItsEvent() throws Exception {
        AlarmVideoDao dao = database.videoDao();
        AlarmVideoModel stored = onBackground(() -> {
            AlarmVideoFunction insert = new AlarmVideoFunction(dao, "Wake up", "/videos/sun.mp4", "alarm-7", "event-7",
                    Arrays.asList(1, 3, 5), 1000L, 2000L);
            long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> insert.invoke(continuation));
            AlarmVideoModel saved = dao.getAlarmEventById("event-7");
            assertEquals("/videos/sun.mp4", saved.getUrl());
            assertEquals(id, saved.getId());
            saved.setEnabled(false);
            new AlarmVideoWriteCallable(dao, saved, 1).call();
            return dao.getAlarmEventById("event-7");
        });
        assertEquals("Wake up", stored.getTitle());
        assertEquals(Arrays.asList(1, 3, 5), stored.getSelectedDays());
        assertEquals(Long.valueOf(1000L), stored.getStartDateTime());
        assertFalse(stored.isEnabled());
        assertNull(onBackground(() -> dao.getAlarmEventById("event-8")));
    }

    @Test
    public void spamReportIsCachedByNumberUntilTheCacheIsCleared() throws Exception {
        VideoDao dao = database.alarmDao();
        onBackground(() -> {
            dao.pushLatestJsonObject(new GetSpamReportModel.RESPONSE(5, "5550100", 0, "Telemarketing",
                    3, 6, 1, 2, 4, 8, "Sales calls", "ACME", 90));
            return null;
        });
        GetSpamReportModel.RESPONSE report = firstValue(dao.fetchSpamReports("5550100"));
        assertEquals("Telemarketing", report.getCategory());
        assertEquals(Integer.valueOf(90), report.getSpam_probability());
        assertNull(firstValue(dao.fetchSpamReports("5550199")));

        onBackground(() -> {
            dao.deleteSpamReports();
            return null;
        });
        assertNull(firstValue(dao.fetchSpamReports("5550100")));
    }

    @Test
    public void offlineEventsQueueSplitsSpamReportsFromOtherEvents() throws Exception {
        VideoDao dao = database.alarmDao();
        List<List<LogEventsModel>> queues = onBackground(() -> {
            dao.insertLogEvent(new LogEventsModel(null, "Video_Click", "{\"id\":1}", 10L));
            dao.insertLogEvent(new LogEventsModel(null, "SpamReport", "{\"number\":\"555\"}", 20L));
            return Arrays.asList(dao.getLogEvents("SpamReport"), dao.getSpamLogEvents("SpamReport"));
        });
        assertEquals(1, queues.get(0).size());
        assertEquals("Video_Click", queues.get(0).get(0).getEventName());
        assertEquals("{\"id\":1}", queues.get(0).get(0).getEvent_data());
        assertEquals(1, queues.get(1).size());
        assertEquals("SpamReport", queues.get(1).get(0).getEventName());
    }

    /** The first value the LiveData delivers on the main thread (its query runs in the background). */
    private static <T> T firstValue(LiveData<T> liveData) throws InterruptedException {
        Object[] holder = new Object[1];
        boolean[] delivered = new boolean[1];
        Observer<T> observer = value -> {
            holder[0] = value;
            delivered[0] = true;
        };
        liveData.observeForever(observer);
        for (int i = 0; i < 500 && !delivered[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        liveData.removeObserver(observer);
        assertTrue("no value delivered", delivered[0]);
        return (T) holder[0];
    }
}
