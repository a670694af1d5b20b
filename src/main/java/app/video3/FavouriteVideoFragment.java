/*
 * Shows the video library and the phone's gallery videos in a tabbed pager, and takes a selected
 * video through playing, downloading and setting it as a tone. The selection reaches this fragment
 * through SelectionViewModel observers. A tap on the set-ringtone button then opens the contact
 * picker when contactList names contacts, downloads the HLS stream into app storage for a remote
 * video, or opens the player. The player returns through onActivityResult with a URL and id, which
 * lead to the same picker, trim or download paths. A finished download is logged, clears the
 * selection and prepares the set-default dialog.
 */
package app.video3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.lifecycle.ViewModelProvider;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import app.carousel.CarouselPageListener;
import app.clicks.LiveDataObserver;
import app.executor.TaskExecutor;
import app.holder.BundleFactory;
import app.holder2.TaggedHolder;
import app.pager.TabPagerAdapter;
import app.ui.BackgroundTask;
import app.ui.DialogActionListener;
import app.ui2.AssignedVideosFragment;
import app.ui2.InfoDialogFragment;
import dialog.DialogClickHandler;
import voicemail.util.VoicemailUtils;

import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.fragment.InternalStorageFragment;
import com.aldevan.solsavel.videotrimmerlib.TrimmerActivity;
import com.aldevan.solsavel.view.SelectContactsActivity;
import com.aldevan.solsavel.view.videoPlayerActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import videolist.SelectionViewModel;
import videolist.VideoListViewModel;
import videolist.ViewModelFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteVideoFragment extends Fragment implements View.OnClickListener {
    /**
     * Local .mp4 path set by downloadVideo and passed on to the contact picker and the set-default
     * task.
     */
    public String filePath;
    /**
     * Built on the first finished download and then reused; its button handlers are replaced each
     * time.
     */
    public InfoDialogFragment setDefaultDialog;
    public TabPagerAdapter pagerAdapter;
    public ProgressDialog progressDialog;
    public SelectionViewModel viewModel;
    public SelectedVideoObserver viewModelObserver;
    /**
     * Id taken from the player's result and sent to the contact picker.
     */
    public String uniqId;
    /**
     * isPaused follows onPause and onResume and is reset when the player returns;
     * isDownloadPending is cleared as each download starts.
     */
    public boolean isPaused, isDownloadPending;
    /**
     * When true, events and the contact picker get the category Gallery_Video, and the player gets
     * the poster path instead of the HLS link.
     */
    public boolean isLocalVideo = false;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LikedVideosFragment subFragment;
    public InternalStorageFragment internalStorageFragment;
    public VideoGridFragment libraryFragment;
    public AssignedVideosFragment ringtoneFragment;

    public FavouriteVideoFragment() {
        new Handler();
    }

    /**
     * The selected video; the open, download and completion methods read it without a null check,
     * so it must be set before they run.
     */
    public VideoBean video;
    /**
     * While true, onClick neither opens the contact picker nor starts a download, and falls
     * through to the player instead.
     */
    public boolean isLoading;

    /**
     * Only the first entry matters: a first entry other than empty or DEFAULT (in any case) sends
     * the user to the contact picker.
     */
    public String[] contactList;
    /**
     * The running HLS download; downloadTask holds the BackgroundTask used for shared videos.
     */
    public TaskExecutor downloader;
    public AsyncTask downloadTask;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favourite, container, false);
    }

    /**
     * tabLayout is assigned in onViewCreated, so this must not run before that.
     */
    public final void setTabLayoutBackground(Drawable drawable) {
        if (getActivity() != null) {
            tabLayout.setBackground(drawable);
        }
    }

    public final void openSelectContacts() {
        Intent intent = new Intent(getActivity(), SelectContactsActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("name", video.name);
        intent.putExtra("category", isLocalVideo ? "Gallery_Video" : video.category);
        intent.putExtra("uniqId", uniqId);
        intent.putExtra("contactlist", contactList);
        intent.putExtra("isLocalVideo", isLocalVideo);
        startActivity(intent);
    }

    /**
     * Starting the trimmer clears the selection so the observers drop the chosen video.
     */
    public final void openTrimmer(String videoPath, Boolean forMerge) {
        Intent intent = new Intent(getActivity(), TrimmerActivity.class);
        intent.putExtra("videopath", videoPath);
        intent.putExtra("forMerge", forMerge);
        intent.putExtra("Category", video.category);
        startActivity(intent);
        viewModel.selection.setValue(null);
    }

    /**
     * The provider returns the same SelectionViewModel that onViewCreated stored in viewModel,
     * because both use this fragment's store and class, so the one-item list lands in the model
     * the fragment observes.
     */
    public final void openVideoPlayer() {
        SelectionViewModel selectionViewModel = (SelectionViewModel) new ViewModelProvider(getViewModelStore(),
                new ViewModelFactory(VoicemailUtils.getInstance())).get(SelectionViewModel.class);
        ArrayList<VideoBean> list = new ArrayList<>();
        list.add(video);
        selectionViewModel.ringtones.setValue(list);
        Activity activity = getActivity();
        Intent intent = new Intent(activity, videoPlayerActivity.class)
                .putExtra("getVideoID", video.uniq_id)
                .putExtra("videopath", !isLocalVideo ? video.hls_link : video.poster)
                .putExtra("isLocalVideo", isLocalVideo);
        // Request code 111 is what onActivityResult waits for.
        startActivityForResult(intent, 111);
    }

    public final void downloadVideo(String url, String uniqId) {
        File baseDir;
        // App-specific external storage is preferred; when it is unavailable, the internal files
        // directory is used.
        if (getActivity().getExternalFilesDir(null) != null) {
            baseDir = getActivity().getExternalFilesDir(null);
        } else {
            baseDir = getActivity().getFilesDir();
        }

        if (baseDir != null && !baseDir.exists()) {
            baseDir.mkdirs();
        }
        isDownloadPending = false;
        // Example: uniqId "42" gives <baseDir>/SolsaVel42.mp4.
        filePath = baseDir + "/SolsaVel" + uniqId + ".mp4";
        File file = new File(filePath);
        // A finishing activity gets no dialog and no download.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Cancel receives the target file and Try again receives the file and the URL, so either
        // one can act on this download.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogActionListener(4, this, file));
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Try again", new DialogClickHandler(this, file, url, 2));
        progressDialog.setTitle("Preparing Video...");
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        // The dialog's buttons exist only after show(), so they are hidden here; Try again stays
        // hidden until a failure below reveals it.
        progressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        progressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);

        // A file left by an earlier download is reused without any network access.
        if (file.exists()) {
            if (isAdded()) {
                onVideoDownloaded(uniqId, filePath);
            }
            return;
        }

        // Videos whose name contains sharedVideo are fetched by BackgroundTask kind 8 with the URL
        // and target path; all others go through TaskExecutor, with TaggedHolder kind 22 as its
        // callback holder.
        if (video.name.contains("sharedVideo")){
            downloadTask = new BackgroundTask(this, 8).execute(new String[]{url, filePath});
            return;
        }

        try {
            downloader = new TaskExecutor(url, new TaggedHolder(22, this, uniqId, false));
            if (filePath != null) {
                downloader.fetchPlaylist(filePath);
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            progressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            progressDialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
        }
    }

    /**
     * For a local video the event name is blank and the category is Gallery_Video; a null videoId
     * is sent as empty.
     */
    public final void onVideoDownloaded(String videoId, String filePath) {
        if (getActivity() != null) {
            ((DialerApplication) getActivity().getApplication()).trackVideoEvent(video.name,
                    isLocalVideo ? "Gallery_Video" : video.category, videoId,
                    "Video_Download_Complete");

            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("Ringtone_name", video.name != null && !isLocalVideo ?
                        video.name : "");
                jsonObj.put("Category", !isLocalVideo ? video.category :
                        "Gallery_Video");
                jsonObj.put("Video_id", videoId != null ? videoId : "");
                Repositories.Companion.getInstance().postApiEvent(getActivity(),
                        "Video_Download_Complete", jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Clearing both LiveData values resets the selection observers before the dialog appears.
        viewModel.selection.setValue(null);
        viewModel.videos.setValue(null);
        // The dialog is configured only once: Select Contact as the negative label, Set As Default
        // as the positive label, a cancel control and no skip text.
        if (setDefaultDialog == null) {
            InfoDialogFragment dialogFragment = new InfoDialogFragment();
            Bundle bundle = BundleFactory.create(0, "ARG_RES_VIEW", "ARG_NEGATIVE", "Select Contact");
            bundle.putString("ARG_POSITIVE", "Set As Default");
            bundle.putString("ARG_SKIP_NOW", null);
            bundle.putString("ARG_DESCRIPTION", "You can change it easily.");
            bundle.putString("ARG_TITLE", "Set Video Tone to Contacts");
            bundle.putBoolean("ARG_SHOWCANCEL", true);
            dialogFragment.setArguments(bundle);
            setDefaultDialog = dialogFragment;
        }
        // "Set As Default" is the positive button (InfoDialogFragment runs onPositive for it); the
        // cancel icon only clears the pending flag.
        setDefaultDialog.setOnPositive(new SetDefaultVideoTask(this, filePath, videoId));
        setDefaultDialog.setOnNegative(new DismissDialogTask(this, 0));
        setDefaultDialog.setOnCancel(new DismissDialogTask(this, 1));
        // VideoSetRunnable kind 1 runs 1.2 s later on the current thread's looper.
        new Handler().postDelayed(new VideoSetRunnable(this, 1), 1200L);
    }

    @Override
    public final void onClick(View v) {
        // The set-ringtone button tries, in order: the contact picker, then a download, then the
        // player.
        int id = v.getId();
        if (id == R.id.txtsetRingtone) {
            // A first entry of "DEFAULT" or "" skips the picker and falls through to the download
            // branch.
            if (contactList != null && contactList.length > 0 && !contactList[0].equalsIgnoreCase("") && !contactList[0].equalsIgnoreCase("DEFAULT") &&
                    !isLoading) {
                openSelectContacts();
                viewModel.selection.setValue(null);
            } else if (!isLoading && !isLocalVideo) {
                if (video.hls_link != null && getActivity() != null) {
                    downloadVideo(video.hls_link, video.uniq_id);
                } else {
                    Toast.makeText(getActivity(), "Something went wrong, try again later", Toast.LENGTH_SHORT).show();
                }

            } else {
                if (contactList != null && contactList.length > 0 && !contactList[0].equalsIgnoreCase("")
                        && !contactList[0].equalsIgnoreCase("DEFAULT")) {
                }
                openVideoPlayer();
            }
        } else if (id == R.id.ivPlay || id == R.id.ivPoster) {
            if (contactList != null && contactList.length > 0 && !contactList[0].equalsIgnoreCase("") &&
                    !contactList[0].equalsIgnoreCase("DEFAULT")) {
            }
            openVideoPlayer();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tabsLibrary);
        viewPager = view.findViewById(R.id.viewpagerLibrary);
        ImageView ivPoster = view.findViewById(R.id.ivPoster);
        ImageView ivPlay = view.findViewById(R.id.ivPlay);
        ConstraintLayout framePosterDetails = view.findViewById(R.id.framePosterDetails);
        TextView txtsetRingtone = view.findViewById(R.id.txtsetRingtone);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        // setupWithViewPager, together with the listeners added here and in setupViewPager, keeps
        // tab and page selection in sync in both directions.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // The dialog is not cancelable, so only its Cancel and Try again buttons close it; max 100
        // is set, though downloadVideo switches it to indeterminate.
        progressDialog = new ProgressDialog(getActivity(), R.style.speedDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);

        // The library and the phone's videos (gallery, WhatsApp statuses) are the pager's tabs. The
        // other two are created and kept in fields.
        libraryFragment = VideoGridFragment.newInstance(true, null, false);
        internalStorageFragment = new InternalStorageFragment();
        ringtoneFragment = new AssignedVideosFragment();
        subFragment = new LikedVideosFragment();

        // LikedVideosFragment gets empty param1 and param2 arguments.
        Bundle bundle = new Bundle();
        bundle.putString("param1", "");
        bundle.putString("param2", "");
        // set Fragmentclass Arguments
        subFragment.setArguments(bundle);

        // This runs after the fragments are created, because the adapter takes them as they are.
        setupViewPager(viewPager);

        // VideoListViewModel is built from the instance held by scopeLazy; its videos, when
        // present, go to LiveDataObserver kind 9 together with the pager.
        VideoListViewModel videoListViewModel = (VideoListViewModel) new ViewModelProvider(getViewModelStore(),
                new ViewModelFactory((VideoListViewModel) VideoListViewModel.scopeLazy.getValue())).get(VideoListViewModel.class);
        if (videoListViewModel.videos != null) {
            videoListViewModel.videos.observe(getViewLifecycleOwner(), new LiveDataObserver(viewPager, 9));
        }

        viewModel = (SelectionViewModel) new ViewModelProvider(getViewModelStore(),
                new ViewModelFactory(VoicemailUtils.getInstance())).get(SelectionViewModel.class);
        // Kind 0 watches the video list and kind 1 watches the selection; both stop with the
        // view's lifecycle.
        viewModelObserver = new SelectedVideoObserver(this, 0);
        viewModel.videos.observe(getViewLifecycleOwner(), viewModelObserver);
        viewModel.selection.observe(getViewLifecycleOwner(), new SelectedVideoObserver(this, 1));

        // The TabLayout's first child holds the tab views; the last tab gets a 24 px right margin,
        // and then a layout pass is requested.
        View childAt = tabLayout.getChildAt(0);
        if (childAt instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) childAt);
            View lastTab = viewGroup.getChildAt(viewGroup.getChildCount() - 1);

            if (lastTab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lastTab.getLayoutParams();
                params.rightMargin = 24;
            }
            tabLayout.requestLayout();
        }
    }

    private void setupViewPager(final ViewPager viewPager) {
        // The pager has two pages, Library and Gallery.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(libraryFragment, "Library");
        pagerAdapter.addFragment(internalStorageFragment, getString(R.string.Gallery));
        viewPager.setAdapter(pagerAdapter);
        // When the fragment is not yet added, the offscreen limit equals the page count of 2, so
        // both pages stay created.
        if (!isAdded()) {
            viewPager.setOffscreenPageLimit(pagerAdapter.fragmentList.size());
        }
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // CarouselPageListener kind 1 also receives page changes.
        viewPager.addOnPageChangeListener(new CarouselPageListener(this, 1));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // A dialog that is still showing is dismissed so it does not outlive the fragment's
        // attachment to the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (viewModel != null && getActivity() != null) {
            // This clears every ViewModel in the activity's store, not only this fragment's,
            // before the selection LiveData is reset.
            getActivity().getViewModelStore().clear();
            viewModel.selection.setValue(null);
            viewModel.videos.setValue(null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the player started in openVideoPlayer is handled.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            isPaused = false;
            final String url = data.getStringExtra("url");
            uniqId = data.getStringExtra("uniqId");
            // The order matches onClick: contacts first, then trimming for a local result (not as
            // a merge), then a download; a missing URL or activity gives an error toast.
            if (contactList != null && contactList.length > 0 && !contactList[0].equalsIgnoreCase("") &&
                    !contactList[0].equalsIgnoreCase("DEFAULT")) {
                openSelectContacts();
                viewModel.selection.setValue(null);
            } else if (data.getBooleanExtra("isLocal", false)) {
                openTrimmer(url, false);
            } else if (url != null && getActivity() != null) {
                downloadVideo(url, uniqId);
            } else {
                Toast.makeText(getActivity(), "Something went wrong, try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;
    }

}
