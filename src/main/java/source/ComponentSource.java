package source;

/**
 * The source an app.di.ComponentImpl is made from; the component keeps it as passed in. No caller
 * calls a member through this type.
 */
public interface ComponentSource {
}
