package converter;

import upstream.Converter;

/** Makes converters: one for the default formats, or one between the given formats. */
public interface ConverterFactory {
    Converter createDefault();

    Converter create(InputFormat inputType, OutputFormat outputType);
}
