package items;

/** An item of a list that can be clicked. */
public interface ListItem {
}
