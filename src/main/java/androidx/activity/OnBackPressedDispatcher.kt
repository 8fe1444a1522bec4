package androidx.activity

import android.app.AlertDialog
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.fragment.app.E
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixritro.women.saree.photo.editor.MainActivity

import app.editor.EventSource
import app.editor.ExitDialogClickListener
import app.editor.ThumbnailAdapter

/**
 * The runnable a is the fallback for a back press that finds no enabled callback.
 */
class OnBackPressedDispatcher(@JvmField val a: Runnable) {

    @JvmField
    val b: ArrayDeque<EventSource> =
        ArrayDeque<EventSource>()

    @JvmField
    var c_2: EventSource? = null

    @JvmField
    var g: Boolean = false

    @JvmField
    var f = false

    @JvmField
    var e: OnBackInvokedDispatcher? = null

    @JvmField
    var d: OnBackInvokedCallback? = null

    /**
     * From API 33, d holds the callback shared with the platform dispatcher. API 34 and above
     * build it from separate started and progressed handlers; API 33 gets a single handler.
     */
    init {
        if (Build.VERSION.SDK_INT >= 33) {
            d =
                if (Build.VERSION.SDK_INT >= 34) {
                    val started1 = q_2(this, 0)
                    val started2 = q_2(this, 1)
                    val progressed1 = r_2(this, 0)
                    val progressed2 = r_2(this, 1)

                    t_2(
                        started1,
                        started2,
                        progressed1,
                        progressed2
                    )

                } else {
                    s_2(0, r_2(this, 2))
                }
        }
    }

    fun a(owner: androidx.lifecycle.r_2, onBackPressedCallback: EventSource) {
        val lifecycle = owner.e()

        // An owner that is already destroyed gets no callback attached at all.
        if (lifecycle.c == androidx.lifecycle.m_2.DESTROYED) {
            return
        }

        onBackPressedCallback.listeners.add(
            LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback)
        )

        e()
        onBackPressedCallback.backCallback =
            v_2(0, this)
    }

    fun e() {
        val wasEnabled = g
        g =
            b.any { it.enabled }

        // Platform registration changes only when g flips, so repeated calls in the same state do
        // nothing.
        if (g != wasEnabled) {
            if (Build.VERSION.SDK_INT >= 33) {
                d(g)
            }
        }
    }

    fun b() {
        if (c_2 == null) {
            // Looks up the last enabled callback without using the result.
            b.lastOrNull { it.enabled }
        }
        c_2 = null
    }

    /**
     * A callback already held in c_2 takes precedence. Otherwise the most recently added enabled
     * entry of b handles the press.
     */
    fun c() {
        var current = c_2

        if (current == null) {
            current = b.lastOrNull { it.enabled }
        }
        // c_2 is cleared before dispatch, so the next press always starts a fresh lookup.
        c_2 = null
        // With no enabled callback, the fallback runs and nothing else happens.
        if (current == null) {
            a.run()
            return
        }
        // Kind 0 expects a MainActivity host and shows the exit dialog. Every other kind expects
        // host to be an E.
        when (current.kind) {
            0 -> {
                val activity = current.host as MainActivity
                val builder = AlertDialog.Builder(activity)
                val inflater = activity.layoutInflater
                val v: View =
                    inflater.inflate(2131427387, null)

                builder.setView(v)
                // dialogRef is a shared holder, so both button listeners below act on the same
                // dialog instance.
                val dialogRef = k2.h_2()
                dialogRef.c = builder.create()

                val btnExit = v.findViewById<LinearLayout>(2131230963)
                val btnCancel = v.findViewById<LinearLayout>(2131231170)

                val recyclerView = v.findViewById<RecyclerView>(2131230826)
                recyclerView.layoutManager = LinearLayoutManager(0)
                recyclerView.adapter =
                     ThumbnailAdapter(
                        activity,
                        activity.actionHandler
                    )

                btnExit.setOnClickListener(ExitDialogClickListener(dialogRef, activity, 0))
                btnCancel.setOnClickListener(ExitDialogClickListener(dialogRef, activity, 1))

                (dialogRef.c as AlertDialog).show()
            }

            else -> {
                val fragmentManager = current.host as E
                fragmentManager.y(true)
                if (fragmentManager.h.a) {
                    fragmentManager.L()
                } else {
                    fragmentManager.g.c()
                }
            }
        }
    }

    fun d(isEnabled: Boolean) {
        val dispatcher = e
        val callback = d
        if (dispatcher != null && callback != null) {
            // f records whether callback is registered with dispatcher, so each register or
            // unregister call happens at most once per state change.
            val registered = isEnabled && !f
            val unregister = !isEnabled && f

            if (registered) {
                F.c.e(dispatcher, callback)
                f = true
            } else if (unregister) {
                F.c.f(dispatcher, callback)
                f = false
            }
        }
    }
}
