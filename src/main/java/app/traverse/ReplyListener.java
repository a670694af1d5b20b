package app.traverse;

/** Gives the next nodes of a graph walk from a node (here: a class's supertypes). */
public interface ReplyListener {
    Iterable collectSupertypes(Object node);
}
