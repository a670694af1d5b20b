// Stand-in for the PhotoMovie library's player prepared listener (not served): the slideshow is
// told once the movie's sources are ready (app/dispatch/SwitchableCallback implements it and is
// set as player.ContentSource.callback by SlideShowMakerActivity). Called member only.
package player;

public interface PrepareListener {
    void onPrepared();
}
