package component;

/**
 * The dependency component a ProviderHolder holds (ComponentImpl is the one made from a source and
 * its list). No caller calls a member through this type.
 */
public interface Component {
}
