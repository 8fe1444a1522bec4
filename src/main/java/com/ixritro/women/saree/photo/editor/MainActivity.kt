/*
 * Builds the home screen: onCreate inflates the layout, adds a banner AdView, sizes eight image
 * buttons from AppConstant.thumbSize and gives each a MainMenuClickListener with its own index.
 * All setup sits in one try block, so a failure stops setup at that step and launches a background
 * error report instead. The back-press callback is added in finally, so it is registered either
 * way.
 */
package com.ixritro.women.saree.photo.editor

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import callback.Callback
import app.editor.AppConstant
import app.editor.AwaitReportBlock
import app.editor.ErrorReportTask
import app.editor.EventSource
import app.editor.MainMenuClickListener
import kotlinx.coroutines.GlobalScope
import coroutines.Coroutines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.ExceptionUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class MainActivity : AppCompatActivity() {
    /**
     * These lateinit views are assigned only in onCreate; if setup throws before an assignment,
     * reading that field later throws UninitializedPropertyAccessException.
     */
    lateinit var womenSareeBtn: ImageView
    lateinit var kidsSareeBtn: ImageView
    lateinit var longFrockBtn: ImageView
    lateinit var photoMixBtn: ImageView
    lateinit var photoFrameBtn: ImageView
    lateinit var photoAlbumBtn: ImageView
    lateinit var adContainerView: FrameLayout
    lateinit var appsBtn: ImageView
    lateinit var likeusBtn: ImageView
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_main)
            adContainerView = findViewById(R.id.ad_view_container)
            // The AdView is attached to the container first, and loadAd is called only after its
            // unit id and size are set.
            val adView = AdView(this)
            adContainerView.addView(adView)
            adView.adUnitId = resources.getString(R.string.grid_bottom_ad)
            adView.setAdSize(AdSize.BANNER)
            adView.loadAd(AdRequest(Callback(23)))

            womenSareeBtn = findViewById(R.id.women_saree)
            kidsSareeBtn = findViewById(R.id.kids_saree)
            longFrockBtn = findViewById(R.id.long_frock)
            photoMixBtn = findViewById(R.id.photo_mix)
            photoFrameBtn = findViewById(R.id.photo_frame)
            photoAlbumBtn = findViewById(R.id.photo_album)
            // Integer division: with thumbSize 1000, btnSize is 200, so each menu image becomes
            // 200 wide by 250 high (200 * 1.25, truncated by toInt).
            val btnSize: Int = AppConstant.thumbSize / 5
            womenSareeBtn.getLayoutParams().width = btnSize
            womenSareeBtn.getLayoutParams().height = (btnSize * 1.25).toInt()
            kidsSareeBtn.getLayoutParams().width = btnSize
            kidsSareeBtn.getLayoutParams().height = (btnSize * 1.25).toInt()
            longFrockBtn.getLayoutParams().width = btnSize
            longFrockBtn.getLayoutParams().height = (btnSize * 1.25).toInt()
            photoMixBtn.getLayoutParams().width = btnSize
            photoMixBtn.getLayoutParams().height = (btnSize * 1.25).toInt()
            photoFrameBtn.getLayoutParams().width = btnSize
            photoFrameBtn.getLayoutParams().height = (btnSize * 1.25).toInt()
            photoAlbumBtn.getLayoutParams().width = btnSize
            photoAlbumBtn.getLayoutParams().height = (btnSize * 1.25).toInt()
            
            appsBtn = findViewById<View>(R.id.apps) as ImageView
            likeusBtn = findViewById(R.id.likeus)
            // Icons are square at a tenth of thumbSize; thumbSize 1000 gives 100 by 100.
            val iconBtnSize: Int = AppConstant.thumbSize / 10
            appsBtn.getLayoutParams().width = iconBtnSize
            appsBtn.getLayoutParams().height = iconBtnSize
            likeusBtn.getLayoutParams().width = iconBtnSize
            likeusBtn.getLayoutParams().height = iconBtnSize
            // The second argument differs for each of the eight views, running from 0 to 7.
            appsBtn.setOnClickListener(MainMenuClickListener(this, 0))
            likeusBtn.setOnClickListener(MainMenuClickListener(this, 1))
            photoFrameBtn.setOnClickListener(MainMenuClickListener(this, 2))
            photoMixBtn.setOnClickListener(MainMenuClickListener(this, 3))
            womenSareeBtn.setOnClickListener(MainMenuClickListener(this, 4))
            kidsSareeBtn.setOnClickListener(MainMenuClickListener(this, 5))
            longFrockBtn.setOnClickListener(MainMenuClickListener(this, 6))
            photoAlbumBtn.setOnClickListener(MainMenuClickListener(this, 7))
        } catch (ex: Exception) {
            // The stack trace is captured as a string before the report is launched.
            val err = ExceptionUtils.stackTraceString(ex)
            // Report the failure in the background; errors while reporting are ignored
            try {
                // startDeferred runs as soon as these arguments are evaluated, before launch. Its
                // result goes to AwaitReportBlock, which becomes the coroutine body on the main
                // dispatcher in GlobalScope, outside the activity's lifecycle.
                GlobalScope.launch(
                    Dispatchers.Main, block = AwaitReportBlock(
                        null,
                        Coroutines.startDeferred(
                            ErrorReportTask(
                                "MainActivity-onCreate()",
                                this,
                                err,
                                null
                            )
                        )
                    )
                )
            } catch (_: Exception) {
            }
        } finally {
            // Passing this activity as LifecycleOwner makes the dispatcher remove the callback
            // when the activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, EventSource(this))
        }
    }

    companion object {
        const val flag: Int = 0
    }

    /**
     * Created during construction, before onCreate runs, with a reference to this activity.
     */
    val actionHandler: Callback = Callback(27, this)
}
