package app.dialer;

/**
 * What the dialer's search is run by, paired with the screen that shows the results.
 */
public interface SearchService {
}
