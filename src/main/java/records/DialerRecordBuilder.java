/*
 * Builder for DialerRecord; it hands the message it starts from to the protobuf-lite base.
 */
package records;

import com.google.protobuf.GeneratedMessageLite;

public final class DialerRecordBuilder extends GeneratedMessageLite.Builder
{
	public DialerRecordBuilder(GeneratedMessageLite generatedmessage)
	{
		super(generatedmessage);
	}
}
