/*
 * Shows the themes layout in a plain AppCompat activity, with no setup beyond setting the content
 * view.
 */
package com.aldevan.solsavel.view

import android.os.Bundle
import com.aldevan.solsavel.ringtone.R
import androidx.appcompat.app.AppCompatActivity as HostActivity

class ThemesActivity : HostActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_themes)
  }
}
