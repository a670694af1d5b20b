/*
 * Acts on the block dialog for one number. Both callbacks send a report through the owner's
 * ReportSender with the stored number and block status. They differ only in the callback handed to
 * send: a GpuListenerAdapter of kind 5 or a TaggedCallback of kind 7.
 */
package app.missedcall;

import blocking.BlockDialogCallback;
import blocking.BlockDialogClickListener;
import android.content.Context;

import app.gpu.GpuListenerAdapter;
import app.webview.feature.TaggedCallback;

import blocking.BlockDialogCallback;
import blocking.BlockDialogClickListener;
import app.blocking.ReportSender;
import app.events.EventType;
import app.logging.Loggers;
import app.analytics.EventLogger;
import app.logging.Log2;
import voicemail.util.VoicemailUtils;

public final class BlockReportSpamListener implements BlockDialogCallback, BlockDialogClickListener {
  public final SpamReportHelper owner;
  public final String number;
  /**
   * This status string is forwarded unchanged with each report.
   */
  public final String blockStatus;

  public BlockReportSpamListener(
      SpamReportHelper owner, String number, String blockStatus,  int n3, int n4) {
    this.owner = owner;
    this.number = number;
    this.blockStatus = blockStatus;
  }

  @Override public void onClick() {
    Log2.log(4, "BlockReportSpamListener.onBlock", "onClick");
    Context context = owner.context;
    VoicemailUtils.getCache(context).getClass();
    EventLogger logger = Loggers.get(context);
    EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
    logger.getClass();
    VoicemailUtils.getCache(context).getClass();
    ReportSender reportService = owner.reportService;
    GpuListenerAdapter listener = new GpuListenerAdapter(this, 5);
    // The method reference is passed to the sender as its callback.
    reportService.send(listener::onUriSelected, null, number, blockStatus);
  }

  @Override
  public void onBlockReportSpam(boolean z) {
    SpamReportHelper spamReportHelper = this.owner;
    Context context = spamReportHelper.context;
    Log2.log(4, "BlockReportSpamListener.onBlockReportSpam", "onClick");
    // The flag only decides whether the logging lookups run. The report is sent whether it is true
    // or false.
    if (z) {
      VoicemailUtils.getCache(context).getClass();
      EventLogger logger = Loggers.get(context);
      EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
      logger.getClass();
      VoicemailUtils.getCache(context).getClass();
    }
    ReportSender reportService = spamReportHelper.reportService;
    TaggedCallback taggedCallback = new TaggedCallback(this, 7);
    reportService.send(taggedCallback::onConfirmed, null, number, blockStatus);
  }
}
