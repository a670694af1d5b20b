package com.aldevan.solsavel.view.welvoRia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.PreferenceStore
import app.ui.ScrollSyncListener
import app.welvoria.CampaignClickListener
import app.welvoria.CampaignsAdapter
import app.welvoria.CampaignsFragmentCallback
import app.welvoria.CampaignsResultCallback
import app.welvoria.CountriesLoadedHandler
import app.welvoria.CountryItemClickListener
import com.aldevan.solsavel.model.PlusyouCampaignsModel
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.ringtone.R
import databinding.ActivityMainBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import videolist.RingtoneViewModel
import videolist.ViewModelFactory

/**
 * The share-and-earn campaigns list: brand campaigns from the server, a country picker filled from
 * the server's country list, pull-to-refresh, and links to the how-it-works page and the earnings
 * dashboard. A campaign picked while logged out goes through LoginActivity first.
 */
class CampaignsFragment : Fragment() {

    @JvmField
    var binding: ActivityMainBinding? = null

    @JvmField
    var campaignsAdapter: CampaignsAdapter? = null

    @JvmField
    var countryCode: String? = null

    @JvmField
    var countryName: String? = null

    /** The SIM's country, matched against the loaded country list; "IN" when there is no SIM. */
    @JvmField
    var countryDialCode: String = "IN"

    /** The search text the campaigns are loaded for; null loads them all. */
    @JvmField
    var filter: String? = null

    @JvmField
    var selectedCampaign: PlusyouCampaignsModel.RESPONSE? = null

    /** The list's last scroll state (slot 0), read by ScrollSyncListener kind 3. */
    @JvmField
    val scrollState = IntArray(1)

    /** The shared view model whose ringtones flag tells the host to hide or show its bars while the list scrolls. */
    @JvmField
    var viewModel: RingtoneViewModel? = null

    @JvmField
    val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), loginResult())

    private val requests = CompositeDisposable()

    /** The login result opens the campaign the user picked before logging in. */
    @Suppress("UNCHECKED_CAST")
    private fun loginResult(): ActivityResultCallback<ActivityResult> =
        CampaignsFragmentCallback(this) as ActivityResultCallback<ActivityResult>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = ActivityMainBinding.inflate(inflater, container)
        binding = views
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = binding ?: return
        val telephony = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val simCountry = telephony?.simCountryIso
        if (!simCountry.isNullOrEmpty()) {
            countryDialCode = simCountry.uppercase(Locale.ROOT)
        }
        views.campaignsList.layoutManager = LinearLayoutManager(requireContext())
        viewModel = androidx.lifecycle.ViewModelProvider(viewModelStore, ViewModelFactory(RingtoneViewModel.scopeLazy.value)).get(RingtoneViewModel::class.java)
        views.campaignsList.addOnScrollListener(ScrollSyncListener(this, 3))
        views.swipeRefresh.setOnRefreshListener(CampaignsFragmentCallback(this))
        views.countryDropdown.onItemClickListener = CountryItemClickListener(this, 0)
        views.countryDropdown.setOnClickListener(CampaignClickListener(this, 1))
        view.findViewById<View>(R.id.tvHowItWorks)!!.setOnClickListener(CampaignClickListener(this, 0))
        view.findViewById<View>(R.id.tvMyEarnings)!!.setOnClickListener(CampaignClickListener(this, 2))
        loadCountries()
        loadCampaigns(filter)
    }

    private fun loadCountries() {
        requests.add(
            ApiUtils.getSolsaVelApiService().getCountryCode("get_countries")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ CountriesLoadedHandler(this).invoke(it) }, { it.printStackTrace() })
        )
    }

    /** Loads the campaigns for the search text, with the refresh indicator shown while it runs. */
    fun loadCampaigns(search: String?) {
        filter = search
        val userId = PreferenceStore(requireContext()).getUserId()
        requests.add(
            ApiUtils.getSolsaVelApiService()
                .getPlusyouCampaigns("1.62", "YOUR_API_KEY", "JSON", userId, "GET_PLUSYOU_CAMPAIGNS", search ?: "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { CampaignsResultCallback(this, 0).invoke(it) }
                .doOnSuccess { CampaignsResultCallback(this, 1).invoke(it) }
                .doOnError { CampaignsResultCallback(this, 2).invoke(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ CampaignsResultCallback(this, 3).invoke(it) }, { it.printStackTrace() })
        )
    }

    /** A country picked (or matched to the SIM): the list is loaded again. */
    fun onCountrySelected(code: String?) {
        countryCode = code
        if (binding != null) {
            loadCampaigns(filter)
        }
    }

    override fun onDestroyView() {
        requests.clear()
        binding = null
        super.onDestroyView()
    }
}
