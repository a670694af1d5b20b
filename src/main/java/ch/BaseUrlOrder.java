package ch;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

import java.util.Comparator;

/**
 * The order in which DASH base URLs are tried (app.core.ServiceHelper.pickWeighted, kind 0 of this
 * comparator): lower priority values first, then by service location so that equal priorities
 * stay grouped.
 */
public final class BaseUrlOrder implements Comparator<BaseUrl> {
    public final int kind;

    public BaseUrlOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(BaseUrl first, BaseUrl second) {
        int byPriority = Integer.compare(first.priority, second.priority);
        return byPriority != 0 ? byPriority : first.serviceLocation.compareTo(second.serviceLocation);
    }
}
