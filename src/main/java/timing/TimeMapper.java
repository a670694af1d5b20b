package timing;

/** Maps a time of one clock to the time of another (both in the same unit). */
public interface TimeMapper {
    long mapTime(long time);
}
