/*
 * Builds the dashboard screen: it inflates a ScrollView layout, checks that every required view
 * exists, and packs the views it uses into hand-built binding objects. In onViewCreated it gives
 * each tappable view a DashboardClickListener with its own index, sets up two banner ViewPager2
 * carousels, and observes the video list view model. The binding is valid only between
 * onCreateView and onDestroyView. Each carousel has an auto-scroll flag, an optional Runnable and
 * a main-looper Handler; pause and destroy callbacks clear the flags and pending tasks, and
 * onResume sets the flags again. Each action method logs the tap to analytics and the API, then
 * opens a screen or shows a toast.
 */
package app.carousel

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.work.c0_2
import app.actions.DispatchLambda
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import app.calendar.CalendarEventsBinding
import app.coroutines.CoroutineHelper
import app.main.ActivityMainBinding
import app.holder2.DashboardBinding
import billing.SubscriptionPrefs
import app.ui.FunctionObserver
import app.ui.MultiTypeRecyclerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.BannerAdView
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextMenuSelector
import com.aldevan.solsavel.view.dashboard.DashVideoLibraryActivity
import com.aldevan.solsavel.view.dashboard.ShortAppsActivity
import com.aldevan.solsavel.view.referralmodule.InviteModuleActivity
import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import org.json.JSONException
import org.json.JSONObject
import videolist.VideoListViewModel
import videolist.ViewModelFactory
import app.carousel.DashboardClickListener

/**
 * The fragment holds no view state of its own beyond the binding and the two carousel scroll
 * states; everything else is rebuilt each time the view is created.
 */
class NewDashboardFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    var _binding: DashboardBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so only
     * view-lifecycle code should touch it.
     */
    private val binding get() = _binding!!
    /**
     * True lets the ring carousel scroll itself; the pause methods clear it and onResume sets it
     * again.
     */
    var ringAutoScroll = true
    var discAutoScroll = true
    /**
     * May stay null. The pause methods use it to cancel a pending post on ringHandler, so whatever
     * posts the ring task should store it here first.
     */
    var ringScrollTask: Runnable? = null
    var discScrollTask: Runnable? = null
    /**
     * Both handlers use the main looper, so any task posted to them runs on the UI thread with the
     * views.
     */
    val ringHandler = Handler(Looper.getMainLooper())
    val discHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    /**
     * Builds DashboardBinding by hand from findViewById lookups instead of a generated inflate
     * call, so the IDs and view types here must match the layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_new_dashboard, container, false)

        // Every required lookup follows this pattern: a missing ID fails at once with a
        // NullPointerException that names the resource, not later at first use.
        val ConstDocument =
            view.findViewById<ConstraintLayout>(R.id.ConstDocument)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ConstDocument)}")

        val ConstReminder =
            view.findViewById<ConstraintLayout>(R.id.ConstReminder)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ConstReminder)}")

        val bannerviewCircle = view.findViewById<BannerAdView>(R.id.bannerviewCircle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bannerviewCircle)}")

        val constraintAlarm =
            view.findViewById<ConstraintLayout>(R.id.constraintAlarm)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.constraintAlarm)}")

        val constraintDocScanner =
            view.findViewById<ConstraintLayout>(R.id.constraintDocScanner)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.constraintDocScanner)}")

        val constraintEvent =
            view.findViewById<ConstraintLayout>(R.id.constraintEvent)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.constraintEvent)}")


        // Ring Grid Section
        val includeRing = view.findViewById<View>(R.id.include)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include)}")

            // The result is discarded; this lookup, like the other unassigned ones below, only
            // checks that the view is present.
            includeRing.findViewById<ConstraintLayout>(R.id.constrRingGrid)
                ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.constrRingGrid)}")
            includeRing.findViewById<DotsIndicator>(R.id.dots_indicator)
                ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.dots_indicator)}")

            val guidelineHori = includeRing.findViewById<View>(R.id.guidelineHori)
                ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.guidelineHori)}")

            val guidelineVert = includeRing.findViewById<View>(R.id.guidelineVert)
                ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.guidelineVert)}")

            val lblAiTitle = includeRing.findViewById<TextView>(R.id.lblAiTitle)
            ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.lblAiTitle)}")

            val lblApsTitle = includeRing.findViewById<TextView>(R.id.lblApsTitle)
            ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.lblApsTitle)}")

            val lblGallery = includeRing.findViewById<TextView>(R.id.lblGallery)
            ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.lblGallery)}")

            val lblLibrary = includeRing.findViewById<TextView>(R.id.lblLibrary)
            ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.lblLibrary)}")

             includeRing.findViewById<TextView>(R.id.lblSetRingTitle)
                ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.lblSetRingTitle)}")

            val lottieAI = includeRing.findViewById<LottieAnimationView>(R.id.lottieAI)
            ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.lottieAI)}")

            val lottiewGallery = includeRing.findViewById<ImageView>(R.id.lottiewGallery)
            ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.lottiewGallery)}")

            val lottiewLibrary = includeRing.findViewById<ImageView>(R.id.lottiewLibrary)
            ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.lottiewLibrary)}")

            val lottiewShortApps = includeRing.findViewById<ImageView>(R.id.lottiewShortApps)
            ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.lottiewShortApps)}")

            val viewPagerRingBanners = includeRing.findViewById<ViewPager2>(R.id.viewPagerRingBanners)
            ?: throw NullPointerException("Missing required view with ID: ${includeRing.resources.getResourceName(R.id.viewPagerRingBanners)}")

            // Fails with a ClassCastException unless the root of the included ring layout is a
            // ConstraintLayout.
            includeRing as ConstraintLayout

        // Disc Grid Section
        val includeDisc = view.findViewById<View>(R.id.include3)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.include3)}")

            // Disc section: the same presence checks as the ring section, run against the second
            // included layout.
            includeDisc.findViewById<ConstraintLayout>(R.id.constrDiscGrid)
                ?: throw NullPointerException("Missing required view with ID: ${includeDisc.resources.getResourceName(R.id.constrDiscGrid)}")

            includeDisc.findViewById<DotsIndicator>(R.id.dots_Disc_indicator)
                ?: throw NullPointerException("Missing required view with ID: ${includeDisc.resources.getResourceName(R.id.dots_Disc_indicator)}")

            val guidelineDiscHori = includeDisc.findViewById<View>(R.id.guidelineDiscHori)
                ?: throw NullPointerException("Missing required view with ID: ${includeDisc.resources.getResourceName(R.id.guidelineDiscHori)}")

            val guidelineDiscVert = includeDisc.findViewById<View>(R.id.guidelineDiscVert)
                ?: throw NullPointerException("Missing required view with ID: ${includeDisc.resources.getResourceName(R.id.guidelineDiscVert)}")

            val ivBrands = includeDisc.findViewById<ImageView>(R.id.ivBrands)
            ?: throw NullPointerException("Missing required view with ID: ${includeDisc.resources.getResourceName(R.id.ivBrands)}")

            val lblBrans = includeDisc.findViewById<TextView>(R.id.lblBrans)
            ?: throw NullPointerException("Missing required view with ID: ${includeDisc.resources.getResourceName(R.id.lblBrans)}")

            includeDisc.findViewById<TextView>(R.id.lblComingSoon)
                ?: throw NullPointerException("Missing required view with ID: ${includeDisc.resources.getResourceName(R.id.lblComingSoon)}")

            includeDisc.findViewById<TextView>(R.id.lblDiscTitle)
                ?: throw NullPointerException("Missing required view with ID: ${includeDisc.resources.getResourceName(R.id.lblDiscTitle)}")

            val lblRewards = includeDisc.findViewById<TextView>(R.id.lblRewards)
            ?: throw NullPointerException("Missing required view with ID: ${includeDisc.resources.getResourceName(R.id.lblRewards)}")

            includeDisc.findViewById<LottieAnimationView>(R.id.lottieComingSoon)
                ?: throw NullPointerException("Missing required view with ID: ${includeDisc.resources.getResourceName(R.id.lottieComingSoon)}")

            val lottieReferral = includeDisc.findViewById<LottieAnimationView>(R.id.lottieReferral)
            ?: throw NullPointerException("Missing required view with ID: ${includeDisc.resources.getResourceName(R.id.lottieReferral)}")

            val viewPagerDiscBanners = includeDisc.findViewById<ViewPager2>(R.id.viewPagerDiscBanners)
            ?: throw NullPointerException("Missing required view with ID: ${includeDisc.resources.getResourceName(R.id.viewPagerDiscBanners)}")

            // Same type check as for includeRing, applied to the included disc layout.
            includeDisc as ConstraintLayout

        val ivSubscriptionBanner =
            view.findViewById<ImageView>(R.id.ivSubscriptionBanner)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivSubscriptionBanner)}")

        // These top-level labels and animations are not kept; each lookup only fails early if the
        // view is missing.
        view.findViewById<TextView>(R.id.lblAlarmTitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lblAlarmTitle)}")

        view.findViewById<TextView>(R.id.lblDocTitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lblDocTitle)}")

        view.findViewById<TextView>(R.id.lblEndless)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lblEndless)}")

        view.findViewById<TextView>(R.id.lblEventTitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lblEventTitle)}")

        view.findViewById<TextView>(R.id.lblMadeInIndia)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lblMadeInIndia)}")

        view.findViewById<TextView>(R.id.lblReminTitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lblReminTitle)}")

        view.findViewById<TextView>(R.id.lblScannerTitle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lblScannerTitle)}")

        view.findViewById<LottieAnimationView>(R.id.lottieAlarm)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lottieAlarm)}")

        view.findViewById<LottieAnimationView>(R.id.lottieDocs)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lottieDocs)}")

        view.findViewById<LottieAnimationView>(R.id.lottieEvents)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lottieEvents)}")

        // Arguments are matched by position, so this order must follow the CalendarEventsBinding
        // constructor. Eleven views go in: two guidelines, four labels, one animation, three icons
        // and the banner pager.
        val ringBinding =
            CalendarEventsBinding(
                guidelineHori,
                guidelineVert,
                lblAiTitle as TextView,
                lblApsTitle as TextView,
                lblGallery as TextView,
                lblLibrary as TextView,
                lottieAI as LottieAnimationView,
                lottiewGallery as ImageView,
                lottiewLibrary as ImageView,
                lottiewShortApps as ImageView,
                viewPagerRingBanners as ViewPager2
            )

        // Seven disc views go in by position: two guidelines, the brands icon, two labels, the
        // referral animation and the disc banner pager.
        val discBinding =
            ActivityMainBinding(
                guidelineDiscHori,
                guidelineDiscVert,
                ivBrands as ImageView,
                lblBrans as TextView,
                lblRewards as TextView,
                lottieReferral as LottieAnimationView,
                viewPagerDiscBanners as ViewPager2
            )

        // The inflated root is cast to ScrollView, so the layout's root element must be a
        // ScrollView or this throws.
        _binding = DashboardBinding(
            view as ScrollView,
            constraintAlarm as ConstraintLayout,
            constraintDocScanner as ConstraintLayout,
            constraintEvent as ConstraintLayout,
            ringBinding,
            discBinding,
            ivSubscriptionBanner as ImageView
        )

        return view
    }

    /**
     * Both carousels are paused before the binding is released, so no task still queued on either
     * handler can run after the views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pauseRingAutoScroll()
        pauseDiscAutoScroll()
        _binding = null
    }

    /**
     * Clears the flag and, if a task was stored, removes it from the queue. A task that is already
     * running is not interrupted.
     */
    fun pauseRingAutoScroll() {
        ringAutoScroll = false
        ringScrollTask?.let { ringHandler.removeCallbacks(it) }
    }

    /**
     * Same steps as pauseRingAutoScroll, applied to the disc carousel's flag, task and handler.
     */
    fun pauseDiscAutoScroll() {
        discAutoScroll = false
        discScrollTask?.let { discHandler.removeCallbacks(it) }
    }

    /**
     * Pausing here stops both carousels whenever the fragment leaves the foreground, so posted
     * tasks do not keep running while it is hidden.
     */
    override fun onPause() {
        super.onPause()
        pauseRingAutoScroll()
        pauseDiscAutoScroll()
    }

    /**
     * Pauses again on destroy in case no view was created, since onDestroyView is the other place
     * that clears the tasks.
     */
    override fun onDestroy() {
        super.onDestroy()
        pauseRingAutoScroll()
        pauseDiscAutoScroll()
    }

    /**
     * Only the two flags are set here; this method posts no task to either handler.
     */
    override fun onResume() {
        super.onResume()
       ringAutoScroll = true
       discAutoScroll = true
    }

    /**
     * Screen tracking runs only when the fragment becomes visible and is attached to an activity;
     * a call with false does nothing beyond the superclass.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        if (menuVisible) {
            if (activity != null) {
                // The application must be an DialerApplication, or this cast throws.
                val application = activity?.application as DialerApplication
                // Passes both a fixed screen name and the runtime class's simple name to the
                // application's tracker.
                application.trackScreen(
                    "NewDashboardScreen",
                    this@NewDashboardFragment::class.java.simpleName
                )

                // Only a JSONException from building the payload is caught here; it is printed and
                // the API event is skipped.
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("screen_name", "NewDashboardScreen")

                    Repositories.getInstance().postApiEvent(
                        requireActivity(),
                        "screen_view",
                        jsonObject
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        }
    }


    /**
     * Runs after onCreateView, so binding is non-null for the whole method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.subscriptionBanner as ImageView).visibility = View.GONE

        ((binding.discBinding as ActivityMainBinding).referralLottie as LottieAnimationView)
            .setAnimation(R.raw.dash_invite_anim)

        ((binding.discBinding as ActivityMainBinding).rewardsTitle as TextView).text = "Invite"

        // The provider is scoped to this fragment's viewModelStore. get returns the instance
        // already stored there, and the factory is used only when none exists yet.
        var callerViewModel : VideoListViewModel = ViewModelProvider(
            viewModelStore, ViewModelFactory(
                VideoListViewModel.scopeLazy.value as VideoListViewModel
            )
        ).get(VideoListViewModel::class.java)

        // If videos is null nothing is observed. Observing with viewLifecycleOwner ends the
        // observation when the view is destroyed, the same point at which binding becomes null.
        callerViewModel.videos?.observe(viewLifecycleOwner,
            FunctionObserver(
                DispatchLambda(
                    7,
                    this,
                    callerViewModel
                ),3
            )
        )

        ((binding.ringBinding as CalendarEventsBinding).lottieAi as LottieAnimationView)
            .setOnClickListener(DashboardClickListener(this, 0))
        ((binding.ringBinding as CalendarEventsBinding).shortAppsTitle as TextView)
            .setOnClickListener(DashboardClickListener(this, 13))
        ((binding.ringBinding as CalendarEventsBinding).shortAppsIcon as ImageView)
            .setOnClickListener(DashboardClickListener(this, 14))
        ((binding.ringBinding as CalendarEventsBinding).galleryTitle as TextView)
            .setOnClickListener(DashboardClickListener(this, 15))
        ((binding.ringBinding as CalendarEventsBinding).galleryIcon as ImageView)
            .setOnClickListener(DashboardClickListener(this, 1))
        ((binding.ringBinding as CalendarEventsBinding).libraryTitle as TextView)
            .setOnClickListener(DashboardClickListener(this, 2))
        ((binding.ringBinding as CalendarEventsBinding).libraryIcon as ImageView)
            .setOnClickListener(DashboardClickListener(this, 3))
        ((binding.ringBinding as CalendarEventsBinding).setRingTitle as TextView)
            .setOnClickListener(DashboardClickListener(this, 4))

        (binding.alarmLayout as ConstraintLayout).setOnClickListener(DashboardClickListener(this, 5))
        (binding.eventLayout as ConstraintLayout).setOnClickListener(DashboardClickListener(this, 6))
        (binding.docScannerLayout as ConstraintLayout).setOnClickListener(DashboardClickListener(this, 7))

        ((binding.discBinding as ActivityMainBinding).referralLottie as LottieAnimationView)
            .setOnClickListener(DashboardClickListener(this, 8))
        ((binding.discBinding as ActivityMainBinding).rewardsTitle as TextView)
            .setOnClickListener(DashboardClickListener(this, 9))
        ((binding.discBinding as ActivityMainBinding).brandsIcon as ImageView)
            .setOnClickListener(DashboardClickListener(this, 10))
        ((binding.discBinding as ActivityMainBinding).brandsTitle as TextView)
            .setOnClickListener(DashboardClickListener(this, 11))

        (binding.subscriptionBanner as ImageView).setOnClickListener(DashboardClickListener(this, 12))
        // Unlike the required views, this one is optional: the safe call skips the listener when
        // the layout has no lblVideoEditor. The seventeen listeners above and here each get a
        // distinct index from 0 to 16.
        view.findViewById<View>(R.id.lblVideoEditor)?.setOnClickListener(DashboardClickListener(this, 16))

        // With no host activity the whole carousel setup is skipped, since each adapter needs the
        // activity.
        activity?.let { activity ->
            val ringImages = listOf(
                R.drawable.ring_image_slider_one,
                R.drawable.ring_image_slider_two,
                R.drawable.ring_image_slider_three
            )
            // Derived from the list size: three ring images give 3 + 2 = 5, so adding or removing
            // a slide changes the value passed below.
            val ringStart = ringImages.size + 2
            // The adapter, the page-change callback and the posted task are set on the same ring
            // pager. The post runs the task on the UI thread after the current message, once the
            // adapter is in place.
            val ringAdapter = MultiTypeRecyclerAdapter(activity, ringImages)
            ((binding.ringBinding as CalendarEventsBinding).ringPager as ViewPager2).adapter = ringAdapter
            ((binding.ringBinding as CalendarEventsBinding).ringPager as ViewPager2).orientation =
                ViewPager2.ORIENTATION_HORIZONTAL
            ((binding.ringBinding as CalendarEventsBinding).ringPager as ViewPager2).registerOnPageChangeCallback(
                SelectionDialog(
                    this,
                    ringStart,
                    1
                )
            )
            ((binding.ringBinding as CalendarEventsBinding).ringPager as ViewPager2).post(
                CallerInfo(
                    this,
                    ringAdapter,
                    0
                )
            )

            // The disc carousel is set up in the same steps as the ring one, with its own image
            // list and pager and with the flag values swapped (0 for the callback, 1 for the
            // posted task).
            val discImages = listOf(
                R.drawable.disc_image_slider_one,
                R.drawable.disc_image_slider_two
            )
            // Two disc images give 2 + 2 = 4.
            val discStart = discImages.size + 2
            val discAdapter = MultiTypeRecyclerAdapter(activity, discImages)
            ((binding.discBinding as ActivityMainBinding).discPager as ViewPager2).adapter = discAdapter
            ((binding.discBinding as ActivityMainBinding).discPager as ViewPager2).orientation =
                ViewPager2.ORIENTATION_HORIZONTAL
            ((binding.discBinding as ActivityMainBinding).discPager as ViewPager2).registerOnPageChangeCallback(
                SelectionDialog(
                    this,
                    discStart,
                    0
                )
            )
            ((binding.discBinding as ActivityMainBinding).discPager as ViewPager2).post(
                CallerInfo(
                    this,
                    discAdapter,
                    1
                )
            )
        }

        // lifecycleScope follows the fragment's lifecycle, not the view's, so this coroutine is
        // cancelled when the fragment itself is destroyed.
        CoroutineHelper.launch(lifecycleScope, null, VersionKt(2, null), 3)
    }

    /**
     * The option index posted to the view model's videos (DispatchLambda kind 7), 0 to 4, opens
     * the dashboard's actions in the order they are declared below.
     */
    fun handleFirstOption() = openAiTextMenu()
    fun handleSecondOption() = openShortVideoApps()
    fun handleThirdOption() = openGalleryTab()
    fun handleFourthOption() = openVideoLibrary()
    fun handleFifthOption() = showCalendarEventsUnavailable()

    /**
     * Each action method logs before it acts. logDashboardClick catches every Exception, so a
     * logging failure never stops the screen from opening.
     */
    fun openAiTextMenu() {
        logDashboardClick("AIStatusVideo")
        val aiTextMenuSelector = Intent(activity, AiTextMenuSelector::class.java)
        startActivity(aiTextMenuSelector)
    }

    fun openShortVideoApps() {
        logDashboardClick("ShortVideoApps")
        val videoApps = Intent(activity, ShortAppsActivity::class.java)
        startActivity(videoApps)
    }

    /**
     * The gallery and library actions open the same activity; only the is_from extra, "Gallery" or
     * "Library", tells them apart.
     */
    fun openGalleryTab() {
        logDashboardClick("GalleryTab")
        val intent = Intent(activity, DashVideoLibraryActivity::class.java)
            .putExtra("is_from", "Gallery")
        startActivity(intent)
    }

    fun openVideoLibrary() {
        logDashboardClick("VideoLibraryTab")
        val intent2 = Intent(activity, DashVideoLibraryActivity::class.java)
            .putExtra("is_from", "Library")
        startActivity(intent2)
    }

    /**
     * Logs under the name AlarmEventActivity but opens no screen; the user only sees a short
     * toast.
     */
    fun showCalendarEventsUnavailable() {
        logDashboardClick("AlarmEventActivity")
        Toast.makeText(
            activity,
            "Calendar events are temporarily unavailable",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Chooses the referral screen from the stored country code, ignoring case. For example "inr"
     * or an empty code opens InviteModuleActivity, while "USD" opens ReferralModuleActivity.
     */
    fun openReferralScreen() {
        logDashboardClick("ReferralActivity")
        if (SubscriptionPrefs(activity).countryCode.equals(
                "INR",
                ignoreCase = true
            ) ||
            SubscriptionPrefs(activity).countryCode.equals("", ignoreCase = true)
        ) {
            startActivity(
                Intent(activity, InviteModuleActivity::class.java)
            )
        } else {
            startActivity(
                Intent(activity, ReferralModuleActivity::class.java)
            )
        }
    }

    /**
     * Sends the same key and button name twice: as a Bundle to the application's analytics logger
     * and as JSON to the API through Repositories.
     */
    fun logDashboardClick(button: String) {
        // With no host activity, casting the null application to DialerApplication throws; the
        // Exception catch absorbs it, so both the analytics event and the API post are skipped.
        try {
            val bundle = Bundle().apply {
                putString("NewDashButtonClick", button)
            }

            (activity?.application as DialerApplication).firebaseAnalytics
                .logEvent("EventDashboardButton", bundle)

            val jsonObject = JSONObject().apply {
                put("NewDashButtonClick", button)
            }

            // The API post needs a context, so it runs only while an activity is attached.
            activity?.let {
                Repositories.getInstance().postApiEvent(
                    it,
                    "EventDashboardButton",
                    jsonObject
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
