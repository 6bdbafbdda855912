// Hand-written view accessors for layout activity_ps_txt, in place of the Kotlin Android Extensions
// synthetic properties (that compiler plugin no longer loads with Kotlin 1.8).
package kotlinx.android.synthetic.main.activity_ps_txt

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.sahuduiyi.senhaquyi.uznuhke.R
import com.zero.magicshow.stickers.StickerView
import tai.geometry.fiction.view.ColorPickerView

/**
 * Each accessor calls findViewById on every read and caches nothing, so it works only after
 * setContentView has installed a layout holding that id. When the id is missing, the non-null
 * return type makes the read throw rather than return null.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.bannerView: FrameLayout get() = findViewById(R.id.bannerView)
val Activity.frame_layout: FrameLayout get() = findViewById(R.id.frame_layout)
val Activity.gpu_image_view: ImageView get() = findViewById(R.id.gpu_image_view)
val Activity.sticker_view: StickerView get() = findViewById(R.id.sticker_view)
val Activity.rv_typeface: RecyclerView get() = findViewById(R.id.rv_typeface)
val Activity.ll_color: LinearLayout get() = findViewById(R.id.ll_color)
val Activity.color_picker1: ColorPickerView get() = findViewById(R.id.color_picker1)
val Activity.color_picker2: ColorPickerView get() = findViewById(R.id.color_picker2)
/**
 * Every read walks the view tree again, so a caller that reads sb or tv_sb repeatedly, for example
 * in a progress listener, can keep the result in a local instead.
 */
val Activity.sb: SeekBar get() = findViewById(R.id.sb)
val Activity.tv_sb: TextView get() = findViewById(R.id.tv_sb)
val Activity.iv_add_txt: ImageView get() = findViewById(R.id.iv_add_txt)
val Activity.rg_txt: RadioGroup get() = findViewById(R.id.rg_txt)
