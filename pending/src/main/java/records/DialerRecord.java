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
 * Each field has a bit in presenceBits: 1 timeMillis, 2 label, 4 number, 8 countryCode, 0x10
 * region, 0x20 carrier, 0x40 description, 0x80 kind, 0x100 detail. A field whose bit is clear is
 * neither written nor sized, so setting a field also needs its bit.
 */
public final class DialerRecord extends u_2
{
	public static final DialerRecord DEFAULT_INSTANCE;
	public static volatile o_2 parser;
	public DialerRecordDetail detail;
	public String carrier;
	public String countryCode;
	public String description;
	public String label;
	public int kind;
	public String number;
	public int presenceBits;
	public String region;
	public long timeMillis;

	/**
	 * Strings start empty rather than null, and no presence bit is set.
	 */
	public DialerRecord()
	{
		timeMillis = 0L;
		label = "";
		number = "";
		countryCode = "";
		region = "";
		carrier = "";
		description = "";
		kind = 0;
	}

	@Override
	public final Object a(int i, Object obj, Object arg)
	{
		switch (EnumIndexMapper.toIndex(i))
		{
			default:
				throw new UnsupportedOperationException();

			case 3:
				return null;

			case 4:
				return new DialerRecord();

			case 5:
				return new DialerRecordBuilder(DEFAULT_INSTANCE);

			case 0:
				return DEFAULT_INSTANCE;

			case 1:
				t_2 visitor = (t_2) obj;
				DialerRecord dialerrecord = (DialerRecord) arg;
				timeMillis = visitor.h((presenceBits & 1) == 1, timeMillis, (dialerrecord.presenceBits & 1) == 1, dialerrecord.timeMillis);
				String s = label;
				label = visitor.f(s, dialerrecord.label, (presenceBits & 2) == 2, (dialerrecord.presenceBits & 2) == 2);
				String currentNumber = number;
				number = visitor.f(currentNumber, dialerrecord.number, (presenceBits & 4) == 4, (dialerrecord.presenceBits & 4) == 4);
				String currentCountryCode = countryCode;
				countryCode = visitor.f(currentCountryCode, dialerrecord.countryCode, (presenceBits & 8) == 8, (dialerrecord.presenceBits & 8) == 8);
				String currentRegion = region;
				region = visitor.f(currentRegion, dialerrecord.region, (presenceBits & 0x10) == 16, (dialerrecord.presenceBits & 0x10) == 16);
				String currentCarrier = carrier;
				carrier = visitor.f(currentCarrier, dialerrecord.carrier, (presenceBits & 0x20) == 32, (dialerrecord.presenceBits & 0x20) == 32);
				String currentDescription = description;
				description = visitor.f(currentDescription, dialerrecord.description, (presenceBits & 0x40) == 64, (dialerrecord.presenceBits & 0x40) == 64);
				int name = kind;
				boolean ownHasKind = (presenceBits & 0x80) == 128;
				int otherKind = dialerrecord.kind;
				boolean otherHasKind = (dialerrecord.presenceBits & 0x80) == 128;

				this.kind = visitor.j(name, otherKind, ownHasKind, otherHasKind);
				detail = (DialerRecordDetail) visitor.d(detail, dialerrecord.detail);
				// Presence bits are combined only for the s_2.a visitor; for any other visitor
				// they stay as they were.
				if (visitor == s_2.a)
					presenceBits = presenceBits | dialerrecord.presenceBits;
				return this;

			case 6:
				break;

			case 2:
				g_2 inputReader = (g_2) obj;
				m_2 extensionregistrylite = (m_2) arg;
				boolean done = false;
				DialerRecordDetailBuilder detailBuilder;
				while (!done)
				{
					try
					{
						// A tag is (field << 3) | wire type. For example, 9 is field 1 as 8 fixed
						// bytes, 26 = 3 << 3 | 2 is field 3 length-delimited, 72 is field 9 as a
						// varint and 82 is field 10. No field 5 is read.
						int tag = inputReader.m();
						if (tag != 0)
						{
							if (tag == 9)
							{
								presenceBits = 1 | presenceBits;
								timeMillis = inputReader.f();
								continue;
							}

							if (tag == 18)
							{
								String value = inputReader.l();
								label = value;
								presenceBits = 2 | presenceBits;
								continue;
							}

							if (tag == 26)
							{
								String value = inputReader.l();
								number = value;
								presenceBits = 4 | presenceBits;
								continue;
							}

							if (tag == 34)
							{
								String value = inputReader.l();
								countryCode = value;
								presenceBits = 8 | presenceBits;
								continue;
							}

							if (tag == 50)
							{
								String value = inputReader.l();
								region = value;
								presenceBits = 0x10 | presenceBits;
								continue;
							}

							if (tag == 58)
							{
								String value = inputReader.l();
								carrier = value;
								presenceBits = 0x20 | presenceBits;
								continue;
							}

							if (tag == 66)
							{
								String value = inputReader.l();
								description = value;
								presenceBits = 0x40 | presenceBits;
								continue;
							}

							if (tag == 72)
							{
								presenceBits = 0x80 | presenceBits;
								kind = inputReader.i();
								continue;
							}

							if (tag == 82)
							{
								// When field 10 appears again, it goes through a builder made from
								// the earlier detail; the first occurrence is stored as parsed.
								if ((presenceBits & 0x100) == 256)
								{
									detailBuilder = (DialerRecordDetailBuilder) detail.m();
								} else
								{
									detailBuilder = null;
								}
								detail = (DialerRecordDetail) inputReader.g(DialerRecordDetail.DEFAULT_INSTANCE.b(), extensionregistrylite);
								if (detailBuilder != null)
								{
									detailBuilder.f(detail);
									detail = (DialerRecordDetail) detailBuilder.b();
								}
								presenceBits = 0x100 | presenceBits;
								continue;
							}

							// Tag 0, or any tag for which l returns false, ends the loop.
							if (l(tag, inputReader))

								continue;
						}
						done = true;
						continue;
					} catch (a0_2 generatedinvalidprotocolbufferexception)
					{
						throw new RuntimeException(generatedinvalidprotocolbufferexception);
					} catch (IOException ioexception)
					{
						throw new RuntimeException(new a0_2(ioexception.getMessage()));
					}
				}
				break;

			case 7:
				// Double-checked locking on the volatile field builds the parser at most once, and
				// other threads see it fully built.
				if (parser == null)
				{
					synchronized (DialerRecord.class)
					{
						if (parser == null)
							parser = new o_2(DEFAULT_INSTANCE);
					}
				}
				return parser;
		}
		return DEFAULT_INSTANCE;
	}

