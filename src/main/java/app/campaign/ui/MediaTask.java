/*
 * Runs one of two background jobs chosen by kind, for use with Observable.fromCallable. Kind 0
 * fetches the page at the holder's adapter position, stores the video source URL on the holder,
 * writes the og:image content into a shared reference and appends the URL to a shared list. Any
 * other kind uploads a local file as a zip into a Drive folder, first creating a SolsavelBackup
 * folder when no folder id is given, and returns the created Drive file or null. The four Object
 * fields mean different things for each kind.
 */
package app.campaign.ui;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.google.api.client.http.FileContent;
import com.google.api.client.http.AbstractInputStreamContent;

public final class MediaTask implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Serializable payload;
    public final Serializable extra;
    /**
     * Read once at construction and only for kind 0, so the task fetches the position the holder
     * had when it was built; other kinds store -1.
     */
    private final int position;

    public MediaTask(Object adapter, Object holder, Serializable viewed, Serializable videoThumbnailData, int kind) {
        this.kind = kind;
        this.first = adapter;
        this.second = holder;
        this.payload = viewed;
        this.extra = videoThumbnailData;
        this.position = kind == 0 ? ((PlayerViewHolder) holder).getAdapterPosition() : -1;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0 -> {
                CampaignCreativeAdapter adapter = (CampaignCreativeAdapter) first;
                PlayerViewHolder playerViewHolder = (PlayerViewHolder) second;
                ArrayList<String> relevantTagsWithMp4 = (ArrayList<String>) payload;
                Ref.ObjectRef videoThumbnailData = (Ref.ObjectRef) extra;


                List urls = adapter.urls;
                // getAdapterPosition gives -1 when the holder is not bound to a position, so the
                // task then returns false without any network call.
                if (position < 0) {
                    return false;
                }
                Document document = Jsoup.connect(urls != null ? (String) urls.get(position) : null)
                        .ignoreContentType(true).get();
                // jsoup returns the src of the first source element that has one, or an empty
                // string when none does, so videoUrl is never null after this.
                String attr = document.body().getElementsByTag("source").attr("src");
                playerViewHolder.videoUrl = attr;
                Elements select = document.select("meta[property^=og:]");


                if (select.size() > 0) {
                    int i = 0;


                    // Each og: meta tag is visited in order; element2 is read by index and is the
                    // same element as the one being iterated.
                    for (Object obj : select) {
                        int i2 = i + 1;


                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Element element = (Element) obj;

                        Element element2 = (Element) select.get(i);

                        // When several og:image tags exist, the last one's content ends up in the
                        // shared reference; with none, the reference keeps the value the caller
                        // put there.
                        if (Intrinsics.areEqual(element2.attr("property"), "og:image")) {
                            videoThumbnailData.element = element2.attr("content");
                        }
                        i = i2;
                    }
                }
                // ArrayList.add returns true, so a completed fetch yields true after the URL is
                // appended to the caller's list.
                return relevantTagsWithMp4.add(playerViewHolder.videoUrl);
            }
            default -> {
                // In this branch first is the Drive folder id, second the Drive client, payload
                // the upload name and extra the local file.
                String fullPath = (String) first;
                Drive drive = (Drive) second;
                String name = (String) payload;
                File file = (File) extra;


                com.google.api.services.drive.model.File file2 = null;
                try {


                    // With no folder id, a SolsavelBackup folder is created first, and only its
                    // id field is requested.
                    if (fullPath == null) {
                        com.google.api.services.drive.model.File file3 = new com.google.api.services.drive.model.File();
                        file3.setName("SolsavelBackup");
                        file3.setMimeType("application/vnd.google-apps.folder");
                        Drive.Files files12;
                        Drive.Files.Create create;
                        AbstractGoogleClientRequest fields;
                        // Each link of the chain yields null instead of throwing when drive or an
                        // intermediate result is null, which leaves fullPath null.
                        com.google.api.services.drive.model.File file4 = (drive == null || (files12 = drive.files()) == null || (create = files12.create(file3)) == null || (fields = create.setFields("id")) == null) ? null : (com.google.api.services.drive.model.File) fields.execute();
                        fullPath = file4 != null ? file4.getId() : null;
                    }
                    com.google.api.services.drive.model.File file5 = new com.google.api.services.drive.model.File();
                    // The upload gets a single parent, fullPath, which may be the id of the folder
                    // just created.
                    file5.setParents(CollectionsKt.listOf(new String[]{fullPath}));
                    file5.setName(name);
                    // FileContent is built with no type and then given application/zip, the
                    // content type sent with the upload.
                    AbstractInputStreamContent content = new FileContent(null, file);
                    content.setType("application/zip");
                    Drive.Files files11 = drive != null ? drive.files() : null;

                    AbstractGoogleClientRequest create2;
                    file2 = (files11 == null || (create2 = files11.create(file5, content)) == null) ? null : (com.google.api.services.drive.model.File) create2.execute();
                } catch (IllegalArgumentException exception) {
                    throw new IOException("Google Drive is temporarily unavailable");
                }
                // Stays null when drive is null.
                return file2;
            }
        }
    }

}
