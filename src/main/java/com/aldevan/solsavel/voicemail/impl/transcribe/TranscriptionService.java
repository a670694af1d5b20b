package com.aldevan.solsavel.voicemail.impl.transcribe;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.app.job.JobWorkItem;
import android.net.Uri;

import app.logging.Log2;

/**
 * The voicemail transcription job (job id 203): each queued work item names a voicemail
 * ("extra_voicemail_uri"). Transcription needs Google's transcription server, which is out of
 * reach here, so each item is logged and completed without a transcript.
 */
public class TranscriptionService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        JobWorkItem item;
        while ((item = params.dequeueWork()) != null) {
            Uri voicemailUri = item.getIntent().getParcelableExtra("extra_voicemail_uri");
            Log2.log("TranscriptionService", String.format("No transcription server for %s", voicemailUri));
            params.completeWork(item);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
