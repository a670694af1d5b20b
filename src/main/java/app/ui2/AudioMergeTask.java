/*
 * Background task that trims the merge screen's source video into a newly created output file,
 * using the duration in durationRef and the start offset. Every failure is caught and printed, so
 * execute gives its caller no sign of an error.
 */
package app.ui2;

import android.net.Uri;
import android.system.ErrnoException;

import com.aldevan.solsavel.view.AudioVideoMerge;

import androidx.work.c0_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.imageload.KeyedTask;

import java.io.File;

final public class AudioMergeTask extends KeyedTask {
    /**
     * The ref is read only when execute runs, so a value stored into it after construction is the
     * one used.
     */
    public final Ref.LongRef durationRef;
    public final String outputPath;
    public final AudioVideoMerge merge;

    public AudioMergeTask(AudioVideoMerge merge, Ref.LongRef durationRef, String outputPath) {
        super(null, null);
        this.merge = merge;
        this.durationRef = durationRef;
        this.outputPath = outputPath;
    }

    @Override
    public void execute() {

        AudioVideoMerge merge = this.merge;
        try {
            Uri sourceUri = Uri.fromFile(new File(merge.videoPath));
            Intrinsics.checkNotNullExpressionValue(sourceUri, "fromFile(...)");
            File outFile = AudioVideoMerge.createOutputFile(merge);
            // activeMerge must be set before execute runs; if it is null this throws
            // NullPointerException, which the Throwable catch below absorbs.
            Intrinsics.checkNotNull(merge.activeMerge);
            // startOffsetMs is passed for two consecutive parameters.
            c0_2.Companion.trimVideoToFile(merge, sourceUri, outFile, durationRef.element, merge.startOffsetMs, merge.startOffsetMs, merge.activeMerge, outputPath);
        } catch (ErrnoException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
