/*
 * A Callable whose background work depends on kind, with url, target and container meaning
 * something different for each kind. Kind 0 fetches a JSON reply and sets a VideoLinkHandler's
 * videoUrl, falling back to a redirect lookup. Kind 1 scans HTML text for scripts that mention
 * mp4, and kind 2 reads a work spec and its tags from WorkManager's database. Kind 3 pulls an ID
 * out of a link, kind 4 takes the first source element's src from a fetched page, and any other
 * kind reads a playAddr from the JSON inside the element with id SIGI_STATE. Results go into
 * container or target, and only kind 2 returns something other than Unit.
 */
package app.dispatch2;

import androidx.work.impl.WorkDatabase;

import com.aldevan.solsavel.incallui.Splashscreen;

import androidx.work.impl.WorkManagerImpl;

import ft.PageFetcher;

import androidx.appcompat.app.AppCompatDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import og.a0_2;

import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class VideoLinkTask implements Callable {

    public final int kind;
    public final String url;
    public final Object target;
    public final Serializable container;

    /**
     * Kind 2: url is the work spec ID, and container receives its tags.
     */
    public VideoLinkTask(WorkManagerImpl workManager, ArrayList container, String url) {
        this.kind = 2;
        this.target = workManager;
        this.container = container;
        this.url = url;
    }

    /**
     * The general form for the other kinds. container is a Ref.ObjectRef, an ArrayList or a
     * String, depending on kind.
     */
    public VideoLinkTask(String url, Object target, Serializable container, int kind) {
        this.kind = kind;
        this.url = url;
        this.target = target;
        this.container = container;
    }

    /**
     * Kind 3: holder receives the extracted ID, and the splash screen reports failures.
     */
    public VideoLinkTask(String url, Ref.ObjectRef container, Splashscreen splashscreen) {
        this.kind = 3;
        this.url = url;
        this.container = container;
        this.target = splashscreen;
    }


    @Override
    public final Object call() throws Exception {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        String url = this.url;

        switch (i) {
            case 0:

                VideoLinkHandler linkHandler = (VideoLinkHandler) this.target;
                Ref.ObjectRef container = (Ref.ObjectRef) this.container;
                Intrinsics.checkNotNullParameter(linkHandler, "this$0");
                Intrinsics.checkNotNullParameter(container, "$divtag");
                // ignoreContentType lets jsoup accept a JSON reply, which it would otherwise
                // refuse as a non-HTML type.
                Connection.Response response = org.jsoup.Jsoup.connect(url).ignoreContentType(true).execute();

                try {
                    String value = response.body();
                    JSONObject jsonObject = new JSONObject(value);
                    String videoUrl;

                    // Reads items[0].video_versions[0].url. A missing step in that chain yields
                    // null and then a NullPointerException, which the catch below turns into the
                    // fallback.
                    if (jsonObject.optJSONArray("items") != null) {
                        videoUrl = jsonObject.optJSONArray("items")
                                .optJSONObject(0)
                                .optJSONArray("video_versions")
                                .optJSONObject(0)
                                .opt("url")
                                .toString();
                        linkHandler.videoUrl = videoUrl;
                    } else if (jsonObject.optJSONObject("graphql") != null) {
                        // Reads graphql.shortcode_media.video_url, where optString gives an empty
                        // string when only the last key is missing. A reply with neither key sets
                        // nothing.
                        videoUrl = jsonObject.optJSONObject("graphql")
                                .optJSONObject("shortcode_media")
                                .optString("video_url");
                        linkHandler.videoUrl = videoUrl;
                    }
                } catch (Exception e) {
                    // This fallback handles a body that is not JSON or lacks the path. A second
                    // request follows redirects and stores the final URL. If this request also
                    // fails, the exception leaves call and reaches the subscriber's error handler.
                    container.element = org.jsoup.Jsoup.connect(url).followRedirects(true).execute().url().toString();
                }

                return unit;

            case 1:
                HtmlBridge htmlBridge = (HtmlBridge) this.target;
                ArrayList arrayList = (ArrayList) this.container;
                // Here url holds HTML text, which is parsed directly rather than fetched.
                Elements titleClass = org.jsoup.Jsoup.parse(url).select("script");

                if (titleClass.size() > 0) {
                    int index = 0;

                    for (Object next : titleClass) {
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }

                        Element ele = (Element) titleClass.get(index);
                        String data = ele.data();
                        Intrinsics.checkNotNullExpressionValue(data, "data(...)");

                        // The test is case-sensitive, so only lowercase mp4 counts. Each matching
                        // script is added in document order, and each match also tries to dismiss
                        // the dialog.
                        if (StringsKt.contains(data, "mp4", false)) {
                            try {
                                AppCompatDialog dg = htmlBridge.dialog;
                                if (dg != null) {
                                    dg.dismiss();
                                }
                            } catch (Exception e) {
                                // Ignore
                            }

                            arrayList.add(ele.data());
                        }

                        index++;
                    }
                }

                return unit;

            case 2:
                WorkManagerImpl workManager = (WorkManagerImpl) this.target;
                ArrayList arrayList2 = (ArrayList) this.container;
                WorkDatabase database = workManager.getWorkDatabase();
                // The tags are appended to the caller's list, and the spec itself is returned to
                // the subscriber.
                arrayList2.addAll(database.workTagDao().getTagsForWorkSpecId(url));
                return database.workSpecDao().getWorkSpec(url);

            case 3:
                Ref.ObjectRef holder = (Ref.ObjectRef) this.container;
                Splashscreen splashscreen = (Splashscreen) this.target;

                try {
                    Pattern compile = Pattern.compile("(youtu.*be.*)\\/(watch\\?v=|embed\\/|v|shorts|)(.*?((?=[&#?])|$))");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                    String group = null;
                    a0_2 matchResult;

                    if (url != null) {
                        Matcher matcher = compile.matcher(url);
                        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");

                        // find(5) starts the search at offset 5. A url shorter than five
                        // characters makes it throw, and the catch reports that case.
                        if (matcher.find(5)) {
                            matchResult = new a0_2(matcher, url);
                        } else {
                            matchResult = null;
                        }
                    } else {
                        matchResult = null;
                    }

                    if (matchResult != null) {
                        String groupValue = ((Matcher) matchResult.b_3).group();
                        Intrinsics.checkNotNullExpressionValue(groupValue, "group(...)");
                        group = groupValue;
                    }

                    if (group != null) {
                        // Keeps the text after the last / that is followed by characters other
                        // than / and ?, so x/y/abc?t=1 becomes abc. When no such text follows any
                        // /, the match is left unchanged.
                        Pattern pattern = Pattern.compile(".*/([^/?]+).*");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                        String replacement = pattern.matcher(group).replaceFirst("$1");
                        Intrinsics.checkNotNullExpressionValue(replacement, "replaceFirst(...)");
                        group = replacement;
                    }

                    // A url with no match sets holder.element to null.
                    holder.element = group;
                } catch (Exception e) {
                    // Any failure is reported here, and holder keeps whatever it held before.
                    splashscreen.reportImportError("youtube_video", e.getMessage(), "");
                }

                return unit;

            case 4:
                String pageUrl = (String) this.target;
                ArrayList arrayList3 = (ArrayList) this.container;
                Element srcHere;

                if (pageUrl != null && StringsKt.contains(pageUrl, "instagram.com/tv/", false)) {
                    // The page text comes from PageFetcher.fetch and is parsed as a body fragment,
                    // and only the first source element is examined.
                    srcHere = Jsoup.parseBodyFragment(PageFetcher.fetch(url))
                            .body()
                            .getElementsByTag("source")
                            .first();
                } else {
                    srcHere = Jsoup.parseBodyFragment(PageFetcher.fetch(url))
                            .body()
                            .getElementsByTag("source")
                            .first();
                }

                String srcAttribute = null;
                if (srcHere != null) {
                    Attributes attributes = srcHere.attributes();
                    if (attributes != null) {
                        // jsoup returns an empty string for a missing src, and that empty string
                        // is still added. Nothing is added only when the page has no source
                        // element.
                        srcAttribute = attributes.get("src");
                    }
                }

                if (srcAttribute != null) {
                    arrayList3.add(srcAttribute);
                }

                return unit;

            default:
                Splashscreen splashActivity = (Splashscreen) this.target;
                String itemId = (String) this.container;
                String data = null;
                // url is HTML text here, and container is the item ID used to pick an entry under
                // ItemModule.
                Element stateElement = org.jsoup.Jsoup.parse(url).body().getElementById("SIGI_STATE");
                if (stateElement != null) {
                    data = stateElement.data();
                }

                // The JSON is parsed again for each lookup. ItemModule is tried first, then
                // SharingVideoModule, and when neither exists pendingSource keeps its old value.
                if (new JSONObject(data).optJSONObject("ItemModule") != null) {
                    // A missing object along this path throws a NullPointerException out of call,
                    // while a missing playAddr alone gives an empty string.
                    String playAddr = new JSONObject(data).optJSONObject("ItemModule")
                            .optJSONObject(itemId)
                            .optJSONObject("video")
                            .optString("playAddr");
                    splashActivity.pendingSource = playAddr;
                } else if (new JSONObject(data).optJSONObject("SharingVideoModule") != null) {
                    splashActivity.pendingSource = new JSONObject(data).optJSONObject("SharingVideoModule")
                            .optJSONObject("videoData")
                            .optJSONObject("itemInfo")
                            .optJSONObject("itemStruct")
                            .optJSONObject("video")
                            .optString("playAddr");
                }

                return unit;
        }
    }

}
