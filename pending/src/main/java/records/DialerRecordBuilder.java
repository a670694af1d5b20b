package records;

import al.n_2;
import al.u_2;

/**
 * Built by DialerRecord from DEFAULT_INSTANCE when a builder is requested.
 */
public final class DialerRecordBuilder extends n_2
{
	public DialerRecordBuilder(u_2 generatedmessage)
	{
		super(generatedmessage);
	}
}
