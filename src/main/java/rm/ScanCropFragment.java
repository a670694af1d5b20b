package rm;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.scanlibrary.PolygonView;

/**
 * The crop step of a document scan (scanlibrary's ScanFragment, not served): the picked image
 * (argument "selectedBitmap", a Uri) is loaded into z and shown in a, fitted to the frame b, with
 * the corner handles c over it. app.dispatch3.TaskRunner (default kind) does that once b is laid out.
 */
public class ScanCropFragment extends Fragment {
    public ImageView a;
    public FrameLayout b;
    public PolygonView c;
    public Bitmap z;
}
