/*
 * Handles activity results for PhotoSuitActivity, chosen by mode. Mode 0 copies the picked image
 * into cacheDir/temp.jpg and launches CropActivity through cameraLauncher, asking for photo.png;
 * any failure there goes to an error report. Any other mode decodes cacheDir/photo.png, stores it
 * as photoBitmap, and shows it. It then overlays the blue drawable, scaled to that bitmap's exact
 * size, in photoBorderView and resets SuitTouchListener's shared matrices. The second step depends
 * on photo.png having been written after the first.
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
import com.ixritro.women.saree.photo.editor.PhotoSuitActivity
import com.ixritro.women.saree.photo.editor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import coroutines.Coroutines
import kotlinx.coroutines.launch
import util.ExceptionUtils
import java.io.File
import java.io.InputStream

class SuitResultCallback(
    private val photoActivity: PhotoSuitActivity,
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
                        // A result without a data URI fails this cast, and the outer catch reports
                        // it like any open or copy error.
                        val inputStreamGallery = photoActivity.contentResolver.openInputStream(resultObject.data?.data as Uri) as InputStream
                        val outputStream = outputFile.outputStream()
                        try {
                            // FileUtils.copy is taken only above API 29 (Q); below that,
                            // AppConstant.copyStream does the copy.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                FileUtils.copy(inputStreamGallery, outputStream)
                            } else {
                                AppConstant.copyStream(inputStreamGallery, outputStream)
                            }
                        } finally {
                            // The finally block closes both streams whether or not the copy
                            // succeeded.
                            outputStream.close()
                            inputStreamGallery.close()
                        }

                        val intent = Intent(photoActivity, CropActivity::class.java)
                        intent.putExtra("height", 1.0f)
                        intent.putExtra("final_photo_name", "photo.png")
                        // The crop is launched through cameraLauncher here, while the frame and
                        // mix callbacks use pickShapeLauncher.
                        photoActivity.cameraLauncher.launch(intent)
                    } catch (e: Exception) {
                        val stackTraceElements = ExceptionUtils.stackTraceString(e)
                        try {
                            val exceptionScope = Coroutines.startDeferred(
                                ErrorReportTask(
                                    "PhotoSuitActivity-getGalleryImage",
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
                        // If photo.png is absent or undecodable, the null from decodeFile makes
                        // this non-null assignment throw, and the catch only logs it.
                        val bitmap: Bitmap = BitmapFactory.decodeFile(photoActivity.cacheDir.absolutePath + "/photo.png")
                        // photoBitmap is assigned before the border is built, because the scaling
                        // below reads its width and height.
                        photoActivity.photoBitmap = bitmap
                        photoActivity.photo.setImageBitmap(bitmap)

                        val original: Bitmap = BitmapFactory.decodeResource(photoActivity.getResources(), R.drawable.blue)
                        // Scaling to the photo's own width and height makes the border bitmap the
                        // same size as the photo under it, for example 800 by 1200 for an 800 by
                        // 1200 crop.
                        val scaled: Bitmap = Bitmap.createScaledBitmap(original, photoActivity.photoBitmap.getWidth(), photoActivity.photoBitmap.getHeight(), true)
                        photoActivity.photoBorderView.setImageBitmap(scaled)
                        // Fails here if the touch view has not been set up yet.
                        photoActivity.touchListener
                        // New identity matrices clear any pan and zoom from the previous photo.
                        SuitTouchListener.imageMatrix = Matrix()
                        SuitTouchListener.savedMatrix = Matrix()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
