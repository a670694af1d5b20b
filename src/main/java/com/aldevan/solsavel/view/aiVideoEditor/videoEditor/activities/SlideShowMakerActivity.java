/*
 * Builds a photo slideshow preview from images picked on an earlier screen and plays it on a GL
 * texture view. The constructor creates a MovieController. onCreate links that controller to this
 * activity, to a TextureMovieRenderer on the texture view and to a ContentSource that drives
 * playback. It then resolves each incoming URI to a file path, wraps each path in a TaskQueue,
 * collects the queues in a Timeline and hands a generated movie to the source. A menu of seven
 * effect items then slides in. onPause and onResume pause or run the content source and the view's
 * render thread together, using the lock shared on GLTextureView.D.
 */
package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.hw.photomovie.PhotoMovieFactory;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.FontTextView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.MovieBottomView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.MovieTransferView;
import com.hw.photomovie.render.GLTextureView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.SwitchableCallback;

import app.editor.events.SlideShowClickListener;


import app.webview.feature.TaggedCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import pathutil.PathUtils;

import model.MediaItem;

import movie.MovieController;

import player.ContentSource;

import render.MovieRenderer;
import render.RenderThread;
import render.TextureMovieRenderer;

import resources.AppContext;
import resources.ResourceConfig;

import slideshow.EffectItem;
import slideshow.MovieBottomCallback;

import queue.TaskQueue;

import movie.Timeline;


public class SlideShowMakerActivity extends AppCompatActivity implements MovieBottomCallback {

    public RelativeLayout backLayout;
    public GLTextureView glTextureView;

    public LinkedList itemList;
    /**
     * Created in the constructor, so it exists before onCreate runs. onCreate fills in its owner,
     * renderer, content source and timeline, and onDestroy clears its owner.
     */
    public final MovieController movieController;

    public FontTextView nextButton;

    public MovieTransferView transferView;
    public MovieBottomView bottomView;

    static {
        // Reads these statics so their classes get initialized along with this activity.
        int mode = AppCompatDelegate.getDefaultNightMode();
    }

    /**
     * Sets segmentCount to 5, the count passed to PhotoMovieFactory.generatePhotoMovie when no
     * content source is attached.
     */
    public SlideShowMakerActivity() {
        MovieController controller = new MovieController();

        controller.segmentCount = 5;

        movieController = controller;
    }


