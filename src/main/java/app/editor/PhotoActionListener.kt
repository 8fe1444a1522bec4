/*
 * Dispatches the click actions of PhotoActivity by an integer code. Code 0 goes back to
 * MainActivity and code 1 closes the screen, each going through the interstitial ad first when one
 * is loaded. Codes 2 to 4 share the image from activity.getFileUri as an image/jpg send intent,
 * with the first two aimed at fixed app packages and the third at a chooser. Code 5 sets the image
 * at the intent's path extra as the wallpaper. Any other code deletes that path and returns it to
 * the caller with RESULT_OK.
 */
package app.editor

import android.app.Activity
import android.app.WallpaperManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.ixritro.women.saree.photo.editor.MainActivity
import com.ixritro.women.saree.photo.editor.PhotoActivity
import java.io.File
import java.io.IOException

class PhotoActionListener(private val activity: PhotoActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        var clipboard: ClipboardManager
        var clip: ClipData
        when (action) {
            0 -> {
                // isActive is set before either branch, so it holds true for this code and false
                // for code 1 whether or not an ad is shown.
                activity.isActive = true
                if (activity.interstitialAd != null) {
                    activity.showInterstitialAd()
                    return
                } else {
                    // FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity instance and
                    // removes the screens above it, rather than stacking a new copy.
                    activity.startActivity(
                        Intent(
                            activity.applicationContext,
                            MainActivity::class.java
                        ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                    return
                }
            }
            1 -> {
                activity.isActive = false
                if (activity.interstitialAd != null) {
                    activity.showInterstitialAd()
                    return
                } else {
                    activity.finish()
                    return
                }
            }
            2 -> {
                val defaultShareText =
                    "\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=" + activity.packageName + "\n\n"
                try {
                    // The share is limited to a single package. If that app isn't installed,
                    // startActivity throws ActivityNotFoundException, and the catch only logs it.
                    val shareIntent = Intent("android.intent.action.SEND")
                    shareIntent.setPackage("com.whatsapp")
                    shareIntent.putExtra("android.intent.extra.STREAM", activity.getFileUri())
                    shareIntent.type = "image/jpg"
                    shareIntent.putExtra("android.intent.extra.TEXT", defaultShareText)
                    // The read grant lets the receiving app open the file URI, which it couldn't
                    // otherwise access.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(shareIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            3 -> {
                try {
                    // Handler() with no argument uses the current thread's looper. A click runs on
                    // the main thread, so the runnable fires there 3500 ms later, after the share
                    // has started.
                    Handler().postDelayed(
                        PhotoActivityRunnable(activity, 0),
                        3500L
                    )
                    val shareText =
                        "\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=" + activity.packageName + "\n #sampleapps"
                    // The share text is put on the clipboard as well as into EXTRA_TEXT before the
                    // share intent is sent.
                    clipboard = activity.getSystemService("clipboard") as ClipboardManager
                    clip = ClipData.newPlainText("label", shareText)
                    clipboard.setPrimaryClip(clip)
                    val shareIntent = Intent("android.intent.action.SEND")
                        .putExtra("android.intent.extra.STREAM", activity.getFileUri())
                        .setType("image/jpg")
                        .setPackage("com.facebook.katana")
                        .putExtra("android.intent.extra.TEXT", shareText)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(shareIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            4 -> {
                val whatsAppText =
                    "\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=" + activity.packageName + "\n\n"
                try {
                    // This chooser intent adds no read-URI grant and names no package. Any failure
                    // just returns silently.
                    var sareeShare: Intent? = Intent()
                    sareeShare!!.action = "android.intent.action.SEND"
                    sareeShare.putExtra("android.intent.extra.STREAM", activity.getFileUri())
                    sareeShare.putExtra("android.intent.extra.TEXT", whatsAppText)
                    sareeShare.type = "image/jpg"
                    activity.startActivity(Intent.createChooser(sareeShare, "Send to..."))
                    return
                } catch (e: Exception) {
                    return
                }
            }
            5 -> {
                val myWallpaperManager = WallpaperManager.getInstance(activity.applicationContext)
                try {
                    // decodeFile reads the path extra passed in with the intent. setBitmap can
                    // throw IOException, which is caught and logged, so the toast only shows on
                    // success.
                    myWallpaperManager.setBitmap(
                        BitmapFactory.decodeFile(
                            activity.intent.getStringExtra(
                                "path"
                            )
                        )
                    )
                    Toast.makeText(
                        activity,
                        "Set image as wallpaper.",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } catch (e: IOException) {
                    e.printStackTrace()
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            else -> {
                // The intent must carry a path extra, or this !! throws before anything is
                // deleted.
                val folder = File(activity.intent.getStringExtra("path")!!)
                if (folder.exists()) {
                    // Deletes the file or directory tree, children first.
                    var success = true
                    for (child in folder.walkBottomUp()) {
                        if (child.delete() || !child.exists()) {
                            success = success and true
                        } else {
                            success = success and false
                        }
                    }
                }
                // The incoming intent is returned with its path so the caller can tell which file
                // was removed. setResult must come before finish for the result to be delivered.
                val resultIntent = activity.intent
                resultIntent.putExtra("path", activity.intent.getStringExtra("path"))
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
                return
            }
        }
    }
}
