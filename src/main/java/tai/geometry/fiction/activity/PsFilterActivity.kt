/*
 * Lets the user apply a filter to a picture that comes either from a path passed in the intent's
 * "Picture" extra or from a bitmap already held in ImageHolder.defaultCover. With a path, each
 * saved result is added to an undo/redo history of bitmaps. The current history entry is then
 * handed to PsSaveActivity through ImageHolder.defaultBanner, and this activity finishes once that
 * screen returns RESULT_OK. Without a path, the rendered bitmap replaces defaultCover and
 * RESULT_OK is returned here. Filters at list positions below 3 apply at once; the others are held
 * until an ad closes.
 */
package tai.geometry.fiction.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.MagicImageView
import com.sahuduiyi.senhaquyi.uznuhke.R
import kotlin.concurrent.thread
import tai.geometry.fiction.ViewIds
import tai.geometry.fiction.ad.BaseActivity
import tai.geometry.fiction.adapter.FilterAdapter
import tai.geometry.fiction.util.ImageHolder

class PsFilterActivity : BaseActivity() {

    /**
     * Edit history: index 0 is the loaded picture, and historyIndex points at the entry now shown.
     * Undo and redo move that index without removing entries.
     */
    private val recordBitmaps = ArrayList<Bitmap>()
    private var hasPicture = false
    private var historyIndex = 0
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var filterAdapter: FilterAdapter
    /**
     * -1 means no filter is waiting for an ad to close.
     */
    private var pendingFilterIndex = -1


    /**
     * Entries after historyIndex are dropped before appending, so a new result discards any redo
     * branch. Example: size 4 and index 1 removes entries 2 and 3, and the new bitmap becomes
     * index 2.
     */
    private fun addRecord(bitmap: Bitmap) {
        if (historyIndex < recordBitmaps.size - 1) {
            recordBitmaps.removeAll(
                    recordBitmaps.subList(
                            historyIndex + 1, recordBitmaps.size))
        }
        recordBitmaps.add(bitmap)
        historyIndex = recordBitmaps.size - 1
        // History now holds at least two entries and the index is at the end, so only undo can do
        // anything.
        findViewById<View>(ViewIds.undoButton).isEnabled = true
        findViewById<View>(ViewIds.redoButton).isEnabled = false
    }

