/*
 * Protocol-buffer-lite message holding one record of nine optional fields: a fixed64 time, six
 * strings, an int32 kind and a nested DialerRecordDetail. One bit in presenceBits marks each field
 * as set. Parsing sets the bits, a merge with MergeFromVisitor.INSTANCE ORs them, and
 * getSerializedSize and writeTo emit only the fields whose bit is set. dynamicMethod is the single
 * entry point the protobuf runtime calls; by ordinal it makes instances and builders, merges,
 * parses or hands out a lazily built parser. DEFAULT_INSTANCE is built and frozen once in the
 * static block and backs the builders and the parser.
 */
package records;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;


import java.io.IOException;

public final class DialerRecord extends GeneratedMessageLite
{
	/**
	 * Shared empty record, frozen by makeImmutable in the static block; ordinals 0, 2 and 6 return
	 * it, and builders and the parser are built on it.
	 */
	public static final DialerRecord DEFAULT_INSTANCE;
	/**
	 * Created on the first ordinal-7 call; it is volatile so that the unlocked null check in that
	 * case sees a parser stored by another thread.
	 */
	public static volatile DefaultInstanceBasedParser parser;
	public DialerRecordDetail detail;
	public String carrier;
	public String countryCode;
	public String description;
	public String label;
	public int kind;
	public String number;
	/**
	 * One bit per field: 1 timeMillis, 2 label, 4 number, 8 countryCode, 0x10 region, 0x20
	 * carrier, 0x40 description, 0x80 kind, 0x100 detail. Assigning a public field directly does
	 * not set its bit, so writeTo and getSerializedSize would skip that field.
	 */
	public int presenceBits;
	public String region;
	public long timeMillis;

