package com.aldevan.solsavel.view.rewardList

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.dialer.ui.base.BaseActivity
import app.prefs.PreferenceStore
import app.ui.ViewClickHandler
import app.ui.callbacks.CallbackRouter
import com.aldevan.solsavel.model.GetRewardsResonse
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import rewards.RewardEventHandler
import rewards.RewardListBinding
import rewards.RewardsAdapter
import rewards.RewardsResponseHandler

/**
 * The user's rewards (getRewardsList): a pull-to-refresh list of promotions with their codes,
 * status and dates, or an empty text when there are none.
 */
class RewardListActivity : BaseActivity() {

    @JvmField
    var holder: RewardListBinding? = null

    @JvmField
    var adapter: RewardsAdapter? = null

    @JvmField
    var rewards: List<GetRewardsResonse.Rewards>? = null

    private val requests = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_list)
        val views = RewardListBinding.bind(findViewById(android.R.id.content))
        holder = views
        views.recyclerView.layoutManager = LinearLayoutManager(this)
        views.swipeRefresh.setOnRefreshListener(CallbackRouter(this, 10))
        findViewById<View>(R.id.ivBack)!!.setOnClickListener(ViewClickHandler(this, 28))
        (application as DialerApplication).trackScreen("RewardList", RewardListActivity::class.java.simpleName)
        loadRewards()
    }

    /** Asks the server for this user's rewards; the indicator shows while the request runs. */
    fun loadRewards() {
        requests.add(
            ApiUtils.getSolsaVelApiService()
                .getRewardsList("1.62", "YOUR_API_KEY", "JSON", "GET_REWARDS_LIST", PreferenceStore(this).getUserId(), packageManager.getPackageInfo(packageName, 0).versionName)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { RewardEventHandler(this, 0).invoke(it) }
                .doOnSuccess { RewardEventHandler(this, 1).invoke(it) }
                .doOnError { RewardEventHandler(this, 2).invoke(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ RewardsResponseHandler(this).invoke(it) }, { it.printStackTrace() })
        )
    }

    override fun onDestroy() {
        requests.clear()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
        const val NO_FLAGS = 0
    }
}
