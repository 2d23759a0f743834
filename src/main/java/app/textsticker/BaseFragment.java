package app.textsticker;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telteza.imagelibrary.editimage.EditImageActivity;

/**
 * A panel of the image editor; editImageActivity is the host, set once the panel is attached.
 */
public abstract class BaseFragment extends Fragment {
    public EditImageActivity editImageActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        editImageActivity = (EditImageActivity) context;
    }
}