    @Override
    public final void onBackPressed() {
        startActivity(new Intent(SlideShowMakerActivity.this, ImageLibrary.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The shared ResourceConfig gets this activity's resources before anything else runs;
        // further down they are replaced by the application context's resources.
        Resources r = getResources();
        ResourceConfig resourceConfig = AppContext.resourceConfig;
        resourceConfig.resources = r;
        // Window features are requested before super.onCreate and setContentView, since they must
        // be set before the window's content is created.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(bundle);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_slide_show_maker);

        nextButton = findViewById(R.id.movie_next);
        backLayout = findViewById(R.id.rltBack);
        glTextureView = findViewById(R.id.gl_texture);

        bottomView = findViewById(R.id.movie_bottom_layout);

        // The owner must be set first, because the steps below read the activity back through
        // controller.owner for the effect list, the texture view and the application context.
        MovieController controller = movieController;
        controller.owner = this;


        // Seven effect items, each a display name and an integer id. The list is stored on the
        // owner and later handed to the transfer view's menu.
        LinkedList arrayList = new LinkedList();
        arrayList.add(new EffectItem("LeftRight", 5));
        arrayList.add(new EffectItem("UpDown", 6));
        arrayList.add(new EffectItem("Window", 4));
        arrayList.add(new EffectItem("Gradient", 7));
        arrayList.add(new EffectItem("Tranlation", 3));
        arrayList.add(new EffectItem("Thaw", 1));
        arrayList.add(new EffectItem("Scale", 2));

        SlideShowMakerActivity owner = (SlideShowMakerActivity) controller.owner;
        owner.itemList = arrayList;
        GLTextureView glTextureView = owner.glTextureView;
        // The renderer starts with fresh locks, rendering off and no reset pending, and keeps a
        // reference to the texture view it draws into.
        TextureMovieRenderer movieRenderer = new TextureMovieRenderer();
        movieRenderer.frameLock = new Object();
        movieRenderer.surfaceLock = new Object();
        movieRenderer.renderingEnabled = false;
        movieRenderer.resetRequested = new AtomicBoolean(false);
        movieRenderer.textureView = glTextureView;

        // Requests an OpenGL ES 2.0 context before the renderer is attached; the same renderer
        // object is then stored on the controller.
        glTextureView.setEGLContextClientVersion(2);


        glTextureView.setRenderer(movieRenderer);
        glTextureView.setRenderMode(0);
        controller.renderer = movieRenderer;

        SlideShowMakerActivity ownerActivity = (SlideShowMakerActivity) controller.owner;
        ownerActivity.getClass();
        Context applicationContext = ownerActivity.getApplicationContext();
        // The content source starts at state 0 and is linked to the renderer. If the source
        // already holds a timeline, that timeline is linked to the renderer too.
        ContentSource contentSource = new ContentSource();
        contentSource.state = 0;
        resourceConfig.resources = applicationContext.getResources();


        controller.contentSource = contentSource;
        MovieRenderer renderer = (TextureMovieRenderer) controller.renderer;
        contentSource.renderer = renderer;
        if (renderer != null) {
            Timeline currentTimeline = (Timeline) contentSource.timeline;
            if (currentTimeline != null) {
                currentTimeline.counter = renderer;
                renderer.setTimeline(currentTimeline);
            }
        }
        // Links the source back to the controller, marks it active and gives it a
        // SwitchableCallback tagged 25; a later branch may swap this for a TaggedCallback.
        ContentSource source = (ContentSource) controller.contentSource;
        source.controller = controller;
        source.active = true;
        source.callback = new SwitchableCallback(controller, 25);


        bottomView.setCallback(this);

        // The extra holds the MediaItem list chosen on the previous screen. When it is absent no
        // movie is built and only the effect menu is set up.
        ArrayList<MediaItem> listMedia = (ArrayList<MediaItem>) getIntent().getSerializableExtra("ImageMaker");
        if (listMedia != null) {
            List<String> list = new ArrayList<>();

            // Resolve each picked URI to a file system path.
            for (int i = 0; i < listMedia.size(); i++) {
                Context context = getApplicationContext();
                Uri uri = Uri.parse(listMedia.get(i).path);
                int sdkInt = Build.VERSION.SDK_INT;
                String realPath;
                // Document URIs are resolved by provider authority. For external storage, a
                // document id such as primary:DCIM/a.jpg splits into primary and DCIM/a.jpg and
                // becomes the external storage directory plus /DCIM/a.jpg; ids on any other volume
                // give null.
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                        String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                        if ("primary".equalsIgnoreCase(parts[0])) {
                            realPath = Environment.getExternalStorageDirectory() + "/" + parts[1];
                        } else {
                            realPath = null;
                        }
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        String documentId = DocumentsContract.getDocumentId(uri);
                        realPath = PathUtils.downloadPath(context, documentId);
                    } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // Media document ids look like image:42. The prefix picks the image, video
                        // or audio collection (the external_primary volume from API 29 on), and 42
                        // is matched against _id. Any other prefix passes a null collection URI.
                        String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                        String type = parts[0];
                        realPath = PathUtils.queryDataColumn(context,
                                "image".equals(type)
                                        ? sdkInt >= 29 ? MediaStore.Images.Media.getContentUri("external_primary")
                                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                        : "video".equals(type)
                                        ? sdkInt >= 29 ? MediaStore.Video.Media.getContentUri("external_primary")
                                        : MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                        : "audio".equals(type)
                                        ? sdkInt >= 29 ? MediaStore.Audio.Media.getContentUri("external_primary")
                                        : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null,
                                "_id=?", new String[]{parts[1]});
                    } else {
                        realPath = null;
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    realPath = PathUtils.queryDataColumn(context, uri, null, null);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    realPath = uri.getPath();
                } else {
                    realPath = null;
                }

                // Null results are still added, so the list keeps one entry per picked item, in
                // the same order.
                list.add(realPath);
            }

            ArrayList arrayList2 = new ArrayList(list.size());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                SlideShowMakerActivity activity = (SlideShowMakerActivity) controller.owner;
                activity.getClass();
                // Each path gets its own TaskQueue of kind 2, with a fixed pool of four threads, a
                // handler on the main looper and the application context.
                TaskQueue taskQueue = new TaskQueue();
                taskQueue.path = path;
                taskQueue.kind = 2;
                taskQueue.executor = Executors.newFixedThreadPool(4);
                taskQueue.handler = new Handler(Looper.getMainLooper());
                taskQueue.context = activity.getApplicationContext();
                arrayList2.add(taskQueue);
            }

            // The timeline's sources vector holds the queues in pick order. Its lookup structures
            // start empty and its counter starts at zero.
            Timeline taskTimeline = new Timeline();
            Vector<Runnable> vector = new Vector<>();
            taskTimeline.sources = vector;
            taskTimeline.sparseItems = new SparseArray<>();
            taskTimeline.lookup = new ConcurrentHashMap<>();
            AtomicInteger atomicInteger = new AtomicInteger(0);
            taskTimeline.counter = atomicInteger;
            vector.addAll(arrayList2);
            atomicInteger.set(0);

            ContentSource currentSource = (ContentSource) controller.contentSource;
            // When there is no content source, the movie is generated with segmentCount and
            // started at once.
            if (currentSource == null) {
                Timeline build_timeline = PhotoMovieFactory.generatePhotoMovie(taskTimeline, controller.segmentCount);
                controller.timeline = build_timeline;
                ((ContentSource) controller.contentSource).setTimeline(build_timeline);
                ((ContentSource) controller.contentSource).start();
            } else {
                // An existing source in state 2 or higher is paused and rewound to 0 before its
                // timeline is replaced. It then gets a TaggedCallback tagged 27 and is started
                // again.
                if (currentSource.state >= 2) {
                    currentSource.pause();
                    currentSource.seekTo(0);
                }
                // Passes 5 directly. The constructor also sets segmentCount to 5, so both branches
                // build movies with the same count unless that field changes.
                Timeline build_timeline2 = PhotoMovieFactory.generatePhotoMovie(taskTimeline, 5);
                controller.timeline = build_timeline2;
                ((ContentSource) controller.contentSource).setTimeline(build_timeline2);
                ContentSource updatedSource = (ContentSource) controller.contentSource;
                updatedSource.callback = new TaggedCallback(controller, 27);
                updatedSource.start();
            }
        }

