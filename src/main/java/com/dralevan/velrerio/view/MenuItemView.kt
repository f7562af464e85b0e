package com.dralevan.velrerio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dralevan.velrerio.R
import app.account.support.StringUtils

/**
 * A view containing an image and up to 2 lines
 * of text to be used as a menu item.
 */
public class MenuItemView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

	/**
	 * The container for the [imageView] image view.
	 */
	private val imageLayout: FrameLayout

	/**
	 * The image view to hold the image.
	 */
	private val imageView: ImageView

	/**
	 * The text view that holds hint text.
	 */
	private val hintTextView: TextView

	/**
	 * The text view that holds the primary text.
	 */
	private val primaryTextView: TextView

	/**
	 * The text view that holds the secondary text.
	 */
	private val secondaryTextView: TextView

	/**
	 * The drawable resource ID of the image for this view. A value of 0 hides the image.
	 */
	public var image: Int = 0
		set(value) {
			field = value
			// Zero means no image, so the whole container is hidden, not just the image view.
			if (value == 0) {
				imageLayout.visibility = View.GONE
			} else {
				imageView.setImageResource(value)
				imageLayout.visibility = View.VISIBLE
			}
		}

	/**
	 * The hint text label that is displayed. A null value hides the text view.
	 */
	public var hintText: String? = null
		set(value) {
			field = value
			hintTextView.text = value
			// Only null hides the view; an empty string keeps it visible with no text.
			if (field == null) {
				hintTextView.visibility = View.GONE
			} else {
				hintTextView.visibility = View.VISIBLE
			}
		}

	/**
	 * The _primary_ text label that is displayed. A null value hides the text view.
	 */
	public var primaryText: String? = null
		set(value) {
			field = value
			primaryTextView.text = value
			// The primary text view is shared by primaryText, primaryHint and primaryHintItalic.
			// Whichever setter runs last sets both the text and the style.
			primaryTextView.setTextAppearance(context, R.style.MenuItemView_Primary)
			if (field == null) {
				primaryTextView.visibility = View.GONE
			} else {
				primaryTextView.visibility = View.VISIBLE
			}
		}

	/**
	 * The _primary_ hint text, displayed in a non-normal font. A null value hides the text view.
	 */
	public var primaryHint: String? = null
		set(value) {
			field = value
			primaryTextView.text = value
			// Overwrites whatever the primary text view showed before, including primaryText.
			primaryTextView.setTextAppearance(context, R.style.MenuItemView_Hint_Primary)
			if (field == null) {
				primaryTextView.visibility = View.GONE
			} else {
				primaryTextView.visibility = View.VISIBLE
			}
		}

	/**
	 * The _primary_ italic text hint. The difference between this item and [primaryHint] is that this
	 * one is explicitly italicized.
	 */
	public var primaryHintItalic: String? = null
		set(value) {
			field = value
			primaryTextView.text = value
			// Same shared view as primaryText and primaryHint; the last setter called wins.
			primaryTextView.setTextAppearance(context, R.style.MenuItemView_Hint_Primary_Italic)
			if (field == null) {
				primaryTextView.visibility = View.GONE
			} else {
				primaryTextView.visibility = View.VISIBLE
			}
		}

	/**
	 * The _secondary_ text (normal small font). A null value hides the text view.
	 */
	public var secondaryText: String? = null
		set(value) {
			field = value
			secondaryTextView.text = value
			// The secondary text view is shared with errorText; the last setter called decides
			// text and style.
			secondaryTextView.setTextAppearance(context, R.style.MenuItemView_Secondary)
			if (field == null) {
				secondaryTextView.visibility = View.GONE
			} else {
				secondaryTextView.visibility = View.VISIBLE
			}
		}

	/**
	 * The secondary text (normal small font) but rendered as an error message. A null value
	 * hides the text view.
	 */
	public var errorText: String? = null
		set(value) {
			field = value
			secondaryTextView.text = value
			// Replaces any secondaryText and switches to the error style.
			secondaryTextView.setTextAppearance(context, R.style.MenuItemView_Error)
			if (field == null) {
				secondaryTextView.visibility = View.GONE
			} else {
				secondaryTextView.visibility = View.VISIBLE
			}
		}

	private fun setDefaults() {
		// Elevation is in pixels; height and padding are truncated to whole pixels. Vertical
		// padding is left at zero.
		elevation = resources.getDimension(R.dimen.menu_item_elevation)
		minimumHeight = (resources.getDimension(R.dimen.menu_item_min_height)).toInt()
		val horizontalPadding = resources.getDimension(R.dimen.margin_padding_large).toInt()
		setPadding(horizontalPadding, 0, horizontalPadding, 0)
	}

	/**
	 * Loads values from attributes.
	 */
	private fun loadAttributes(
		attributes: AttributeSet?
	) {
		/* initialize values to defaults and they will be populated
		 * with the XML attribute values */
		var hint: String? = null
		var primaryHint: String? = null
		var primaryHintItalic: String? = null
		var primaryText: String? = null
		var secondaryText: String? = null
		var hintTextAppearance = R.style.MenuItemView_Hint
		var primaryHintAppearance = R.style.MenuItemView_Hint_Primary
		var primaryHintItalicAppearance = R.style.MenuItemView_Hint_Primary_Italic
		var primaryTextAppearance = R.style.MenuItemView_Primary
		var secondaryTextAppearance = R.style.MenuItemView_Secondary

		// see if there are any attributes
		val array = context.obtainStyledAttributes(attributes, R.styleable.MenuItemView, 0, 0)
		try {
			// Setting image here also shows or hides the image container; zero hides it.
			this.image = array.getResourceId(R.styleable.MenuItemView_image, 0)
			hint = array.getString(R.styleable.MenuItemView_hint)
			primaryHint = array.getString(R.styleable.MenuItemView_primaryHint)
			primaryHintItalic = array.getString(R.styleable.MenuItemView_primaryHintItalic)
			primaryText = array.getString(R.styleable.MenuItemView_primaryText)
			secondaryText = array.getString(R.styleable.MenuItemView_secondaryText)
			hintTextAppearance = array.getResourceId(
				R.styleable.MenuItemView_hintTextAppearance,
				R.style.MenuItemView_Hint
			)
			primaryHintAppearance = array.getResourceId(
				R.styleable.MenuItemView_primaryHintAppearance,
				R.style.MenuItemView_Hint_Primary
			)
			primaryHintItalicAppearance = array.getResourceId(
				R.styleable.MenuItemView_primaryHintItalicAppearance,
				R.style.MenuItemView_Hint_Primary_Italic
			)
			primaryTextAppearance = array.getResourceId(
				R.styleable.MenuItemView_primaryTextAppearance,
				R.style.MenuItemView_Primary
			)
			secondaryTextAppearance = array.getResourceId(
				R.styleable.MenuItemView_secondaryTextAppearance,
				R.style.MenuItemView_Secondary
			)
		} finally {
			// dispose array to prevent leakage
			array.recycle()
		}

		// update text appearances
		hintTextView.setTextAppearance(context, hintTextAppearance)
		// Hint and secondary styles are always applied, even with no text. A primary style is
		// applied below, after its setter, only when its text is non-blank; if several primary
		// values are set, the last applied (primaryText) wins.
		secondaryTextView.setTextAppearance(context, secondaryTextAppearance)

		// update values
		if (hint != null && !StringUtils.isBlank(hint)) {
			// Blank or missing values leave the setters uncalled, so those views keep their
			// inflated visibility.
			this.hintText = hint
		}
		if (primaryHint != null && !StringUtils.isBlank(primaryHint)) {
			// Order matters: primaryText is set last, so it overrides primaryHint and
			// primaryHintItalic on the shared view.
			this.primaryHint = primaryHint
			primaryTextView.setTextAppearance(context, primaryHintAppearance)
		}
		if (primaryHintItalic != null && !StringUtils.isBlank(primaryHintItalic)) {
			this.primaryHintItalic = primaryHintItalic
			primaryTextView.setTextAppearance(context, primaryHintItalicAppearance)
		}
		if (primaryText != null && !StringUtils.isBlank(primaryText)) {
			this.primaryText = primaryText
			primaryTextView.setTextAppearance(context, primaryTextAppearance)
		}
		if (secondaryText != null && !StringUtils.isBlank(secondaryText)) {
			this.secondaryText = secondaryText
			secondaryTextView.setTextAppearance(context, secondaryTextAppearance)
		}
	}

	/**
	 * Order matters: the views must be found before loadAttributes, whose setters use them.
	 */
	init {
		// unify XML and programmatic creation via this code
		LinearLayout.inflate(
			context, R.layout.stk_view_menu_item,
			this
		)

		// configure main container
		orientation = HORIZONTAL
		setDefaults()

		StringUtils.isBlank("")

		imageLayout = findViewById<FrameLayout>(R.id.image_layout)
		imageView = findViewById<ImageView>(R.id.image)
		hintTextView = findViewById<TextView>(R.id.hint_text)
		primaryTextView = findViewById<TextView>(R.id.primary_text)
		secondaryTextView = findViewById<TextView>(R.id.secondary_text)

		// load any attributes
		loadAttributes(attrs)
	}
}
