package app.common.dialer.offer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.aldevan.solsavel.model.VideoImportOptionsModel
import com.aldevan.solsavel.ringtone.R
import com.bumptech.glide.Glide

/**
 * The grid of short-video app logos on the introductory offer screen. A tap hands the app's name,
 * in lower case, to [onAppClick].
 */
class AppIconAdapter(
    private val context: Context,
    private val apps: ArrayList<VideoImportOptionsModel.RESPONSE>?,
    private val onAppClick: (String) -> Unit
) : RecyclerView.Adapter<AppIconAdapter.IconHolder>() {

    class IconHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.imgAppLogo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconHolder =
        IconHolder(LayoutInflater.from(context).inflate(R.layout.item_app_icon, parent, false))

    override fun getItemCount(): Int = apps?.size ?: 0

    override fun onBindViewHolder(holder: IconHolder, position: Int) {
        val app = apps?.get(position) ?: return
        holder.icon.contentDescription = app.name
        Glide.with(context).load(app.appLogo).placeholder(R.drawable.placeholder).into(holder.icon)
        holder.itemView.setOnClickListener { onAppClick((app.name ?: "").lowercase()) }
    }
}
