/*
 * Lets the user place text stickers over the shared cover image in `ImageHolder`, style them, and
 * then merge them into that image. `initViews` wires the top bar and closes the screen if no cover
 * exists; it then sizes the image and sticker layers and sets up the typeface, color and size
 * controls. Typefaces load on a worker thread and reach the adapter on the UI thread. Confirming
 * with stickers present shows an ad, and `onAdClosed` writes the merged bitmap back to
 * `ImageHolder.defaultCover` before finishing with `RESULT_OK`.
 */
package tai.geometry.fiction.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.quexin.pickmedialib.BitmapUtils
import com.sahuduiyi.senhaquyi.uznuhke.R
import com.zero.magicshow.stickers.TextInputDialog
import com.zero.magicshow.stickers.TextSticker
import com.zero.magicshow.stickers.TextStickerHelper

import kotlinx.android.synthetic.main.activity_ps_txt.*

import tai.geometry.fiction.ad.BaseActivity
import tai.geometry.fiction.adapter.TypefaceAdapter
import tai.geometry.fiction.util.ImageHolder
import tai.geometry.fiction.view.ColorPickerView

import kotlin.concurrent.thread

class PsTxtActivity : BaseActivity() {

    private lateinit var mTypefaceAdapter: TypefaceAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_ps_txt
    }

    override fun initViews() {
        topBar.setTitle("文字")
        topBar.addLeftImageButton(
            R.mipmap.ic_ps_cancel,
            R.id.top_bar_left_image
        ).setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image)
            .setOnClickListener {
                // When isEmpty() is true the screen closes without showing the ad.
                if (sticker_view.isEmpty()) {
                    finish()
                } else {
                    showAd()
                }
            }

        // This check has to run before `initImage`, whose posted runnable dereferences
        // `defaultCover` with `!!`.
        if (ImageHolder.defaultCover == null) {
            finish()
            return
        }

        initImage()
        initControls()
        showBanner(bannerView, findViewById<ViewGroup>(R.id.bannerView2))
    }


    private fun initImage() {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

        // Posting defers the sizing until after layout, so `frame_layout` reports its real width
        // and height instead of zero.
        frame_layout.post {
            val layoutParams = gpu_image_view.layoutParams

            val imageRatio = ImageHolder.defaultCover!!.width.toFloat() / ImageHolder.defaultCover!!.height
            val frameRatio = frame_layout.width.toFloat() / frame_layout.height

            // The image is fitted inside the frame at its own aspect ratio. A 1000x500 image
            // (ratio 2.0) in a 600x800 frame (ratio 0.75) becomes 600x300. A 500x1000 image (ratio
            // 0.5) in the same frame takes the else branch and becomes 400x800.
            if (imageRatio > frameRatio)	{
                layoutParams.width = frame_layout.width
                layoutParams.height = (frame_layout.width / imageRatio).toInt()
            } else {
                layoutParams.width = (frame_layout.height * imageRatio).toInt()
                layoutParams.height = frame_layout.height
            }
            gpu_image_view.layoutParams = layoutParams
            gpu_image_view.setImageBitmap(ImageHolder.defaultCover)

            // The sticker layer gets exactly the image's size, so the bitmap it renders later
            // covers the same area as the cover.
            val stickerLP = sticker_view.layoutParams
            stickerLP.width = layoutParams.width
            stickerLP.height = layoutParams.height
            sticker_view.layoutParams = stickerLP

        }
    }

    /**
     * This is the text color given to new stickers and applied to the selected one. Both pickers
     * write it, and it starts as cyan.
     */
    private var color = Color.rgb(0, 255, 255)

    private fun initControls() {
        mTypefaceAdapter = TypefaceAdapter()
        // The selected sticker is restyled only when `setSelectedPosition` reports a change.
        // `resizeText` runs after the typeface swap, and `invalidate` redraws the sticker view.
        mTypefaceAdapter.setOnItemClickListener { _, _, position ->
            if (mTypefaceAdapter.setSelectedPosition(position)) {
                val currentSticker = sticker_view.currentSticker
                if (currentSticker is TextSticker) {
                    currentSticker.setTypeface(mTypefaceAdapter.getItem(position) as Typeface?)
                    currentSticker.resizeText()
                    sticker_view.invalidate()
                }
            }
        }
        rv_typeface.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (rv_typeface.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        rv_typeface.adapter = mTypefaceAdapter

        color_picker1.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            override fun onStartTrackingTouch(colorPicker: ColorPickerView?) {
            }

            override fun onColorChanged(colorPicker: ColorPickerView?, selectedColor: Int) {
                // The first picker picks the base color and rebuilds the second picker as a
                // black-to-color-to-white gradient. The applied color is then read back from the
                // second picker, so the current shade position is kept.
                color_picker2.setColors(Color.BLACK, selectedColor, Color.WHITE);
                color = color_picker2.color
                val currentSticker = sticker_view.currentSticker
                if (currentSticker is TextSticker) {
                    currentSticker.setTextColor(color)
                    sticker_view.invalidate()
                }
            }

            override fun onStopTrackingTouch(colorPicker: ColorPickerView?) {
            }

        })

        color_picker2.setColors(Color.BLACK, color, Color.WHITE);
        color_picker2.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            override fun onStartTrackingTouch(colorPicker: ColorPickerView?) {
            }

            override fun onColorChanged(colorPicker: ColorPickerView?, selectedColor: Int) {
                color = selectedColor
                val currentSticker = sticker_view.currentSticker
                if (currentSticker is TextSticker) {
                    currentSticker.setTextColor(color)
                    sticker_view.invalidate()
                }
            }

            override fun onStopTrackingTouch(colorPicker: ColorPickerView?) {
            }

        })

        // The label tracks the slider live, but the sticker is resized only when the drag ends.
        // The size is `progress * 2 + 55`, so progress 0 gives 55 and progress 50 gives 155.
        sb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tv_sb.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val currentSticker = sticker_view.currentSticker
                if (currentSticker is TextSticker) {
                    currentSticker.setTextSize(sb.progress * 2 + 55)
                    sticker_view.invalidate()
                }
            }
        })
        // Checking a sticker syncs the controls to it. The slider uses the inverse of the size
        // mapping, so a text size of 155 gives progress (155 - 55) / 2 = 50.
        sticker_view.setOnCheckStickerListener {
            if (it is TextSticker) {
                mTypefaceAdapter.setSelectedItem(it.typeface)
                sb.progress = (it.textSize - 55) / 2
            }
        }
        iv_add_txt.setOnClickListener {
            showTextInputDialog()
        }
        // Each radio button shows one panel and hides the others: the typeface list, the color
        // row, or the slider with its label.
        rg_txt.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_txt1 -> {
                    rv_typeface.visibility = View.VISIBLE
                    ll_color.visibility = View.GONE
                    sb.visibility = View.GONE
                    tv_sb.visibility = View.GONE
                }
                R.id.rb_txt2 -> {
                    rv_typeface.visibility = View.GONE
                    ll_color.visibility = View.VISIBLE
                    sb.visibility = View.GONE
                    tv_sb.visibility = View.GONE
                }
                R.id.rb_txt3 -> {
                    rv_typeface.visibility = View.GONE
                    ll_color.visibility = View.GONE
                    sb.visibility = View.VISIBLE
                    tv_sb.visibility = View.VISIBLE
                }
            }
        }
        loadTypefaces()
    }

    private fun loadTypefaces() {
        // The tip shown here stays up until the loaded list is handed to the adapter on the UI
        // thread.
        showTip("")
        // This local class is a `() -> Unit`, so an instance can be passed straight to `thread` as
        // its block.
        class TypefaceLoader : () -> Unit {
            override fun invoke() {
                loadTypefaceList()
            }

            private fun loadTypefaceList() {
                val typefaces = mutableListOf<Typeface>()
                // `Typeface.DEFAULT` always comes first, followed by one entry per file under
                // `assets/typeface` in listing order. If `assets.list` returns null, only the
                // default remains.
                typefaces.add(Typeface.DEFAULT)
                assets.list("typeface")?.let { list ->
                    for (name in list) {
                        val typeface = Typeface.createFromAsset(assets, "typeface/$name")
                        typefaces.add(typeface)
                    }
                }

                // The list is handed over through `runOnUiThread` because the adapter and the tip
                // dialog belong to the main thread.
                runOnUiThread {
                    dismissTipDialog()
                    mTypefaceAdapter.setList(typefaces)
                }
            }
        }

        thread(block = TypefaceLoader())
    }

    private fun showTextInputDialog() {
        val dialog = TextInputDialog(this)
        dialog.setOnConfirmListener(object : TextInputDialog.OnConfirmListener {
            override fun onConfirm(dialog: TextInputDialog) {
                val charSequence = dialog.text
                // For null or empty text the dialog stays open and a toast asks for input.
                if (charSequence != null && charSequence.isNotEmpty()) {
                    dialog.dismiss()
                    // A new sticker takes the current color, the adapter's selected typeface, and
                    // the size from the slider using the same `progress * 2 + 55` mapping as the
                    // size listener.
                    TextStickerHelper.addTextSticker(
                        sticker_view,
                        charSequence,
                        color,
                        mTypefaceAdapter.selectedItem as Typeface?,
                        sb.progress * 2 + 55
                    )
                } else {
                    Toast.makeText(this@PsTxtActivity, "请输入文字！", Toast.LENGTH_SHORT).show()
                }
            }
        })
        dialog.show()
    }

    /**
     * This runs once the ad from the confirm button closes. That is the only path here that writes
     * the edited image back.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        // The sticker view is locked before `createBitmap` renders it. `overlay` then merges that
        // rendering onto the cover, the result replaces the shared cover, and `RESULT_OK` is set
        // before finishing.
        topBar.post {
            sticker_view.setLocked(true)
            ImageHolder.defaultCover = BitmapUtils.overlay(ImageHolder.defaultCover, sticker_view.createBitmap())
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
