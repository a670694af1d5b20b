package tasks;

import com.aldevan.solsavel.model.primaryTagResponse;

import app.dao.VideoDao;
import app.ringtone.editor.VideoGridFragment;

/**
 * Background work picked by kind. Kind 18 stores a fetched tag list (argument) for the tag grid
 * (target), whose chips follow the stored tags.
 */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public IndexedTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        VideoDao dao = ((VideoGridFragment) target).getLibraryDao();
        if (dao != null) {
            dao.insertPrimaryTag((primaryTagResponse) argument);
        }
    }
}
