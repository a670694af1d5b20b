package app.ui;

/** The alarm's repeat days: chip text is the constant's name, the stored value a java.util.Calendar day (1 = Sunday). */
public enum WeekDay {
    SUN(1), MON(2), TUE(3), WED(4), THU(5), FRI(6), SAT(7);

    public final int time;

    WeekDay(int time) {
        this.time = time;
    }

    public int getValue() {
        return time;
    }
}
