package pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.VideoRingtoneHolder;
import app.ui2.VideoPagerAdapter2;
import app.ui2.VideoViewHolder2;

/**
 * Registered by each page holder of a video pager: when the pager settles on the holder's page
 * the holder starts its player, and a holder whose page is left releases its player, so only the
 * page on screen plays. Kind 1 serves VideoRingtoneHolder (VideoPagerAdapter), kind 2
 * VideoViewHolder2 (VideoPagerAdapter2), kind 3 PlayerViewHolder (CampaignCreativeAdapter).
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object adapter;
    public final Object holder;

    public PageChangeListener(int kind, Object adapter, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    /** Keeps this callback on the pager only while the holder's page view is attached. */
    public void registerWhileAttached(ViewPager2 pager, View page) {
        page.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                pager.registerOnPageChangeCallback(PageChangeListener.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                pager.unregisterOnPageChangeCallback(PageChangeListener.this);
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 1: {
                VideoRingtoneHolder ringtoneHolder = (VideoRingtoneHolder) holder;
                if (ringtoneHolder.getAdapterPosition() == position) {
                    ringtoneHolder.bind();
                } else if (ringtoneHolder.getPlayerView() != null) {
                    ringtoneHolder.getPlayerView().releasePlayer();
                    ringtoneHolder.setPlayerView(null);
                }
                return;
            }
            case 3: {
                // Kind 3 serves PlayerViewHolder (CampaignCreativeAdapter): a video page that is
                // left releases its player, and a page settled on again loads its video anew.
                app.campaign.ui.PlayerViewHolder playerHolder = (app.campaign.ui.PlayerViewHolder) holder;
                if (playerHolder.getAdapterPosition() == position) {
                    if (playerHolder.player == null) {
                        playerHolder.loadVideoSource();
                    }
                } else if (playerHolder.player != null) {
                    playerHolder.player.releasePlayer();
                    playerHolder.player = null;
                }
                return;
            }
            default: {
                VideoViewHolder2 pageHolder = (VideoViewHolder2) holder;
                if (pageHolder.getAdapterPosition() == position) {
                    ((VideoPagerAdapter2) adapter).current = pageHolder;
                    pageHolder.playVideo();
                } else if (pageHolder.player != null) {
                    pageHolder.player.releasePlayer();
                    pageHolder.player = null;
                }
            }
        }
    }
}
