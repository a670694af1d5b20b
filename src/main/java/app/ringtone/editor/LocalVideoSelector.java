/*
 * Kotlin one-argument lambda used as a video pick handler. It receives a VideoBean, sets
 * isLocalVideo to true for mode 0 and false for any other mode, and hands the bean to
 * VideoPickerSheet's static pickerCallback when one is set. It then dismisses the owner sheet and
 * returns Unit.
 */
package app.ringtone.editor;

import callbacks.VideoPickCallback;

import com.aldevan.solsavel.model.VideoBean;

public final class LocalVideoSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final VideoPickerSheet owner;
    public final int mode;

    public LocalVideoSelector(VideoPickerSheet sheet, int mode) {
        // 1 is the lambda's arity, matching the single argument that invoke takes.
        super(1);
        this.mode = mode;
        this.owner = sheet;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                VideoBean bean = (VideoBean) obj;
                yo.k.f(bean, "it");
                bean.isLocalVideo = true;
                // With no callback set, the pick is dropped, but the sheet is still dismissed.
                if (VideoPickerSheet.pickerCallback != null) {
                    VideoPickCallback callback = VideoPickerSheet.pickerCallback;
                    callback.invoke(bean);
                }
                this.owner.dismiss();
                return kotlin.Unit.INSTANCE;
            default:
                VideoBean bean2 = (VideoBean) obj;
                yo.k.f(bean2, "it");
                bean2.isLocalVideo = false;
                if (VideoPickerSheet.pickerCallback != null) {
                    VideoPickCallback callback2 = VideoPickerSheet.pickerCallback;
                    callback2.invoke(bean2);
                }
                this.owner.dismiss();
                return kotlin.Unit.INSTANCE;
        }
    }
}
