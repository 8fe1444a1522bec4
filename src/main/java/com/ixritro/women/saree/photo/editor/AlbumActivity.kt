/*
 * Builds a list of .jpg paths in the shared AppConstant.bgList and shows it in a two-column grid
 * through a ThumbnailAdapter, next to a medium-rectangle AdMob banner loaded in onCreate.
 * loadPhotos runs once in onCreate before the adapter is created. It runs again in every onResume,
 * after which the adapter is told its data changed, so files added while the screen was away
 * appear on return. Loading errors are turned into a stack-trace string and passed to an
 * ErrorReportTask instead of being thrown.
 */
package com.ixritro.women.saree.photo.editor

import callback.Callback

import util.ExceptionUtils

import app.editor.AppConstant
import app.editor.AwaitReportBlock
import app.editor.ErrorReportTask
import app.editor.ThumbnailAdapter

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.util.Collections

import kotlinx.coroutines.GlobalScope
import coroutines.Coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AlbumActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var photoRecyclerView: RecyclerView
    lateinit var albumAdapter:  ThumbnailAdapter
    val photoListener: Callback = Callback(24, this)

    lateinit var adContainerView: FrameLayout



    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.activity_album)


            adContainerView = findViewById<FrameLayout>(R.id.ad_view_container)
            val adView = AdView(this)
            adContainerView.addView(adView)
            adView.setAdUnitId(getResources().getString(R.string.admob_banner_id))
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            val adListener: Callback = Callback(23)
            adView.loadAd(AdRequest(adListener))


            photoRecyclerView = findViewById<View>(R.id.photoRecyclerView) as RecyclerView
            // The list is filled before the adapter exists, so the adapter is created while
            // AppConstant.bgList already holds the current paths.
            loadPhotos()

            albumAdapter =  ThumbnailAdapter(
                this,
                photoListener
            )
            photoRecyclerView.setLayoutManager(GridLayoutManager(this, 2))
            photoRecyclerView.setAdapter(albumAdapter)

        } catch (exception: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // onResume also runs right after onCreate, so on first launch the list is built twice;
            // any exception here, including an unset lateinit adapter, is swallowed.
            loadPhotos()
            val adapter: RecyclerView.Adapter<*> = albumAdapter
            adapter.notifyDataSetChanged()
        } catch (exception: Exception) {}
    }

    public fun loadPhotos() {
        try {

            // Mode 0 is Context.MODE_PRIVATE. The list is replaced with a new empty one so each
            // call starts fresh instead of appending duplicates.
            AppConstant.prefs = getSharedPreferences(getPackageName(), 0)
            AppConstant.bgList = ArrayList<String>()


            // The default folder is Pictures/<app name without spaces> on shared external storage,
            // and it is used only when the "dirpath" preference is unset.
            var defaultFilePath: String =
                Environment.DIRECTORY_PICTURES + "/" +
                        getResources().getString(R.string.app_name).replace(" ", "").trim()

            defaultFilePath =
                Environment.getExternalStoragePublicDirectory(defaultFilePath).getAbsolutePath()

            val filePath: String? =
                AppConstant.prefs.getString("dirpath", defaultFilePath)
            val fileFolder = File(filePath)

            // A missing folder is created and the list stays empty; an existing folder that is
            // empty, or for which listFiles returns null, also leaves it empty.
            if (fileFolder.exists()) {
                val files = fileFolder.listFiles()
                if (files != null && files.isNotEmpty()) {
                    var file: File? = null
                    for (i in files.indices) {
                        file = files[i]
                        // The suffix check is case-sensitive, so names ending in .JPG or .jpeg are
                        // skipped.
                        if (file.absolutePath.endsWith(".jpg"))
                            AppConstant.bgList.add(file.getAbsolutePath())
                    }
                }
            } else {
                fileFolder.mkdirs()
            }

            // Sorts by file name only, descending, so for example img_2.jpg comes before
            // img_1.jpg, whatever their directories.
            Collections.sort(AppConstant.bgList, compareByDescending { File(it as String).name })

        } catch (exception: Exception) {
            val stackTraceString = ExceptionUtils.stackTraceString(exception)

            // A failure while starting the report is swallowed, so loadPhotos itself never throws.
            try {
                val report = Coroutines.startDeferred(
                    ErrorReportTask(
                        "Album Activity", this, stackTraceString, null
                    )
                )
                GlobalScope.launch(
                    Dispatchers.Main, block = AwaitReportBlock(
                        null, report
                    )
                )

            } catch (ignored: Exception) { }
        }
    }
}
