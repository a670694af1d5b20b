package media;

/** Something that holds a listener it can let go of (app.core.ServiceHelper, kind 18). */
public interface AnswerHost {
    void resetListener();
}
