package app.audio.model;

import java.io.File;

import app.tasks.CompletionListener;

/**
 * Attaches a loaded model and its rules file to the entry that asked for them, then runs the
 * entry's callback.
 */
public final class RuleLoadCallback implements CompletionListener {
    public final int kind;
    public final RuleEntry entry;
    public final RuleSet ruleSet;

    public RuleLoadCallback(int kind, RuleEntry entry, RuleSet ruleSet) {
        this.kind = kind;
        this.entry = entry;
        this.ruleSet = ruleSet;
    }

    @Override
    public void loadLocalRules(File file) {
        entry.model = ruleSet;
        entry.file = file;
        ConfigParser.register(entry);
        if (entry.callback != null) {
            entry.callback.run();
        }
    }
}
