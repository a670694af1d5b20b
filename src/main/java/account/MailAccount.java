package account;

/** The voicemail mailbox an IMAP fetch is made for. */
public class MailAccount {
    public final String name;

    public MailAccount(String name) {
        this.name = name;
    }
}
