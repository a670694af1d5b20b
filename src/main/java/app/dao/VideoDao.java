package app.dao;

import androidx.lifecycle.LiveData;

import com.aldevan.solsavel.model.GetSpamReportModel;
import com.aldevan.solsavel.model.LogEventsModel;
import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.model.primaryTagResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The video library's data access: videos (VideoLibrary), the tags of each list (PrimaryTags),
 * the spam-report cache (SpamReport) and the queue of events kept while offline (LogEvents).
 * VideoLibraryDaoImpl implements it over VideoLibrayDatabase.
 */
public interface VideoDao {

    /** The tags stored for a list's API method; refreshed when PrimaryTags changes. */
    LiveData getTagsByApiMethod(String apiMethod);

    void insertPrimaryTag(primaryTagResponse tag);

    /** Adds the videos in one transaction; a video already stored keeps its row. */
    void insertVideos(List<VideoBean> videos, boolean isLocalVideo);

    ArrayList<VideoBean> getVideosByUniqId(String uniqId);

    /** Adds the videos, replacing stored rows with the same uniq_id. */
    void insertAll(List<VideoBean> videos);

    void updateLike(boolean like, String uniqId);

    List<VideoBean> getVideos();

    /** The videos of one list (its api method, e.g. RINGTONES_VIDEOS); refreshed when VideoLibrary changes. */
    LiveData<List<VideoBean>> getVideosByTag(String tag);

    /** The cached spam report of a number, or null; refreshed when SpamReport changes. */
    LiveData<GetSpamReportModel.RESPONSE> fetchSpamReports(String number);

    /** Caches a spam report; a report whose id is already stored is kept as it is. */
    void pushLatestJsonObject(GetSpamReportModel.RESPONSE report);

    void deleteSpamReports();

    void insertLogEvent(LogEventsModel event);

    /** The queued events whose name is not the given one. */
    List<LogEventsModel> getLogEvents(String eventName);

    /** The queued events with the given name. */
    List<LogEventsModel> getSpamLogEvents(String eventName);
}