	@Override
	public final int c()
	{
		// -1 means not yet computed; after that the stored total is returned as is.
		int cached = c; if (cached != -1) 
			return cached;
		
		int i = 0;
		if ((presenceBits & 1) == 1)
			i = 0 + k.C(1) + 8;
		if ((presenceBits & 2) == 2)
			i += k.B(2, label);
		if ((presenceBits & 4) == 4)
			i += k.B(3, number);
		if ((presenceBits & 8) == 8)
			i += k.B(4, countryCode);
		if ((presenceBits & 0x10) == 16)
			i += k.B(6, region);
		if ((presenceBits & 0x20) == 32)
			i += k.B(7, carrier);
		if ((presenceBits & 0x40) == 64)
			i += k.B(8, description);
		if ((presenceBits & 0x80) == 128)
			i += k.y(9, kind);
		if ((presenceBits & 0x100) == 256)
			i += k.A(10, getDetail());
		int j = i + b.a();

		c = j;
		return j;
	}

	/**
	 * Never returns null; an unset detail reads as DEFAULT_INSTANCE.
	 */
	public final DialerRecordDetail getDetail()
	{
		if (detail == null)
			return DialerRecordDetail.DEFAULT_INSTANCE;
		else
			return detail;
	}

	@Override
	public final void p(k outputWriter) 
		throws IOException
	{
		if ((presenceBits & 1) == 1)
			outputWriter.J(1, timeMillis);
		if ((presenceBits & 2) == 2)
			outputWriter.M(2, label);
		if ((presenceBits & 4) == 4)
			outputWriter.M(3, number);
		if ((presenceBits & 8) == 8)
			outputWriter.M(4, countryCode);
		if ((presenceBits & 0x10) == 16)
			outputWriter.M(6, region);
		if ((presenceBits & 0x20) == 32)
			outputWriter.M(7, carrier);
		if ((presenceBits & 0x40) == 64)
			outputWriter.M(8, description);
		if ((presenceBits & 0x80) == 128)
			outputWriter.K(9, kind);
		if ((presenceBits & 0x100) == 256)
			outputWriter.L(10, getDetail());
		b.d(outputWriter);
	}

	/**
	 * DEFAULT_INSTANCE must exist before any case of a() returns it or builds a builder from it.
	 */
	static 
	{
		DialerRecord dialerrecord = new DialerRecord();
		DEFAULT_INSTANCE = dialerrecord;
		dialerrecord.f();
	}
}
