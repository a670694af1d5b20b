/*
 * Routes clicks from many unrelated screens through one View.OnClickListener class. Each instance
 * pairs a target object with an action number fixed at construction. onClick switches on that
 * number, casts the target to the type that branch expects and runs its behaviour. Actions 0 to 24
 * have their own branches, and any other number falls into the default branch, which expects an
 * EditorOptionsSheet. The listener holds no mutable state; branches act on the target and on
 * objects reached from it, such as adapter selection indices. A target of the wrong type for its
 * action throws ClassCastException on the first click.
 */
package app.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.Preference;

import app.ui.BackgroundTask;
import app.missedcall.CallLogAdapter;
import app.missedcall.CallLogFragment;
import app.missedcall.CallLogViewHolder;
import app.missedcall.ViewTag;

import app.clicks.DrawerToggleHelper;

import app.contacts2.SettingsFragment;

import app.dialer.ContactTileView;
import app.dialer.DescriptorRendererVisitor;
import app.dialer.DialerFragment;
import app.dialer.SearchFragment;

import app.audio.MusicListDialog;

import app.campaign.holder.FilterAdapter;
import app.campaign.holder.FilterSelectListener;
import app.campaign.holder.FilterViewHolder;
import app.campaign.holder.MusicAdapter;
import app.campaign.holder.OptionsAdapter;
import app.campaign.holder.SpeedViewHolder;
import app.campaign.holder.VideoItemHolder;

import app.editor.events.EditorCallback;
import app.editor.events.Transition;

import speed.SpeedSelectListener;

import app.icons.ShortcutIconPair;

import com.google.android.material.internal.NavigationMenuPresenter;

import app.profile.Profile2;
import app.profile.ProfileBuilder;

import app.ringtone.editor.EditorOptionsSheet;
import app.ringtone.editor.SpeedDialogFragment;

import app.video3.VideoGridFragment;

import common.ContextHolder;
import callbacks.ScreenController;

import call.CallInfo;

import calls.CallUtils;

import com.google.common.collect.ImmutableList;

import com.meldedex.lib.MeldeDexView;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.app.list.PhoneFavoriteSquareTileView;
import com.aldevan.solsavel.ringtone.interactions.ContactLauncher;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.HomeScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoLibrary;
import tracks.TrackSelectionView;
import com.google.android.material.internal.NavigationMenuItemView;


import crop.AlertDialogFragment;
import crop.CropFragment;

import delegates.Delegate;

import dialog.DialogController;

import fragments.BaseFragment;

import holders.DelegateHolder;

import android.widget.LinearLayout;

import app.events.EventType;
import app.events.UiEvent;

import app.logging.Log2;

import com.google.android.exoplayer2.source.TrackGroup;



import app.logging.Loggers;

import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;


import scroll.Analytics;

import voicemail.SelectionTracker;

import share.callback.ShareResultListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import model.SpeedItem;


import trackgroups.TrackGroupInfo;

import app.analytics.EventLogger;

