package callbacks;

/**
 * The screen that hosts the contact lists: the favourites list hands its contact clicks to it
 * (the dialer's main screen).
 */
public interface ScreenController {
}
