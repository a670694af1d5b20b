/*
 * Supplies one of two objects, chosen by kind, from a Context provider: kind 0 yields a voicemail
 * client and any other kind a datatransport SchemaManager for the events store. The real
 * VoicemailClientImpl is returned only on Android O or later with each checked voicemail
 * permission granted; every other case yields a NoopVoicemailClient, and each outcome is logged.
 * Each get() call builds a new object.
 */
package app.compat;

import android.content.Context;

import java.util.ArrayList;

import javax.inject.Provider;
import androidx.core.os.BuildCompat;
import permissions.PermissionConstants;
import com.google.common.base.Preconditions;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import app.logging.Log2;
import voicemail.NoopVoicemailClient;

public final class VoicemailClientProvider implements InstanceFactory, Provider {

  public final int kind;
  public final Provider contextProvider;

  public VoicemailClientProvider(Provider contextProvider, int kind) {
    this.kind = kind;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        {
          Context context = (Context) contextProvider.get();
          Object client;
          if (BuildCompat.isAtLeastO()) {
            ArrayList missing = new ArrayList<>();
            int reportIndex = 0;
            int checkIndex = 0;
            String[] required;
            while (true) {
              required = PermissionConstants.VOICEMAIL_PERMISSIONS;
              // Checks the first four entries of VOICEMAIL_PERMISSIONS; any result other than 0
              // (PERMISSION_GRANTED) counts as missing.
              if (checkIndex >= 4) {
                break;
              }
              String permission = required[checkIndex];
              if (context.checkSelfPermission(permission) != 0) {
                missing.add(permission);
              }
              checkIndex++;
            }
            if (!missing.isEmpty()) {
              StringBuilder builder = new StringBuilder("missing permissions ");
              ArrayList stillMissing = new ArrayList<>();
              // The logged list comes from a second pass over the same four permissions, so it
              // shows what is denied at logging time; for example, two denials log "missing
              // permissions" followed by those two names.
              for (; reportIndex < 4; reportIndex++) {
                String permission = required[reportIndex];
                if (context.checkSelfPermission(permission) != 0) {
                  stillMissing.add(permission);
                }
              }
              Log2.log("VoicemailModule.provideVoicemailClient", builder.append(stillMissing).toString());
              return new NoopVoicemailClient();
            }
            Log2.log("VoicemailModule.provideVoicemailClient", "providing VoicemailClientImpl");
            client = new VoicemailClientImpl();
            // This check repeats the API level test that already guards this branch, so it passes
            // on this path.
            Preconditions.checkState(BuildCompat.isAtLeastO());
            return client;
          }
          Log2.log("VoicemailModule.provideVoicemailClient", "SDK below O");
          client = new NoopVoicemailClient();
          return client;
        }
      default:
        {
          Context context = (Context) contextProvider.get();
          // The schema version comes from the datatransport module's factory, and the database
          // name is fixed here.
          int schemaVersion = Integer.valueOf(EventStoreModule_SchemaVersionFactory.schemaVersion());
          return SchemaManager_Factory.newInstance(context, "com.google.android.datatransport.events", schemaVersion);
        }
    }
  }
}
