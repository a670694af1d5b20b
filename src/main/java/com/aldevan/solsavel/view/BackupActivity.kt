package com.aldevan.solsavel.view

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import app.common.dialer.ui.base.BaseActivity
import app.ui2.BackupAction
import app.ui2.BackupClickListener
import app.ui2.BackupResultHandler
import com.aldevan.solsavel.ringtone.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import j.BackupBinding

/**
 * The Google Drive backup screen: "Back up" and "Restore" each sign in to Google with the Drive
 * file scope first (BackupResultHandler 0 takes the sign-in result, BackupDriveLambda builds the
 * Drive client and runs pendingAction); a restore then lets the user pick the archive
 * (BackupResultHandler 2); a Drive consent request comes back through authLauncher
 * (BackupResultHandler 1), which clicks the backup action again.
 */
class BackupActivity : BaseActivity() {

    @JvmField var binding: BackupBinding? = null

    /** The operation the current sign-in is for. */
    @JvmField var pendingAction: BackupAction? = null

    @JvmField val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackupResultHandler(this, 0))

    @JvmField val authLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackupResultHandler(this, 1))

    @JvmField val restorePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackupResultHandler(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_backup, null, false)
        setContentView(root)
        val backup = root.findViewById<TextView>(R.id.txtBackupDrive)!!
        binding = BackupBinding(root, backup)
        root.findViewById<Toolbar>(R.id.backupToolbar)!!.setNavigationOnClickListener(BackupClickListener(this, 0))
        backup.setOnClickListener(BackupClickListener(this, 1))
        root.findViewById<TextView>(R.id.txtRestoreDrive)!!.setOnClickListener(BackupClickListener(this, 2))
    }

    /** Asks Google for the signed-in account with the Drive file scope. */
    fun startSignIn() {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DRIVE_FILE_SCOPE))
            .build()
        signInLauncher.launch(GoogleSignIn.getClient(this, options).signInIntent)
    }

    companion object {
        const val DRIVE_FILE_SCOPE = "https://www.googleapis.com/auth/drive.file"

        @JvmField val REQUEST_CODE: Int = 100
        @JvmField val DEFAULT_STATE: Int = 0
        @JvmField val CLASS_INIT: Int = 0
    }
}
