package work;

/** Stands for one started run of a work request, so that this run can be stopped. */
public final class RequestToken {
    public final String workSpecId;

    public RequestToken(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