    private fun loadImageFromIntent() {
        val overwritePath = intent.getStringExtra("Picture")
        // A missing or empty path both count as no picture.
        hasPicture = !(overwritePath == null || overwritePath.isEmpty())
        if (hasPicture) {
            // Registered only in picture mode, so resultLauncher stays null otherwise; finishing
            // on RESULT_OK closes this screen after PsSaveActivity succeeds.
            resultLauncher = registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    finish()
                }
            }
            // Loading tip; each of the two load callbacks dismisses it.
            showTip("")
            val builder = Glide.with(this).asBitmap()
            builder.load(overwritePath)
            builder.into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    dismissTipDialog()
                    showDelayedTip(findViewById<QMUITopBarLayout>(ViewIds.topBar), "图片错误")
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    dismissTipDialog()
                    // The loaded bitmap becomes both defaultCover, which setupPreviewBitmap sizes
                    // and displays, and history entry 0.
                    ImageHolder.defaultCover = resource
                    recordBitmaps.add(resource)
                    // Shows the history buttons and moves the image container below the contrast
                    // button before the preview is sized.
                    initUndoRedoButtons()
                    setupPreviewBitmap()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    /**
     * With no filter chosen, nothing is rendered. In picture mode the current history entry goes
     * straight to PsSaveActivity; otherwise the activity finishes without a result.
     */
    private fun saveFilteredImage() {
        val onUiThread: () -> Unit
        if (hasPicture) {
            if (findViewById<MagicImageView>(ViewIds.magicImage).filterType === MagicFilterType.NONE) {
                ImageHolder.defaultBanner = recordBitmaps[historyIndex]
                resultLauncher?.launch(Intent(this, PsSaveActivity::class.java))
                return
            }
            showTip("")
            // Runs on the worker thread started at the end. After renderBitmap, it waits a fixed
            // second before reading the view's bitmap, and UI steps go back through runOnUiThread.
            onUiThread = {
                dismissTipDialog()
                findViewById<MagicImageView>(ViewIds.magicImage).renderBitmap()
                Thread.sleep(1000)
                runOnUiThread {
                    val bitmap = findViewById<MagicImageView>(ViewIds.magicImage).bitmap
                    // The rendered result is appended, so historyIndex now points at it and
                    // defaultBanner gets the filtered bitmap.
                    addRecord(bitmap)
                    ImageHolder.defaultBanner = recordBitmaps[historyIndex]
                    resultLauncher?.launch(Intent(this, PsSaveActivity::class.java))
                }
            }
        } else {
            if (findViewById<MagicImageView>(ViewIds.magicImage).filterType === MagicFilterType.NONE) {
                finish()
                return
            }
            showTip("")
            // Without a picture, defaultCover is overwritten from the worker thread; the caller
            // sees the change after RESULT_OK.
            onUiThread = {
                findViewById<MagicImageView>(ViewIds.magicImage).renderBitmap()
                Thread.sleep(1000)
                ImageHolder.defaultCover = findViewById<MagicImageView>(ViewIds.magicImage).bitmap
                runOnUiThread {
                    dismissTipDialog()
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        thread(block = onUiThread)
    }

    /**
     * Enabling and disabling keeps historyIndex within 0..size-1. Undo turns itself off at 0 and
     * redo turns itself off at the last entry. Example: size 3 at index 2; undo gives 1, and undo
     * again gives 0, which disables undo.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initUndoRedoButtons() {
        findViewById<View>(ViewIds.contrastButton).visibility = View.VISIBLE
        findViewById<View>(ViewIds.undoButton).visibility = View.VISIBLE
        findViewById<View>(ViewIds.redoButton).visibility = View.VISIBLE
        // Constrains the image container's top to the bottom of the contrast button, since that
        // button is now visible.
        val params = findViewById<FrameLayout>(ViewIds.imageContainer).layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = R.id.qib_contrast
        findViewById<FrameLayout>(ViewIds.imageContainer).layoutParams = params
        findViewById<View>(ViewIds.undoButton).isEnabled = false
        findViewById<View>(ViewIds.redoButton).isEnabled = false
        findViewById<View>(ViewIds.undoButton).setOnClickListener { v: View? ->
            historyIndex--
            if (historyIndex == 0) {
                findViewById<View>(ViewIds.undoButton).isEnabled = false
            }
            findViewById<View>(ViewIds.redoButton).isEnabled = true
            // The history bitmap is set and then refreshed, so the selected filter is drawn over
            // it.
            findViewById<MagicImageView>(ViewIds.magicImage).setImageBitmap(recordBitmaps[historyIndex])
            findViewById<MagicImageView>(ViewIds.magicImage).refresh()
        }
        findViewById<View>(ViewIds.redoButton).setOnClickListener { v: View? ->
            historyIndex++
            if (historyIndex == recordBitmaps.size - 1) {
                findViewById<View>(ViewIds.redoButton).isEnabled = false
            }
            findViewById<View>(ViewIds.undoButton).isEnabled = true
            findViewById<MagicImageView>(ViewIds.magicImage).setImageBitmap(recordBitmaps[historyIndex])
            findViewById<MagicImageView>(ViewIds.magicImage).refresh()
        }
        // The original image is shown only while the contrast button is held down
        findViewById<View>(ViewIds.contrastButton).setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                findViewById<View>(ViewIds.originalImage).visibility = View.VISIBLE
            } else if (event.action == MotionEvent.ACTION_UP) {
                findViewById<View>(ViewIds.originalImage).visibility = View.GONE
            }
            // Returning false leaves the event unconsumed.
            false
        }
    }

    /**
     * Fits defaultCover inside the container while keeping its aspect ratio. Example: a 2000x1000
     * bitmap (ratio 2.0) in a 1080x1500 container (ratio 0.72) gives 1080x540. A 1000x2000 bitmap
     * (ratio 0.5) in the same container gives 750x1500.
     */
    private fun setupPreviewBitmap() {
        findViewById<MagicImageView>(ViewIds.magicImage).setZOrderOnTop(false)
        // Posted so the container's width and height are read from the message queue rather than
        // immediately.
        findViewById<FrameLayout>(ViewIds.imageContainer).post {
            val layoutParams = findViewById<MagicImageView>(ViewIds.magicImage).layoutParams
            val ratioBitmap = ImageHolder.defaultCover.width.toFloat() / ImageHolder.defaultCover.height.toFloat()
            val ratioScreen = findViewById<FrameLayout>(ViewIds.imageContainer).width.toFloat() / findViewById<FrameLayout>(ViewIds.imageContainer).height.toFloat()
            if (ratioBitmap > ratioScreen) {
                layoutParams.width = findViewById<FrameLayout>(ViewIds.imageContainer).width
                layoutParams.height = (findViewById<FrameLayout>(ViewIds.imageContainer).width / ratioBitmap).toInt()
            } else {
                layoutParams.width = (ratioBitmap * findViewById<FrameLayout>(ViewIds.imageContainer).height).toInt()
                layoutParams.height = findViewById<FrameLayout>(ViewIds.imageContainer).height
            }
            findViewById<MagicImageView>(ViewIds.magicImage).layoutParams = layoutParams
            findViewById<MagicImageView>(ViewIds.magicImage).setImageBitmap(ImageHolder.defaultCover)
            // The unfiltered view gets the same size, so holding the contrast button covers
            // exactly the same area.
            val newParams = findViewById<ImageView>(ViewIds.originalImage).layoutParams
            newParams.width = layoutParams.width
            newParams.height = layoutParams.height
            findViewById<View>(ViewIds.originalImage).layoutParams = newParams
            findViewById<ImageView>(ViewIds.originalImage).setImageBitmap(ImageHolder.defaultCover)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ps_filter
    }

    /**
     * loadImageFromIntent must run first because it sets hasPicture. In picture mode the preview
     * is set up later, when the load finishes.
     */
    override fun initViews() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("滤镜")
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener { saveFilteredImage() }
        loadImageFromIntent()
        // With no path, this relies on a bitmap left in defaultCover by an earlier screen. If that
        // is null the activity finishes, and the return skips the filter list and banner setup.
        if (!hasPicture) {
            if (ImageHolder.defaultCover == null) {
                finish()
                return
            }
            setupPreviewBitmap()
        }
        filterAdapter = FilterAdapter()
        filterAdapter.setOnItemClickListener { _, _, position: Int ->
            if (filterAdapter.selectedPosition == position) {
                return@setOnItemClickListener
            }
            // Positions 0–2 apply immediately; later ones are stored in pendingFilterIndex and
            // applied in onAdClosed.
            if (position < 3) {
                filterAdapter.setSelectedPosition(position)
                findViewById<MagicImageView>(ViewIds.magicImage).setFilter(filterAdapter.getItem(position) as MagicFilterType)
            } else {
                // Applied in onAdClosed() once the ad is done
                pendingFilterIndex = position
                showAd()
            }
        }
        findViewById<RecyclerView>(ViewIds.filterList).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (findViewById<RecyclerView>(ViewIds.filterList).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(ViewIds.filterList).adapter = filterAdapter
        showBanner(findViewById(ViewIds.bannerContainer), findViewById(R.id.bannerView2))
    }

    /**
     * Applies the filter stored when the ad was requested, then resets the marker, so a later ad
     * close with nothing pending returns early. The work is posted to the top bar's queue instead
     * of running inside the callback.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        if (pendingFilterIndex == -1) {
            return
        }
        findViewById<View>(ViewIds.topBar).post {
            filterAdapter.setSelectedPosition(pendingFilterIndex)
            findViewById<MagicImageView>(ViewIds.magicImage).setFilter(filterAdapter.getItem(pendingFilterIndex) as MagicFilterType)
            pendingFilterIndex = -1
        }
    }
}
