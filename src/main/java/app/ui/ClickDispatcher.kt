/*
 * Routes clicks from video list rows, banner ads, a post-call contact action, a rewards dialog and
 * a language picker through one View.OnClickListener, where the integer option picks the branch.
 * The three constructor values callback, holder and item have no fixed type, and each branch casts
 * them to the types it expects, so whoever creates the listener must pair the option with matching
 * objects. The video branches put the tapped video, and sometimes the adapter's current list, into
 * a shared SelectionViewModel before starting a player activity for result with request code 111.
 * The ad branches report the click to a remote API in the background and open the banner link
 * right away, without waiting for that report.
 */
package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import app.gallery.ItemViewHolder
import app.gallery.VideoAdapter as mytime
import app.campaign.holder.LanguageHolder
import app.campaign.holder.OptionsAdapter
import androidx.paging.PagedList as VideoViewInfoList
import app.types.VideoType
import app.ui2.InfoDialogFragment
import app.videolist.AdHolder
import videolist.DispatchLambda
import videolist.SelectionViewModel
import app.videolist.VideoAdapter
import com.aldevan.solsavel.model.PerformanceAdsModel
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.view.AboutBannerAdView
import com.aldevan.solsavel.view.BannerAdListView
import com.aldevan.solsavel.view.BannerAdView
import com.aldevan.solsavel.view.BannerMediumAdListView
import com.aldevan.solsavel.view.CallActionsPostCall
import com.aldevan.solsavel.view.MoPubBannerAdView
import com.aldevan.solsavel.view.NewVideoPlayerActivity
import com.aldevan.solsavel.view.calendarevents.videoAlarmPlayerActivity
import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard
import com.aldevan.solsavel.view.videoPlayerActivity
import incall.ui.PrimaryCallInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Each instance is bound to one row or view. The option defaults to 10, which no numbered branch
 * matches, so the default is handled by the else branch. A cast inside a branch throws
 * ClassCastException when callback, holder or item has another type, and no branch catches that.
 */
