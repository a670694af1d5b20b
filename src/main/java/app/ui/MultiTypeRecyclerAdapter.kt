/*
 * Serves several unrelated lists from one RecyclerView adapter, with the list kind fixed at
 * construction in viewType. The three untyped fields extra, source and items hold different
 * objects for each kind. Each constructor fills those fields for one kind, and every override
 * switches on viewType and casts the fields back, so a field holding the wrong type fails with a
 * ClassCastException at count, create or bind time. Kind 2 shows contact search rows from two
 * cursors kept in a TaggedHolder: swapCursor and swapSecondaryCursor replace them, getItemViewType
 * asks the holder for each row's type, and the create and bind methods use that type and the
 * holder's cursor for the position. The other kinds load images with Glide and send row taps to
 * ClickListener or EditorClickListener together with this adapter and the position.
 */
package app.ui

import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import app.campaign.holder.ClickListener
import app.campaign.holder.EditorClickListener
import app.campaign.holder.ImageViewHolder
import app.campaign.holder.PlainItemHolder
import app.campaign.holder.RelativeViewHolder
import app.campaign.holder.SelectionHolder
import app.carousel.BannerViewHolder
import app.editor.events.PreviewCallback
import app.holder.BundleFactory
import app.holder.TaggedHolder
import app.ui.CarouselItemBinding as ContextHolder
import app.holder2.BannerSlideBinding
import app.search.ContactHighlighter
import app.search.DialpadMatcher.normalize as normalizeNumber
import app.sharing.ShareViewHolder
import app.sheet.ViewFinder
import app.viewholder.HeaderViewHolder
import com.aldevan.solsavel.model.snoozeDismissIconModel
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.ImageLibrary
import com.aldevan.solsavel.view.calendarevents.VideoAlarmActivity
import app.editor.actions.ActionRunnable
import media.EffectItem
import model.MediaItem as ImageItem
import app.photo.ContactPhotoLoader
import ui.list.ContactViewHolder
import java.util.ArrayList
import java.util.Locale

/**
 * Only the constructors set viewType, so every override takes the same branch for the adapter's
 * whole life. Kinds 4, 5 and any other unlisted value have no dedicated constructor: they are
 * built with constructor(viewType), and then items and extra are assigned directly.
 */
class MultiTypeRecyclerAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    /**
     * Fixed list kind: 0 icon carousel, 1 banner slider, 2 contact search, 3 effect list, 4 image
     * grid, 5 sticker grid, any other value video grid. This is not the per-row type that
     * RecyclerView passes to onCreateViewHolder.
     */
    @JvmField
    val viewType: Int

    /**
     * Kind 0 holds the click callback, 1 the original banner list, 3 the Context for Glide, 4 the
     * ImageLibrary, 5 a FragmentActivity and other kinds a Context; kind 2 reads it at bind time
     * as the current search query String used for highlighting.
     */
    @JvmField
    var extra :  Any? = null
    /**
     * Kind 0 holds the VideoAlarmActivity, 1 the FragmentActivity used for inflating, 2 the
     * TaggedHolder with both cursors and 3 the List of EffectItem that both count and bind index.
     */
    @JvmField
    var source: Any? = null
    /**
     * Row data indexed by position for kinds 0, 1, 4, 5 and the rest; for kind 2 it is the Context
     * used to inflate rows and read header strings, and for kind 3 the PreviewCallback.
     */
    @JvmField
    var items: Any? = null


    /***
     * Template Adapter
     *
     */
    constructor (context: VideoAlarmActivity?, arrayList : ArrayList<snoozeDismissIconModel>?, adapterClickListener: ((Int) -> Any?)?) {
        // Type 0: source is the activity, items the icon models and extra the click listener. A
        // null list gives a count of 0.
        this.viewType = 0
        source  = context
        items = arrayList
        extra = adapterClickListener
    }

    /**
     * Kind 3: frames is later read as EffectItem elements at bind time, so it must hold only
     * those; the Context goes in extra for Glide and for the creation step.
     */
    constructor(context: Context, frames: ArrayList<*>, previewCallback: PreviewCallback) {
        this.viewType = 3
        this.extra = context
        this.source = frames
        this.items = previewCallback
    }


    /***
     * Constructor for the multitype recycler view
     *
     */
    constructor(context: Context) {
        // Kind 2 starts with both cursors null, so getItemCount returns 0 until swapCursor or
        // swapSecondaryCursor supplies rows.
        this.viewType = 2
        val dataHolder = TaggedHolder(17, false)
        dataHolder.second = null
        dataHolder.first =  null

        // source and items must keep these types: getItemCount, getItemViewType and both swap
        // methods cast source to TaggedHolder and use !!, and row creation inflates with items as
        // the Context.
        this.source =dataHolder
        this.items =context
    }

    override fun getItemCount(): Int {
        val _viewType =  viewType

        when (_viewType) {
           0->{
                return (items as ArrayList<*>?)?.size ?: 0
            }
             1->{
               // Kind 1 counts the padded list, which is two longer than the banners passed to its
               // constructor.
               return (items as ArrayList<*>).size
            }
            // Rows are the primary cursor's rows, then, only when a secondary cursor is set, one
            // extra row plus its rows: 5 primary and 3 secondary give 5 + 1 + 3 = 9, while 5
            // primary alone give 5.
            2->{
                val tagHolder = source as TaggedHolder?
                val friendCursor = tagHolder!!.first as Cursor?
                val i = if ( friendCursor != null) friendCursor.count else 0
                val phoneCursor = tagHolder.second as Cursor?
                return if ( phoneCursor != null) i + 1 + phoneCursor.count else i
            }
           3->{
                // Kind 3 counts source, the frames list, not items.
                return (source as List<*>).size
            }
            // Kinds 4, 5 and the rest cast items without a null check, so they throw here if items
            // was never assigned after constructor(viewType).
            4->{
                return (items as ArrayList<*>).size
            }

            5->{
                return (items as ArrayList<*>).size
            }
            else->{
                return (items as ArrayList<*>).size
            }
        }
    }

    /**
     * Only kind 2 has more than one row layout; every other kind returns the default value, which
     * onCreateViewHolder ignores for them.
     */
    override fun getItemViewType(position: Int): Int {
        val _viewType =viewType
         if(_viewType == 2)
            return  (source as TaggedHolder?)!!.getRowType(position)
        else
            return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val _viewType = viewType
        when(_viewType)
        {
            0->{
                // Kind 0 holders come from onCreateViewHolder as a CardViewHolder wrapping the
                // card binding with its label and icon views.
                val cardViewHolder = holder as CardViewHolder
                val videoAlarmActivity = source as VideoAlarmActivity?
                val binding = cardViewHolder.binding
                val dataSet = items as ArrayList<snoozeDismissIconModel>?
                if(dataSet!=null && dataSet.isNotEmpty()) {
                    val textView = binding.label as TextView
                    val imageView = binding.icon as ImageView

                    // Clearing the text and any pending Glide request first stops a recycled row
                    // from showing the previous item's name or icon while the new one loads, or
                    // when the new item has no icon.
                    textView.setText("")
                    if (videoAlarmActivity!=null && videoAlarmActivity.applicationContext!=null)
                    com.bumptech.glide.Glide.with(videoAlarmActivity.applicationContext).clear(imageView)

                    // replaceAfter keeps the text up to and including the first underscore, or the
                    // whole name if there is none; two known spellings are then corrected,
                    // underscores dropped and the first letter upper-cased, so camera_front
                    // becomes camera_, then camera, then Camera. A null name leaves the label
                    // null.
                    val realName =
                        dataSet[position].name?.let { it.replaceAfter("_", "") }?.let {
                            val replace = it
                                .replace("majisto", "Magisto", false)
                                .replace("zilli", "Zili", false)
                                .replace("_", "", false)

                            if (!replace.isEmpty()) replace[0].toString()
                                .uppercase(Locale.ROOT) + replace.substring(
                                1
                            ) else replace
                        }
                    (binding.label as TextView).text = realName

                    // Without an icon the image view stays as cleared above; with one it is loaded
                    // circle-cropped and without a fade.
                    val appIconId = dataSet[position].icon
                    if(appIconId!=null) {
                        if (videoAlarmActivity!=null && videoAlarmActivity.applicationContext!=null)
                            com.bumptech.glide.Glide.with(videoAlarmActivity.applicationContext)
                                .load(appIconId).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()
                                ).transition(com.bumptech.glide.GenericTransitionOptions.withNoTransition())
                                .into(imageView)
                    }
                }
            }

            1->{
                val viewHolder = holder as BannerViewHolder
                // Each entry is a drawable resource id, stored as any Number and converted with
                // toInt.
                val imageResId = (items as ArrayList<Number>)[position].toInt()
                val deferredAction = viewHolder.binding
                com.bumptech.glide.Glide.with((deferredAction.rootView as CardView).context).load(imageResId).placeholder(
                    R.drawable.placeholder)
                    .transition(com.bumptech.glide.GenericTransitionOptions.withNoTransition()).into(deferredAction.contentView as ImageView)
            }
            2->{
                val tagHolder = source as TaggedHolder?
                if (holder is ContactViewHolder) {
                    // The reads below take columns from the cursor at its current row without
                    // moving it first, so the holder must return it already on this position's
                    // row.
                    val cursor = tagHolder!!.getCursorForPosition(position)

                    val queryString = extra as String?


                    val viewHolder = holder
                    val photoBadge = viewHolder.photoBadge
                    val primaryText = viewHolder.primaryText
                    // Columns as used here: 0 and 7 feed getLookupUri as contact id and lookup
                    // key, 1 and 2 feed getTypeLabel as type and custom label, 3 is the number, 4
                    // the name, 5 and 6 go to the photo loader, and bit 0 of 8 picks the
                    // call-to-action.
                    viewHolder.number = cursor.getString(3)
                    val name = cursor.getString(4)
                    val context: Context = viewHolder.context
                    val resources = context.resources

                    val labelInt = cursor.getInt(1)
                    val identifier = cursor.getString(2)
                    // A type of 0 with an empty custom label means there is no label, so the
                    // number is shown bare; otherwise the label and number are combined through
                    // the call_subject_type_and_number string.
                    val prefix =
                        if (labelInt != 0 || !TextUtils.isEmpty(identifier)) ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                            resources,
                            labelInt,
                            identifier
                        ) as String? else ""

                    val numberText =
                        if (TextUtils.isEmpty(prefix)) {
                            viewHolder.number
                        } else {
                            context.getString(
                                R.string.call_subject_type_and_number,
                                prefix,
                                viewHolder.number
                            )
                        }
                    var secondaryLabel: CharSequence? = numberText

                    primaryText.text = ContactHighlighter.highlight(queryString, name)
                    val secondaryText = viewHolder.secondaryText

                    // Bold highlighting of the number runs only when the query is non-empty,
                    // passes isGlobalPhoneNumber, and its normalized form occurs in the normalized
                    // shown text; index starts as that match position in the normalized text.
                    if (!TextUtils.isEmpty(queryString)) {
                        if (PhoneNumberUtils.isGlobalPhoneNumber(queryString) &&
                            normalizeNumber(numberText)
                                .indexOf(normalizeNumber(queryString)) != -1
                        ) {
                            var index = normalizeNumber(numberText)
                                .indexOf(normalizeNumber(queryString))
                            // count starts as the number of digit characters in the query, so a
                            // query of 5-1 gives 2.
                            var count = queryString!!.length
                            for (c in queryString.toCharArray()) {
                                if (!Character.isDigit(c)) {
                                    count--
                                }
                            }

                            // Shift and widen the bold range over the non-digit characters of the shown number
                            var i = 0
                            // Example: for numberText 55-512 with index 2 and count 3, the dash at
                            // 2 is at or before index, so index becomes 3; the loop then runs to 6
                            // and the span covers 3 to 6, the digits 512. Non-digits past the
                            // start widen count instead.
                            while (i < index + count) {
                                if (!Character.isDigit(numberText!![i])) {
                                    if (i <= index) {
                                        index++
                                    } else {
                                        count++
                                    }
                                }
                                i++
                            }

                            // The span is laid on secondaryLabel, which is numberText itself, so
                            // the positions from the loop line up with the shown text.
                            val textToHighlight = SpannableString(secondaryLabel)
                            textToHighlight.setSpan(
                                StyleSpan(Typeface.BOLD),
                                index,
                                index + count, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            secondaryLabel = textToHighlight
                        }
                    }

                    secondaryText.text = secondaryLabel

                    val callToActionView = viewHolder.callToActionView
                    // Only bit 0 of column 8 is tested, so actionType is only ever 0 or 1 and the
                    // else branch below cannot be reached from this assignment.
                    viewHolder.actionType = if ((cursor.getInt(8) and 1) == 1) 1 else 0

                    when (viewHolder.actionType) {
                        1 -> {
                            callToActionView.visibility = View.VISIBLE
                            callToActionView.setImageDrawable(context.getDrawable(R.drawable.quantum_ic_videocam_white_24))
                            // The holder itself becomes the click listener; the 0 branch clears it
                            // so a recycled row does not keep the previous row's handler.
                            callToActionView.setOnClickListener(viewHolder)
                        }
                        0 -> {
                            callToActionView.visibility = View.GONE
                            callToActionView.setOnClickListener(null as View.OnClickListener?)
                        }
                        else -> {
                            throw IllegalStateException("Invalid Call to action type: ${viewHolder.actionType}")
                        }
                    }

                    // A row whose name equals the row before it in the same cursor hides the name
                    // and photo, so consecutive numbers of one contact appear under a single name;
                    // a cursor's first row always shows them.
                    var showSeparator = true
                    val prevPosition = cursor.position
                    if (prevPosition != 0) {
                        cursor.moveToPosition(prevPosition - 1)

                        val prevSectionHeader = cursor.getString(4)
                        // The cursor is moved back at once because the photo columns below are
                        // read from it at this row.
                        cursor.moveToPosition(prevPosition)

                        showSeparator = !name.equals(prevSectionHeader)
                    }

                    if (showSeparator) {
                        primaryText.visibility = View.VISIBLE
                        photoBadge.visibility = View.VISIBLE

                        val photoUri = cursor.getString(6)
                        ContactPhotoLoader.getInstance(context).loadPhoto(
                            viewHolder.photoBadge,
                            ContactsContract.Contacts.getLookupUri(
                                cursor.getLong(0),
                                cursor.getString(7)
                            ),
                            cursor.getLong(5),
                            if (photoUri != null) Uri.parse(photoUri) else null as Uri?,
                            name,
                            1
                        )
                    } else {
                        primaryText.visibility = View.GONE
                        // INVISIBLE rather than GONE keeps the badge's space, so the text lines up
                        // with rows that show a photo.
                        photoBadge.visibility = View.INVISIBLE
                    }
                } else if (holder is ShareViewHolder) {
                    // Share rows highlight the query in both the name and the column-2 label, and
                    // do no number matching or grouping.
                    val cursor = tagHolder!!.getCursorForPosition(position)
                    val queryString = extra as String?

                    val viewHolder = holder
                    viewHolder.number = cursor.getString(3)
                    val name = cursor.getString(4)
                    val subText = cursor.getString(2)
                    viewHolder.primaryView
                        .setText(ContactHighlighter.highlight(queryString, name))
                    viewHolder.secondaryView
                        .setText(ContactHighlighter.highlight(queryString, subText))

                    val photoUri = cursor.getString(6)
                    ContactPhotoLoader.getInstance(viewHolder.context).loadPhoto(
                        viewHolder.contactBadge,
                        ContactsContract.Contacts.getLookupUri(
                            cursor.getLong(0),
                            cursor.getString(7)
                        ),
                        cursor.getLong(5),
                        if (photoUri != null) Uri.parse(photoUri) else null as Uri?,
                        name, 1
                    )
                } else if (holder is HeaderViewHolder) {
                    // Header text comes through the Context kept in items; only row type 2 has a
                    // string here, and any other row type reaching a header holder throws.
                    val context = items as Context?
                    val viewHolder = holder
                    val rowType = tagHolder!!.getRowType(position)
                    val headerRes: Int
                    if (rowType == 2) {
                        headerRes = R.string.nearby_places
                    } else {
                        throw IllegalStateException(
                            "Invalid row type, position $position is rowtype $rowType"
                        )
                    }

                    viewHolder.headerView.setText(context!!.getString(headerRes))
                } else {
                    // Any holder class other than the three created for kind 2 is rejected.
                    throw IllegalStateException("Invalid ViewHolder: $holder")
                }
                return
            }
            3->{
                // The effect is stored as the layout's tag and the position as the tag of the
                // item, text and image views, so either can be read back from those views.
                val viewHolder = holder as PlainItemHolder
                viewHolder.relativeLayout.tag = (source as List<EffectItem>)[position]
                val effect = (source as List<EffectItem>)[position]
                viewHolder.itemView.tag = position
                viewHolder.textView.tag = position
                viewHolder.imageView.tag = position

                viewHolder.textView.text = effect.title
                com.bumptech.glide.Glide.with(extra as Context).load(effect.imageRes)
                    .into(viewHolder.imageView)

                // Selected state is set from the effect's flag on every bind, so changing the flag
                // and rebinding the row updates its look.
                viewHolder.textView.isSelected = effect.selected
                viewHolder.imageView.isSelected = effect.selected


                // Each bind installs a fresh EditorClickListener for this position and effect,
                // replacing the one left by the row's previous item.
                viewHolder.relativeLayout.setOnClickListener(EditorClickListener(this, position, effect, 0))
                return
            }
           4->{
               val viewHolder = holder as SelectionHolder

            // The item's path is loaded center-cropped, with home_logo shown if it fails to load;
            // previewImage is visible only for selected items.
            com.bumptech.glide.Glide.with((extra as ImageLibrary)).load(
            (items as ArrayList<ImageItem>)[position].path
            ).centerCrop().error(com.aldevan.solsavel.ringtone.R.drawable.home_logo)
                .into(viewHolder.thumbnail)

            if ((items as ArrayList<ImageItem>)[position].selected)
                viewHolder.previewImage
                .setVisibility(View.VISIBLE)
            else
                viewHolder.previewImage.visibility = View.GONE

            // ClickListener gets this adapter and the position; its third argument is 0 here, 2
            // for kind 5 and 3 for the video grid.
            viewHolder.itemLayout.setOnClickListener(ClickListener(this, position, 0))

            // Only the position is stored on the checkbox; this bind does not set its checked
            // state.
            viewHolder.checkBox.tag = position
            return
        }

            5->{
                val viewHolder = holder as ImageViewHolder
           // Items here are URI strings, parsed on every bind and loaded as a bitmap through the
           // FragmentActivity in extra.
           com.bumptech.glide.Glide.with((extra as FragmentActivity))
            .asBitmap().load(Uri.parse((items as ArrayList<String>).get(position)))
                .centerCrop().error(com.aldevan.solsavel.ringtone.R.drawable.home_logo)
                .into(viewHolder.image)
           viewHolder.image.setOnClickListener(ClickListener(this, position, 2))
            return
        }

             else ->{

                val viewHolder = holder as RelativeViewHolder

                // Each item's duration is shown as text and its path loaded as the thumbnail, with
                // home_logo if it fails to load.
                viewHolder.label.setText((items as ArrayList<ActionRunnable>).get(position).duration)

            com.bumptech.glide.Glide.with((extra as Context))
            .load((items as ArrayList<ActionRunnable>)[position].path)
            .centerCrop().error(com.aldevan.solsavel.ringtone.R.drawable.home_logo)
            .into(viewHolder.icon)

            viewHolder.layout.setOnClickListener(ClickListener(this, position, 3))
            return
        }
        }
    }

    /**
     * RecyclerView's per-row type parameter is also named viewType and shadows the field, so
     * this.viewType is used to pick the list kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val _viewType = this.viewType
        when(_viewType)
        {
            0 ->{
                // missingId records which lookup failed, so the exception names the first missing
                // view id.
                val view = BundleFactory.inflate(
                    parent, R.layout.template_alarm_dismiss_carousal, parent, false
                )
                val binding = view as CardView
                var missingId = R.id.ivAppIcon
                val imageView = ViewFinder.findChildViewById(view, R.id.ivAppIcon) as ImageView?
                if (imageView != null) {
                    missingId = R.id.tvAppIcon
                    val textView = ViewFinder.findChildViewById(view, R.id.tvAppIcon) as TextView?
                    if (textView != null) {
                        return CardViewHolder(this, ContextHolder(binding, binding, imageView, textView))
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
           1->{
               // Kind 1 inflates with the FragmentActivity in source; a layout without iv_image
               // fails here at creation rather than at bind.
               val view = LayoutInflater.from(source as FragmentActivity?).inflate(com.aldevan.solsavel.ringtone.R.layout.ringtone_banner_slider,parent,false)
            val image_view =  ViewFinder.findChildViewById(view, com.aldevan.solsavel.ringtone.R.id.iv_image) as ImageView?
            if (image_view != null) {
                return BannerViewHolder(BannerSlideBinding(view as CardView, image_view))
            }
            else
            {
                val s: String = "Missing required view with ID: ".plus(
                    view.resources.getResourceName(com.aldevan.solsavel.ringtone.R.id.iv_image)
                )
                throw NullPointerException(s)
            }
        }
            2->{
                return run {

                            val context = items as Context?
                            var viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder
                            // rowType is the row type parameter from getItemViewType, not the
                            // field: 1 gives a contact row, 3 a share row, 2 and 4 header rows,
                            // and any other value throws.
                            val rowType = viewType
                                if(rowType != 1) {
                                    if((rowType != 2) )
                                    {
                                        if(rowType == 3) {
                                            val view = LayoutInflater.from(context).inflate(
                                                R.layout.search_contact_row,
                                                parent,
                                                false
                                            ) as View?
                                            viewHolder = ShareViewHolder(view!!)
                                        }else  if(rowType != 4)
                                        {
                                            throw IllegalStateException("Invalid RowType: " + java.lang.String.valueOf(rowType))
                                        }else{
                                            var headerView = LayoutInflater.from(context).inflate(
                                                R.layout.header_layout,
                                                parent,
                                                false
                                            ) as View?
                                            viewHolder = HeaderViewHolder(headerView!!)
                                        }
                                    }else{
                                        val headerView = LayoutInflater.from(context).inflate(
                                            R.layout.header_layout,
                                            parent,
                                            false
                                        ) as View?
                                        viewHolder = HeaderViewHolder(headerView!!)
                                    }
                                }else
                                {
                                    val inflate = LayoutInflater.from(context).inflate(
                                        R.layout.search_contact_row,
                                        parent,
                                        false
                                    ) as View?
                                    viewHolder = ContactViewHolder(inflate!!)
                                }
                            viewHolder
                }
            }

            3->
            {

                val holder: PlainItemHolder?
                val displaymetrics = DisplayMetrics()

                (extra as Context?)!!.getSystemService(Context.WINDOW_SERVICE)
                    .let { it as WindowManager }
                    .defaultDisplay
                    .getMetrics(displaymetrics)

                // Views are looked up once here and kept on the holder, so bind only sets their
                // content.
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.effect_list_item, parent, false)
                holder =PlainItemHolder(view)
                holder.imageView = view.findViewById(R.id.imageViewEffect)
                holder.textView = view.findViewById(R.id.textViewEffect)
                holder.relativeLayout = view.findViewById(R.id.relativeLayoutEffect)

                return holder
            }

            4->{
                val viewHolder: SelectionHolder?
                val v = BundleFactory.inflate(parent, R.layout.row_image_grid, parent, false)
                // The preview, thumbnail, checkbox and layout views are kept on the holder for the
                // bind step.
                viewHolder = SelectionHolder(v)
                viewHolder.previewImage =  v.findViewById<ImageView>(com.aldevan.solsavel.ringtone.R.id.image_select)
                viewHolder.thumbnail =  v.findViewById<ImageView>( com.aldevan.solsavel.ringtone.R.id.image_preview)
                viewHolder.checkBox =  v.findViewById<CheckBox>(com.aldevan.solsavel.ringtone.R.id.selectCheckBox)
                viewHolder.itemLayout =  v.findViewById<RelativeLayout>(com.aldevan.solsavel.ringtone.R.id.linearMain)

                return viewHolder
        }

            5->
            {
                val viewHolder: ImageViewHolder
                val itemView = BundleFactory.inflate(parent, R.layout.row_sticker_grid, parent, false)

                // Only the image view is kept; bind loads into it and attaches the click listener
                // to it.
                viewHolder = ImageViewHolder(itemView)
                viewHolder.image = (
                        itemView.findViewById<ImageView>(
                            com.aldevan.solsavel.ringtone.R.id.image_preview
                        )
                        )

                return viewHolder
            }
            else->{
                val viewHolder : RelativeViewHolder?
                val itemView = BundleFactory.inflate(parent, R.layout.row_video_grid, parent, false)

                // icon, layout and label are kept on the holder; bind fills label with the
                // duration and icon with the thumbnail.
                viewHolder = RelativeViewHolder(itemView)
                viewHolder.icon = (itemView.findViewById<ImageView>(com.aldevan.solsavel.ringtone.R.id.image_preview))
                viewHolder.layout = (itemView.findViewById<RelativeLayout>(com.aldevan.solsavel.ringtone.R.id.linearMain))

                viewHolder.label = (itemView.findViewById<TextView>(com.aldevan.solsavel.ringtone.R.id.duration))

                return viewHolder
            }
        }

    }

    /**
     * Replaces the primary cursor and closes the previous one if it is still open.
     * A null or empty cursor is stored as null.
     */
    /** Binds every row again, so the contact rows pick up the current search query (extra). */
    fun refresh() = notifyDataSetChanged()

    /**
     * If newCursor is the cursor already held, nothing is closed or stored but the list still
     * refreshes. Otherwise the adapter closes the old primary cursor, so callers must not use it
     * afterwards, and an empty replacement leaves zero primary rows.
     */
    fun swapCursor(newCursor: Cursor?) {
        val tagHolder = source as TaggedHolder?
        val cursor = tagHolder!!.first as Cursor?
        if (newCursor !== cursor) {
            val cursor2 = tagHolder.first as Cursor?
            if (cursor2 != null && !cursor2.isClosed) {
                (tagHolder.first as Cursor).close()
            }
            if (newCursor != null && newCursor.count > 0) {
                tagHolder.first = newCursor
            } else {
                tagHolder.first=null
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Same rules for the second cursor. Storing null here also removes the extra row that
     * getItemCount adds for it, so 5 primary and 3 secondary rows drop from 9 items to 5.
     */
    fun swapSecondaryCursor(newCursor: Cursor?) {
        val dataHolder : TaggedHolder? = source as  TaggedHolder?
        val cursor = dataHolder!!.second as Cursor?

        if (newCursor !== cursor) {
            val cursor2 = dataHolder!!.second as Cursor?
            if (cursor2 != null && !cursor2.isClosed) {
                (dataHolder!!.second as Cursor).close()
            }
            if (newCursor != null && newCursor.getCount() > 0) {
                dataHolder!!.second = newCursor
            } else {
                dataHolder!!.second =null
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Leaves extra, source and items null; the caller must assign every field that this kind's
     * branches cast before the adapter is attached, or counting and binding throw.
     */
    constructor(viewType: Int) {
        this.viewType = viewType
    }

    /**
     * Kind 1 requires a non-empty list whose elements are Numbers holding drawable ids, since bind
     * converts each item with toInt.
     */
    constructor(activity: FragmentActivity, banners: List<*>) {
        this.viewType = 1
        this.source = activity
        this.extra = banners
        // first() throws NoSuchElementException on an empty list. items becomes last, all banners,
        // then first: A, B, C gives C, A, B, C, A, five positions, with position 1 holding the
        // first real banner.
        val collection = listOf(banners.first())
        val list = banners + collection
        items = listOf(banners.last()) + list
    }
}
