// Stand-in for the YouTube extractor's com.yash.youtube_extractor.exceptions.ExtractionException (not served).
package com.yash.youtube_extractor.exceptions;

public class ExtractionException extends RuntimeException {
    public ExtractionException(String message) {
        super(message);
    }
}
