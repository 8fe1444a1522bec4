package app.editor

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.ixritro.women.saree.photo.editor.EffectActivity
import com.ixritro.women.saree.photo.editor.PhotoActivity
import com.ixritro.women.saree.photo.editor.R
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import coroutines.Coroutines
import kotlinx.coroutines.launch

/**
 * One listener class serves several buttons of EffectActivity: the action code given at
 * construction picks the branch in onClick, and any code other than 0 to 3 falls through to the
 * save branch.
 */
class EffectClickListener(private val activity: EffectActivity, private val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        // Running the branches inside with(activity) lets bare names such as stickerview,
        // effectLayout and contentResolver resolve to the activity's members, and makes this the
        // activity.
        with(activity) {
            when (action) {
                0 -> {
                    // Action 0 sets the handling flag and uses postInvalidate, which queues a
                    // redraw that can be requested from any thread, then closes both panels.
                    stickerview.handling = true
                    stickerview.postInvalidate()
                    effectLayout.visibility = View.GONE
                    overlayLayout.visibility = View.GONE
                }
                1 -> {
                    effectLayout.visibility = View.GONE
                    overlayLayout.visibility = View.GONE

                    try {
                        val builder = AlertDialog.Builder(this)
                        val inflater = layoutInflater
                        val dialogLayout = inflater.inflate(R.layout.add_text_dialog, null)
                        builder.setView(dialogLayout)
                        // The dialog sits in a Ref.ObjectRef so that the close-button listener
                        // gets a holder for the same dialog instance that is created and shown
                        // below.
                        val dialogHolder = Ref.ObjectRef<AlertDialog>()
                        dialogHolder.element =  builder.create()
                        // With setCancelable(false), back presses and touches outside the dialog
                        // do not dismiss it.
                        dialogHolder.element.setCancelable(false)
                        val textInput = dialogLayout.findViewById<EditText>(R.id.line)
                        val closeButton: Button = dialogLayout.findViewById(R.id.close_dialog)
                        closeButton.setOnClickListener(AddTextClickListener(textInput, this, dialogHolder))
                        dialogHolder.element.show()
                    } catch (e: Exception) {
                    }
                }
                2 -> {
                    // Action 2 toggles the effect panel and always hides the overlay panel, so the
                    // two are never open together. Action 3 mirrors this for the overlay panel.
                    if (effectLayout.visibility == View.VISIBLE) {
                        effectLayout.visibility = View.GONE
                    } else {
                        effectLayout.visibility = View.VISIBLE
                    }
                    overlayLayout.visibility = View.GONE
                }
                3 -> {
                    if (overlayLayout.visibility == View.VISIBLE) {
                        overlayLayout.visibility = View.GONE
                    } else {
                        overlayLayout.visibility = View.VISIBLE
                    }
                    effectLayout.visibility = View.GONE
                }
                else -> {
                    // Saves the edited picture, then shows the ad or opens the result
                    effectLayout.visibility = View.GONE
                    overlayLayout.visibility = View.GONE

                    try {
                        // The sticker view's flags are set and redraws requested before
                        // layoutSaving is drawn into the bitmap further down.
                        stickerview.handlingSave = true
                        stickerview.invalidate()
                        stickerview.handling = true
                        stickerview.postInvalidate()
                        // Spaces are stripped from the folder_name resource, so a name such as "My
                        // Edits" gives the sub-path Pictures/MyEdits.
                        val baseFolder = Environment.DIRECTORY_PICTURES.plus("/").plus(resources.getString(R.string.folder_name).replace(" ", "").trim())
                        val folder =  Environment.getExternalStoragePublicDirectory(baseFolder)
                        if (!folder.exists())
                            folder.mkdirs()
                        val savedPath = Ref.ObjectRef<String>()
                        savedPath.element = ""
                        // The bitmap takes layoutSaving's current size at four bytes per pixel, so
                        // a 1080 by 1920 layout needs about 8.3 MB. Drawing the layout onto the
                        // canvas renders its whole view tree into the bitmap.
                        val bitmap = Bitmap.createBitmap(layoutSaving.width, layoutSaving.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        layoutSaving.draw(canvas)

                        val filename = "${System.currentTimeMillis()}.jpg"
                        val fileOutputStream: OutputStream?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val contentResolver = contentResolver
                            if (contentResolver != null) {
                                val contentValues = ContentValues()
                                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                                val relativeLocation = Environment.DIRECTORY_PICTURES.plus("/").plus(resources.getString(R.string.folder_name).replace(" ", "").trim())
                                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
                                val imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                                // If insert returns null, this cast throws, and the outer catch
                                // handles the failure.
                                val uri = imageUri as Uri
                                val projection = arrayOf(MediaStore.Images.Media.DATA)
                                var cursor: Cursor? = null
                                try {
                                    cursor = contentResolver.query(uri, projection, null, null, null)
                                    val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) as Int
                                    // The query targets one inserted row, so the first row holds
                                    // its path. The finally block closes the cursor even if the
                                    // lookup throws.
                                    cursor!!.moveToFirst()
                                    savedPath.element = cursor.getString(columnIndex) as String
                                } finally {
                                    cursor?.close()
                                }
                                fileOutputStream = contentResolver.openOutputStream(uri)
                            } else {
                                fileOutputStream = null
                            }
                        } else {
                            // Before Android 10, the JPEG is written as a plain file inside the
                            // folder created above, and its absolute path becomes savedPath.
                            val imageFile = File(folder, filename)
                            imageFile.createNewFile()
                            fileOutputStream = FileOutputStream(imageFile)
                            savedPath.element = imageFile.absolutePath
                        }
                        // use closes the stream after compressing at quality 100. When the stream
                        // is null, no image data is written.
                        fileOutputStream?.use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        }

                        AppConstant.prefs = getSharedPreferences(packageName, 0)
                        // dirpath records the parent folder of the saved file, not the file
                        // itself.
                        AppConstant.prefs.edit().putString("dirpath", File(savedPath.element).parent).apply()

                        this.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savedPath.element)))

                        val interstitial = interstitialAd
                        // If an interstitial ad is loaded, OpenPhotoCallback receives the
                        // savedPath holder before the ad is shown. Otherwise PhotoActivity opens
                        // directly, with the path in the "path" extra.
                        if (interstitial != null) {
                            interstitial.setFullScreenContentCallback(OpenPhotoCallback(this, savedPath))

                            interstitialAd?.show(this)
                        } else {
                            val intent = Intent(this@with, PhotoActivity::class.java)
                            intent.putExtra("path", savedPath.element)
                            this@with.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        // Any failure in the save steps ends up here. The stack trace text goes to
                        // an ErrorReportTask tagged "EffectActivity-save()", which is started
                        // through Coroutines.startDeferred and awaited in a coroutine on the main
                        // dispatcher.
                        val errorMessage = e.stackTraceToString()
                        try {
                            val deferredReport = Coroutines.startDeferred(ErrorReportTask("EffectActivity-save()", this, errorMessage, null))
                            GlobalScope.launch(Dispatchers.Main) { awaitReport(deferredReport) }
                        } catch (ignore: Exception) {}
                    }
                }
            }
        }
    }
}
