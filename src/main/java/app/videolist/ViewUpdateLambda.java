/*
 * Updates VideoListFragment's views once list work finishes. The response and error kinds both
 * only stop the swipe-refresh spinner if it is running; the response contents are not read. The
 * tag-list kind takes the first string of a non-empty list, splits it at commas and adds the
 * pieces as hashtag chips, then makes the chip group visible.
 */
package app.videolist;

import app.holder2.VideoListBinding;
import com.aldevan.solsavel.view.ChipViewCreator;
import com.aldevan.solsavel.view.CustomSwipeToRefresh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

/**
 * Callback for VideoListFragment. Kind 0 takes a response, kind 1 an error, and any other kind a
 * list of tag strings. Every branch returns kotlin.Unit.INSTANCE.
 */
public final class ViewUpdateLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;

    /**
     * The fragment whose binding every branch reads.
     */
    public final VideoListFragment owner;

    public ViewUpdateLambda(VideoListFragment videoListFragment, int kind) {
        super(1);
        this.kind = kind;
        owner = videoListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                retrofit2.Response response = (retrofit2.Response) obj;
                VideoListFragment videoListFragment = owner;
                VideoListBinding bannerHolder = videoListFragment.binding;
                yo.k.c(bannerHolder);
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout customSwipeToRefresh = (CustomSwipeToRefresh) bannerHolder.swipeRefresh;

                // Only a running spinner is stopped; the view is read from the binding again
                // before stopping it.
                if (customSwipeToRefresh != null && customSwipeToRefresh.isRefreshing()) {
                    VideoListBinding bannerHolder2 = videoListFragment.binding;
                    yo.k.c(bannerHolder2);
                    androidx.swiperefreshlayout.widget.SwipeRefreshLayout customSwipeToRefresh2 = (CustomSwipeToRefresh) bannerHolder2.swipeRefresh;
                    if (customSwipeToRefresh2 != null) {
                        customSwipeToRefresh2.setRefreshing(false);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Throwable error = (Throwable) obj;
                VideoListFragment videoListFragment2 = owner;
                VideoListBinding bannerHolder3 = videoListFragment2.binding;
                yo.k.c(bannerHolder3);
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout customSwipeToRefresh3 = (CustomSwipeToRefresh) bannerHolder3.swipeRefresh;

                // Same as the response path, so the spinner stops however the request ends.
                if (customSwipeToRefresh3 != null && customSwipeToRefresh3.isRefreshing()) {
                    VideoListBinding bannerHolder4 = videoListFragment2.binding;
                    yo.k.c(bannerHolder4);
                    androidx.swiperefreshlayout.widget.SwipeRefreshLayout customSwipeToRefresh4 = (CustomSwipeToRefresh) bannerHolder4.swipeRefresh;
                    if (customSwipeToRefresh4 != null) {
                        customSwipeToRefresh4.setRefreshing(false);
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                List list = (List) obj;
                // A null or empty list leaves the chips unchanged; only the first entry is split,
                // and any later entries are ignored.
                if (list != null && Integer.valueOf(list.size()).intValue() > 0) {
                    VideoListFragment videoListFragment3 = owner;
                    VideoListBinding bannerHolder5 = videoListFragment3.binding;
                    yo.k.c(bannerHolder5);
                    ChipViewCreator chipViewCreator = (ChipViewCreator) bannerHolder5.chipVideoTags;
                    CharSequence input = (CharSequence) list.get(0);
                    // split the first entry on commas, trimming surrounding whitespace
                    Pattern pattern = Pattern.compile("\\s*,\\s*");
                    yo.k.e(pattern, "compile(...)");
                    yo.k.f(input, "input");
                    StringsKt.requireNonNegativeLimit(0);
                    Matcher matcher = pattern.matcher(input);
                    List parts;
                    // With no comma, the whole entry becomes one tag and keeps any outer
                    // whitespace, so " a" stays " a".
                    if (!matcher.find()) {
                        parts = java.util.Collections.singletonList(input.toString());
                    } else {
                        ArrayList pieces = new ArrayList<>(10);
                        int start = 0;
                        do {
                            // Each piece runs from the end of the previous separator to the start
                            // of the current one, so "funny , cats,dogs" gives funny, cats and
                            // dogs.
                            pieces.add(input.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        // The text after the last separator is added as well, so a trailing comma,
                        // as in "a,", yields an empty final tag.
                        pieces.add(input.subSequence(start, input.length()).toString());
                        parts = pieces;
                    }
                    // The pieces are copied into a fixed-size list before being handed to the chip
                    // view.
                    String[] tags = (String[]) ((Collection) parts).toArray(new String[0]);
                    List tagList = Arrays.asList(Arrays.copyOf(tags, tags.length));
                    yo.k.e(tagList, "asList(...)");
                    chipViewCreator.addHashTags(tagList);
                    VideoListBinding bannerHolder6 = videoListFragment3.binding;
                    yo.k.c(bannerHolder6);
                    ((ChipViewCreator) bannerHolder6.chipVideoTags).setVisibility(0);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