	/**
	 * Strings start as empty rather than null, so an unset field reads as "". detail stays null
	 * until it is parsed or merged, and getDetail covers that case.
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

	/**
	 * Dispatches on the ordinal of i. 3 returns null, 4 a fresh mutable record, 5 a builder on
	 * DEFAULT_INSTANCE, and 0 and 6 the default instance. 1 merges arg into this through a
	 * visitor, 2 parses from a CodedInputStream, and 7 returns the shared parser; any other
	 * ordinal throws UnsupportedOperationException.
	 */
	@Override
	public final Object dynamicMethod(MethodToInvoke i, Object obj, Object arg)
	{
		switch (i.ordinal())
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
				Visitor visitor = (Visitor) obj;
				DialerRecord dialerrecord = (DialerRecord) arg;
				// Each visit call receives this record's has-bit and value and then the other
				// record's has-bit and value; the visitor decides which value survives, so the
				// result depends on the visitor passed in.
				timeMillis = visitor.visitLong((presenceBits & 1) == 1, timeMillis, (dialerrecord.presenceBits & 1) == 1, dialerrecord.timeMillis);
				String s = label;
				label = visitor.visitString((presenceBits & 2) == 2, s, (dialerrecord.presenceBits & 2) == 2, dialerrecord.label);
				String currentNumber = number;
				number = visitor.visitString((presenceBits & 4) == 4, currentNumber, (dialerrecord.presenceBits & 4) == 4, dialerrecord.number);
				String currentCountryCode = countryCode;
				countryCode = visitor.visitString((presenceBits & 8) == 8, currentCountryCode, (dialerrecord.presenceBits & 8) == 8, dialerrecord.countryCode);
				String currentRegion = region;
				region = visitor.visitString((presenceBits & 0x10) == 16, currentRegion, (dialerrecord.presenceBits & 0x10) == 16, dialerrecord.region);
				String currentCarrier = carrier;
				carrier = visitor.visitString((presenceBits & 0x20) == 32, currentCarrier, (dialerrecord.presenceBits & 0x20) == 32, dialerrecord.carrier);
				String currentDescription = description;
				description = visitor.visitString((presenceBits & 0x40) == 64, currentDescription, (dialerrecord.presenceBits & 0x40) == 64, dialerrecord.description);
				int name = kind;
				boolean ownHasKind = (presenceBits & 0x80) == 128;
				int otherKind = dialerrecord.kind;
				boolean otherHasKind = (dialerrecord.presenceBits & 0x80) == 128;

				this.kind = visitor.visitInt(ownHasKind, name, otherHasKind, otherKind);
				// detail is passed to visitMessage as it stands, without checking bit 0x100.
				detail = (DialerRecordDetail) visitor.visitMessage(detail, dialerrecord.detail);
				// Presence bits are combined only for the MergeFromVisitor.INSTANCE visitor; for any other visitor
				// they stay as they were.
				if (visitor == MergeFromVisitor.INSTANCE)
					presenceBits = presenceBits | dialerrecord.presenceBits;
				// Returns this record, now holding the merged values.
				return this;

			case 6:
				break;

			case 2:
				CodedInputStream inputReader = (CodedInputStream) obj;
				ExtensionRegistryLite extensionregistrylite = (ExtensionRegistryLite) arg;
				boolean done = false;
				DialerRecordDetailBuilder detailBuilder;
				// Reads tag by tag until it meets tag 0 or a tag parseUnknownField rejects. Each
				// tag is (field number << 3) | wire type: 9 = (1 << 3) | 1 is the fixed64 time, 18
				// = (2 << 3) | 2 is the length-delimited label, and 72 = (9 << 3) | 0 is the
				// varint kind.
				while (!done)
				{
					try
					{
						int tag = inputReader.readTag();
						if (tag != 0)
						{
							if (tag == 9)
							{
								presenceBits = 1 | presenceBits;
								timeMillis = inputReader.readFixed64();
								continue;
							}

							if (tag == 18)
							{
								String value = inputReader.readString();
								label = value;
								presenceBits = 2 | presenceBits;
								continue;
							}

							if (tag == 26)
							{
								String value = inputReader.readString();
								number = value;
								presenceBits = 4 | presenceBits;
								continue;
							}

							if (tag == 34)
							{
								String value = inputReader.readString();
								countryCode = value;
								presenceBits = 8 | presenceBits;
								continue;
							}

							// Tag 50 is field 6; no field-5 tag is matched here, so a field-5 tag
							// goes to parseUnknownField.
							if (tag == 50)
							{
								String value = inputReader.readString();
								region = value;
								presenceBits = 0x10 | presenceBits;
								continue;
							}

							if (tag == 58)
							{
								String value = inputReader.readString();
								carrier = value;
								presenceBits = 0x20 | presenceBits;
								continue;
							}

							if (tag == 66)
							{
								String value = inputReader.readString();
								description = value;
								presenceBits = 0x40 | presenceBits;
								continue;
							}

							if (tag == 72)
							{
								presenceBits = 0x80 | presenceBits;
								kind = inputReader.readInt32();
								continue;
							}

							if (tag == 82)
							{
								// When a detail was already read, the new one is merged into it
								// through a builder, so repeated field-10 entries combine rather
								// than the last one replacing the first.
								if ((presenceBits & 0x100) == 256)
								{
									detailBuilder = (DialerRecordDetailBuilder) detail.toBuilder();
								} else
								{
									detailBuilder = null;
								}
								detail = (DialerRecordDetail) inputReader.readMessage(DialerRecordDetail.DEFAULT_INSTANCE.getParserForType(), extensionregistrylite);
								if (detailBuilder != null)
								{
									detailBuilder.mergeFrom(detail);
									detail = (DialerRecordDetail) detailBuilder.buildPartial();
								}
								presenceBits = 0x100 | presenceBits;
								continue;
							}

							// Tag 0, or any tag for which parseUnknownField returns false, ends the loop.
							if (parseUnknownField(tag, inputReader))

								continue;
						}
						done = true;
						continue;
					} catch (InvalidProtocolBufferException generatedinvalidprotocolbufferexception)
					{
						throw new RuntimeException(generatedinvalidprotocolbufferexception);
					} catch (IOException ioexception)
					{
						// I/O failures are wrapped as an InvalidProtocolBufferException with the
						// same message and then rethrown unchecked, just as parse errors are.
						throw new RuntimeException(new InvalidProtocolBufferException(ioexception.getMessage()));
					}
				}
				break;

			case 7:
				// Double-checked creation under the class lock, so concurrent first calls build
				// only one parser.
				if (parser == null)
				{
					synchronized (DialerRecord.class)
					{
						if (parser == null)
							parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
					}
				}
				return parser;
		}
		// Ordinals 2 and 6 break out of the switch and return the default instance here.
		return DEFAULT_INSTANCE;
	}

	@Override
	public final int getSerializedSize()
	{
		// A memoizedSerializedSize of -1 means the size is not yet computed. After the first call
		// the cached total is returned unchanged, so it reflects the fields as they stood at that
		// call.
		int cached = memoizedSerializedSize; if (cached != -1) 
			return cached;
		
		int i = 0;
		if ((presenceBits & 1) == 1)
			i = 0 + CodedOutputStream.computeTagSize(1) + 8;
		if ((presenceBits & 2) == 2)
			i += CodedOutputStream.computeStringSize(2, label);
		if ((presenceBits & 4) == 4)
			i += CodedOutputStream.computeStringSize(3, number);
		if ((presenceBits & 8) == 8)
			i += CodedOutputStream.computeStringSize(4, countryCode);
		if ((presenceBits & 0x10) == 16)
			i += CodedOutputStream.computeStringSize(6, region);
		if ((presenceBits & 0x20) == 32)
			i += CodedOutputStream.computeStringSize(7, carrier);
		if ((presenceBits & 0x40) == 64)
			i += CodedOutputStream.computeStringSize(8, description);
		if ((presenceBits & 0x80) == 128)
			i += CodedOutputStream.computeInt32Size(9, kind);
		if ((presenceBits & 0x100) == 256)
			i += CodedOutputStream.computeMessageSize(10, getDetail());
		// The bytes of fields kept by parseUnknownField are added so the total matches what
		// writeTo emits.
		int j = i + unknownFields.getSerializedSize();

		memoizedSerializedSize = j;
		return j;
	}

	/**
	 * Returns DialerRecordDetail.DEFAULT_INSTANCE when detail is null, so the size and write paths
	 * never receive null.
	 */
	public final DialerRecordDetail getDetail()
	{
		if (detail == null)
			return DialerRecordDetail.DEFAULT_INSTANCE;
		else
			return detail;
	}

	@Override
	public final void writeTo(CodedOutputStream outputWriter) 
		throws IOException
	{
		// Fields are written in field-number order, each only if its presence bit is set, with
		// unknown fields appended last; getSerializedSize must count exactly the same pieces.
		if ((presenceBits & 1) == 1)
			outputWriter.writeFixed64(1, timeMillis);
		if ((presenceBits & 2) == 2)
			outputWriter.writeString(2, label);
		if ((presenceBits & 4) == 4)
			outputWriter.writeString(3, number);
		if ((presenceBits & 8) == 8)
			outputWriter.writeString(4, countryCode);
		if ((presenceBits & 0x10) == 16)
			outputWriter.writeString(6, region);
		if ((presenceBits & 0x20) == 32)
			outputWriter.writeString(7, carrier);
		if ((presenceBits & 0x40) == 64)
			outputWriter.writeString(8, description);
		if ((presenceBits & 0x80) == 128)
			outputWriter.writeInt32(9, kind);
		if ((presenceBits & 0x100) == 256)
			outputWriter.writeMessage(10, getDetail());
		unknownFields.writeTo(outputWriter);
	}

	static 
	{
		// Built and frozen once at class load, before any dynamicMethod call can return it.
		DialerRecord dialerrecord = new DialerRecord();
		DEFAULT_INSTANCE = dialerrecord;
		dialerrecord.makeImmutable();
	}
}
