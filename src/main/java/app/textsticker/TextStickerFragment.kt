/*
 * Runs the text-sticker panel of the image editor. Text typed into the fragment's input is
 * mirrored onto a TextStickerView that lives in the host activity's layout, and a color button
 * opens a picker dialog that recolors that text. The views are looked up in onActivityCreated and
 * only then wired by processUI, so the listeners depend on that order. When the host applies the
 * edit, applyTextImage starts a StickerCallback on the activity's main bitmap; its drawOverlay
 * paints the sticker text onto the image, and applyResult swaps in the new bitmap, clears the
 * sticker and closes the panel. Only the latest render task is kept in renderTask, and an
 * uncancelled one is cancelled before a new one starts or when the fragment is destroyed.
 */
package app.textsticker

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.dhaval2404.colorpicker.ColorPickerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import com.libizo.CustomEditText
import com.telteza.imagelibrary.editimage.EditImageActivity
import com.telteza.imagelibrary.editimage.view.TextStickerView
import com.telteza.videoeditor.R

import app.colorpicker.CardColorUpdater
import app.colorpicker.ColorPickerConfig
import app.colorpicker.ColorSelectionListener
import app.colorpicker.RecentColorSaver
import app.videoeditor.ui.ColorPickerAdapter
import textpanel.TextPanelHelper
import imagetask.ImageCallback
import listener.ColorChangeListener
import app.videoeditor.model.ColorShape
import colorutil.ColorResources
import colorutil.RecentColorsProvider
import text.StringUtils

class TextStickerFragment : BaseFragment(), TextWatcher {
    /**
     * Latest render started by applyTextImage; null until the first apply, and cancelled in
     * onDestroy or when a newer one replaces it.
     */
    var renderTask: StickerCallback? = null
    var backButton: View? = null
    var rootView: View? = null
    var textInput: CustomEditText? = null
    var colorButton: ImageView? = null
    /**
     * Belongs to the host activity's view tree, not this fragment's, so it is found through
     * requireActivity rather than rootView.
     */
    var stickerView: TextStickerView? = null
    /**
     * Set in onCreateView; hideKeyboard reads it, so hideKeyboard must not run before the view has
     * been created.
     */
    lateinit var inputMethodManager: InputMethodManager



    override fun onDestroy() {
        super.onDestroy()
        // Uses the same check that applyTextImage makes before it starts a new render.
        if (null != renderTask && !renderTask!!.isCancelled)
            renderTask!!.cancel(true)
    }

