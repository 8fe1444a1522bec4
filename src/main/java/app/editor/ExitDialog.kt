/*
 * Builds and shows the quit dialog. It inflates quit_dialog and fills its horizontal recycler with
 * a ThumbnailAdapter fed by the activity's actionHandler. It then wires exit_layout and
 * rate_layout to ExitDialogClickListener with codes 0 and 1, which both act on one dialog through
 * a shared reference.
 */
package app.editor

import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.women.saree.photo.editor.MainActivity
import kotlin.jvm.internal.Ref
import com.ixritro.women.saree.photo.editor.R

/**
 * The exit dialog that back on the main menu shows: the other-apps list, Exit and Rate.
 */
fun showExitDialog(current: EventSource) {
    // The cast throws ClassCastException if the source's host is not a MainActivity.
    val activity = current.host as MainActivity
    val builder = AlertDialog.Builder(activity)
    val inflater = activity.layoutInflater
    val v: View =
        inflater.inflate(R.layout.quit_dialog, null)

    builder.setView(v)
    // dialogRef is a shared holder, so both button listeners below act on the same
    // dialog instance.
    val dialogRef = Ref.ObjectRef<AlertDialog>()
    // The dialog is created before the listeners are attached, so the reference already holds it
    // when either button is clicked.
    dialogRef.element = builder.create()

    val btnExit = v.findViewById<LinearLayout>(R.id.exit_layout)
    val btnCancel = v.findViewById<LinearLayout>(R.id.rate_layout)

    val recyclerView = v.findViewById<RecyclerView>(R.id.apps_recycler)
    // The last argument false keeps the list left to right rather than reversed.
    recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    recyclerView.adapter =
         ThumbnailAdapter(
            activity,
            activity.actionHandler
        )

    btnExit.setOnClickListener(ExitDialogClickListener(dialogRef, activity, 0))
    btnCancel.setOnClickListener(ExitDialogClickListener(dialogRef, activity, 1))

    (dialogRef.element as AlertDialog).show()
}
