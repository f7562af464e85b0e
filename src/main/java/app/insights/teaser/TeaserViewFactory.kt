/*
 * Builds the Android view that shows a given teaser model. An extension function matches the
 * model's runtime class against ten model types. It creates the matching view with the caller's
 * context and binds the model into it before returning it. An object wraps that extension in a
 * static method, and both paths give the same result.
 */
package app.insights.teaser

import android.content.Context
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView
import com.dralevan.insights.personetics.teaser.view.DoubleFigureTeaserView
import com.dralevan.insights.personetics.teaser.view.HorizontalBarChartTeaserView
import com.dralevan.insights.personetics.teaser.view.ImageTeaserView
import com.dralevan.insights.personetics.teaser.view.LineChartTeaserView
import com.dralevan.insights.personetics.teaser.view.PieChartTeaserView
import com.dralevan.insights.personetics.teaser.view.PinChartTeaserView
import com.dralevan.insights.personetics.teaser.view.SimpleTextTeaserView
import com.dralevan.insights.personetics.teaser.view.SingleFigureTeaserView
import com.dralevan.insights.personetics.teaser.view.TransactionListTeaserView
import com.dralevan.insights.personetics.teaser.view.VerticalBarChartTeaserView
import teasers.HorizontalBarChartTeaserModel
import teasers.DoubleFigureTeaserModel
import teasers.ImageTeaserModel
import teasers.LineChartTeaserModel
import teasers.PieChartTeaserModel
import teasers.PinChartTeaserModel
import teasers.SimpleTextTeaserModel
import teasers.SingleFigureTeaserModel
import teasers.TransactionListTeaserModel
import teasers.VerticalBarChartTeaserModel

/**
 * Returns null for a model whose class matches none of the listed types, so callers must handle a
 * teaser that has no view. A non-null result has already been bound to this model.
 */
fun TeaserModel.createTeaserView(context: Context): BaseTeaserView<*>? {
    // Each branch's bind receives the model smart-cast to the matched subtype. The first matching
    // branch wins, so if one listed type extended another, the order of the branches would decide
    // which view is built.
    return when(val model = this) {
        is DoubleFigureTeaserModel -> DoubleFigureTeaserView(context).apply { bind(model) }
        is HorizontalBarChartTeaserModel -> HorizontalBarChartTeaserView(context).apply { bind(model) }
        is ImageTeaserModel -> ImageTeaserView(context).apply { bind(model) }
        is LineChartTeaserModel -> LineChartTeaserView(context).apply { bind(model) }
        is PieChartTeaserModel -> PieChartTeaserView(context).apply { bind(model) }
        is PinChartTeaserModel -> PinChartTeaserView(context).apply { bind(model) }
        is SimpleTextTeaserModel -> SimpleTextTeaserView(context).apply { bind(model) }
        is SingleFigureTeaserModel -> SingleFigureTeaserView(context).apply { bind(model) }
        is TransactionListTeaserModel -> TransactionListTeaserView(context).apply { bind(model) }
        is VerticalBarChartTeaserModel -> VerticalBarChartTeaserView(context).apply { bind(model) }
        else -> null
    }
}

/** The factory for callers that name TeaserViewFactory. */
object TeaserViewFactory {
    @JvmStatic
    fun create(teaserModel: TeaserModel, context: Context): BaseTeaserView<*>? = teaserModel.createTeaserView(context)
}
