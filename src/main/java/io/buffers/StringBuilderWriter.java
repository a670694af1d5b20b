/*
 * Collects every character written or appended into one StringBuilder, which toString returns.
 * close and flush do nothing, so writing can continue after close.
 */
package io.buffers;

import java.io.Serializable;
import java.io.Writer;

public final class StringBuilderWriter extends Writer implements Serializable {

	public final StringBuilder builder;

	public StringBuilderWriter() {
		this.builder = new StringBuilder(4);
	}

	@Override
	public Writer append(char value) {
		builder.append(value);
		return this;
	}

	@Override
	public void close() {
	}

	@Override
	public void flush() {
	}

	@Override
	public String toString() {
		return builder.toString();
	}

	/**
	 * Null strings and arrays are silently skipped here. The append overloads pass null on to
	 * StringBuilder, which appends the text "null".
	 */
	@Override
	public void write(String value) {
		if (value != null) {
			builder.append(value);
		}
	}

	@Override
	public void write(char[] value, int offset, int length) {
		if (value != null) {
			builder.append(value, offset, length);
		}
	}

	@Override
	public Writer append(CharSequence value) {
		builder.append(value);
		return this;
	}

	@Override
	public Writer append(CharSequence value, int start, int end) {
		builder.append(value, start, end);
		return this;
	}
}
