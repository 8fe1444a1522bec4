/*
 * Sets up a crop screen: a photo read from the cache file temp.jpg is shown behind a masked frame,
 * and touches on the photo go to a CropTouchListener. The frame's size follows
 * AppConstant.thumbSize and a "height" ratio passed in the launching Intent. The back and done
 * buttons both get a SaveImageClickListener, told apart only by the flag 0 or 1. A
 * medium-rectangle AdMob banner is loaded first. Any failure during setup becomes a stack-trace
 * string given to an ErrorReportTask, whose result is awaited on the main dispatcher.
 */
package com.ixritro.women.saree.photo.editor

import callback.Callback

import util.ExceptionUtils

import app.editor.AppConstant
import app.editor.CropTouchListener
import app.editor.AwaitReportBlock
import app.editor.ErrorReportTask
import app.editor.SaveImageClickListener

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import com.ixritro.framedesign.MaskableFrameLayout

import androidx.appcompat.app.AppCompatActivity

import java.io.File

import kotlinx.coroutines.GlobalScope
import coroutines.Coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class CropActivity : AppCompatActivity() {
    companion object {
        const val flag = 0
    }

    lateinit var layoutSaving: FrameLayout
    lateinit var dummylayoutSaving: FrameLayout
    lateinit var photo: ImageView
    lateinit var shape: ImageView
    lateinit var mask: MaskableFrameLayout
    lateinit var photoBitmap: Bitmap
    lateinit var touch: CropTouchListener
    lateinit var doneBtn: ImageView
    lateinit var backBtn: ImageView
    /**
     * Created in the initializer with this activity, then passed to the CropTouchListener that
     * onCreate builds.
     */
    val touchListener: Callback

    init {
        touchListener = Callback(25, this)
    }

    lateinit var adContainerView: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_crop)

            adContainerView = findViewById<FrameLayout>(R.id.ad_view_container)
            val adView = AdView(this)
            adContainerView.addView(adView)
            adView.setAdUnitId(getResources().getString(R.string.admob_banner_id))
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            val adListener: Callback = Callback(23)
            adView.loadAd(AdRequest(adListener))




            doneBtn = findViewById(R.id.done_btn)
            backBtn = findViewById(R.id.back_btn)

            // Each button is a square one tenth of thumbSize: with thumbSize 1000, each becomes
            // 100 by 100 pixels.
            val iconSize: Int = AppConstant.thumbSize / 10
            doneBtn.layoutParams.width = iconSize
            doneBtn.layoutParams.height = iconSize

            backBtn.layoutParams.width = iconSize
            backBtn.layoutParams.height = iconSize


            touch = CropTouchListener(this, touchListener)



            layoutSaving = findViewById(R.id.layout_saving)
            dummylayoutSaving = findViewById(R.id.dummy_layout)
            photo = findViewById(R.id.photo)

            mask = findViewById(R.id.mask_layout)
            shape = findViewById(R.id.shape)



            // The crop area is 80% of thumbSize wide, and its height is that width times the
            // "height" extra, which defaults to 1.0 for a square. For example, thumbSize 1000 and
            // an extra of 1.5 give 800 by 1200.
            val width = (AppConstant.thumbSize * 0.8).toInt()
            layoutSaving.layoutParams.width = width
            layoutSaving.layoutParams.height =
                (width * getIntent().getFloatExtra("height", 1.0f)).toInt()

            // The dummy layout and the shape outline get the same size as layoutSaving, so all
            // three stay aligned.
            dummylayoutSaving.layoutParams.width = width
            dummylayoutSaving.layoutParams.height =
                (width * getIntent().getFloatExtra("height", 1.0f)).toInt()

            shape.layoutParams.width = width
            shape.layoutParams.height =
                (width * getIntent().getFloatExtra("height", 1.0f)).toInt()

            mask.setMask(R.drawable.shape_mask)

            shape.setBackgroundResource(R.drawable.crop_shape)

            photo.setBackgroundResource(R.drawable.none)

            // Falls back to the bundled none drawable both when temp.jpg is absent and when
            // reading it throws, so a decoding exception does not abort the rest of setup.
            try {
                val tempFile =
                    File(cacheDir.absolutePath + "/temp.jpg")
                if (tempFile.exists()) {
                    photoBitmap = BitmapFactory.decodeFile(
                        cacheDir.absolutePath + "/temp.jpg"
                    )
                } else {
                    photoBitmap = BitmapFactory.decodeResource(
                        resources,
                        R.drawable.none
                    )
                }
            } catch (e: Exception) {
                photoBitmap = BitmapFactory.decodeResource(
                    resources,
                    R.drawable.none
                )
            }

            photo.setImageBitmap(photoBitmap)

            // The matrices are fields on CropTouchListener itself, not on the instance. They are
            // replaced with fresh identity matrices before the listener is attached, so a
            // transform left from an earlier crop session does not carry over.
            CropTouchListener.currentMatrix = Matrix()
            CropTouchListener.savedMatrix = Matrix()
            photo.setOnTouchListener(touch)



            // Both buttons use the same listener class: flag 0 marks back and 1 marks done, and
            // the action for each is decided inside SaveImageClickListener.
            backBtn.setOnClickListener(SaveImageClickListener(this, flag))

            doneBtn.setOnClickListener(SaveImageClickListener(this, 1))

        } catch (exception: Exception) {
            val stackTraceString = ExceptionUtils.stackTraceString(exception)

            // This nested try makes a failure while starting the report be ignored instead of
            // escaping onCreate.
            try {
                val report = Coroutines.startDeferred(
                    ErrorReportTask(
                        "CropActivity-onCreate()", this, stackTraceString, null
                    )
                )
                GlobalScope.launch(
                    Dispatchers.Main, block = AwaitReportBlock(
                        null, report
                    )
                )

            } catch (ignored: Exception) {
            }
        }
    }
}
