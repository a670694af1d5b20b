package records;

import al.n_2;
import al.u_2;

/**
 * Built by DialerRecordDetail from DEFAULT_INSTANCE when a builder is requested.
 */
public final class DialerRecordDetailBuilder extends n_2
{
	public DialerRecordDetailBuilder(u_2 generatedMessage)
	{
		super(generatedMessage);
	}
}
