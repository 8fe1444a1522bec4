/*
 * Handles activity results for PhotoMixActivity in the same two steps as the frame callback,
 * chosen by mode. Mode 0 copies the picked image into cacheDir/temp.jpg and launches CropActivity
 * through pickShapeLauncher, asking for photo.png; copy failures go to an error report. Any other
 * mode decodes cacheDir/photo.png, passes it through applyGradientOverlay, shows the result, and
 * resets MixTouchListener's shared matrices. The second step relies on photo.png written after the
 * first.
 */
package app.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixritro.women.saree.photo.editor.CropActivity
import com.ixritro.women.saree.photo.editor.PhotoMixActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import coroutines.Coroutines
import kotlinx.coroutines.launch
import util.ExceptionUtils
import java.io.File
import java.io.InputStream

class MixResultCallback(
    private val photoActivity: PhotoMixActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val resultObject = result
        when (mode) {
            0 -> {
                if (resultObject.resultCode == Activity.RESULT_OK) {
                    try {
                        val filePath: String = photoActivity.cacheDir.absolutePath + "/temp.jpg"
                        val outputFile = File(filePath)
                        if (!outputFile.exists()) {
                            outputFile.createNewFile()
                        }
                        // A missing data URI makes this cast throw, which the outer catch turns
                        // into an error report.
                        val inputStreamGallery = photoActivity.contentResolver.openInputStream(resultObject.data?.data as Uri) as InputStream
                        val outputStream = outputFile.outputStream()
                        try {
                            // FileUtils.copy is used only above API 29 (Q); older devices use
                            // AppConstant.copyStream.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                FileUtils.copy(inputStreamGallery, outputStream)
                            } else {
                                AppConstant.copyStream(inputStreamGallery, outputStream)
                            }
                        } finally {
                            // Both streams close even if the copy fails, before any exception
                            // reaches the outer catch.
                            outputStream.close()
                            inputStreamGallery.close()
                        }

                        val intent = Intent(photoActivity, CropActivity::class.java)
                        // This callback passes 1.5f for height, where the frame and suit callbacks
                        // pass 1.0f.
                        intent.putExtra("height", 1.5f)
                        intent.putExtra("final_photo_name", "photo.png")
                        photoActivity.pickShapeLauncher.launch(intent)
                    } catch (e: Exception) {
                        val stackTraceElements = ExceptionUtils.stackTraceString(e)
                        try {
                            // The empty catch below keeps a failure to start or await the report
                            // from escaping the callback.
                            val exceptionScope = Coroutines.startDeferred(
                                ErrorReportTask(
                                    "PhotoMixActivity-getGalleryImage",
                                    photoActivity,
                                    stackTraceElements,
                                    null
                                )
                            )
                            GlobalScope.launch(
                                Dispatchers.Main,
                                block = AwaitReportBlock(null, exceptionScope)
                            )
                        } catch (e: Exception) {}
                    }
                }
            }
            else -> {
                if (resultObject.resultCode == Activity.RESULT_OK) {
                    try {
                        // A null from decodeFile makes this non-null assignment throw, so a
                        // missing photo.png is only logged.
                        val bitmap: Bitmap = BitmapFactory.decodeFile(photoActivity.cacheDir.absolutePath + "/photo.png")
                        val gradientBitmap: Bitmap = PhotoMixActivity.applyGradientOverlay(bitmap)
                        photoActivity.photoView.setImageBitmap(gradientBitmap)
                        // Fails here if the touch view has not been set up yet.
                        photoActivity.touchPhotoMix
                        // The touch matrices are reset so pan and zoom from the previous photo
                        // don't carry over to the new one.
                        MixTouchListener.imageMatrix = Matrix()
                        MixTouchListener.savedMatrix = Matrix()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
