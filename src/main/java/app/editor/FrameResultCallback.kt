/*
 * Handles two kinds of activity result for PhotoFrameActivity, chosen by mode. With mode 0, a
 * picked image is copied from its content URI into cacheDir/temp.jpg, and CropActivity is launched
 * with a height value and an output name of photo.png; failures are sent off as an error report.
 * With any other mode, cacheDir/photo.png is decoded, blended with the two bitmaps of the selected
 * frame, and shown in photoView, and the shared touch matrices are reset. The non-zero path
 * therefore needs photo.png to exist from a crop started by the mode 0 path.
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
import com.ixritro.women.saree.photo.editor.PhotoFrameActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import coroutines.Coroutines
import kotlinx.coroutines.launch
import util.ExceptionUtils
import java.io.File
import java.io.InputStream

class FrameResultCallback(
    private val photoActivity: PhotoFrameActivity,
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
                        // A result with no data URI makes this cast throw. Like a failed open or
                        // copy, that lands in the catch below and is reported.
                        val inputStreamGallery = photoActivity.contentResolver.openInputStream(resultObject.data?.data as Uri) as InputStream
                        // outputStream truncates the file, so an earlier temp.jpg is fully
                        // replaced.
                        val outputStream = outputFile.outputStream()
                        try {
                            // FileUtils.copy is used only above API 29 (Q); older devices use
                            // AppConstant.copyStream instead.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                FileUtils.copy(inputStreamGallery, outputStream)
                            } else {
                                AppConstant.copyStream(inputStreamGallery, outputStream)
                            }
                        } finally {
                            // Closing in finally releases both handles even when the copy throws,
                            // and the exception still reaches the outer catch.
                            outputStream.close()
                            inputStreamGallery.close()
                        }

                        val intent = Intent(photoActivity, CropActivity::class.java)
                        intent.putExtra("height", 1.0f)
                        // photo.png is the same file name that the non-zero mode decodes from
                        // cacheDir.
                        intent.putExtra("final_photo_name", "photo.png")
                        photoActivity.pickShapeLauncher.launch(intent)
                    } catch (e: Exception) {
                        val stackTraceElements = ExceptionUtils.stackTraceString(e)
                        try {
                            // The report runs as a deferred task and is awaited on the main
                            // dispatcher through AwaitReportBlock. The empty catch keeps a failure
                            // in reporting from escaping the callback.
                            val exceptionScope = Coroutines.startDeferred(
                                ErrorReportTask(
                                    "PhotoFrameActivity-getGalleryImage",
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
                        // If photo.png is missing or can't be decoded, decodeFile returns null,
                        // and the non-null Bitmap type makes this assignment throw, which the
                        // catch logs.
                        val bitmapPerson: Bitmap = BitmapFactory.decodeFile(photoActivity.cacheDir.absolutePath + "/photo.png")
                        // Each entry of AppConstant.frames is a pair. Both halves are scaled to a
                        // square of frameSize by frameSize, so they match each other in
                        // blendLayers.
                        val bitmapFree: Bitmap = AppConstant.frames.get(AppConstant.selectedIndex).first
                        val bitmapFreeNeon: Bitmap = Bitmap.createScaledBitmap(
                            bitmapFree,
                            AppConstant.frameSize,
                            AppConstant.frameSize,
                            true
                        )
                        val bitmapProNeon: Bitmap = AppConstant.frames.get(AppConstant.selectedIndex).second
                        val bitmapProNeonBorder: Bitmap = Bitmap.createScaledBitmap(
                            bitmapProNeon,
                            AppConstant.frameSize,
                            AppConstant.frameSize,
                            true
                        )
                        val blendedBitmap: Bitmap = PhotoFrameActivity.blendLayers(bitmapPerson, bitmapFreeNeon, bitmapProNeonBorder)
                        photoActivity.photoView.setImageBitmap(blendedBitmap)
                        // Fails here if the touch view has not been set up yet.
                        photoActivity.touchPhotoFrame
                        // Fresh identity matrices drop the pan and zoom left over from the
                        // previous image, so the new one starts untransformed.
                        PhotoFrameTouchListener.currentMatrix = Matrix()
                        PhotoFrameTouchListener.savedMatrix = Matrix()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
