package app.holder2;

import app.call.VideoCallHandler;

/**
 * Holds a context with the objects a callback needs beside it: the voicemail error check keeps
 * the context, the voicemail status and the request; the pager callbacks keep the pager they move.
 */
public class ContextHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object context;
    public Object pagerView;
    public Object viewPager;

    public ContextHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.context = first;
    }

    /** A holder for the pager the callbacks move. */
    public static ContextHolder forPager(Object context, Object pager) {
        ContextHolder holder = new ContextHolder(context, null, null);
        holder.pagerView = pager;
        holder.viewPager = pager;
        return holder;
    }

    /**
     * The carrier-specific error message for the held voicemail status. The statuses this app
     * reads carry no carrier type, so there is none and the general messages apply (null).
     */
    public VideoCallHandler create() {
        return null;
    }
}
