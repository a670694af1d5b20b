package com.aldevan.solsavel.ringtone.about

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.about.LicenseLoader
import app.common.dialer.ui.base.BaseActivity
import com.aldevan.solsavel.ringtone.R
import util.RawResources

/**
 * The open-source licences screen of the About page: the libraries listed in the raw resource
 * third_party_license_metadata; a tap shows that library's licence text from
 * third_party_licenses.
 */
class LicenseMenuActivity : BaseActivity(), LoaderManager.LoaderCallbacks<List<License>> {

    private var adapter: ArrayAdapter<License>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license_menu)
        setTitle(R.string.licenseActivityLabel)
        val list = findViewById<ListView>(R.id.licenseList)!!
        val licenses = ArrayAdapter<License>(this, android.R.layout.simple_list_item_1, ArrayList())
        adapter = licenses
        list.adapter = licenses
        list.setOnItemClickListener { _, _, position, _ -> showLicense(licenses.getItem(position) ?: return@setOnItemClickListener) }
        LoaderManager.getInstance(this).initLoader(0, null, this)
    }

    private fun showLicense(license: License) {
        val text = RawResources.readRawResource(applicationContext, "third_party_licenses", license.offset, license.length)
        AlertDialog.Builder(this)
            .setTitle(license.name)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<License>> = LicenseLoader(this)

    override fun onLoadFinished(loader: Loader<List<License>>, data: List<License>) {
        adapter?.clear()
        adapter?.addAll(data)
    }

    override fun onLoaderReset(loader: Loader<List<License>>) {
        adapter?.clear()
    }
}

/**
 * One third-party library's licence: its name, and where its text sits in the raw resource
 * third_party_licenses (byte offset and length). Listed by name.
 */
class License(
    @JvmField val length: Int,
    @JvmField val offset: Long,
    @JvmField val name: String
) : Comparable<License> {

    override fun compareTo(other: License): Int = name.compareTo(other.name, ignoreCase = true)

    override fun toString(): String = name
}