    /**
     * Wires the back button, live text mirroring and the color dialog. It dereferences the views
     * with !!, so it may only run after onActivityCreated has looked them up.
     */
    private fun processUI() {
        backButton!!.setOnClickListener(BackClickListener())
        val textPanelHelper = TextPanelHelper(requireActivity())
        // This fragment is the TextWatcher, so every edit reaches afterTextChanged, which pushes
        // the trimmed text to the sticker.
        textInput!!.addTextChangedListener(this)
        // The sticker also keeps the input field itself, which applyResult later clears through
        // stickerView.editText.
        stickerView!!.setEditText(textInput)

        // The dialog is built and shown anew on each tap, so its views, adapter and recent colors
        // are read fresh every time.
        val smiconListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(view: View) {

                    val shape =
                        ColorShape.CIRCLE
                    val parentContext =
                        requireContext()                                                             //activity or fragment context
                    val dialogTitle =
                        parentContext.getString(R.string.material_dialog_title)
                    val positiveText =
                        parentContext.getString(R.string.material_dialog_positive_button)                //Positive button text


                    val finalNegativeText =
                        parentContext.getString(R.string.material_dialog_negative_button)                //Negative button text
                    val preselectColor =
                        ColorResources.getHexColor(R.color.black)                    //Default preselect color

                    // Receives the chosen color through the config and applies it only to the
                    // sticker text; the hex string is ignored.
                    val colorChangeListener = object : ColorChangeListener {
                        override fun onColorSelected(color: Int, colorHex: String?) {
                            stickerView!!.setTextColor(color)
                        }

                    }


                // Bundles the dialog strings, listener, preset color and circle shape. Below, its
                // colorHelper becomes the adapter's shape and the whole config is handed to the OK
                // handler.
                val colorPickerConfig = ColorPickerConfig(
                    parentContext,
                    "Pick Theme",
                    positiveText,
                    finalNegativeText,
                    colorChangeListener,
                    preselectColor,
                    shape
                )

                        val builder: AlertDialog.Builder = AlertDialog.Builder(parentContext)
                        builder.setTitle("Pick Theme")
                        // A null listener leaves the negative button to just dismiss the dialog,
                        // which AlertDialog does after any button click.
                        val negativeListener: DialogInterface.OnClickListener? = null
                        builder.setNegativeButton(finalNegativeText, negativeListener)
                        val layoutInflater = LayoutInflater.from(parentContext)
                        val dialogView = layoutInflater.inflate(R.layout.dialog_color_picker, null)
                        builder.setView(dialogView)

                        val colorPickerView: ColorPickerView =
                            dialogView.findViewById(R.id.colorPicker)
                        val colorIndicatorView: MaterialCardView =
                            dialogView.findViewById(R.id.colorView)

                        val recentColorsRv: RecyclerView =
                            dialogView.findViewById(R.id.recentColorsRV)

                        // The preview starts from the preset hex color, or from grey_500 when that
                        // string is empty. Color.parseColor throws IllegalArgumentException for a
                        // string it cannot parse.
                        var previewColor: Int
                        if (!StringUtils.isEmpty(preselectColor)) {
                            previewColor = Color.parseColor(preselectColor)
                        } else {
                            previewColor =
                                ContextCompat.getColor(parentContext, R.color.grey_500)
                        }

                        colorIndicatorView.setCardBackgroundColor(previewColor)
                        colorPickerView.setColor(previewColor)
                        // Changes in the picker go to a CardColorUpdater that holds the indicator
                        // card.
                        colorPickerView.setColorListener(CardColorUpdater(colorIndicatorView))

                        val recentColorsProvider = RecentColorsProvider(parentContext)
                        val recentColorsList = recentColorsProvider.getRecentColors()
                        val adapter = ColorPickerAdapter(recentColorsList)
                        adapter.shape = colorPickerConfig.colorHelper
                        // Tapping a recent color goes to a ColorSelectionListener that holds both
                        // the picker and the indicator card.
                        adapter.callback =
                            ColorSelectionListener(colorPickerView, colorIndicatorView)

                        // FlexboxLayoutManager wraps the recent-color swatches onto several lines
                        // instead of one scrolling row.
                        recentColorsRv.layoutManager = FlexboxLayoutManager(parentContext)
                        recentColorsRv.adapter = adapter

                        // Of the dialog's listeners, only RecentColorSaver receives the config
                        // that carries colorChangeListener, together with the picker and the
                        // recent-colors store.
                        val okListener = RecentColorSaver(
                            colorPickerView,
                            colorPickerConfig,
                            recentColorsProvider
                        )
                        builder.setPositiveButton(positiveText, okListener)

                        val dialog = builder.create()
                        dialog.show()

                        // Set the text color of positive and negative buttons
                        val positiveButtonTextColor = ContextCompat.getColor(dialog.context, R.color.positiveButtonTextColor)
                        // getButton returns the buttons only after show() has created them, which
                        // is why these colors are set after show(); the safe calls skip a missing
                        // button.
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(positiveButtonTextColor)

                        val negativeButtonTextColor = ContextCompat.getColor(dialog.context, R.color.negativeButtonTextColor)
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(negativeButtonTextColor)




            }
        }
        colorButton!!.setOnClickListener(smiconListener)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Inflated without a parent; the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_edit_image_add_text, null)
        return rootView
    }


    override fun onActivityCreated( savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sticker panel is part of the activity layout, so it is looked up from the activity,
        // while the other views come from rootView.
        stickerView = requireActivity().findViewById(R.id.text_sticker_panel)
        backButton = rootView!!.findViewById<View>(R.id.back_to_main)
        textInput = rootView!!.findViewById<CustomEditText>(R.id.text_input)
        colorButton = rootView!!.findViewById<ImageView>(R.id.text_color)
        val autoNewLine = rootView!!.findViewById<CheckBox>(R.id.check_auto_newline)

        // Runs last, because it relies on every view field assigned above.
        processUI()
    }
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, i2: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }
    override fun afterTextChanged(editable: Editable) {
        // Trims characters up to and including space from both ends while keeping inner spaces, so
        // "  Hi there\n" becomes "Hi there".
        var inputText = editable.toString().trim({ it <= ' ' })

        stickerView!!.setText(inputText)
    }

    inner class BackClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            hideTextPanel()
        }
    }

    /**
     * Leaves text mode and restores the editor's main screen. It is called both from the back
     * button and from applyResult, so it also runs after every applied render.
     */
    fun hideTextPanel() {
        hideKeyboard()
        editImageActivity.mode = 0
        editImageActivity.bottomPager!!.setCurrentItem(0)
        editImageActivity.mainMenuView!!.setVisibility(View.VISIBLE)
        editImageActivity.titleFlipper!!.showPrevious()
        stickerView!!.setVisibility(View.GONE)
    }

    /**
     * The host's apply in text mode: StickerCallback draws the text into the picture.
     */
    fun applyTextImage() {
        // At most one render is kept: an uncancelled previous task is cancelled before the new one
        // is given the current main bitmap.
        if (null != renderTask && !renderTask!!.isCancelled)
            renderTask!!.cancel(true)
        renderTask = StickerCallback(editImageActivity)
        renderTask!!.execute(editImageActivity.mainBitmap)
    }



    /**
     * Inner render task whose overrides paint the sticker text onto the image and then install the
     * result; being inner, it reads the fragment's stickerView and editImageActivity.
     */
    inner class StickerCallback(activity: EditImageActivity) : ImageCallback(
        activity
    ) {

        /**
         * Only translation and scale are read from m, so skew terms are dropped. The translation
         * is truncated to whole pixels, e.g. MTRANS_X 12.7 gives 12. The sticker's own position,
         * scale and angle are then applied by drawText inside that frame.
         */
        override fun drawOverlay(canvas: Canvas, m: Matrix) {
            val values = FloatArray(9)
            m.getValues(values)
            val x = values[Matrix.MTRANS_X].toInt()
            val y = values[Matrix.MTRANS_Y].toInt()
            val scaleX = values[Matrix.MSCALE_X]
            val scaleY = values[Matrix.MSCALE_Y]
            // save and restore keep this translate and scale from affecting anything drawn on the
            // canvas afterwards.
            canvas.save()
            canvas.translate(x.toFloat(), y.toFloat())
            canvas.scale(scaleX, scaleY)
            stickerView!!.drawText(
                canvas,
                stickerView!!.layoutX,
                stickerView!!.layoutY,
                stickerView!!.scale,
                stickerView!!.rotateAngle
            )
            canvas.restore()
        }

        override fun applyResult(result: Bitmap) {

            // The input and the sticker are emptied once the text is part of the returned bitmap,
            // and only then is the bitmap installed and the panel closed.
            stickerView!!.editText?.setText(null)
            stickerView!!.resetView()
            editImageActivity.changeMainBitmap(result, true)
            hideTextPanel()
        }
    }



    /**
     * Hides the keyboard only when the activity exists and has a focused view whose window token
     * can be passed. HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
     */
    fun hideKeyboard() {
       val focusedView: View? = activity?.currentFocus
        if (activity != null && focusedView != null && inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(
                focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}
