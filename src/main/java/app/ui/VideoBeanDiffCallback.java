/*
 * Tells DiffUtil how to match VideoBean items between the old and new lists; every caseId behaves
 * the same, and both methods compare only uniq_id.
 */
package app.ui;

import com.aldevan.solsavel.model.VideoBean;

import kotlin.jvm.internal.Intrinsics;

public final class VideoBeanDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    /**
     * Selects a branch, but all four branches run the same comparison, so any int gives the same
     * results.
     */
    public final int caseId;

    public VideoBeanDiffCallback(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object other) {
        switch (this.caseId) {
            case 0:
                VideoBean oldItem = (VideoBean) obj;
                VideoBean newItem = (VideoBean) other;
                // Intrinsics.areEqual treats two null ids as equal and one null as unequal, so
                // beans without an id all match one another.
                return Intrinsics.areEqual(oldItem.uniq_id, newItem.uniq_id);
            case 1:
                VideoBean oldBean = (VideoBean) obj;
                VideoBean newBean = (VideoBean) other;
                return Intrinsics.areEqual(oldBean.uniq_id, newBean.uniq_id);
            case 2:
                VideoBean previousItem = (VideoBean) obj;
                VideoBean currentItem = (VideoBean) other;
                return Intrinsics.areEqual(previousItem.uniq_id, currentItem.uniq_id);
            default:
                VideoBean firstItem = (VideoBean) obj;
                VideoBean secondItem = (VideoBean) other;
                return Intrinsics.areEqual(firstItem.uniq_id, secondItem.uniq_id);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object other) {
        switch (this.caseId) {
            case 0:
                VideoBean oldItem = (VideoBean) obj;
                VideoBean newItem = (VideoBean) other;
                return Intrinsics.areEqual(oldItem.uniq_id, newItem.uniq_id);
            case 1:
                VideoBean oldBean = (VideoBean) obj;
                VideoBean newBean = (VideoBean) other;
                return Intrinsics.areEqual(oldBean.uniq_id, newBean.uniq_id);
            case 2:
                VideoBean previousItem = (VideoBean) obj;
                VideoBean currentItem = (VideoBean) other;
                return Intrinsics.areEqual(previousItem.uniq_id, currentItem.uniq_id);
            default:
                VideoBean firstItem = (VideoBean) obj;
                VideoBean secondItem = (VideoBean) other;
                return Intrinsics.areEqual(firstItem.uniq_id, secondItem.uniq_id);
        }
    }
}
