package converter;

import upstream.Converter;

/** A converter between the formats it was made for. */
public final class DefaultConverter implements Converter {
    public final InputFormat inputType;
    public final OutputFormat outputType;

    public DefaultConverter(InputFormat inputType, OutputFormat outputType) {
        this.inputType = inputType;
        this.outputType = outputType;
    }
}