        // The effect menu is inflated from its ViewStub only once. It stays hidden while it
        // receives the effect list, and the controller becomes its transfer callback.
        if (this.transferView == null) {
            this.transferView = (MovieTransferView) ((ViewStub) findViewById(R.id.movie_menu_transfer_stub)).inflate();
            this.transferView.setVisibility(View.GONE);
            MovieTransferView transfer = this.transferView;
            transfer.setItemList(this.itemList);
            transfer.setTransferCallback(movieController);
        }
        // Hides the bottom bar. The menu then starts one _50sdp height below its place, fully
        // transparent, and slides up while fading in over 400 ms.
        this.bottomView.setVisibility(View.GONE);

        View view = this.transferView;
        view.setTranslationY(view.getResources().getDimensionPixelSize(R.dimen._50sdp));
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().setDuration(400).alpha(1.0f)
                .translationY(0.0f).setListener(null).start();

        // Both buttons share SlideShowClickListener: tag 0 is the back area and tag 1 is the next
        // button.
        backLayout.setOnClickListener(new SlideShowClickListener(this, 0));

        nextButton.setOnClickListener(new SlideShowClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the controller's reference to this activity once the activity is destroyed.
        movieController.owner = null;
    }


    @Override
    public final void onPause() {
        super.onPause();
        ((ContentSource) this.movieController.contentSource).pause();
        RenderThread renderThread = this.glTextureView.b;
        renderThread.getClass();
        synchronized (GLTextureView.D) {
            renderThread.getId();
            renderThread.paused = true;
            GLTextureView.D.notifyAll();
            // Waits on the same lock until the thread reports ready or has exited. An interrupt
            // restores the interrupt flag and the wait continues.
            while (!renderThread.ready && !renderThread.exited) {
                try {
                    GLTextureView.D.wait();
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        ((ContentSource) this.movieController.contentSource).resume();
        RenderThread renderThread = this.glTextureView.b;
        renderThread.getClass();
        synchronized (GLTextureView.D) {
            renderThread.getId();
            renderThread.paused = false;
            renderThread.pending = true;
            renderThread.stopped = false;
            GLTextureView.D.notifyAll();
            // Blocks while the thread is alive, ready and not stopped, so onResume returns only
            // after the thread reacts to the new flags or exits.
            while (!renderThread.exited && renderThread.ready && !renderThread.stopped) {
                try {
                    GLTextureView.D.wait();
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();

                }
            }
        }
    }
}
