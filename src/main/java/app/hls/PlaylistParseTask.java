/*
 * Reads an HLS playlist from the owner's URL line by line into the shared segment list and treats
 * it as a master playlist once a BANDWIDTH attribute appears. For a master playlist it remembers
 * the line after the highest-bandwidth entry; onPostExecute resolves that line against the current
 * URL, points the owner at it, clears the list and starts a fresh task on the variant. A media
 * playlist, or a variant that forms no URL, goes to TaskExecutor.parsePlaylist. Errors reach the
 * listener as codes through onProgressUpdate.
 */
package app.hls;

import android.os.AsyncTask;

import app.executor.TaskExecutor;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

public final class PlaylistParseTask extends AsyncTask<String, Integer, Boolean> {
    public final TaskExecutor owner;

    /**
     * Parse results read by onPostExecute; bestIndex is a position in owner.segments.
     */
    public boolean isMaster = false;
    public long maxBandwidth = 0;
    public int bestIndex = 0;
    public String outputName;
    public String outputPath;

    public PlaylistParseTask(TaskExecutor executor) {
        this.owner = executor;
    }

    @Override
    public final Boolean doInBackground(String... fileName) {
        if (owner.cancelled && owner.pending != null) {
            ((PlaylistParseTask) owner.pending).cancel(true);
            return null;
        }
        // Parameter 0 is the output name and 1 the output path, both passed on unchanged.
        outputName = fileName[0];
        outputPath = fileName[1];
        Boolean isPlaylist = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(((URL) owner.url).openStream()))) {
            int i = 0;

            String line;
            while ((line = in.readLine()) != null) {
                if (owner.cancelled && owner.pending != null) {
                    ((PlaylistParseTask) owner.pending).cancel(true);
                    in.close();
                    return null;
                }
                ((ArrayList<String>) owner.segments).add(line);
                long bandwidth;
                if (line.contains("BANDWIDTH")) {
                    isMaster = true;
                }
                if (isMaster && line.contains("BANDWIDTH")) {
                    try {
                        // The value runs from after the last "BANDWIDTH=" to the next comma or
                        // line end, so "BANDWIDTH=800000,RESOLUTION=..." gives 800000.
                        int startIndex = line.lastIndexOf("BANDWIDTH=") + 10; // "BANDWIDTH=".length() = 10
                        int endIndex = line.indexOf(",", startIndex);
                        if (endIndex < 0 || endIndex < startIndex) {
                            endIndex = line.length();
                        }
                        bandwidth = Long.parseLong(line.substring(startIndex,
                                endIndex));
                        maxBandwidth = Math.max(bandwidth, maxBandwidth);
                        if (bandwidth == maxBandwidth) {
                            bestIndex = i + 1;
                        }
                    } catch (NumberFormatException n) {
                        // An unparsable value is ignored and leaves the current choice in place.
                        n.getMessage();
                    }
                }
                i++;
            }
            in.close();
        } catch (FileNotFoundException e) {
            // A missing file reports 404 and an unknown host 503. Other IO errors report 404 and
            // cancel the task so the partial lines are not used.
            publishProgress(404);
        } catch (UnknownHostException e) {
            publishProgress(503);
        } catch (IOException e) {
            e.printStackTrace();
            publishProgress(404);
            // Cancelling here makes AsyncTask skip onPostExecute.
            cancel(false);
        }
        isPlaylist = isMaster;
        return isPlaylist;
    }

    @Override
    public final void onPostExecute(Boolean isPlaylist) {
        DownloadListener listener = (DownloadListener) owner.jobService;
        ArrayList<String> segments = (ArrayList<String>) owner.segments;
        if (!isMaster) {
            try {
                TaskExecutor.parsePlaylist(owner, outputName, outputPath);
            } catch (IOException | NullPointerException e) {
                listener.onError(404);
                e.printStackTrace();
            }
        } else {
            String location = segments.get(bestIndex);
            // Relative locations keep the current URL up to and including its last '/', so
            // ".../live/master.m3u8" with "hi.m3u8" becomes ".../live/hi.m3u8"; anything starting
            // with "http" is taken as absolute.
            if (!location.startsWith("http")) {
                String fullPath = owner.url.toString();
                int endIndex = fullPath.lastIndexOf('/') + 1;
                location = fullPath.substring(0, endIndex) + location;
            }
            URL mediaUrl;
            try {
                mediaUrl = new URL(location);
            } catch (MalformedURLException m) {
                m.printStackTrace();
                mediaUrl = null;
            }
            if (mediaUrl != null) {
                owner.url = mediaUrl;
                // The master lines are cleared so the new task fills the list with the variant's
                // own lines only.
                segments.clear();
                PlaylistParseTask playlistTask = new PlaylistParseTask(owner);
                playlistTask.execute(outputName, outputPath);
            } else {
                // If no URL can be formed, the master lines themselves go to the playlist parser.
                try {
                    TaskExecutor.parsePlaylist(owner, outputName, outputPath);
                } catch (IOException | NullPointerException e) {
                    listener.onError(404);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onProgressUpdate(Integer... error) {
        super.onProgressUpdate(error);
        DownloadListener listener = (DownloadListener) owner.jobService;
        // Only error codes are published by this class, so every update goes to onError.
        listener.onError(error[0]);
    }
}
