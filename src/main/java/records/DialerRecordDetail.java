/*
 * Protocol-buffer-lite sub-message that DialerRecord holds as field 10, with a string text (field
 * 1) and an int32 count (field 2). presenceBits records which of the two is set: 1 for text, 2 for
 * count. dynamicMethod handles instance creation, visitor merge, stream parsing and parser lookup
 * by ordinal, and getSerializedSize and writeTo emit only the set fields. DEFAULT_INSTANCE is
 * frozen in the static block and serves as DialerRecord's detail when none is present.
 */
package records;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;


import java.io.IOException;

public final class DialerRecordDetail extends GeneratedMessageLite
{
	public static final DialerRecordDetail DEFAULT_INSTANCE;
	/**
	 * Created lazily in ordinal 7; it is volatile because that path reads it outside the lock.
	 */
	public static volatile DefaultInstanceBasedParser parser;
	public int count;
	/**
	 * Assigning text or count directly leaves these bits unchanged, so the field would not be
	 * serialized.
	 */
	public int presenceBits;
	public String text;

	public DialerRecordDetail()
	{
		text = "";
		count = 0;
	}

	/**
	 * Same dispatch as DialerRecord: 3 returns null, 0, 2 and 6 the default instance, 1 a visitor
	 * merge, 4 a new instance, 5 a builder and 7 the parser; other ordinals throw.
	 */
	@Override
	public final Object dynamicMethod(MethodToInvoke i, Object obj, Object arg)
	{
		switch (i.ordinal())
		{
			case 3:
				return null;

			case 0:
				return DEFAULT_INSTANCE;

			case 1:
				Visitor visitor = (Visitor) obj;
				DialerRecordDetail otherDetail = (DialerRecordDetail) arg;
				String s = text;
				// The visitor receives both has-bits and both values and picks the result.
				text = visitor.visitString((presenceBits & 1) == 1, s, (otherDetail.presenceBits & 1) == 1, otherDetail.text);
				int name = count;
				count = visitor.visitInt((presenceBits & 2) == 2, name, (otherDetail.presenceBits & 2) == 2, otherDetail.count);
				// Presence bits are combined only for the MergeFromVisitor.INSTANCE visitor.
				if (visitor == MergeFromVisitor.INSTANCE)
					presenceBits = presenceBits | otherDetail.presenceBits;
				return this;

			case 5:
				return new DialerRecordDetailBuilder(DEFAULT_INSTANCE);

			case 6:
				break;

			case 4:
				return new DialerRecordDetail();

			case 2:
				CodedInputStream inputReader = (CodedInputStream) obj;
				@SuppressWarnings("unused")
				ExtensionRegistryLite extensionregistrylite = (ExtensionRegistryLite) arg;
				boolean flag = false;
				while (!flag)
				{
					try
					{
						// 10 = (1 << 3) | 2 is the length-delimited text and 16 = (2 << 3) | 0 is
						// the varint count; any other tag goes to parseUnknownField.
						int tag = inputReader.readTag();
						if (tag != 0)
						{
							if (tag == 10)
							{
								String value = inputReader.readString();
								text = value;
								presenceBits = 1 | presenceBits;
								continue;
							}

							if (tag == 16)
							{
								presenceBits = 2 | presenceBits;
								count = inputReader.readInt32();
								continue;
							}

							// Tag 0, or any tag for which parseUnknownField returns false, ends the loop; read
							// failures leave as RuntimeException.
							if (parseUnknownField(tag, inputReader))
								continue;
						}
						flag = true;
					}
					catch (InvalidProtocolBufferException generatedinvalidprotocolbufferexception)
					{
						throw new RuntimeException(generatedinvalidprotocolbufferexception);
					}
					catch (IOException ioexception)
					{
						throw new RuntimeException(new InvalidProtocolBufferException(ioexception.getMessage()));
					}
				}
				break;

			case 7:
				// Double-checked under the class lock, so only one parser is built.
				if (parser == null)
				{
					synchronized (DialerRecordDetail.class)
					{
						if (parser == null)
							parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
					}
				}
				return parser;

			default:
				throw new UnsupportedOperationException();
		}
		return DEFAULT_INSTANCE;
	}

	@Override
	public final int getSerializedSize()
	{
		// -1 marks a size not yet computed; once stored, the value is returned even if fields
		// change afterwards.
		int cached = memoizedSerializedSize;
		if (cached != -1) 
			return cached;
		
		int i = 0;
		if ((presenceBits & 1) == 1)
			i = 0 + CodedOutputStream.computeStringSize(1, text);
		if ((presenceBits & 2) == 2)
			i += CodedOutputStream.computeInt32Size(2, count);
		int j = i + unknownFields.getSerializedSize();
		memoizedSerializedSize = j;
		return j;
	}

	@Override
	public final void writeTo(CodedOutputStream outputWriter) 
		throws IOException
	{
		if ((presenceBits & 1) == 1)
			outputWriter.writeString(1, text);
		if ((presenceBits & 2) == 2)
			outputWriter.writeInt32(2, count);
		// Unknown fields kept while parsing are written last, matching the size computation.
		unknownFields.writeTo(outputWriter);
	}

	static 
	{
		DialerRecordDetail generatedmessagelite = new DialerRecordDetail();
		DEFAULT_INSTANCE = generatedmessagelite;
		generatedmessagelite.makeImmutable();
	}
}
