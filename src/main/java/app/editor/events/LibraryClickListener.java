/*
 * Handles the two buttons of the image library screen, picking the action by the type code given
 * at construction. Type 0 leaves the screen. Any other value hands the library's selected images
 * to the slideshow maker, or shows a toast when the library has no items.
 */
package app.editor.events;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.ImageLibrary;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.SlideShowMakerActivity;

import java.util.ArrayList;

public final class LibraryClickListener implements View.OnClickListener {
    public final int type;
    public final ImageLibrary library;

    public LibraryClickListener(ImageLibrary library, int i) {
        this.type = i;
        this.library = library;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:

                // Delegates to the activity's own back handling, so this button behaves like the
                // system back key.
                this.library.onBackPressed();
                return;
            default:
                ImageLibrary imageLibrary = this.library;
                if (imageLibrary.items.size() > 0) {
                    ArrayList selectedItems = imageLibrary.getSelectedItems();
                    Intent intent = new Intent(imageLibrary.getApplicationContext(), SlideShowMakerActivity.class);
                    intent.putExtra("ImageMaker", selectedItems);
                    imageLibrary.startActivity(intent);
                    // Finishing the library takes it off the back stack, so pressing back in the
                    // slideshow maker does not return here.
                    imageLibrary.finish();
                    return;
                }
                // Reached only when the library holds no items. The third argument 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(imageLibrary, "Please select atleast one image.", 0).show();
                return;
        }
    }
}
