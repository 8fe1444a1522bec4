package app.editor;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.ixritro.women.saree.photo.editor.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The list is copy-on-write, so listeners can be added or removed while it is being iterated.
 */
public final class EventSource extends OnBackPressedCallback {

    public final CopyOnWriteArrayList listeners;
    public boolean enabled;
    public int kind; // 0: host is MainActivity, 1: host is a FragmentManager
    public Object host;

    public EventSource(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * Activity-hosted sources start enabled, while fragment-hosted ones start disabled.
     */
    public EventSource(MainActivity activity) {
        this(true);
        this.kind = 0;
        this.host = activity;
    }

    public EventSource(FragmentManager owner) {
        this(false);
        this.kind = 1;
        this.host = owner;
    }

    /**
     * Kind 0 expects a MainActivity host and shows the exit dialog. Every other kind expects host
     * to be a FragmentManager, whose back stack is popped.
     */
    @Override
    public void handleOnBackPressed() {
        if (kind == 0) {
            ExitDialogKt.showExitDialog(this);
        } else {
            ((FragmentManager) host).popBackStackImmediate();
        }
    }
}
