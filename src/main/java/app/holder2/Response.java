package app.holder2;

/**
 * Names one run of a unit of work: its id and the generation of that id (a unit that is updated
 * while it runs gets a new generation). key is the id, as maps of running work use it.
 */
public final class Response {
    public final String workSpecId;
    public final int generation;
    public final String key;

    public Response(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.key = workSpecId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Response)) {
            return false;
        }
        Response other = (Response) o;
        return generation == other.generation && workSpecId.equals(other.workSpecId);
    }

    @Override
    public int hashCode() {
        return workSpecId.hashCode() * 31 + generation;
    }
}
