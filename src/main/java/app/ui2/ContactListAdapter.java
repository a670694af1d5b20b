/*
 * RecyclerView adapter listing contacts from a ContactlistModel list, with a photo, a name and a
 * checkbox in each row. When a row binds, its model is flagged selected or other-selected if its
 * contactID appears in one of the two id arrays given at construction; the flags stay on the
 * models and are never cleared here. holderKeys maps each bound holder to its position and drops
 * the holder when it is recycled. Every row has view type 2 and no stable id, and each checkbox
 * reports to a CheckedChangeHandler on this adapter.
 */
package app.ui2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.QuickContactBadge;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.clicks.CheckedChangeHandler;
import app.share.ShareUtils;

import com.aldevan.solsavel.model.ContactlistModel;
import com.aldevan.solsavel.ringtone.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Loggers;
import app.photo.ContactPhotoLoader;
import text.Texts;

public final class ContactListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Starts as the same list object as contactsCopy; contacts is not final and may be reassigned,
     * while contactsCopy keeps the list passed in.
     */
    public ArrayList<ContactlistModel> contacts;
    public final ArrayList<ContactlistModel> contactsCopy;
    public final Context context;
    public final Cursor cursor;
    public final ContactFilter selectionListener;
    public final androidx.collection.ArrayMap<ContactViewHolder, Integer> holderKeys;
    /**
     * Entries are compared with String.valueOf(contactID), so a contactID of 7 matches the string
     * "7".
     */
    public final String[] selectedIds;
    public final String[] otherSelectedIds;
    public boolean sectionsEnabled;

    public ContactListAdapter(Context context, Cursor cursor, ArrayList list, String[] selectedContactIds, String[] otherSelectedIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        this.context = context;
        this.cursor = cursor;
        this.selectedIds = selectedContactIds;
        this.otherSelectedIds = otherSelectedIds;
        this.selectionListener = new ContactFilter(this);
        this.holderKeys = new androidx.collection.ArrayMap<>(0);
        // Requires the cursor to have extras, because a null Bundle throws a NullPointerException
        // here.
        cursor.getExtras().getStringArray("android.provider.extra.ADDRESS_BOOK_INDEX_TITLES");
        list.size();
        this.contacts = list;
        this.contactsCopy = list;
        this.sectionsEnabled = false;
    }

    @Override
    public final int getItemCount() {
        List contactList = this.contacts;
        if (contactList != null) {
            return contactList.size();
        }
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        // -1 is RecyclerView.NO_ID for every position, so rows carry no stable ids.
        return -1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Always 2, the only view type that onCreateViewHolder accepts.
        return 2;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder baseHolder, int position) {
        ContactViewHolder contactHolder = (ContactViewHolder) baseHolder;
        this.holderKeys.put(contactHolder, Integer.valueOf(position));
        AppCompatCheckBox checkboxView = contactHolder.checkBox;
        Boolean isSelected = null;
        // The old listener is removed before setChecked below, so restoring a recycled row's
        // checked state does not fire the handler bound for another row.
        checkboxView.setOnCheckedChangeListener(null);
        ContactlistModel contactModel = null;
        List arrayList = this.contacts;
        if (arrayList != null) {
            contactModel = (ContactlistModel) arrayList.get(position);
        }
        String contactName = contactModel != null ? contactModel.name : null;
        String sectionLetter = this.getSectionLetter(position);
        Uri contactUri = contactModel != null ? contactModel.contactUri : null;
        String[] strArr = this.selectedIds;
        // Selection takes priority: an id found in selectedIds sets only isSelected, and
        // otherSelectedIds is checked only when the id is absent from selectedIds.
        if (strArr != null && ArraysKt.contains(strArr, String.valueOf(contactModel != null ? contactModel.contactID : null))) {
            List arrayList2 = this.contacts;
            ContactlistModel selectedModel = arrayList2 != null ? (ContactlistModel) arrayList2.get(position) : null;
            if (selectedModel != null) {
                selectedModel.isSelected = true;
            }
        } else {
            String[] strArr2 = this.otherSelectedIds;
            if (strArr2 != null && ArraysKt.contains(strArr2, String.valueOf(contactModel != null ? contactModel.contactID : null))) {
                List arrayList3 = this.contacts;
                ContactlistModel otherModel = arrayList3 != null ? (ContactlistModel) arrayList3.get(position) : null;
                if (otherModel != null) {
                    otherModel.isOtherSelected = true;
                }
            }
        }
        Context context = this.context;
        ContactPhotoLoader imageLoader = ContactPhotoLoader.getInstance(context);
        QuickContactBadge photoBadge = contactHolder.photoBadge;
        // Binding needs a non-null model and a non-null photoId; a null entry throws here.
        Intrinsics.checkNotNull(contactModel);
        Long photoId = contactModel.photoId;
        Intrinsics.checkNotNullExpressionValue(photoId, "photoId");
        imageLoader.loadPhoto(photoBadge, contactUri, photoId.longValue(), contactModel.getPhotoUri, contactName, 1);
        CharSequence contentDescription = context.getString(R.string.description_quick_contact_for,
                contactName);
        Intrinsics.checkNotNullExpressionValue(contentDescription, "getString(...)");
        contactHolder.photoBadge.setContentDescription(contentDescription);
        List arrayList4 = this.contacts;
        if (arrayList4 != null) {
            ContactlistModel currentModel = (ContactlistModel) arrayList4.get(position);
            if (currentModel != null) {
                isSelected = currentModel.isSelected;
            }
        }
        // isSelected is a boxed Boolean on the model, and a null value throws before setChecked.
        Intrinsics.checkNotNull(isSelected);
        checkboxView.setChecked(isSelected);
        // The row position is stored as the checkbox tag for the listener set below.
        checkboxView.setTag(Integer.valueOf(position));
        View otherAssignedView = contactHolder.otherAssignedView;
        List arrayList5 = this.contacts;
        // 8 is View.GONE and 0 is View.VISIBLE, so the other-assigned label shows only for models
        // flagged isOtherSelected.
        otherAssignedView.setVisibility(!((ContactlistModel) (arrayList5 == null ? EmptyList.INSTANCE : arrayList5).get(position)).isOtherSelected ? 8 : 0);
        checkboxView.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        if (position != 0) {
            sectionLetter.equals(this.getSectionLetter(position));
        }
        ShareUtils.checkArgument(TextUtils.isEmpty(contactName) ? false : true);
        contactHolder.nameView.setText(contactName);
        Loggers.get(contactHolder.context).getClass();
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 2 inflates a row; 0 and every other value throw an IllegalStateException
        // that names the type.
        if (viewType != 0) {
            if (viewType == 2) {
                return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.select_contact_row, parent, false));
            }
            throw new IllegalStateException(Texts.prefixed(viewType, "Invalid view type: "));
        }
        throw new IllegalStateException(Texts.prefixed(viewType, "Invalid view type: "));
    }

    @Override
    public final void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        Intrinsics.checkNotNullParameter(contactViewHolder, "contactViewHolder");
        // Keeps holderKeys limited to holders that are currently bound.
        this.holderKeys.remove(contactViewHolder);
    }

    /**
     * Returns the first character of the name at the position as a string, for example "A" for
     * "Ann". It returns "null" when the list, the model or the name is null, and an empty name
     * throws from charAt(0).
     */
    public final String getSectionLetter(int position) {
        Character first;
        ArrayList arrayList = this.contacts;
        if (arrayList == null) {
            first = null;
        } else {
            ContactlistModel model = (ContactlistModel) arrayList.get(position);
            String str = model == null ? null : model.name;
            first = str == null ? null : Character.valueOf(str.charAt(0));
        }
        return String.valueOf(first);
    }
}
