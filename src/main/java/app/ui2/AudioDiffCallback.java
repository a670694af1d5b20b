/*
 * Tells DiffUtil how to compare audio list entries. Item identity is judged from the two file
 * names, and content sameness from the beans' own equals.
 */
package app.ui2;

import com.aldevan.solsavel.model.audioListBean;

public final class AudioDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        return ((audioListBean.audioBean) obj).equals((audioListBean.audioBean) obj2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        audioListBean.audioBean audiobean = (audioListBean.audioBean) obj;
        return yo.k.a(audiobean.getFile_name(), ((audioListBean.audioBean) obj2).getFile_name());
    }
}
