/*
 * Holds the state of one survey question. The fields taken from the given StatementBlock are
 * copied once at construction and never change. applyItem later sets declaratorId and, for a
 * SurveyQuestion, the values and display mode.
 */
package app.survey.model

import com.brabelia.mobilesdk.torvador.QuestionKind
import survey.model.Question2
import survey.model.SurveyQuestion
import survey.model.TextItem

class QuestionState(jsonInfo: StatementBlock) {
    var declaratorId: String = ""
    val count: Int
    val headers: List<TextItem>
    val footers: List<TextItem>
    val options: List<TextItem>
    val limit: Int
    var items: List<BaseItem> = ArrayList()

    var values: List<String> = ArrayList()
    var displayMode: QuestionKind = QuestionKind.NORMAL

    init {
        jsonInfo.type
        count = jsonInfo.tableId
        headers = jsonInfo.title
        footers = jsonInfo.text
        options = jsonInfo.instruction
        limit = jsonInfo.specifiers
    }

    fun applyItem(item: Question2, declaratorId: String) {
        this.declaratorId = declaratorId
        // Other Question2 kinds leave values and displayMode unchanged; they stay an empty list
        // and NORMAL until a SurveyQuestion is applied.
        when (item) {
            is SurveyQuestion -> {
                values = item.loopQualifiers
                displayMode = item.dataType
            }
            else -> {}
        }
    }
}
