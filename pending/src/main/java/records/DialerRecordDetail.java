package records;

import al.a0_2;
import al.g_2;
import al.k;
import al.m_2;
import al.o_2;
import al.s_2;
import al.t_2;
import al.u_2;

import app.enums.EnumIndexMapper;

import java.io.IOException;

/**
 * Presence bits are 1 for text and 2 for count; only fields whose bit is set are written or
 * counted in the size.
 */
public final class DialerRecordDetail extends u_2
{
	public static final DialerRecordDetail DEFAULT_INSTANCE;
	public static volatile o_2 parser;
	public int count;
	public int presenceBits;
	public String text;

	public DialerRecordDetail()
	{
		text = "";
		count = 0;
	}

	@Override
	public final Object a(int i, Object obj, Object arg)
	{
		switch (EnumIndexMapper.toIndex(i))
		{
			case 3:
				return null;

			case 0:
				return DEFAULT_INSTANCE;

			case 1:
				t_2 visitor = (t_2) obj;
				DialerRecordDetail otherDetail = (DialerRecordDetail) arg;
				String s = text;
				text = visitor.f(s, otherDetail.text, (presenceBits & 1) == 1, (otherDetail.presenceBits & 1) == 1);
				int name = count;
				count = visitor.j(name, otherDetail.count, (presenceBits & 2) == 2, (otherDetail.presenceBits & 2) == 2);
				// Presence bits are combined only for the s_2.a visitor.
				if (visitor == s_2.a)
					presenceBits = presenceBits | otherDetail.presenceBits;
				return this;

			case 5:
				return new DialerRecordDetailBuilder(DEFAULT_INSTANCE);

			case 6:
				break;

			case 4:
				return new DialerRecordDetail();

			case 2:
				g_2 inputReader = (g_2) obj;
				@SuppressWarnings("unused")
				m_2 extensionregistrylite = (m_2) arg;
				boolean flag = false;
				while (!flag)
				{
					try
					{
						int tag = inputReader.m();
						if (tag != 0)
						{
							// Tag 10 = 1 << 3 | 2 is field 1 length-delimited; tag 16 = 2 << 3 | 0
							// is field 2 as a varint.
							if (tag == 10)
							{
								String value = inputReader.l();
								text = value;
								presenceBits = 1 | presenceBits;
								continue;
							}

							if (tag == 16)
							{
								presenceBits = 2 | presenceBits;
								count = inputReader.i();
								continue;
							}

							// Tag 0, or any tag for which l returns false, ends the loop; read
							// failures leave as RuntimeException.
							if (l(tag, inputReader))
								continue;
						}
						flag = true;
					}
					catch (a0_2 generatedinvalidprotocolbufferexception)
					{
						throw new RuntimeException(generatedinvalidprotocolbufferexception);
					}
					catch (IOException ioexception)
					{
						throw new RuntimeException(new a0_2(ioexception.getMessage()));
					}
				}
				break;

			case 7:
				// Double-checked locking on the volatile field builds the parser at most once.
				if (parser == null)
				{
					synchronized (DialerRecordDetail.class)
					{
						if (parser == null)
							parser = new o_2(DEFAULT_INSTANCE);
					}
				}
				return parser;

			default:
				throw new UnsupportedOperationException();
		}
		return DEFAULT_INSTANCE;
	}

	@Override
	public final int c()
	{
		// -1 means not yet computed; once stored, the total is returned as is.
		int cached = c;
		if (cached != -1) 
			return cached;
		
		int i = 0;
		if ((presenceBits & 1) == 1)
			i = 0 + k.B(1, text);
		if ((presenceBits & 2) == 2)
			i += k.y(2, count);
		int j = i + b.a();
		c = j;
		return j;
	}

	@Override
	public final void p(k outputWriter) 
		throws IOException
	{
		if ((presenceBits & 1) == 1)
			outputWriter.M(1, text);
		if ((presenceBits & 2) == 2)
			outputWriter.K(2, count);
		b.d(outputWriter);
	}

	static 
	{
		DialerRecordDetail generatedmessagelite = new DialerRecordDetail();
		DEFAULT_INSTANCE = generatedmessagelite;
		generatedmessagelite.f();
	}
}
