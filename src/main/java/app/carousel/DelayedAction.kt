package app.carousel

import android.os.Bundle
import app.clicks.DialogDismissAction
import app.holder.BundleFactory
import app.ui2.InfoDialogFragment
import com.aldevan.solsavel.view.dashboard.DashVideoLibraryActivity

/**
 * Posted by SetDefaultVideoAction once the default video is saved: kind 2 tells the user with a
 * one-button info dialog, while the activity is still shown.
 */
internal class DelayedAction(private val activity: DashVideoLibraryActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 2 || activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
            return
        }
        val infoDialog = InfoDialogFragment()
        val bundle: Bundle = BundleFactory.createBundle(0, "ARG_RES_VIEW", "ARG_NEGATIVE", null)
        bundle.putString("ARG_POSITIVE", "OK")
        bundle.putString("ARG_SKIP_NOW", null)
        bundle.putString("ARG_DESCRIPTION", null)
        bundle.putString("ARG_TITLE", "This video has been set as Default SolsaVel")
        bundle.putBoolean("ARG_SHOWCANCEL", false)
        infoDialog.arguments = bundle
        val dismiss = DialogDismissAction(infoDialog, 6)
        infoDialog.onCancel = { dismiss.invoke() }
        infoDialog.show(activity.supportFragmentManager, "successMessage")
    }
}
