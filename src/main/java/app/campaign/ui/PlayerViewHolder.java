/*
 * Holds one video campaign card: it wires its two tap areas, registers a page-change callback on
 * the adapter's pager, and loads its video source off the main thread. loadVideoSource runs
 * MediaTask kind 0, which sets videoUrl and fills a list and a thumbnail reference. A
 * ResponseHandler then receives the result on the main thread together with that list and that
 * reference.
 */
package app.campaign.ui;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import app.clicks.ActionClickListener;

import app.actions2.ResponseHandler;


import callback.ResultConsumer;

import com.aldevan.solsavel.view.NewFlickstreePlayerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import io.reactivex.android.schedulers.AndroidSchedulers;


import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;


public final class PlayerViewHolder extends ViewHolder {

    /**
     * Starts empty and is replaced on an io thread by MediaTask before the result is delivered to
     * the main thread.
     */
    public String videoUrl;

    public NewFlickstreePlayerView player;
    public final CreativeBinding binding;
    public final CampaignCreativeAdapter owner;

    public PlayerViewHolder(CampaignCreativeAdapter owner, CreativeBinding binding) {
        super((CardView) binding.target);
        this.owner = owner;
        this.binding = binding;
        videoUrl = "";

        ((LinearLayout) binding.payload).setOnClickListener(new ActionClickListener(18, this, owner));
        ((LinearLayout) binding.source).setOnClickListener(new CampaignClickListener(owner, 1));


        // Each holder built registers its own callback on the pager while its view is attached;
        // nothing is registered when pager is null.
        ViewPager2 viewPager2 = owner.pager;
        if (viewPager2 != null) {
            new pager.PageChangeListener(3, owner, this).registerWhileAttached(viewPager2, itemView);
        }
    }

    public final void loadVideoSource() {
        // The thumbnail reference starts as the adapter's currentUrl, so it keeps that value when
        // the page has no og:image tag.
        Ref.ObjectRef videoThumbnailData = new Ref.ObjectRef();
        CampaignCreativeAdapter adapter = owner;
        videoThumbnailData.element = adapter.currentUrl;
        ArrayList list = new ArrayList<>();
        // The task captures this holder's adapter position here, when it is constructed, and not
        // when it runs.
        MediaTask task = new MediaTask(adapter, this, list, videoThumbnailData, 0);
        Observable<Object> observed = Observable.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ResultConsumer firstConsumer = new ResultConsumer(17);
        Observable<Object> source = observed.doOnNext(firstConsumer);
        ResponseHandler handler = new ResponseHandler(list, this, videoThumbnailData, 3);
        ResultConsumer secondConsumer = new ResultConsumer(18);
        // Work starts only at subscribe: the task runs on the io scheduler, each result goes first
        // to consumer 17 and then to the handler on the main thread, and errors go to consumer 18.
        source.subscribe(handler::invoke, secondConsumer);
    }
}
