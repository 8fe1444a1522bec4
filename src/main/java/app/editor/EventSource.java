package app.editor;

import com.ixritro.women.saree.photo.editor.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The list is copy-on-write, so listeners can be added or removed while it is being iterated.
 */
public final class EventSource {

    public final CopyOnWriteArrayList listeners;
    public androidx.activity.v_2 backCallback;
    public boolean enabled;
    public int kind; // 0: host is MainActivity, 1: host comes from androidx.fragment.app
    public Object host;

    public EventSource(boolean enabled) {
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

    public EventSource(androidx.fragment.app.E owner) {
        this(false);
        this.kind = 1;
        this.host = owner;
    }
}