import tracks.TrackTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; both fields are final, so one instance always performs
     * the same action on the same target.
     */
    public final int action;
    /**
     * Object the chosen branch casts and acts on; its runtime type must match what that branch
     * casts it to.
     */
    public final Object target;

    public DispatchingClickListener(Object obj, int i10) {
        this.action = i10;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Temporary used only by action 9 to hold a button's stored message while it is tested for
        // null.
        Message message;
        int i10 = this.action;
        boolean z4 = false;
        Object obj = this.target;
        switch (i10) {
            // Action 0 hands the click to the Preference's own performClick, so the preference
            // reacts as if its row was tapped.
            case 0:
                ((Preference) obj).performClick();
                return;
            case 1:
                // Passed to logCallDetails below; no entries are ever added to it.
                Map emptyMap = Collections.emptyMap();
                CallLogAdapter callLogAdapter = (CallLogAdapter) obj;
                SparseArray sparseArray = callLogAdapter.selectedItems;
                CallLogFragment callLogFragment = callLogAdapter.fragment;
                Activity activity = callLogAdapter.activity;
                Analytics.log(UiEvent.CLICK_CALL_LOG_ITEM);
                // Rows carry their CallLogViewHolder as the view tag; an untagged view does
                // nothing.
                CallLogViewHolder callLogViewHolder = (CallLogViewHolder) view.getTag();
                if (callLogViewHolder == null) {
                    return;
                }
                // In selection mode a tap toggles the row's check mark instead of expanding it
                if (callLogAdapter.actionMode != null && callLogViewHolder.itemUri != null) {
                    // A manual toggle ends any select-all or deselect-all mode, so those flags are
                    // cleared and the header icon is reset to the empty check mark before the row
                    // changes.
                    callLogAdapter.selectAllMode = false;
                    callLogAdapter.deselectAllMode = false;
                    callLogFragment.allSelected = false;
                    callLogFragment.selectAllIcon.setImageDrawable(callLogFragment.getActivity().getDrawable(R.drawable.ic_empty_check_mark_white_24dp));
                    // Selection is keyed by a number derived from the row's itemUri; a non-null
                    // entry in selectedItems means the row is already selected, so this tap
                    // deselects it.
                    int v10 = CallLogAdapter.getSelectionKey(callLogViewHolder.itemUri);
                    if (sparseArray.get(v10) != null) {
                        EventLogger o10 = Loggers.get(activity);
                        EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
                        o10.getClass();
                        callLogAdapter.deselectItem(callLogViewHolder, v10);
                        return;
                    }
                    EventLogger o11 = Loggers.get(activity);
                    EventType eventType2 = EventType.UNKNOWN_AOSP_EVENT_TYPE;
                    o11.getClass();
                    callLogAdapter.selectItem(callLogViewHolder);
                    // When selecting fills the list, the fragment switches to its all-selected
                    // state: with 5 rows and 4 selected, tapping the fifth makes selectedItems
                    // size 5, equal to getItemCount, so allSelected becomes true and
                    // updateSelectAllState runs.
                    if (callLogAdapter.getItemCount() == sparseArray.size()) {
                        callLogFragment.getClass();
                        Log2.println(4, "CallLogFragment.tapSelectAll", "imitating select all");
                        callLogFragment.allSelected = true;
                        callLogFragment.updateSelectAllState();
                        return;
                    }
                    return;
                }
                // Outside selection mode the tracker, when present, is paused before the row's
                // expansion changes.
                SelectionTracker selectionTracker = callLogAdapter.tracker;
                if (selectionTracker != null) {
                    selectionTracker.pausePlayback(false);
                }
                callLogAdapter.getMetrics().getClass();
                String str = callLogViewHolder.number;
                CallInfo callInfo = callLogViewHolder.callInfo;
                if (str != null) {
                    callLogAdapter.getMetrics().getClass();
                    callLogAdapter.getMetrics().getClass();
                }
                CallLogAdapter.logCallDetails(str, callInfo, emptyMap);
                // Tapping the row that is already expanded collapses it; -1 in both
                // expandedPosition and expandedRowId means no row is expanded.
                if (callLogViewHolder.rowId == callLogAdapter.expandedRowId) {
                    callLogViewHolder.setExpanded(false);
                    callLogAdapter.expandedPosition = -1;
                    callLogAdapter.expandedRowId = -1L;
                    return;
                }
                // Rows with call type 3 have their call ids marked read. When activityType is 2,
                // the view's context must be a DialtactsActivity, whose main fragment then runs
                // updateMissedCalls.
                if (callLogViewHolder.callType == 3) {
                    CallUtils.markAsRead(activity, callLogViewHolder.callIds);
                    if (callLogAdapter.activityType == 2) {
                        ((DialtactsActivity) view.getContext()).mainFragment.updateMissedCalls();
                    }
                }
                if (!TextUtils.isEmpty(callLogViewHolder.itemUri)) {
                    EventLogger o12 = Loggers.get(activity);
                    EventType eventType3 = EventType.UNKNOWN_AOSP_EVENT_TYPE;
                    o12.getClass();
                }
                // The old position is saved before being overwritten so that row can be rebound
                // collapsed: with row 2 expanded, tapping row 5 expands row 5, stores 5 and calls
                // notifyItemChanged(2). If no row was expanded, the stored -1 skips the notify.
                int i11 = callLogAdapter.expandedPosition;
                callLogViewHolder.setExpanded(true);
                callLogAdapter.expandedPosition = callLogViewHolder.getAdapterPosition();
                callLogAdapter.expandedRowId = callLogViewHolder.rowId;
                if (i11 != -1) {
                    callLogAdapter.notifyItemChanged(i11);
                }
                View view2 = callLogViewHolder.actionButtonView;
                // Visibility 0 is View.VISIBLE; only a visible action button goes on to read its
                // ViewTag.
                if (view2 == null || view2.getVisibility() != 0) {
                    return;
                }
                ViewTag viewTag = (ViewTag) view2.getTag();
                if (viewTag != null) {
                    DescriptorRendererVisitor.fromContext(activity).getSettingsCache().getClass();
                    return;
                }
                return;
            // Actions 2, 4, 7 and 10 each open the system app details page for this app's package
            // through a package: URI. The page is started for result with request code 121, so the
            // result returns to the fragment that started it.
            case 2:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                CallLogFragment callLogFragment2 = (CallLogFragment) obj;
                intent.setData(Uri.fromParts("package", callLogFragment2.getContext().getPackageName(), null));
                callLogFragment2.startActivityForResult(intent, 121);
                return;
            case 3:
                com.google.android.material.datepicker.MaterialCalendar kVar = (com.google.android.material.datepicker.MaterialCalendar) obj;
                // The selector value is swapped between 2 and 1; any other value is left
                // unchanged.
                int i12 = com.google.android.material.datepicker.CalendarSelectors.selector(kVar);
                if (i12 == 2) {
                    com.google.android.material.datepicker.CalendarSelectors.setSelector(kVar, 1);
                    return;
                } else {
                    if (i12 == 1) {
                        com.google.android.material.datepicker.CalendarSelectors.setSelector(kVar, 2);
                        return;
                    }
                    return;
                }
            case 4:
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                DialerFragment dialerFragment = (DialerFragment) obj;
                intent2.setData(Uri.fromParts("package", dialerFragment.getContext().getPackageName(), null));
                dialerFragment.startActivityForResult(intent2, 121);
                return;
            // Shows the QuickContact card for the tile's lookup URI, anchored on the tile,
            // excluding no MIME types and giving priority to the phone-number item type.
            case 5:
                PhoneFavoriteSquareTileView phoneFavoriteSquareTileView = (PhoneFavoriteSquareTileView) obj;
                Loggers.get(phoneFavoriteSquareTileView.getContext()).getClass();
                int i13 = PhoneFavoriteSquareTileView.TILE_MODE;
                ContactsContract.QuickContact.showQuickContact(phoneFavoriteSquareTileView.getContext(), phoneFavoriteSquareTileView, phoneFavoriteSquareTileView.getLookupUri(), null, "vnd.android.cursor.item/phone_v2");
                return;
            case 6:
                ContactTileView contactTileView = (ContactTileView) obj;
                // Without a listener the tap does nothing, since both outcomes below go through
                // it.
                if (contactTileView.listener == null) {
                    return;
                }
                // Builds a Profile2 with mode 4. The tile position is stored in limit, with value
                // 8 OR-ed into bitField. Kind 3 is added for pinned tiles or 4 for unpinned ones,
                // plus kind 2 when suggested; a pinned, suggested tile at position 1 gets limit 1
                // and kinds 3 and 2.
                ProfileBuilder newBuilder = Profile2.newBuilder();
                newBuilder.setMode(4);
                int i14 = contactTileView.position;
                newBuilder.c();
                Profile2 profile2 = (Profile2) newBuilder.b;
                int i15 = profile2.bitField | 8;
                profile2.bitField = i15;
                profile2.limit = i14;
                if (contactTileView.pinned) {
                    newBuilder.addKind(3);
                } else {
                    newBuilder.addKind(4);
                }
                if (contactTileView.suggested) {
                    newBuilder.addKind(2);
                }
                // Without a phone number the contact card opens; otherwise the number is called
                if (TextUtils.isEmpty(contactTileView.phoneNumber)) {
                    Loggers.get(contactTileView.getContext()).getClass();
                    ContextHolder contextHolder = contactTileView.listener;
                    Uri lookupUri = contactTileView.getLookupUri();
                    int[] iArr = new int[2];
                    contactTileView.getLocationOnScreen(iArr);
                    Rect rect = new Rect();
                    int i16 = iArr[0];
                    rect.left = i16;
                    rect.top = iArr[1];
                    rect.right = contactTileView.getWidth() + i16;
                    rect.bottom = iArr[1] + contactTileView.getHeight();
                    Profile2 profile22 = (Profile2) newBuilder.a();
                    // The listener must be a DescriptorRendererVisitor whose target is a
                    // DialerFragment, with a screenController that is a DialtactsActivity; a null
                    // controller drops the tap. contactOpened is set before the contact screen is
                    // launched with the built profile.
                    ScreenController screenController = ((DialerFragment) ((DescriptorRendererVisitor) contextHolder).target).screenController;
                    if (screenController != null) {
                        DialtactsActivity dialtactsActivity = (DialtactsActivity) screenController;
                        dialtactsActivity.contactOpened = true;
                        ContactLauncher.launch(dialtactsActivity, lookupUri, profile22);
                        return;
                    }
                    return;
                }
                ContextHolder contextHolder2 = contactTileView.listener;
                String str3 = contactTileView.phoneNumber;
                Profile2 profile23 = (Profile2) newBuilder.a();
                // Same chain as above, but the tile's number and the built profile are handed to
                // placeCall.
                ScreenController screenController2 = ((DialerFragment) ((DescriptorRendererVisitor) contextHolder2).target).screenController;
                if (screenController2 != null) {
                    ((DialtactsActivity) screenController2).placeCall(str3, false, profile23);
                    return;
                }
                return;
            case 7:
                Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                SearchFragment searchFragment = (SearchFragment) obj;
                intent3.setData(Uri.fromParts("package", searchFragment.context.getPackageName(), null));
                searchFragment.startActivityForResult(intent3, 121);
                return;
            case 8:
                DrawerToggleHelper drawerToggleHelper = (DrawerToggleHelper) obj;
                // Acts only when animateIndicator is set. 8388611 is Gravity.START. The start
                // drawer is closed when visible unless its lock mode is 2 (LOCK_MODE_LOCKED_OPEN).
                // Otherwise it is opened unless the lock mode is 1 (LOCK_MODE_LOCKED_CLOSED), so a
                // visible drawer locked open is asked to open again and stays open.
                if (drawerToggleHelper.animateIndicator) {
                    DrawerLayout drawerLayout = drawerToggleHelper.drawerLayout;
                    int h10 = drawerLayout.getDrawerLockMode(8388611);
                    if (drawerLayout.isDrawerVisible(8388611) && h10 != 2) {
                        drawerLayout.closeDrawer(8388611);
                        return;
                    } else {
                        if (h10 != 1) {
                            drawerLayout.openDrawer(8388611);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 9:
                DialogController dialogController = (DialogController) obj;
                Message message2 = null;
                // Only the clicked button is checked for a stored message. Message.obtain copies
                // it because a sent Message is recycled, which keeps the stored template reusable
                // for later clicks.
                if (view == dialogController.positiveButton && (message = dialogController.positiveMessage) != null) {
                    message2 = Message.obtain(message);
                } else if (view == dialogController.negativeButton && (message = dialogController.negativeMessage) != null) {
                    message2 = Message.obtain(message);
                } else if (view == dialogController.neutralButton && (message = dialogController.neutralMessage) != null) {
                    message2 = Message.obtain(message);
                }
                if (message2 != null) {
                    message2.sendToTarget();
                }
                // Sent on every click, with or without a button message, carrying what = 1 and the
                // dialog interface to the controller's handler.
                dialogController.handler.obtainMessage(1, dialogController.dialogInterface).sendToTarget();
                return;
            case 10:
                Intent intent4 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                intent4.setData(Uri.fromParts("package", settingsFragment.getContext().getPackageName(), null));
                settingsFragment.startActivityForResult(intent4, 121);
                return;
            case 11:
                ((VideoTrimmerView) obj).togglePlayPause();
                return;
            case 12:
                ((BaseFragment) obj).close();
                return;
            case 13:
                ((VideoLibrary) obj).onBackPressed();
                return;
            case 14:
                FilterViewHolder filterViewHolder = (FilterViewHolder) obj;
                FilterAdapter filterAdapter = filterViewHolder.owner;
                // The previous index is kept so both the old and new rows are rebound, moving the
                // highlight; tapping the selected row again notifies the same position twice. The
                // listener then gets the item at the tapped position.
                filterAdapter.lastSelected = filterAdapter.selectedIndex;
                filterAdapter.selectedIndex = filterViewHolder.getAdapterPosition();
                filterAdapter.notifyItemChanged(filterAdapter.lastSelected);
                filterAdapter.notifyItemChanged(filterAdapter.selectedIndex);
                ((FilterSelectListener) filterAdapter.callbackHost).onItemSelected((ShortcutIconPair) filterAdapter.items.get(filterViewHolder.getAdapterPosition()));
                return;
            case 15:
                VideoItemHolder videoItemHolder = (VideoItemHolder) obj;
                MusicAdapter musicAdapter = videoItemHolder.owner;
                // Same pattern with the roles of the fields reversed: selectedPosition takes the
                // previous playingPosition, both rows are rebound, and the listener receives the
                // Transition at the tapped position.
                musicAdapter.selectedPosition = musicAdapter.playingPosition;
                musicAdapter.playingPosition = videoItemHolder.getAdapterPosition();
                musicAdapter.notifyItemChanged(musicAdapter.selectedPosition);
                musicAdapter.notifyItemChanged(musicAdapter.playingPosition);
                ((ShareResultListener) musicAdapter.listener).onResult((Transition) musicAdapter.items.get(videoItemHolder.getAdapterPosition()));
                return;
            case 16:
                SpeedViewHolder speedViewHolder = (SpeedViewHolder) obj;
                OptionsAdapter optionsAdapter = speedViewHolder.adapter;
                optionsAdapter.selectedIndex = speedViewHolder.getAdapterPosition();
                SpeedSelectListener presenterRef = (SpeedSelectListener) optionsAdapter.listener;
                // The item's speed text is parsed as a float, so "1.5" gives 1.5. Non-numeric text
                // throws NumberFormatException before the sheet is hidden.
                float parseFloat = Float.parseFloat(((SpeedItem) optionsAdapter.items.get(speedViewHolder.getAdapterPosition())).speed);
                BottomSheetDialog bottomSheet = (BottomSheetDialog) presenterRef.sheet;
                bottomSheet.hide();
                SpeedDialogFragment speedDialogFragment = (SpeedDialogFragment) presenterRef.owner;
                EditorCallback editorCallback = speedDialogFragment.host;
                Dialog dialog = speedDialogFragment.getDialog();
                // Speed and dialog are stored on the editor screen whether or not a player exists.
                // movieView and mediaPlayer are static, and a null movieView leaves only the
                // adapter refresh.
                EditorScreen editorScreen = editorCallback.screen;
                editorScreen.playbackSpeed = parseFloat;
                editorScreen.speedDialog = dialog;
                MeldeDexView meldeDexView = EditorScreen.movieView;
                if (meldeDexView != null) {
                    // Restart playback from the beginning at the chosen speed
                    if (meldeDexView.isPlaying()) {
                        EditorScreen.movieView.pause();
                        MediaPlayer mediaPlayer = EditorScreen.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                        }
                        EditorScreen.playOverlay.setVisibility(0);
                        editorScreen.binding.playPauseIcon.setImageResource(R.drawable.ic_play_round);
                    }
                    // Restarts from position 0 with the new speed on both video and audio, hides
                    // the play overlay (8 is View.GONE) and shows the pause icon.
                    EditorScreen.movieView.seekTo(0);
                    EditorScreen.movieView.setPlaybackSpeed(editorScreen.playbackSpeed);
                    EditorScreen.movieView.start();
                    EditorScreen.setAudioSpeed(editorScreen.playbackSpeed);
                    EditorScreen.playOverlay.setVisibility(8);
                    editorScreen.binding.playPauseIcon.setImageResource(R.drawable.ic_pause_round);
                }
                // Rebinds every row so the highlight follows the new selectedIndex.
                optionsAdapter.notifyDataSetChanged();
                return;
            case 17:
                Delegate delegate = (Delegate) ((DelegateHolder) obj).delegate;
                // A missing delegate is logged instead of thrown, so the click does nothing else.
                if (delegate != null) {
                    delegate.execute();
                    return;
                } else {
                    Log2.error("OnClickListener.onClick", "delegate is null");
                    return;
                }
            case 18:
                MusicListDialog musicListDialog = (MusicListDialog) obj;
                MusicAdapter musicAdapter2 = musicListDialog.adapter;
                // The adapter, when present, is released before the listener receives the literal
                // "Close" and the dialog is dismissed.
                if (musicAdapter2 != null) {
                    musicAdapter2.release();
                }
                musicListDialog.listener.onSongSelected("Close");
                musicListDialog.dismiss();
                return;
            case 19:
                ((DialogInterface) obj).dismiss();
                return;
            case 20:
                ((Toolbar) obj).collapseActionView();
                androidx.appcompat.view.menu.MenuItemImpl menuItemImpl2 = null;
                if (menuItemImpl2 != null) {
                    menuItemImpl2.collapseActionView();
                    return;
                }
                return;
            case 21:
                VideoGridFragment videoGridFragment = (VideoGridFragment) obj;
                // Hides the tag chips (8 is View.GONE) and gives the search view full width (-1,
                // MATCH_PARENT) and wrap-content height (-2).
                videoGridFragment.tagChips.setVisibility(8);
                videoGridFragment.searchView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                return;
            case 22:
                // Action 22 also needs the clicked view itself to be a NavigationMenuItemView.
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavigationMenuPresenter navigationPresenterHolder = (NavigationMenuPresenter) obj;
                boolean shouldRefresh = true;
                Object menuPresenter = navigationPresenterHolder;
                if (menuPresenter != null) {
                    // Presenter updates are suspended while the item is invoked, so menu changes
                    // made by its action don't rebuild the menu mid-click; they resume right
                    // after.
                    navigationPresenterHolder.setUpdateSuspended(true);
                }
                androidx.appcompat.view.menu.MenuItemImpl itemData = navigationMenuItemView.getItemData();
                boolean q6 = itemData != null && itemData.invoke();
                // The item becomes the checked one only if it is checkable and invoke reported it
                // handled; only then is the menu view updated, once.
                if (itemData != null && itemData.isCheckable() && q6) {
                    navigationPresenterHolder.setCheckedItem(itemData);
                } else {
                    shouldRefresh = false;
                }
                Object menuPresenter2 = navigationPresenterHolder;
                if (menuPresenter2 != null) {
                    navigationPresenterHolder.setUpdateSuspended(false);
                }
                if (shouldRefresh) {
                    navigationPresenterHolder.updateMenuView(false);
                    return;
                }
                return;
            case 23:
                CropFragment cropFragment = (CropFragment) obj;
                Map<Integer, PointF> points = cropFragment.cropView.getPoints();
                // Exactly four points let the crop run in a BackgroundTask with action 9. Any
                // other count shows a cancelable alert titled "Error" with the cantCrop message.
                if (points.size() == 4) {
                    new BackgroundTask(9, cropFragment, points, false).execute(new Void[0]);
                    return;
                }
                String string = cropFragment.getString(R.string.cantCrop);
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                alertDialogFragment.positiveButtonText = R.string.ok;
                alertDialogFragment.message = string;
                alertDialogFragment.title = "Error";
                alertDialogFragment.cancelable = true;
                alertDialogFragment.show(cropFragment.getActivity().getFragmentManager(), AlertDialogFragment.class.toString());
                return;
            case 24:
                TrackSelectionView trackSelectionView = (TrackSelectionView) obj;
                HashMap hashMap = trackSelectionView.z;
                // Clicking view c sets E and clears every override in z; clicking view f clears E
                // and z. Any other view is a track row whose tag must be non-null, or getClass
                // throws NullPointerException.
                if (view == trackSelectionView.c) {
                    trackSelectionView.E = true;
                    hashMap.clear();
                } else if (view == trackSelectionView.f) {
                    trackSelectionView.E = false;
                    hashMap.clear();
                } else {
                    trackSelectionView.E = false;
                    Object tag = view.getTag();
                    tag.getClass();
                    TrackTag trackTag = (TrackTag) tag;
                    TrackGroupInfo trackGroupInfo = trackTag.trackGroup;
                    TrackGroup trackFormat = trackGroupInfo.mediaTrackGroup;
                    int i18 = trackTag.trackIndex;
                    TrackSelectionOverride trackOverride = (TrackSelectionOverride) hashMap.get(trackFormat);
                    // A group with no override gets a single-track one. Unless B is set, overrides
                    // for other groups are cleared first, so only one group holds an override.
                    if (trackOverride == null) {
                        if (!trackSelectionView.B && hashMap.size() > 0) {
                            hashMap.clear();
                        }
                        hashMap.put(trackFormat, new TrackSelectionOverride(trackFormat, ImmutableList.of(i18)));
                    } else {
                        // Removing a checked track is allowed only when A is set and the group is
                        // adaptive, or when B is set and s holds more than one entry.
                        // remove(Integer.valueOf(...)) removes by value, not by index: with
                        // indices [0, 2], tapping checked track 2 leaves [0], and tapping 0 then
                        // empties the list and drops the group's entry.
                        ImmutableList immutableIntListUtil = trackOverride.trackIndices;
                        ArrayList arrayList = new ArrayList(immutableIntListUtil);
                        boolean isChecked = ((CheckedTextView) view).isChecked();
                        boolean z10 = trackSelectionView.A && trackGroupInfo.adaptive;
                        boolean z11 = z10 || (trackSelectionView.B && trackSelectionView.s.size() > 1);
                        if (isChecked && z11) {
                            arrayList.remove(Integer.valueOf(i18));
                            if (arrayList.isEmpty()) {
                                hashMap.remove(trackFormat);
                            } else {
                                hashMap.put(trackFormat, new TrackSelectionOverride(trackFormat, arrayList));
                            }
                        } else if (!isChecked) {
                            // An unchecked track is added to the list for an adaptive group under
                            // A; otherwise it replaces the override as the single track. A checked
                            // track whose removal isn't allowed is left as is.
                            if (z10) {
                                arrayList.add(Integer.valueOf(i18));
                                hashMap.put(trackFormat, new TrackSelectionOverride(trackFormat, arrayList));
                            } else {
                                hashMap.put(trackFormat, new TrackSelectionOverride(trackFormat, ImmutableList.of(i18)));
                            }
                        }
                    }
                }
                trackSelectionView.a();
                return;
            default:
                // Any action outside 0 to 24 lands here. The sheet is dismissed first, then its
                // listener, which must be a HomeScreen, launches the target screen.
                EditorOptionsSheet editorOptionsSheet = (EditorOptionsSheet) obj;
                editorOptionsSheet.dismiss();
                HomeScreen homeScreen = (HomeScreen) editorOptionsSheet.listener;
                if (homeScreen.isPending) {
                    z4 = true;
                }
                homeScreen.launchTargetScreen();
                return;
        }
    }
}
