package app.ui2;

/** Which Drive operation the backup screen is doing (logged as "Backup" / "Restore"). */
public enum BackupAction {
    BACKUP,
    RESTORE
}
