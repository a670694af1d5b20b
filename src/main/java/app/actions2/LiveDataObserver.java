package app.actions2;

import android.webkit.ValueCallback;

import com.aldevan.solsavel.incallui.Splashscreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Receives the HTML of a shared video page that SplashWebClient loaded (as the JSON-encoded string
 * evaluateJavascript returns) and looks for the page's video: the og:video meta tags, then the
 * src of video and source tags. The addresses found go to ResponseHandler, which opens the first
 * one on the splash screen; a page without any is reported as an import error.
 */
public final class LiveDataObserver implements ValueCallback<String> {
    public final Splashscreen activity;
    public final String pageUrl;
    public final String source;

    public LiveDataObserver(Splashscreen activity, String pageUrl, String source) {
        this.activity = activity;
        this.pageUrl = pageUrl;
        this.source = source;
    }

    @Override
    public void onReceiveValue(String value) {
        String html = decode(value);
        Document document = Jsoup.parse(html, pageUrl != null ? pageUrl : "");
        ArrayList<String> urls = new ArrayList<>();
        for (Element meta : document.select("meta[property=og:video], meta[property=og:video:url], meta[property=og:video:secure_url]")) {
            add(urls, meta.absUrl("content"));
        }
        for (Element media : document.select("video[src], source[src]")) {
            add(urls, media.absUrl("src"));
        }
        if (urls.isEmpty()) {
            activity.reportImportError(source, "no video on page", "");
            activity.showImportErrorToast();
            activity.openNextScreen();
            return;
        }
        new ResponseHandler(urls, activity, source, 0).invoke(Unit.INSTANCE);
    }

    private static void add(ArrayList<String> urls, String url) {
        if (url != null && !url.isEmpty() && !urls.contains(url)) {
            urls.add(url);
        }
    }

    /** evaluateJavascript hands over a JSON string literal; anything else is used as it is. */
    private static String decode(String value) {
        if (value == null || value.equals("null")) {
            return "";
        }
        try {
            return new JSONArray("[" + value + "]").getString(0);
        } catch (JSONException e) {
            return value;
        }
    }
}
