/*
 * Hosts a video grid fragment, relays a chosen video's result back to its caller with the alarm
 * and event details it was launched with, and filters the grid from a toolbar search box. onCreate
 * copies the launch extras into fields, decoding the selected days from JSON with Gson, and adds
 * the fragment. onCreateOptionsMenu feeds search text through an RxJava chain that debounces,
 * trims and drops repeats before calling the fragment's filterVideos on the main thread. When
 * request 111 comes back with RESULT_OK, the stored fields are written onto the returned Intent
 * and the activity finishes with it.
 */
package com.aldevan.solsavel.view.calendarevents

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import app.common.dialer.ui.base.BaseActivity
import com.aldevan.solsavel.ringtone.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import databinding.VideoLibraryBinding
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.types.VideoType
import app.ui.VideoGridFragment

class ViewAllAlarmVideos : BaseActivity() {

    /**
     * Set in onCreate, so any code using it with !! must run after onCreate.
     */
    var binding: VideoLibraryBinding? = null

    private var eventId: String? = null
    private var alarmId: String? = null
    private var eventTitle: String? = null
    private var startDateTime: Long? = null
    private var endDateTime: Long? = null
    private var snoozeOrBeforeTime: Int? = null
    private var selectedDays: Set<Int>? = null

    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    @JvmField var videoFragment: VideoGridFragment? = null

    /**
     * Clears the text without submitting it, then returns the view to its icon and collapses the
     * menu item.
     */
    fun collapseSearch() {
        searchView?.setQuery("", false)
        searchView?.isIconified = true
        searchMenuItem?.collapseActionView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and non-OK results fall through without setting a result. If data is
        // null, the safe calls skip every putExtra and setResult gets null.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            data?.putExtra("AlarmID", alarmId)
            data?.putExtra("EventID", eventId)
            data?.putExtra("EVENTTITLE", eventTitle)
            data?.putExtra("startDateTime", startDateTime)
            data?.putExtra("endDateTime", endDateTime)
            data?.putExtra("snoozeOrBeforeTime", snoozeOrBeforeTime)
            // The set goes back as JSON, the same form it arrived in. A null set is written by
            // Gson as the text "null".
            data?.putExtra("selectedDays", Gson().toJson(selectedDays))
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoLibraryBinding.inflate(layoutInflater)
        setContentView(binding!!.root as ConstraintLayout)
        eventId = intent.getStringExtra("EventID")
        alarmId = intent.getStringExtra("AlarmID")
        // A missing extra gives -1, not null, so the time and snooze fields always hold a number
        // after onCreate.
        startDateTime = intent.getLongExtra("startDateTime", -1)
        endDateTime = intent.getLongExtra("endDateTime", -1)
        eventTitle = intent.getStringExtra("EVENTTITLE")
        intent.getStringExtra("url")
        snoozeOrBeforeTime = intent.getIntExtra("snoozeOrBeforeTime", -1)
        // With no extra, Gson parses an empty string to null, so selectedDays stays null. Example:
        // "[1,3]" becomes the set {1, 3}.
        val sDays = intent.getStringExtra("selectedDays") ?: ""
        val listType = object : TypeToken<Set<Int>>() {}.type
        selectedDays = Gson().fromJson(sDays, listType)

        setSupportActionBar(binding?.toolbar as Toolbar?)

        // May be null; it is passed unchanged as the fragment's video tag.
        val type = intent?.getStringExtra("Category")

        videoFragment = VideoGridFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arg_videotype", VideoType.SOLSAVEL)
                putBoolean("arg_hide_chips", false)
                putString("arg_video_tag", type)
                putBoolean("arg_viewall_video", true)
            }
        }

        // allowStateLoss lets the add go ahead even if state has already been saved. The tag
        // "videoFragment" identifies it in the fragment manager.
        supportFragmentManager.commit(allowStateLoss = true) {
            videoFragment?.let {
                add(R.id.frameVideoLibrary, it, "videoFragment")
            }
        }

        binding?.let {
            (it.toolbar as Toolbar).setNavigationOnClickListener {
                finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)

        searchMenuItem = menu?.findItem(R.id.appSearchBar)

        // Open search automatically when requested by the caller
        if (intent?.getBooleanExtra("expand_search", false) == true) {
            searchMenuItem?.expandActionView()
        }

        searchView = searchMenuItem?.actionView as SearchView
        searchView?.setIconifiedByDefault(false)

        val searchEditText =
            searchView?.findViewById<EditText>(R.id.search_src_text)
        searchEditText?.setHintTextColor(Color.WHITE)
        searchEditText?.setTextColor(Color.WHITE)

        // Remove underline
        val searchPlate = searchView?.findViewById<View>(R.id.search_plate)
        searchPlate?.setBackgroundColor(Color.TRANSPARENT)

        // Close button white
        val closeButton2 = searchView?.findViewById<View>(R.id.search_close_btn) as ImageView
        closeButton2.setColorFilter(Color.WHITE)

        // Hide search magnifier icon
        val magnifyingGlass =
            searchView?.findViewById<View>(R.id.search_mag_icon) as ImageView
        magnifyingGlass.setVisibility(View.GONE)

        searchView?.setQueryHint("Search Videos")

        // RxJava setup: debounce query changes before passing them to the video list
        val searchSubject = PublishSubject.create<String>()

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                searchSubject.onNext(newText ?: "")
                return true
            }
        })

        // Example: typing "cat " quickly sends one value 800 ms after the last key. It is trimmed
        // to "cat" and dropped if the previous value passed on was also "cat".
        searchSubject
            .debounce(800, TimeUnit.MILLISECONDS)
            .map(object : Function<String, String> {
                override fun apply(t: String): String {
                    return t.trim()
                }
            })
            .distinctUntilChanged()
            .switchMap(object : Function<String, ObservableSource<String>> {
                override fun apply(t: String): ObservableSource<String> {
                    return Observable.just(t)
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .startWith("")
            .subscribe(object : Consumer<String> {
                override fun accept(query: String) {
                    videoFragment?.filterVideos(query)
                }
            })

        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
