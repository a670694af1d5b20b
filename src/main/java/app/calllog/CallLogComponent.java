/*
 * Supplies the call-log database component's Coalescer and MutationApplier. The Coalescer comes
 * from an injected provider field, and the MutationApplier comes from its generated factory.
 */
package app.calllog;

import com.aldevan.solsavel.ringtone.calllog.database.CallLogDatabaseComponent;
import com.aldevan.solsavel.ringtone.calllog.database.Coalescer;
import com.aldevan.solsavel.ringtone.calllog.database.MutationApplier;
import com.aldevan.solsavel.ringtone.calllog.database.MutationApplier_Factory;

import javax.inject.Provider;

public final class CallLogComponent extends CallLogDatabaseComponent {
  /**
   * Must be assigned before coalescer() is first called, because coalescer() reads it directly.
   */
  public Provider coalescerProvider;

  @Override
  public final Coalescer coalescer() {
    return (Coalescer) coalescerProvider.get();
  }

  @Override
  public final MutationApplier mutationApplier() {
    // Goes through MutationApplier_Factory on each call instead of a stored provider.
    return (MutationApplier) MutationApplier_Factory.create().get();
  }
}
