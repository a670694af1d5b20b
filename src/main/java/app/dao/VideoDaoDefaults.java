package app.dao;

import com.aldevan.solsavel.model.VideoBean;

import java.util.List;

/** The body of VideoDao.insertVideos, run by the DAO inside its transaction. */
public final class VideoDaoDefaults {
    private VideoDaoDefaults() {
    }

    /** Inserts each video with INSERT OR IGNORE, so a stored video keeps its likes flag and order. */
    public static void insertVideos(VideoDao dao, List<VideoBean> videos) {
        VideoLibraryInsertIgnoreAdapter adapter = ((VideoLibraryDaoImpl) dao).deleteAdapter;
        for (VideoBean video : videos) {
            adapter.w(video);
        }
    }
}
