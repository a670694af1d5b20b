/*
 * Fixed user-facing texts for default-video actions, each constant carrying its string in the
 * public message field.
 */
package app.clicks;

public enum DefaultVideoMessage {
    SHOWMESSAGE("This video has been set as Default SolsaVel"),
    SHOWVIDEOSELECTION("Change Default video from Library"),
    SHOWDELETEMESSAGE("This video has been Deleted from Default SolsaVel"),
    SHOWCONTACTMESSAGE("This video has been set for assigned contact(s)");
    public final String message;

    DefaultVideoMessage(String message){
        this.message = message;
    }
}
