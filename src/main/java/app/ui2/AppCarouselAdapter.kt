/*
 * Shows a list of VideoImportOptionsModel.RESPONSE entries as cards, each with a text label and a
 * logo image. onCreateViewHolder inflates the card layout and wraps its two children in a
 * CarouselBinding. It throws if either child is missing. onBindViewHolder reads the entry at the
 * position from the shared items list. An enabled entry with a logo gets a cleaned-up name and its
 * logo loaded through Glide. Any other entry gets a blank label and image, so a recycled card
 * never keeps the previous entry's content.
 */
package app.ui2

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.holder.BundleFactory
import app.ui.ActionHandler
import bindings.CarouselBinding
import com.bumptech.glide.Glide
import com.aldevan.solsavel.model.VideoImportOptionsModel
import com.aldevan.solsavel.ringtone.R

class AppCarouselAdapter(
    context: FragmentActivity?, val items: MutableList<VideoImportOptionsModel.RESPONSE>?,
    val callback: ActionHandler?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context? = context

    override fun getItemCount(): Int {
        // A null list and an empty list both count as zero items, so onBindViewHolder is never
        // asked to bind a position in a missing list.
        return if (items.isNullOrEmpty()) {
            0
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder instances.
        val binding = (holder as CardViewHolder).binding
        if (!items.isNullOrEmpty()) {
            val status = items[position].status
            // The status must be exactly "enabled" (case-sensitive) and appLogo must be non-null;
            // every other entry falls through to the blanking branch below.
            if (status != null && status == "enabled" && items[position].appLogo != null) {
                val videoName = binding!!.label as TextView
                val imageView = binding.icon as ImageView
                videoName.text = ""
                val requestManager = context?.applicationContext?.let {
                    Glide.with(it)
                }
                // Cancels any Glide load still pending on this recycled image view, so an older
                // request cannot finish onto the new entry's card.
                requestManager?.clear(imageView)
                // replaceAfter keeps the text up to and including the first underscore, for
                // example "zilli_video" becomes "zilli_". A name without an underscore is kept
                // whole. A null name leaves the label null.
                val placeholderLogo = items[position].name?.replaceAfter("_", "")
                // The replacements are case-sensitive. Tracing the example: "zilli_" becomes
                // "Zili_", then "Zili", then stays "Zili". Another case: "majisto_app" becomes
                // "majisto_", then "Magisto_", then "Magisto".
                val appName = placeholderLogo?.let {
                    val majisto = it.replace("majisto", "Magisto", false)
                    val zilli =  majisto.replace("zilli", "Zili", false)
                    val replace = zilli.replace("_", "", false)
                    // The empty check avoids indexing character 0 of an empty string. Only the
                    // first character is upper-cased; the rest keep their case.
                    if (replace.isNotEmpty()) "${replace[0].uppercase()}${
                        replace.substring(1)
                    }" else replace
                }

                videoName.text = appName
                val imageUrl = items[position].appLogo
                if (imageUrl != null && context != null) {
                    // If there is no application context, the return leaves the whole bind, after
                    // the label has already been set.
                    val applicationContext = context.applicationContext ?: return
                    Glide.with(applicationContext)
                        .load(imageUrl)
                        .apply(
                            com.bumptech.glide.request.RequestOptions()
                        )
                        .transition(
                            com.bumptech.glide.GenericTransitionOptions.withNoTransition()
                        )
                        .into(imageView)
                }
            } else {
                val videoName = binding!!.label as TextView
                val imageView = binding.icon as ImageView
                videoName.text = ""
                context?.applicationContext?.let { Glide.with(it).clear(imageView) }
                // Clearing the Glide request alone may leave the old bitmap in place, so the
                // drawable is also set to null to blank the card.
                imageView.setImageDrawable(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = BundleFactory.inflate(parent, R.layout.template_video_carousal, parent, false)
        val cardView = view as CardView
        // missingId always holds the ID currently being looked up. The exception therefore names
        // the first required child that was not found.
        var missingId = R.id.ivAppIcon
        val appIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAppIcon)
        if (appIcon != null) {
            missingId = R.id.tvAppIcon
            val appLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvAppIcon)
            if (appLabel != null) {
                val carouselBinding = CarouselBinding(cardView, cardView, appIcon, appLabel)
                return CardViewHolder(this, carouselBinding)
            }
        }
        // Reached when either the icon or the label child is absent from the inflated card layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