class ClickDispatcher(
    val callback: Any,
    val holder: Any?,
    val item: Any?,
    val option: Int = 10,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Dispatch depends on option alone. Any value outside 0 to 9 falls to the else branch.
        when (option) {
            // Option 0: callback is a VideoListAdapter, holder is a ThumbnailHolder, and item is
            // the SelectionViewModel that receives the selection.
            0 -> {
                val mAdapter = callback as VideoListAdapter
                val itemViewHolder = holder as ThumbnailHolder
                val selectionViewModel = item as SelectionViewModel
                // In the non-story path below, isLiked decides whether the stream link or the
                // poster is sent as videopath.
                val resizedPosters = mAdapter.isLiked
                val mContext = mAdapter.activity
                try {
                    // getVideo or position may throw IndexOutOfBoundsException when the row no
                    // longer matches the list, and the catch below prints it, so the click does
                    // nothing. A null video also ends the click without a launch.
                    val videoList = mAdapter.getVideo(itemViewHolder.position())
                    if (videoList != null) {
                        run {
                            // The selected video is published to the view model before any
                            // activity starts.
                            selectionViewModel.videos?.setValue(videoList)
                        }
                        // The adapter's current list is published only when the view model has a
                        // ringtones holder; otherwise this step is skipped.
                        if (selectionViewModel.ringtones != null) {
                            var model1: VideoViewInfoList<*>? = null
                            run {
                                model1 =
                                    mAdapter.currentList
                            }
                            selectionViewModel.ringtones?.setValue(model1)
                        }
                        // Only these two exact category strings go to the story player. Any other
                        // category, including null, takes the else path.
                        if (videoList.category == "Chat Stories" || videoList.category == "Now You Know Vertical") {

                            // Worked case: category "Chat Stories" gives CHATSTORY and "Now You
                            // Know Vertical" gives NYK. Because of the outer check, videoType
                            // always has a value by the time it is put into the intent.
                            var videoType: VideoType? = null
                            if (videoList.category == "Chat Stories") {
                                videoType = VideoType.CHATSTORY
                            } else if (videoList.category == "Now You Know Vertical") {
                                videoType = VideoType.NYK
                            }
                            // The story player always gets the stream link and isLocalVideo false.
                            mContext?.startActivityForResult(
                                Intent(
                                    mContext,
                                    NewVideoPlayerActivity::class.java
                                ).putExtra("getVideoID", videoList.uniq_id)
                                    .putExtra(
                                        "videopath",
                                        videoList.hls_link
                                    ).putExtra("videoType", videoType)
                                    .putExtra("isLocalVideo", false), 111
                            )
                        } else {
                            // Example: with isLiked true, videopath is hls_link and isLocalVideo
                            // is false. With isLiked false, videopath is the poster of the video
                            // read again at the same position, and isLocalVideo is true.
                            // ViewAllVideos carries adsLoaded.
                            mContext.startActivityForResult(
                                Intent(
                                    mContext,
                                    videoAlarmPlayerActivity::class.java
                                ).putExtra("getVideoID", videoList.uniq_id).putExtra(
                                    "videopath",
                                    if (resizedPosters) videoList.hls_link else mAdapter.getVideo(
                                        itemViewHolder.position()
                                    )?.poster
                                ).putExtra("isLocalVideo", !resizedPosters)
                                    .putExtra("ViewAllVideos", mAdapter.adsLoaded), 111
                            )
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // Only index errors are caught here. Any other exception from this branch
                    // reaches the caller of onClick.
                    e.printStackTrace()
                }
            }


            // Options 1 to 4 share one flow and differ only in the banner view class that holder
            // is cast to: report the click, then open the banner's default link.
            1 -> run {
                // callback is the login ad id string sent with the click report.
                val adIdLogin = callback as String
                val aboutBannerAd = holder as AboutBannerAdView
                // item is a nullable response model. holder supplies the adId, bannerTag and
                // pixelId sent with the report.
                val mresponse = item as PerformanceAdsModel.mRESPONSE?
                try {
                    // The report runs on the io scheduler and delivers to the main thread. Success
                    // is ignored and errors are only printed. subscribe returns at once, so the
                    // link below opens without waiting for the report.
                    ApiUtils.getSolsaVelApiService()
                        .onAdCLickCallback(
                            adIdLogin,
                            aboutBannerAd.adId,
                            aboutBannerAd.bannerTag,
                            aboutBannerAd.pixelId
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Any?> {
                            @Throws(Exception::class)
                            override fun accept(loginResponse: Any?) {
                            }
                        }, Consumer<Throwable> { it.printStackTrace() })

                    // If either the response or its link is null, the link falls back to an empty
                    // string.
                    val linkUrl = mresponse?.default_banner_link ?: ""
                    val uri =
                        Uri.parse(linkUrl)
                    // ACTION_VIEW is started from the banner view's context. If no app handles the
                    // URI, or the launch is refused, the exception is printed and the click ends.
                    aboutBannerAd.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            uri
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            }

            // Same flow as option 1, with a BannerAdListView as holder.
            2 -> run {
                val adIdLogin = callback as String
                val bannerAdListView = holder as BannerAdListView
                val mresponse = item as PerformanceAdsModel.mRESPONSE?
                try {
                    ApiUtils.getSolsaVelApiService()
                        .onAdCLickCallback(
                            adIdLogin,
                            bannerAdListView.adId,
                            bannerAdListView.bannerTag,
                            bannerAdListView.pixelId
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Any?> {
                            @Throws(Exception::class)
                            override fun accept(loginResponse: Any?) {
                            }
                        }, Consumer<Throwable> { it.printStackTrace() })

                    val linkUrl = mresponse?.default_banner_link ?: ""
                    val uri =
                        Uri.parse(linkUrl)
                    bannerAdListView.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            uri
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            }

            // Same flow as option 1, with a BannerAdView as holder.
            3 -> run {
                val adIdLogin = callback as String
                val bannerAdView = holder as BannerAdView
                val mresponse = item as PerformanceAdsModel.mRESPONSE?
                try {
                    ApiUtils.getSolsaVelApiService()
                        .onAdCLickCallback(
                            adIdLogin,
                            bannerAdView.adId,
                            bannerAdView.bannerTag,
                            bannerAdView.pixelId
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Any?> {
                            @Throws(Exception::class)
                            override fun accept(loginResponse: Any?) {
                            }
                        }, Consumer<Throwable> { it.printStackTrace() })

                    val linkUrl = mresponse?.default_banner_link ?: ""
                    val uri =
                        Uri.parse(linkUrl)
                    bannerAdView.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            uri
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            }

            // Same flow as option 1, with a BannerMediumAdListView as holder.
            4 -> run {
                val adIdLogin = callback as String
                val bannerAdListViewMedium = holder as BannerMediumAdListView
                val mresponse = item as PerformanceAdsModel.mRESPONSE?
                try {
                    ApiUtils.getSolsaVelApiService()
                        .onAdCLickCallback(
                            adIdLogin,
                            bannerAdListViewMedium.adId,
                            bannerAdListViewMedium.bannerTag,
                            bannerAdListViewMedium.pixelId
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Any?> {
                            @Throws(Exception::class)
                            override fun accept(loginResponse: Any?) {
                            }
                        }, Consumer<Throwable> { it.printStackTrace() })

                    val linkUrl = mresponse?.default_banner_link ?: ""
                    val uri =
                        Uri.parse(linkUrl)
                    bannerAdListViewMedium.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            uri
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            }

            // Option 5, after a call: either adds the caller as a new contact or opens the stored
            // contact for editing. ret.context must be an Activity for either launch.
            5 -> {
                val ret = callback as CallActionsPostCall
                // The caller info may be null. Only a non-null caller flagged isNewContact takes
                // the insert path.
                val caller = holder as PrimaryCallInfo?
                var displayName = item as String?
                val DEFAULT_STATE = CallActionsPostCall.DEFAULT_STATE

                val contentResolver = ret.context.contentResolver
                // Built from the caller's lookup key before the null check, but used only by the
                // edit launch at the end.
                val lookupUri = Uri.withAppendedPath(
                    ContactsContract.Contacts.CONTENT_LOOKUP_URI,
                    caller?.lookupKey
                )
                if (caller != null) {
                    val number = caller.number
                    if (caller.isNewContact) {
                        // A missing display name is sent as an empty string, so the NAME extra is
                        // always present.
                        if (displayName == null) {
                            displayName = ""
                        }
                        // Any exception from building or launching this intent, not only a missing
                        // handler, falls through to the plain insert in the catch.
                        try {
                            // First try: insert-or-edit on the contact item type, with the PHONE
                            // extra added only when the number is non-null.
                            val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
                            intent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                            if (number != null) {
                                intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)
                            }
                            intent.putExtra(ContactsContract.Intents.Insert.NAME, displayName)

                            (ret.context as Activity).startActivity(intent)
                        } catch (e: Exception) {
                            // Not support edit or insert.
                            val intent = Intent(Intent.ACTION_INSERT)
                            // The fallback targets the raw contact type and always puts the PHONE
                            // extra, even when the number is null.
                            intent.type = ContactsContract.RawContacts.CONTENT_TYPE
                            intent.putExtra(ContactsContract.Intents.Insert.NAME, displayName)
                            intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)
                            (ret.context as Activity).startActivity(intent)
                        }
                        // Returning here keeps the new-contact path from also reaching the edit
                        // launch below.
                        return
                    }
                }
                // the number belongs to a saved contact: open it for editing
                val contactUri = ContactsContract.Contacts.lookupContact(contentResolver, lookupUri)
                // Reached when the caller is null or is not a new contact. lookupContact resolves
                // the lookup URI through the content resolver, and the resulting contact URI is
                // opened with ACTION_EDIT outside any try block.
                val intent = Intent(Intent.ACTION_EDIT)
                intent.setDataAndType(contactUri, ContactsContract.Contacts.CONTENT_ITEM_TYPE)
                (ret.context as Activity).startActivity(intent)
            }

            // Option 6 follows the banner flow, but reports the fixed tag "In-CallDialer" and the
            // view's placementId instead of bannerTag and pixelId.
            6 -> {
                val adIdLogin = callback as String
                val moPubBannerAdView = holder as MoPubBannerAdView
                val mresponse = item as PerformanceAdsModel.mRESPONSE?
                try {
                    ApiUtils.getSolsaVelApiService()
                        .onAdCLickCallback(
                            adIdLogin,
                            moPubBannerAdView.adId,
                            "In-CallDialer",
                            moPubBannerAdView.placementId
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Any?> {
                            @Throws(Exception::class)
                            override fun accept(loginResponse: Any?) {
                            }
                        }, Consumer<Throwable> { it.printStackTrace() })

                    val linkUrl = mresponse?.default_banner_link ?: ""
                    val uri =
                        Uri.parse(linkUrl)
                    moPubBannerAdView.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            uri
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            }

            // Option 7 passes the click to openVideo, which uses the app.videolist adapter and an
            // AdHolder.
            7 -> {
                openVideo(view)
            }

            // Option 8: callback is a key string that chooses which external page the dashboard
            // activity opens, and item is the dialog to close afterwards.
            8 -> {
                val url = callback as String
                val dashboard = holder as ShareEarningDashboard
                val fragment = item as InfoDialogFragment

                // Only the exact string "plusyoucoins" opens the first page. Any other value,
                // including an empty string, opens the second.
                if (url == "plusyoucoins") {
                    val uri =
                        Uri.parse("https://www.rewards.example/")
                    dashboard.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            uri
                        )
                    )
                } else {
                    val uri2 =
                        Uri.parse("https://store.rewards.example/")
                    dashboard.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            uri2
                        )
                    )
                }
                // The dialog is dismissed after either launch. Nothing is caught in this branch,
                // so a failed launch throws before the dismiss runs.
                fragment.dismiss()
            }

            // Option 9: a tap on a language row animates the row, records the selection and
            // reports the chosen item.
            9 -> {
                val view1 = callback as View
                val forecastHolder = holder as LanguageHolder
                val options = item as OptionsAdapter
                // The bounce animation comes from the holder and runs on the view passed as
                // callback, not on the clicked view argument.
                view1.startAnimation(forecastHolder.bounceAnimation)
                options.apply {
                    // Worked case: a tap on the row at adapter position 2 sets selectedIndex to 2
                    // and passes items[2] to the listener. The listener must be a DispatchLambda,
                    // or the cast throws.
                    selectedIndex = forecastHolder.adapterPosition
                    (options.listener as DispatchLambda).invoke(items[forecastHolder.adapterPosition])
                }
                // Rebinds every row, so the previously selected row and the new one both redraw
                // with the updated selectedIndex.
                options.notifyDataSetChanged()
            }

            else -> {

                // Default branch, used for option 10 and any other unmatched value. It follows the
                // option 0 flow, but with the adapter imported as mytime and an ItemViewHolder.
                try {
                    val mAdapter = callback as mytime
                    val itemViewHolder = holder as ItemViewHolder
                    val selectionViewModel = item as SelectionViewModel
                    val showAds = mAdapter.showAds
                    val mContext: Activity = mAdapter.activity
                    // If currentList is null, video is null and nothing launches. An
                    // adapterPosition outside the list throws IndexOutOfBoundsException, which the
                    // catch below prints.
                    val video = mAdapter.currentList?.get(itemViewHolder.adapterPosition)
                    if (video != null) {
                        run {
                            selectionViewModel.videos?.setValue(video)
                        }
                        if (selectionViewModel.ringtones != null) {
                            var model1: VideoViewInfoList<*>? = null
                            run {
                                model1 =
                                    mAdapter.currentList
                            }
                            selectionViewModel.ringtones?.setValue(model1)
                        }
                        // Same category rule as option 0: the two exact strings go to the story
                        // player with CHATSTORY or NYK.
                        if (video.category == "Chat Stories" || video.category == "Now You Know Vertical") {

                            var videoType: VideoType? = null
                            if (video.category == "Chat Stories") {
                                videoType = VideoType.CHATSTORY
                            } else if (video.category == "Now You Know Vertical") {
                                videoType = VideoType.NYK
                            }
                            mContext?.startActivityForResult(
                                Intent(
                                    mContext,
                                    NewVideoPlayerActivity::class.java
                                ).putExtra("getVideoID", video.uniq_id)
                                    .putExtra(
                                        "videopath",
                                        video.hls_link
                                    ).putExtra("videoType", videoType)
                                    .putExtra("isLocalVideo", false), 111
                            )
                        } else {
                            // Non-story videos open videoPlayerActivity. With showAds true,
                            // hls_link is sent and isLocalVideo is false; with showAds false, the
                            // poster is sent and isLocalVideo is true. ViewAllVideos carries
                            // selectable.
                            mContext.startActivityForResult(
                                Intent(mContext, videoPlayerActivity::class.java)
                                    .putExtra("getVideoID", video.uniq_id)
                                    .putExtra(
                                        "videopath",
                                        if (showAds) video.hls_link else video.poster
                                    )
                                    .putExtra("isLocalVideo", !showAds)
                                    .putExtra("ViewAllVideos", mAdapter.selectable), 111
                            )
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Handles option 7: publishes the tapped video and the adapter's list into the view model and
     * starts a player, using resizePosters to choose between the stream link and the poster.
     */
    private fun openVideo(view: View) {
        val adapter = callback as VideoAdapter
        val itemHolder = holder as AdHolder
        val model = item as SelectionViewModel
        val showAds = adapter.resizePosters
        val context = adapter.context
        try {
            // An index error from getVideo is caught and printed. A null video launches nothing.
            val video = adapter.getVideo(itemHolder.adapterPosition)
            if (video != null) {
                // update the view model states
                model.videos?.value = video
                // Unlike option 0 and the else branch, the list is assigned without a null check
                // on ringtones; the safe call simply skips a missing holder.
                model.ringtones?.value =
                    adapter.currentList
                // start the player activity
                if (video.category == "Chat Stories" || video.category == "Now You Know Vertical") {
                    var videoType: VideoType? = null
                    if (video.category == "Chat Stories") {
                        videoType = VideoType.CHATSTORY
                    } else if (video.category == "Now You Know Vertical") {
                        videoType = VideoType.NYK
                    }
                    // Story categories get the stream link, a videoType and isLocalVideo false.
                    context?.startActivityForResult(
                        Intent(
                            context,
                            NewVideoPlayerActivity::class.java
                        ).putExtra("getVideoID", video.uniq_id)
                            .putExtra(
                                "videopath",
                                video.hls_link
                            ).putExtra("videoType", videoType)
                            .putExtra("isLocalVideo", false), 111
                    )
                } else {
                    // Non-story videos: with resizePosters true, hls_link is sent and isLocalVideo
                    // is false. With it false, the poster read again at the same position is sent
                    // and isLocalVideo is true. No ViewAllVideos extra is set on this path.
                    context.startActivityForResult(
                        Intent(
                            context,
                            videoPlayerActivity::class.java
                        ).putExtra("getVideoID", video.uniq_id)
                            .putExtra(
                                "videopath",
                                if (showAds) video.hls_link else adapter.getVideo(
                                    itemHolder.adapterPosition
                                )?.poster
                            ).putExtra("isLocalVideo", !showAds), 111
                    )
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
