/*
 * Builder for DialerRecordDetail, started from the message it is given.
 */
package records;

import com.google.protobuf.GeneratedMessageLite;

public final class DialerRecordDetailBuilder extends GeneratedMessageLite.Builder
{
	public DialerRecordDetailBuilder(GeneratedMessageLite generatedMessage)
	{
		super(generatedMessage);
	}
}
